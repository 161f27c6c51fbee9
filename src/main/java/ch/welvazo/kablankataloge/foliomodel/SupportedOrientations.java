/*
 * Lists orientation choices; the manifest reader maps article attributes to PORTRAIT_ONLY,
 * LANDSCAPE_ONLY or BOTH.
 */
package ch.welvazo.kablankataloge.foliomodel;

public enum SupportedOrientations {
    NONE,
    PORTRAIT_ONLY,
    LANDSCAPE_ONLY,
    BOTH
}
