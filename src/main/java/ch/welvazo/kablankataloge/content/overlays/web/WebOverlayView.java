/*
 * An empty web overlay view class that declares no members at all.
 */
package ch.welvazo.kablankataloge.content.overlays.web;

public class WebOverlayView {
}
