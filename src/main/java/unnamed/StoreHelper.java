package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens store pages: the market app's page when something handles it, else the store's web page.
 */
public class StoreHelper {
    private static final String TAG = "StoreHelper";

    public static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        open(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openDeveloperStore(Activity activity, String developerName) {
        String name = Uri.encode(developerName);
        open(activity, "market://search?q=pub:" + name,
                "https://play.google.com/store/apps/developer?id=" + name);
    }

    private static void open(Activity activity, String marketUrl, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Nothing can open " + intent.getData());
        }
    }
}
