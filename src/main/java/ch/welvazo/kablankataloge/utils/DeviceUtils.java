/*
 * Reads app and device facts from the injected Context: the package name and version name, a
 * random per-install id kept in private SharedPreferences, and the current orientation. It also
 * locks an activity's orientation from a SupportedOrientations value, such as the one
 * FolioViewModel.getOrientationToRequest returns.
 */
package ch.welvazo.kablankataloge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import ch.welvazo.kablankataloge.debug.log.DpsLog;
import ch.welvazo.kablankataloge.debug.log.DpsLogCategory;
import ch.welvazo.kablankataloge.foliomodel.SupportedOrientations;
import ch.welvazo.kablankataloge.model.Orientation;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Facts about the app and the device.
 */
@Singleton
public class DeviceUtils {

    private static final String PREFERENCES_NAME = "device";
    private static final String DEVICE_ID_KEY = "deviceId";

    private final Context _context;

    @Inject
    public DeviceUtils(Context context) {
        _context = context;
    }

    public String getApplicationId() {
        return _context.getPackageName();
    }

    public String getMarketingVersion() {
        try {
            // Looks up this app's own package, with no extra flags, to read the versionName from
            // its manifest.
            return _context.getPackageManager().getPackageInfo(getApplicationId(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
            // After logging, callers get null instead of a version.
            return null;
        }
    }

    /**
     * @return This installation's id: made once, then kept.
     */
    public synchronized String getDeviceId() {
        // synchronized, so two first calls on this instance cannot each create and store a
        // different id.
        SharedPreferences preferences = _context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(DEVICE_ID_KEY, null);
        if (deviceId == null) {
            // Made only when the preferences have no id yet. Clearing the app's data removes it,
            // and the next call makes a new one.
            deviceId = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the value is in the in-memory preferences
            // at once, so later calls in this process read the same id.
            preferences.edit().putString(DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }

    public Orientation getCurrentOrientation() {
        // Every configuration other than landscape, including an undefined one, maps to PORTRAIT.
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public void setRequestedOrientation(Activity activity, SupportedOrientations orientations) {
        // BOTH, NONE and null all leave UNSPECIFIED, which lets the system choose. PORTRAIT_ONLY
        // locks the activity to SCREEN_ORIENTATION_PORTRAIT, and LANDSCAPE_ONLY to
        // SCREEN_ORIENTATION_LANDSCAPE.
        int requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (orientations == SupportedOrientations.PORTRAIT_ONLY) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientations == SupportedOrientations.LANDSCAPE_ONLY) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        activity.setRequestedOrientation(requested);
    }
}
