package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Asks the player whether the ad partners may show personalised ads, and stores the answer under
 * KEY, where AdRequestFactory reads it.
 */
public class GdprConsent {
    /**
     * AdRequestFactory compares the stored value with NON_PERSONALIZED. Changing these strings
     * changes how answers already stored are read.
     */
    public static final String KEY = "GdprConsent", PERSONALIZED = "personalized", NON_PERSONALIZED = "non_personalized";

    private final Context context;
    private final String publisherIds;
    private final String privacyUrl;
    private boolean testMode = false;

    public GdprConsent(Context context, String publisherIds, String privacyUrl) {
        this.context = context;
        this.publisherIds = publisherIds;
        this.privacyUrl = privacyUrl;
    }

    /**
     * In test mode the question is asked on every request, even when an answer is stored.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Shows the question when no answer is stored (always in test mode). The dialog closes only
     * through an answer; its privacy button opens the privacy page and leaves it open.
     */
    public void request() {
        // Any stored value counts as answered, even one that matches neither constant.
        if (!testMode && Prefs.getString(context, KEY) != null) {
            return;
        }
        // The dialog needs a context that can host a window, such as an Activity. An application
        // context cannot show it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Personalised ads")
                .setMessage("This game is free thanks to ads. May our ad partners (" + publisherIds
                        + ") use data about how you use it to show you ads that suit you? "
                        + "The privacy policy tells what is collected and how it is used.")
                .setCancelable(false)
                .setPositiveButton("Yes, personalised", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Only the answer is stored; it takes effect on the next AdMob request
                        // that AdRequestFactory builds.
                        Prefs.putString(context, KEY, PERSONALIZED);
                    }
                })
                .setNegativeButton("No, non-personalised", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Prefs.putString(context, KEY, NON_PERSONALIZED);
                    }
                })
                .setNeutralButton("Privacy policy", null)
                .show();
        // Replacing the button's own click handler keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no app to open the link, the failure is logged and the dialog stays
                    // open.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
                } catch (ActivityNotFoundException e) {
                    Log.w("GdprConsent", "Nothing can open " + privacyUrl);
                }
            }
        });
    }
}
