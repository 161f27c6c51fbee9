/*
 * An empty overlay view class that declares no members at all.
 */
package ch.welvazo.kablankataloge.content.overlays;

public class ButtonOverlayView {
}
