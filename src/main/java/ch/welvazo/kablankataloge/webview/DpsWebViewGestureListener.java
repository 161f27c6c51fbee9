package ch.welvazo.kablankataloge.webview;

/**
 * Declares DpsWebViewGestureListener, a public class with no fields or methods.
 */
public class DpsWebViewGestureListener {
}
