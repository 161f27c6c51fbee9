/*
 * Declares NetworkUtils, a public class with no fields or methods.
 */
package ch.welvazo.kablankataloge.utils;

public class NetworkUtils {
}
