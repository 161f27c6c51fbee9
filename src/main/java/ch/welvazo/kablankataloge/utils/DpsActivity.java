/*
 * Registers each subclass as the application's current activity while it is resumed, and clears
 * that reference again on pause.
 */
package ch.welvazo.kablankataloge.utils;

import android.app.Activity;

import ch.welvazo.kablankataloge.MainApplication;

/**
 * Base activity: keeps MainApplication's current activity up to date.
 */
public class DpsActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The check keeps a pause from clearing another activity that has since registered itself.
        if (MainApplication.getCurrentActivity() == this) {
            MainApplication.setCurrentActivity(null);
        }
    }
}
