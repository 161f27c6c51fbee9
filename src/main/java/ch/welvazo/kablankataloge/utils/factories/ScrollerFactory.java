/*
 * Declares ScrollerFactory, a public class with no fields or methods.
 */
package ch.welvazo.kablankataloge.utils.factories;

public class ScrollerFactory {
}
