// Stand-in for the InMobi mediation adapter (InMobiConsent): takes the GDPR consent and logs it.
package com.google.ads.mediation.inmobi;

import android.util.Log;

import org.json.JSONObject;

public class InMobiConsent {

    public static void updateGDPRConsent(JSONObject consent) {
        Log.i("InMobi", "consent " + consent);
    }
}
