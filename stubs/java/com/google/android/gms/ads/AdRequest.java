// Stand-in for the AdMob SDK (AdRequest): carries the targeting of one request; toString describes it.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final String description;

    private AdRequest(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    public static class Builder {
        private final Set<String> keywords = new LinkedHashSet<>();
        private int gender;
        private Date birthday;
        private Location location;
        private Boolean childDirected;
        private final Map<Class<?>, Bundle> extras = new LinkedHashMap<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            this.extras.put(adapter, extras);
            return this;
        }

        @SuppressWarnings("deprecation")
        public AdRequest build() {
            List<String> parts = new ArrayList<>();
            if (!keywords.isEmpty()) {
                parts.add("keywords=" + keywords);
            }
            if (gender != 0) {
                parts.add("gender=" + (gender == GENDER_MALE ? "male" : gender == GENDER_FEMALE ? "female" : gender));
            }
            if (birthday != null) {
                parts.add("birthday=" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday));
            }
            if (location != null) {
                parts.add("location=" + location.getLatitude() + "," + location.getLongitude());
            }
            if (childDirected != null) {
                parts.add("child=" + childDirected);
            }
            for (Map.Entry<Class<?>, Bundle> entry : extras.entrySet()) {
                List<String> values = new ArrayList<>();
                for (String key : entry.getValue().keySet()) {
                    values.add(key + "=" + entry.getValue().get(key));
                }
                parts.add(entry.getKey().getSimpleName() + "{" + String.join(", ", values) + "}");
            }
            // In this stub the builder's values become only this description text, which the ad
            // views log when loading; the real request carries them to the ad server and they can
            // change which ads come back.
            return new AdRequest("AdRequest{" + String.join(", ", parts) + "}");
        }
    }
}
