/*
 * Sends ad events and errors to the Android log under one tag; each message joins the network's
 * string form, the format and the event, separated by spaces.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.lazygeniouz.house.ads.Analistic.Stuff;

/**
 * Writes one Android log line per ad event: the network's key, the ad format and the event.
 */
public class AdLogger {
    private static final String TAG = "AdLogger";

    public static void log(Stuff network, String event) {
        Log.d(TAG, network + " " + event);
    }

    public static void log(Stuff network, String format, String event) {
        Log.d(TAG, network + " " + format + " " + event);
    }

    /**
     * The boolean and int overloads turn the value into text and pass it as the event, so a flag
     * is logged like "... banner true".
     */
    public static void log(Stuff network, String format, boolean value) {
        log(network, format, String.valueOf(value));
    }

    public static void log(Stuff network, String format, int value) {
        log(network, format, String.valueOf(value));
    }

    /**
     * Logs at error level and includes the exception's stack trace.
     */
    public static void logError(String where, Exception exception) {
        Log.e(TAG, where, exception);
    }

    /**
     * Logs only the activity's simple class name after "pause".
     */
    public static void onPause(Activity activity) {
        Log.d(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }
}
