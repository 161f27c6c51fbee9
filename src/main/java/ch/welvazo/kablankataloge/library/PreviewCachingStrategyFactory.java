/*
 * Declares an empty class: no state, no behaviour, only the default constructor.
 */
package ch.welvazo.kablankataloge.library;

public class PreviewCachingStrategyFactory {
}
