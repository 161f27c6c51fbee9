/*
 * Provides static logging helpers over android.util.Log, using the category's enum name as the
 * tag. Debug and error lines run String.format only when arguments are passed. toast also shows
 * the message on screen through the application's static context, so it needs the application to
 * have been created.
 */
package ch.welvazo.kablankataloge.debug.log;

import android.util.Log;
import android.widget.Toast;

import ch.welvazo.kablankataloge.MainApplication;

/**
 * Logs to android.util.Log with the category's name as tag.
 */
public final class DpsLog {

    private DpsLog() {
    }

    public static void d(final DpsLogCategory category, final String format, final Object... args) {
        Log.d(category.name(), format(format, args));
    }

    public static void e(final DpsLogCategory category, final String format, final Object... args) {
        Log.e(category.name(), format(format, args));
    }

    public static void e(final DpsLogCategory category, final Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null", so Log always
        // receives a message string.
        Log.e(category.name(), String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(final DpsLogCategory category, final String message, final Throwable throwable) {
        Log.e(category.name(), message, throwable);
    }

    /**
     * Logs the message and shows it to the user.
     */
    public static void toast(final DpsLogCategory category, final String message) {
        Log.i(category.name(), message);
        // Uses the application context rather than an activity, so the toast is not tied to any
        // one screen.
        Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    private static String format(final String format, final Object... args) {
        // A message without arguments is taken as it is, even when it holds a '%'.
        return args.length == 0 ? format : String.format(format, args);
    }
}
