/*
 * Turns server responses into stored preferences. decodeData takes the "data" field of a response,
 * decrypts it and returns the UTF-8 text, or null. The save methods each read one key from that
 * decrypted JSON and write it through Prefs. saveData stores the raw "data" value under "a1ew".
 * cacheAdUnits must run after saveData: it reads that value back as a JSON array and builds ad
 * configurations from its entries. It stores each configuration and builds banner, interstitial
 * and reward order lists, writing them both to Prefs and to the static arrays in AdOrder. Every
 * method here catches its own errors; on bad input it returns false or null, or stores nothing.
 */
package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponseParser {
    /**
     * Returns null when result is null, when it isn't JSON, when it has no "data" key, or when
     * decryption throws. Every exception is printed, and none reaches the caller.
     */
    public static String decodeData(String result) {
        String decript = null;

        if (result != null) {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(result);
                String encriptBase64 = jsonObject.getString("data");
                // Any exception thrown by Decryptor.decrypt is caught by the general catch below,
                // and the method then returns null.
                byte[] decBytes = new Decryptor().decrypt(encriptBase64);

                try {
                    // The decrypted bytes are read as UTF-8. Decoding does not fail on malformed
                    // bytes; it replaces them.
                    decript = new String(decBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return decript;
    }

    public static boolean isResultOk(String response) {
        JSONObject jsonObject = null;
        boolean isOk = false;

        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                // The match is exact and case-sensitive, so "OK" gives false. A missing "result"
                // key throws JSONException, so the method returns false as well.
                isOk = jsonObject.getString("result").equals("ok");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return isOk;
    }

    // Сохраняем флаг трекера
    public static void saveTrackerFlag(Context context, String decriptedResult) {
        JSONObject jsonObject = null;
        String isTracker;

        if (decriptedResult != null) {
            try {
                jsonObject = new JSONObject(decriptedResult);
                // getString throws when the key is missing, so the null check below never filters
                // anything. Only the exact string "1" stores true under "aaz"; "true" or "01"
                // store false.
                isTracker = jsonObject.getString("is_tracker");

                if (isTracker != null) {
                    Prefs.putBoolean(context, "aaz", isTracker.equals("1"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Сохраняем ID для трекера Яндекса
    public static void saveYandexKey(Context context, String decriptedResult) {
        JSONObject jsonObject = null;
        String yandex_key;

        if (decriptedResult != null) {
            try {
                jsonObject = new JSONObject(decriptedResult);
                // The value is stored as it arrives under "YandexMetricaKey", with no check on its
                // format.
                yandex_key = jsonObject.getString("id_yandex");

                if (yandex_key != null) {
                    Prefs.putString(context, "YandexMetricaKey", yandex_key);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Сохраняем задержку
    public static void saveDelay(Context context, String decriptedResult) {
        JSONObject jsonObject = null;
        String secDelay;

        if (decriptedResult != null) {
            try {
                jsonObject = new JSONObject(decriptedResult);
                secDelay = jsonObject.getString("delay");

                if (secDelay != null) {
                    try {
                        // The delay has to be a plain decimal integer string. "30" stores 30 under
                        // "aan", while "30s" or "" fail to parse, are caught here, and store
                        // nothing.
                        int delay = Integer.parseInt(secDelay);
                        Prefs.putInt(context, "aan", delay);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException nfe) {

            }
        }
    }

    // Сохранения id_apk
    public static void saveApkId(Context context, String decriptedResult) {
        JSONObject jsonObject = null;
        String apkId;

        if (decriptedResult != null) {
            try {
                jsonObject = new JSONObject(decriptedResult);
                // The value is stored under "aao" as text, with no check on its format.
                apkId = jsonObject.getString("id_apk");

                if (apkId != null) {
                    Prefs.putString(context, "aao", apkId);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Сохраняем данные, которые определяют какой будет рекламоноситель
    // и все параметры для таргитнга
    public static void saveData(Context context, String decriptedResult) {
        JSONObject jsonObject = null;
        String data;

        if (decriptedResult != null) {
            try {
                jsonObject = new JSONObject(decriptedResult);
                // The value is stored as text under "a1ew", which cacheAdUnits later reads back
                // and parses as a JSON array. If "data" holds anything else, that later call
                // stores nothing.
                data = jsonObject.getString("data");

                if (data != null) {
                    Prefs.putString(context, "a1ew", data);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Преобразуем строку в JSON и кэшируем рекламные блоки
    public static void cacheAdUnits(Context context) {

        // A missing value, or one that is not a JSON array, stops the method before anything is
        // written, so the order lists and AdOrder keep what they held before.
        String data = Prefs.getString(context, "a1ew");

        if (data != null) {
            try {
                String unitId;
                JSONArray jsonArray = new JSONArray(data);

                // Заготовка
                String[] bannerNames = new String[6];
                // Each array has six slots, one for each Sort value from 1 to 6. Each slot gets
                // the preference key of the configuration ranked at that position.
                String[] interNames = new String[6];
                String[] rewardNames = new String[6];

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        // An entry that isn't a JSON object leaves jsonObject null, so every
                        // branch below skips it.
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                    }

                    // Admob
                    if (jsonObject != null && jsonObject.optString("ID").contains("ADMOB_")) {
                        AdConfig config = new AdConfig();
                        config.setMediated(false);

                        if (jsonObject != null) {
                            int sort = -1;

                            try {
                                // A missing or non-numeric "Sort" leaves -1. The configuration is
                                // still stored, but it gets no slot in any order list.
                                sort = Integer.parseInt(jsonObject.getString("Sort"));
                            } catch (Exception nfe) {
                            }

                            try {
                                unitId = jsonObject.getString("UnitID");
                                if (unitId != null && !unitId.isEmpty()) {
                                    config.setUnitId(unitId);
                                }
                            } catch (JSONException e) {
                            }

                            config.setMediated(false);
                            String keyword;
                            try {
                                keyword = jsonObject.getString("SetKW");
                                if (keyword != null && !keyword.isEmpty()) {
                                    config.setKeywordsEnabled(true);

                                    // The keywords are split on the bar only when it comes after
                                    // the first character. "a|b" gives two keywords, while "|a"
                                    // stays a single keyword.
                                    if (keyword.indexOf("|") > 0) {
                                        config.setKeywords(keyword.split("\\|"));
                                    } else {
                                        config.setKeywords(new String[]{keyword});
                                    }
                                }
                            } catch (JSONException e) {

                            }


                            String gender;
                            try {
                                gender = jsonObject.getString("SetGender");
                                if (gender != null && !gender.isEmpty()) {
                                    config.setGenderEnabled(true);
                                    // Any non-empty value other than exactly "MALE" counts as not
                                    // male, including "male" in lower case.
                                    config.setMale(gender.equals("MALE"));
                                }
                            } catch (JSONException e) {
                            }

                            String date_of_birth;
                            try {
                                date_of_birth = jsonObject.getString("SetBirthDay");
                                if (date_of_birth != null && !date_of_birth.isEmpty()) {
                                    config.setBirthdayEnabled(true);
                                    config.setBirthday(date_of_birth);
                                }
                            } catch (JSONException e) {
                            }


                            String longitude;
                            String latitude;
                            try {
                                String loc = jsonObject.getString("SetLoc");
                                // The text before the first bar is the longitude and the rest is
                                // the latitude. "37.6|55.7" gives longitude "37.6" and latitude
                                // "55.7". A value with no bar, or one that starts with a bar,
                                // leaves location off.
                                if (loc != null && !loc.isEmpty() && loc.indexOf("|") > 0) {
                                    longitude = loc.substring(0, loc.indexOf("|"));
                                    latitude = loc.substring(loc.indexOf("|") + 1);
                                    config.setLongitude(longitude);
                                    config.setLatitude(latitude);
                                    config.setLocationEnabled(true);
                                }
                            } catch (JSONException e) {
                            }


                            String children;
                            try {
                                children = jsonObject.getString("Children");
                                if (children != null && !children.isEmpty()) {
                                    // Any non-empty value turns this on, including "0" or "false".
                                    config.setChildDirected(true);
                                }
                            } catch (JSONException e) {
                            }


                            // The whole configuration is serialised once, and the same JSON is
                            // stored under each key whose ad type the ID names.
                            String configJson = new JsonParser().toJson(config);

                            // An ID that contains "ADMOB_" but neither "ADMOB_1" nor "ADMOB_2"
                            // builds a configuration and then drops it. An ID containing "ADMOB_1"
                            // never reaches the "ADMOB_2" branch.
                            if (jsonObject.getString("ID").contains("ADMOB_1")) {

                                if (jsonObject.getString("ID").contains("BANNER")) {
                                    // Sort 3 goes to index 2. A later entry with the same key
                                    // overwrites the stored JSON, and a later entry with the same
                                    // Sort overwrites the slot.
                                    if (sort > 0 && sort <= bannerNames.length)
                                        bannerNames[sort - 1] = "zzaacg";
                                    Prefs.putString(context, "zzaacg", configJson);
                                }

                                if (jsonObject.getString("ID").contains("INTER")) {
                                    if (sort > 0 && sort <= interNames.length)
                                        interNames[sort - 1] = "zzaach";
                                    Prefs.putString(context, "zzaach", configJson);
                                }

                                if (jsonObject.getString("ID").contains("REWARD")) {
                                    if (sort > 0 && sort <= rewardNames.length)
                                        rewardNames[sort - 1] = "zzaaci";
                                    Prefs.putString(context, "zzaaci", configJson);
                                }
                            } else if (jsonObject.getString("ID").contains("ADMOB_2")) {
                                if (jsonObject.getString("ID").contains("BANNER")) {
                                    if (sort > 0 && sort <= bannerNames.length)
                                        bannerNames[sort - 1] = "zzaacj";
                                    Prefs.putString(context, "zzaacj", configJson);
                                }

                                if (jsonObject.getString("ID").contains("INTER")) {
                                    if (sort > 0 && sort <= interNames.length)
                                        interNames[sort - 1] = "zzaack";
                                    Prefs.putString(context, "zzaack", configJson);
                                }

                                if (jsonObject.getString("ID").contains("REWARD")) {
                                    if (sort > 0 && sort <= rewardNames.length)
                                        rewardNames[sort - 1] = "zzaacl";
                                    Prefs.putString(context, "zzaacl", configJson);
                                }
                            }
                        }
                    }

                    // Admob mediated
                    if (jsonObject != null && jsonObject.optString("ID").contains("ADMOB MEDIATED")) {
                        AdConfig config = new AdConfig();
                        config.setMediated(true);

                        if (jsonObject != null) {
                            int sort = -1;
                            try {
                                sort = Integer.parseInt(jsonObject.getString("Sort"));
                            } catch (Exception nfe) {
                            }

                            try {
                                unitId = jsonObject.getString("UnitID");
                                if (unitId != null && !unitId.isEmpty()) {
                                    config.setUnitId(unitId);
                                }
                            } catch (JSONException e) {
                            }


                            config.setMediated(true);

                            // This configuration holds only the unit ID and the mediated flag.
                            // Keyword, gender, birthday, location and child fields are not read
                            // for these entries.
                            String configJson = new JsonParser().toJson(config);

                            if (jsonObject.getString("ID").contains("BANNER")) {
                                if (sort > 0 && sort <= bannerNames.length)
                                    bannerNames[sort - 1] = "zzaacd";
                                Prefs.putString(context, "zzaacd", configJson);
                            }

                            if (jsonObject.getString("ID").contains("INTER")) {
                                if (sort > 0 && sort <= interNames.length)
                                    interNames[sort - 1] = "zzaace";
                                Prefs.putString(context, "zzaace", configJson);
                            }

                            if (jsonObject.getString("ID").contains("REWARD")) {
                                if (sort > 0 && sort <= rewardNames.length)
                                    rewardNames[sort - 1] = "zzaacf";
                                Prefs.putString(context, "zzaacf", configJson);
                            }
                        }
                    }

                    // STARTAPP
                    if (jsonObject != null && jsonObject.optString("ID").contains("STARTAPP")) {
                        StartAppConfig config = new StartAppConfig();

                        if (jsonObject != null) {
                            int sort = -1;
                            try {
                                sort = Integer.parseInt(jsonObject.getString("Sort"));
                            } catch (Exception nfe) {
                            }

                            try {
                                unitId = jsonObject.getString("UnitID");
                                if (unitId != null && !unitId.isEmpty()) {
                                    config.setUnitId(unitId);
                                }
                            } catch (JSONException e) {
                            }

                            String keyword;
                            try {
                                keyword = jsonObject.getString("SetKW");
                                if (keyword != null && !keyword.isEmpty()) {
                                    config.setKeywordsEnabled(true);
                                    // Unlike the "ADMOB_" branch, the keyword text is passed
                                    // whole, with no splitting on bars.
                                    config.setKeywords(keyword);
                                }
                            } catch (JSONException e) {
                            }

                            String gender;
                            try {
                                gender = jsonObject.getString("SetGender");
                                if (gender != null && !gender.isEmpty()) {
                                    config.setGenderEnabled(true);
                                    config.setMale(gender.equals("MALE"));
                                }
                            } catch (JSONException e) {
                            }

                            String age;
                            try {
                                age = jsonObject.getString("SetAge");
                                if (age != null && !age.isEmpty()) {
                                    try {
                                        // A non-numeric age such as "abc" sets the age to 40 and
                                        // leaves the age setting disabled. A missing "SetAge" sets
                                        // neither.
                                        config.setAge(Integer.parseInt(age));
                                        config.setAgeEnabled(true);
                                    } catch (Exception e) {
                                        config.setAge(40);
                                    }

                                }
                            } catch (JSONException e) {
                            }

                            String longitude;
                            String latitude;
                            try {
                                String loc = jsonObject.getString("SetLoc");
                                if (loc != null && !loc.isEmpty() && loc.indexOf("|") > 0) {
                                    longitude = loc.substring(0, loc.indexOf("|"));
                                    latitude = loc.substring(loc.indexOf("|") + 1);
                                    config.setLongitude(longitude);
                                    config.setLatitude(latitude);
                                    config.setLocationEnabled(true);
                                }
                            } catch (JSONException e) {
                            }

                            String cpm;
                            try {
                                cpm = jsonObject.getString("SetCpm");
                                if (cpm != null && !cpm.isEmpty()) {
                                    // "0.5" sets a floor of 0.5 and enables CPM filtering.
                                    config.setMinCpm(Double.parseDouble(cpm));
                                    config.setCpmEnabled(true);
                                }
                            } catch (JSONException | NumberFormatException e) {
                                // A missing or unparseable "SetCpm" gets here. The floor becomes
                                // 1.0, and CPM filtering stays disabled.
                                config.setMinCpm(1.0);
                            }

                            String configJson = new JsonParser().toJson(config);
                            if (jsonObject.getString("ID").contains("BANNER")) {
                                if (sort > 0 && sort <= bannerNames.length)
                                    bannerNames[sort - 1] = "zzaac";
                                Prefs.putString(context, "zzaac", configJson);
                            }

                            if (jsonObject.getString("ID").contains("INTER")) {
                                if (sort > 0 && sort <= interNames.length)
                                    interNames[sort - 1] = "zzaad";
                                Prefs.putString(context, "zzaad", configJson);
                            }

                            if (jsonObject.getString("ID").contains("REWARD")) {
                                if (sort > 0 && sort <= rewardNames.length)
                                    rewardNames[sort - 1] = "zzaaf";
                                Prefs.putString(context, "zzaaf", configJson);
                            }
                        }
                    }

                    // FAN
                    if (jsonObject != null && jsonObject.optString("ID").contains("FAN")) {
                        int sort = -1;
                        try {
                            sort = Integer.parseInt(jsonObject.getString("Sort"));
                        } catch (Exception nfe) {
                        }

                        // A missing or empty "UnitID" stores nothing, and the entry gets no slot
                        // even when its Sort is valid.
                        try {
                            unitId = jsonObject.getString("UnitID");
                            if (unitId != null && !unitId.isEmpty()) {
                                if (jsonObject.getString("ID").contains("BANNER")) {
                                    if (sort > 0 && sort <= bannerNames.length)
                                        bannerNames[sort - 1] = "aac";
                                    Prefs.putString(context, "aac", unitId);
                                }

                                if (jsonObject.getString("ID").contains("INTER")) {
                                    if (sort > 0 && sort <= interNames.length)
                                        interNames[sort - 1] = "aad";
                                    Prefs.putString(context, "aad", unitId);
                                }

                                if (jsonObject.getString("ID").contains("REWARD")) {
                                    if (sort > 0 && sort <= rewardNames.length)
                                        rewardNames[sort - 1] = "aaf";
                                    Prefs.putString(context, "aaf", unitId);
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }

                    // UNITY
                    if (jsonObject != null && jsonObject.optString("ID").contains("UNITY")) {
                        int sort = -1;
                        try {
                            sort = Integer.parseInt(jsonObject.getString("Sort"));
                        } catch (Exception nfe) {
                        }

                        try {
                            unitId = jsonObject.getString("UnitID");
                            if (unitId != null && !unitId.isEmpty()) {
                                // This branch handles only the reward type. Banner or interstitial
                                // IDs here store nothing and get no slot.
                                if (jsonObject.getString("ID").contains("REWARD")) {
                                    if (sort > 0 && sort <= rewardNames.length)
                                        rewardNames[sort - 1] = "zzaag";
                                    Prefs.putString(context, "zzaag", unitId);
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }

                    // HOUSE ADS
                    if (jsonObject != null && jsonObject.optString("ID").contains("HOUSEADS")) {
                        int sort = -1;
                        try {
                            // Parsing sits inside the same try, so a bad "Sort" skips slotting.
                            // Only order slots are set here, with nothing else written to Prefs,
                            // and banner and interstitial share the key "zzaah".
                            sort = Integer.parseInt(jsonObject.getString("Sort"));
                            if (jsonObject.getString("ID").contains("BANNER")) {
                                if (sort > 0 && sort <= bannerNames.length)
                                    bannerNames[sort - 1] = "zzaah";
                            }

                            if (jsonObject.getString("ID").contains("INTER")) {
                                if (sort > 0 && sort <= interNames.length)
                                    interNames[sort - 1] = "zzaah";
                            }
                        } catch (Exception nfe) {
                        }
                    }

                    // APPLOVIN
                    if (jsonObject != null && jsonObject.optString("ID").contains("APPLOVIN")) {
                        int sort = -1;
                        try {
                            // Only reward and interstitial order slots are filled here, both with
                            // the same name "aa2ab", and no configuration is stored.
                            sort = Integer.parseInt(jsonObject.getString("Sort"));
                            if (jsonObject.getString("ID").contains("REWARD")) {
                                if (sort > 0 && sort <= rewardNames.length)
                                    rewardNames[sort - 1] = "aa2ab";
                            }

                            if (jsonObject.getString("ID").contains("INTER")) {
                                if (sort > 0 && sort <= interNames.length)
                                    interNames[sort - 1] = "aa2ab";
                            }
                        } catch (Exception nfe) {
                        }
                    }

                    // HUAWEI
                    if (jsonObject != null && jsonObject.optString("ID").contains("HUAWEI")) {
                        int sort = -1;
                        try {
                            sort = Integer.parseInt(jsonObject.getString("Sort"));
                        } catch (Exception nfe) {
                        }

                        try {
                            // The same rule as above applies: without a non-empty "UnitID" the
                            // entry is neither stored nor slotted.
                            unitId = jsonObject.getString("UnitID");
                            if (unitId != null && !unitId.isEmpty()) {
                                if (jsonObject.getString("ID").contains("BANNER")) {
                                    if (sort > 0 && sort <= bannerNames.length)
                                        bannerNames[sort - 1] = "zzzhuawa";
                                    Prefs.putString(context, "zzzhuawa", unitId);
                                }

                                if (jsonObject.getString("ID").contains("INTER")) {
                                    if (sort > 0 && sort <= interNames.length)
                                        interNames[sort - 1] = "zzzhuawb";
                                    Prefs.putString(context, "zzzhuawb", unitId);
                                }

                                if (jsonObject.getString("ID").contains("REWARD")) {
                                    if (sort > 0 && sort <= rewardNames.length)
                                        rewardNames[sort - 1] = "zzzhuawc";
                                    Prefs.putString(context, "zzzhuawc", unitId);
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }
                }


                StringBuilder banners = new StringBuilder();
                // The static AdOrder arrays are replaced with new ones, so code that reads AdOrder
                // sees the new order from this point on.
                AdOrder.bannerOrder = new String[bannerNames.length];

                for (int i = 0; i < bannerNames.length; i++) {
                    // An empty slot is appended as the text "null", so a list with only slot 1
                    // filled is stored as "zzaacg|null|null|null|null|null". Each list always has
                    // six fields.
                    banners.append(bannerNames[i]);
                    if (i < bannerNames.length - 1) banners.append("|");

                    AdOrder.bannerOrder[i] = bannerNames[i];
                }

                // The same order is stored in Prefs as text, in the same bar-separated form as
                // written to AdOrder.
                Prefs.putString(context, "ixx432", banners.toString());

                StringBuilder inters = new StringBuilder();
                AdOrder.interstitialOrder = new String[interNames.length];

                for (int i = 0; i < interNames.length; i++) {
                    inters.append(interNames[i]);
                    if (i < interNames.length - 1) inters.append("|");

                    AdOrder.interstitialOrder[i] = interNames[i];
                }

                // Stored under "ixx433" with the same layout as the banner list.
                Prefs.putString(context, "ixx433", inters.toString());

                StringBuilder rewards = new StringBuilder();
                AdOrder.rewardOrder = new String[rewardNames.length];

                for (int i = 0; i < rewardNames.length; i++) {
                    rewards.append(rewardNames[i]);
                    if (i < rewardNames.length - 1) rewards.append("|");

                    AdOrder.rewardOrder[i] = rewardNames[i];
                }

                // Stored under "ixx434" with the same layout; apart from the static AdOrder
                // arrays, these three strings are what the method leaves behind.
                Prefs.putString(context, "ixx434", rewards.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
