package unnamed;

import android.app.Activity;

/**
 * Keeps the consent flag that the ad networks were given and the activity in the foreground.
 */
public class AppLifecycleHelper {
    private static boolean gdprConsent;
    private static Activity foregroundActivity;

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void onPause(Activity activity) {
        // The field is cleared only if this activity is the one held. A late pause of an old
        // activity after the next resume keeps the new one.
        if (foregroundActivity == activity) {
            foregroundActivity = null;
        }
    }

    public static void onResume(Activity activity) {
        foregroundActivity = activity;
    }
}
