package ch.welvazo.kablankataloge.web;

/**
 * Declares WebViewUtils, a public class with no fields or methods.
 */
public class WebViewUtils {
}
