/*
 * An empty overlay tracking class that declares no members at all.
 */
package ch.welvazo.kablankataloge.analytics.overlays;

public class OverlayStartTracker {
}
