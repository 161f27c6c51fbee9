/*
 * An empty overlay binding class with no fields, methods or behavior.
 */
package ch.welvazo.kablankataloge.content.overlays.binding;

public class OverlayBindingActionService {
}
