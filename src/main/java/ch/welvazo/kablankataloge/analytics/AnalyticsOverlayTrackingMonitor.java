/*
 * An empty analytics class with no fields, methods or behavior.
 */
package ch.welvazo.kablankataloge.analytics;

public class AnalyticsOverlayTrackingMonitor {
}
