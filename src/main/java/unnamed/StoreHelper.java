package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens store pages: the market app's page when something handles it, else the store's web page.
 */
public class StoreHelper {
    private static final String TAG = "StoreHelper";

    public static void openStorePage(Activity activity) {
        openGamePage(activity, activity.getPackageName());
    }

    public static void openDeveloperStore(Activity activity, String developerName) {
        // Encoded because it goes into a query. For example, a developer name containing a space
        // becomes %20 in both URLs.
        String name = Uri.encode(developerName);
        open(activity, "market://search?q=pub:" + name,
                "https://play.google.com/store/apps/developer?id=" + name);
    }

    /** The store page of the game with this package, for this app and the house ads. */
    static void openGamePage(Context context, String packageName) {
        // The package name is put into both URLs without encoding.
        open(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /** From a context that is not an activity the page opens in a new task. */
    private static void open(Context context, String marketUrl, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        // If nothing handles market:, the same page opens as a web URL.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Failure is only logged; the caller is not told.
            Log.w(TAG, "Nothing can open " + intent.getData());
        }
    }
}
