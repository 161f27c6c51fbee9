/*
 * An empty view controller class that declares no members at all.
 */
package ch.welvazo.kablankataloge.folioview.controller;

public class ArticleContentViewController {
}
