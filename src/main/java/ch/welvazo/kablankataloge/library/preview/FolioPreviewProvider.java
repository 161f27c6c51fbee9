/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package ch.welvazo.kablankataloge.library.preview;

public class FolioPreviewProvider {
}
