/*
 * Wraps an Android GestureDetector around the injected FolioViewGestureListener, so every
 * MotionEvent passed to onTouchEvent reaches that listener's fling and single-tap handlers.
 */
package ch.welvazo.kablankataloge.folioview.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;

/**
 * Detects the folio screen's gestures in the touches that reach the activity.
 */
public class FolioViewGestureDetector {

    private final GestureDetector _detector;

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
        _detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returns whether the listener consumed the event.
        return _detector.onTouchEvent(event);
    }
}
