/*
 * A ListView subclass that adds nothing but a Context constructor; with no AttributeSet
 * constructor, it cannot be inflated from XML.
 */
package ch.welvazo.kablankataloge.folioview.toc;

import android.content.Context;
import android.widget.ListView;

/**
 * The table of contents: the titles of a folio's articles.
 */
public class TocListView extends ListView {

    public TocListView(Context context) {
        super(context);
    }
}
