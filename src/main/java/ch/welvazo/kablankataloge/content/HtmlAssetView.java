/*
 * An empty asset view class that declares no members at all.
 */
package ch.welvazo.kablankataloge.content;

public class HtmlAssetView {
}
