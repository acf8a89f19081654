/*
 * Turns unit configs into request objects for the ad networks: createRequest builds an AdMob
 * AdRequest from an AdConfig, and createPreferences builds StartApp AdPreferences from a
 * StartAppConfig. A targeting value is applied only when its switch is on. A value that fails to
 * parse is logged and left out, and the rest of the request is still built.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.adsbase.model.AdPreferences;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Builds the ad requests from a unit's config: its enabled targeting, and non-personalised ads
 * when the player declined personalised ones (GdprConsent).
 */
public class AdRequestFactory {

    public static AdRequest createRequest(Context context, AdConfig config) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Keywords need both the switch and a non-null array.
        if (config.isKeywordsEnabled() && config.getKeywords() != null) {
            for (String keyword : config.getKeywords()) {
                builder.addKeyword(keyword);
            }
        }
        if (config.isGenderEnabled()) {
            builder.setGender(config.isMale() ? AdRequest.GENDER_MALE : AdRequest.GENDER_FEMALE);
        }
        if (config.isBirthdayEnabled()) {
            // Any failure to parse the birthday is caught and logged with the raw text, and the
            // request is built without a birthday.
            try {
                builder.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(config.getBirthday()));
            } catch (Exception e) {
                AdLogger.logError("Birthday " + config.getBirthday(), e);
            }
        }
        if (config.isLocationEnabled()) {
            try {
                // setLocation runs only after both coordinates parse, so a NumberFormatException
                // on either leaves the location off the request entirely.
                Location location = new Location("");
                location.setLongitude(Double.parseDouble(config.getLongitude()));
                location.setLatitude(Double.parseDouble(config.getLatitude()));
                builder.setLocation(location);
            } catch (NumberFormatException e) {
                AdLogger.logError("Location", e);
            }
        }
        if (config.isChildDirected()) {
            builder.tagForChildDirectedTreatment(true);
        }
        // Only a stored non-personalised answer adds the npa extra; a personalised answer or no
        // stored answer leaves the request as it is.
        if (GdprConsent.NON_PERSONALIZED.equals(Prefs.getString(context, GdprConsent.KEY))) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    public static AdPreferences createPreferences(StartAppConfig config) {
        // A null config gives null rather than default preferences, so callers must handle a null
        // result.
        if (config == null) {
            return null;
        }
        AdPreferences preferences = new AdPreferences();
        if (config.isKeywordsEnabled()) {
            preferences.setKeywords(config.getKeywords());
        }
        if (config.isGenderEnabled()) {
            preferences.setGender(config.isMale() ? AdPreferences.Gender.MALE : AdPreferences.Gender.FEMALE);
        }
        if (config.isAgeEnabled()) {
            preferences.setAge(config.getAge());
        }
        // Longitude is set first, so a bad latitude still leaves the parsed longitude on the
        // preferences.
        if (config.isLocationEnabled()) {
            try {
                preferences.setLongitude(Double.parseDouble(config.getLongitude()));
                preferences.setLatitude(Double.parseDouble(config.getLatitude()));
            } catch (NumberFormatException e) {
                AdLogger.logError("Location", e);
            }
        }
        if (config.isCpmEnabled()) {
            preferences.setMinCpm(config.getMinCpm());
        }
        return preferences;
    }
}
