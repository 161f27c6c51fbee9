/*
 * Two screen orientations, which DeviceUtils.getCurrentOrientation maps the device configuration
 * onto.
 */
package ch.welvazo.kablankataloge.model;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
