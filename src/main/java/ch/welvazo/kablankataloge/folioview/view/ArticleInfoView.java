/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package ch.welvazo.kablankataloge.folioview.view;

public class ArticleInfoView {
}
