/*
 * An empty view controller class with no fields, methods or behavior.
 */
package ch.welvazo.kablankataloge.folioview.controller;

public class ArticleViewController {
}
