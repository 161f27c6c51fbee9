/*
 * Declares ThreadUtils, a public class with no fields or methods.
 */
package ch.welvazo.kablankataloge.utils.concurrent;

public class ThreadUtils {
}
