/*
 * A DrawerLayout whose onTouchEvent handles touches only while the left drawer is visible.
 * Otherwise it returns false without calling the superclass at all, so the touch stays unconsumed
 * and DrawerLayout's own handling never sees it.
 */
package ch.welvazo.kablankataloge.folioview.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;

/**
 * The folio screen's root: the article, with the TOC in a drawer on the left.
 */
public class FolioDrawerLayout extends DrawerLayout {

    public FolioDrawerLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DrawerLayout consumes every touch. While no drawer is visible, let the touch fall through
        // to the activity's gesture detector.
        return isDrawerVisible(Gravity.LEFT) && super.onTouchEvent(event);
    }
}
