/*
 * An empty cache utility class with no fields, methods or behavior.
 */
package ch.welvazo.kablankataloge.folioview.cache;

public class ArticleCacheUtilities {
}
