// Stand-in for the StartApp SDK (AdPreferences): the targeting of one load; toString describes it.
package com.startapp.sdk.adsbase.model;

import java.util.ArrayList;
import java.util.List;

public class AdPreferences {
    public enum Gender {
        MALE, FEMALE
    }

    private String keywords;
    private Gender gender;
    private Integer age;
    private Double latitude;
    private Double longitude;
    private Double minCpm;

    public AdPreferences setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public AdPreferences setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public AdPreferences setAge(int age) {
        this.age = age;
        return this;
    }

    public AdPreferences setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public AdPreferences setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public AdPreferences setMinCpm(double minCpm) {
        this.minCpm = minCpm;
        return this;
    }

    @Override
    public String toString() {
        List<String> parts = new ArrayList<>();
        if (keywords != null) {
            parts.add("keywords=" + keywords);
        }
        if (gender != null) {
            parts.add("gender=" + gender);
        }
        if (age != null) {
            parts.add("age=" + age);
        }
        if (latitude != null) {
            parts.add("latitude=" + latitude);
        }
        if (longitude != null) {
            parts.add("longitude=" + longitude);
        }
        if (minCpm != null) {
            parts.add("minCpm=" + minCpm);
        }
        return "AdPreferences{" + String.join(", ", parts) + "}";
    }
}
