/*
 * Uses the activity's action bar as a HUD titled with the folio's title. A main-looper timer hides
 * it four seconds after each show or timer restart. hideHud also cancels any pending timer, so a
 * manual hide leaves nothing queued.
 */
package ch.welvazo.kablankataloge.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ch.welvazo.kablankataloge.model.Folio;

/**
 * The HUD: the activity's action bar, titled with the folio's title.
 */
public class HudViewController {

    private static final long HUD_TIMEOUT_MILLIS = 4000;

    private final ActionBar _actionBar;
    /**
     * Bound to the main looper, so the delayed hide always runs on the UI thread, whichever thread
     * started the timer.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private final Runnable _hideHud = new Runnable() {
        @Override
        public void run() {
            hideHud();
        }
    };

    public HudViewController(Activity activity, Folio folio) {
        _actionBar = activity.getActionBar();
        _actionBar.setTitle(folio.getTitle());
        _actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void hideHud() {
        _handler.removeCallbacks(_hideHud);
        _actionBar.hide();
    }

    public void showHud() {
        _actionBar.show();
        startHudTimer();
    }

    public boolean hudIsVisible() {
        return _actionBar.isShowing();
    }

    /**
     * Hides the HUD a few seconds from now, replacing an earlier timer.
     */
    public void startHudTimer() {
        // Removing the pending hide first keeps at most one queued. For example, a restart three
        // seconds after showing moves the hide from four seconds to seven.
        _handler.removeCallbacks(_hideHud);
        _handler.postDelayed(_hideHud, HUD_TIMEOUT_MILLIS);
    }
}
