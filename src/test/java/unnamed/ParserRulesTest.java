/*
 * Feeds hand-built config arrays through ServerResponseParser.saveData and cacheAdUnits, then
 * reads back the static AdOrder arrays and the per-unit configs stored in Prefs. The parser puts
 * each entry's key in the slot its Sort names, stores that entry's settings under the key, and
 * either splits or keeps keywords depending on the network. Separate tests cover decodeData's
 * decryption and error cases, and the targeting and consent that AdRequestFactory adds to a
 * request.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The config parser's rules, AdRequestFactory's targeting and consent, and the server cipher. */
@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {
    private static final String A1 = "ca-app-pub-1234567890123456/1111111111";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetOrder() {
        // The orders are static fields, so entries parsed by one test would otherwise still be in
        // them for the next.
        AdOrder.bannerOrder = new String[0];
        AdOrder.interstitialOrder = new String[0];
        AdOrder.rewardOrder = new String[0];
    }

    private static JSONObject entry(String id, String sort, String unitId, String... more) throws Exception {
        // Sort is left out when null, and the trailing arguments are key-then-value pairs added as
        // extra fields.
        JSONObject entry = new JSONObject().put("ID", id).put("UnitID", unitId);
        if (sort != null) {
            entry.put("Sort", sort);
        }
        for (int i = 0; i < more.length; i += 2) {
            entry.put(more[i], more[i + 1]);
        }
        return entry;
    }

    private void parse(Object... elements) throws Exception {
        JSONArray data = new JSONArray();
        for (Object element : elements) {
            data.put(element);
        }
        // saveData stores the wrapped answer and cacheAdUnits reads it back, so the two calls must
        // run in this order.
        ServerResponseParser.saveData(context, new JSONObject().put("data", data).toString());
        ServerResponseParser.cacheAdUnits(context);
    }

    private AdConfig stored(String key) {
        // Reads a parsed unit's settings back from the JSON stored under its key.
        return new JsonParser().fromJson(Prefs.getString(context, key), AdConfig.class);
    }

    @Test
    public void sortPutsEachNetworkInItsSlotAndABadZeroOrMissingSortTakesNone() throws Exception {
        // Each order has six slots, and Sort "n" fills index n - 1: ADMOB_1 at 1 goes to index 0,
        // FAN at 2 to index 1, and HOUSEADS at 3 to index 2.
        parse(entry("FAN BANNER", "2", "1_2"), entry("ADMOB_1 BANNER", "1", A1), entry("HOUSEADS BANNER", "3", ""),
                entry("ADMOB_1 INTER", "x", A1), entry("ADMOB_2 INTER", "0", A1), entry("ADMOB_2 REWARD", null, A1), entry("APPLOVIN REWARD", "1", ""));

        assertArrayEquals(new String[]{"zzaacg", "aac", "zzaah", null, null, null}, AdOrder.bannerOrder);
        // The banner order is also saved as one bar-joined string, with each empty slot written as
        // "null".
        assertEquals("zzaacg|aac|zzaah|null|null|null", Prefs.getString(context, "ixx432"));
        // Sort "x", Sort "0" and a missing Sort take no slot, yet the interstitial and reward
        // configs are still stored, and APPLOVIN at 1 fills the first reward slot.
        assertArrayEquals(new String[6], AdOrder.interstitialOrder);
        assertEquals(A1, stored("zzaach").getId());
        assertArrayEquals(new String[]{"aa2ab", null, null, null, null, null}, AdOrder.rewardOrder);
        assertEquals(A1, stored("zzaacl").getId());
    }

    @Test
    public void admobUnitsAndTheMediatedUnitHaveTheirOwnKeys() throws Exception {
        String[] ids = {"ADMOB_1", "ADMOB_2", "ADMOB MEDIATED"};
        String[] formats = {"BANNER", "INTER", "REWARD"};
        JSONObject[] entries = new JSONObject[9];
        for (int i = 0; i < 9; i++) {
            // Entry i is network i / 3 in format i % 3, sorted at network index + 1 with unit
            // "unit-i"; for example, i = 7 is ADMOB MEDIATED INTER at sort 3 with unit-7.
            entries[i] = entry(ids[i / 3] + " " + formats[i % 3], String.valueOf(i / 3 + 1), "unit-" + i);
        }
        parse((Object[]) entries);

        String[][] keys = {{"zzaacg", "zzaacj", "zzaacd"}, {"zzaach", "zzaack", "zzaace"}, {"zzaaci", "zzaacl", "zzaacf"}};
        String[][] orders = {AdOrder.bannerOrder, AdOrder.interstitialOrder, AdOrder.rewardOrder};
        for (int f = 0; f < 3; f++) {
            assertArrayEquals(new String[]{keys[f][0], keys[f][1], keys[f][2], null, null, null}, orders[f]);
            for (int n = 0; n < 3; n++) {
                // Format f of network n came from entry n * 3 + f: the mediated interstitial, f =
                // 1 and n = 2, reads unit-7 from keys[1][2].
                assertEquals("unit-" + (n * 3 + f), stored(keys[f][n]).getId());
            }
        }
    }

    @Test
    public void admobKeywordsSplitOnABarAfterTheFirstCharacterAndStartAppKeepsThemWhole() throws Exception {
        parse(entry("ADMOB_1 BANNER", "1", A1, "SetKW", "a|b"), entry("ADMOB_2 BANNER", "2", A1, "SetKW", "|a"),
                entry("STARTAPP BANNER", "3", "123456789", "SetKW", "a|b"));

        // A bar at index 0 does not split, so "|a" stays one keyword while "a|b" gives two; the
        // STARTAPP config keeps its keywords as the raw string.
        assertArrayEquals(new String[]{"a", "b"}, stored("zzaacg").getKeywords());
        assertArrayEquals(new String[]{"|a"}, stored("zzaacj").getKeywords());
        assertEquals("a|b", new JsonParser().fromJson(Prefs.getString(context, "zzaac"), StartAppConfig.class).getKeywords());
    }

    @Test
    public void anElementThatIsNotAnObjectOrHasNoIdIsSkippedAndABadCpmIsNoFloor() throws Exception {
        // The number, the string and the object with no ID are skipped without taking a slot, so
        // STARTAPP at sort 2 still lands at index 1.
        parse(5, "text", new JSONObject().put("Sort", "2"), entry("STARTAPP BANNER", "2", "123456789", "SetCpm", "abc"),
                entry("ADMOB_1 BANNER", "1", A1));

        assertArrayEquals(new String[]{"zzaacg", "zzaac", null, null, null, null}, AdOrder.bannerOrder);
        StartAppConfig startApp = new JsonParser().fromJson(Prefs.getString(context, "zzaac"), StartAppConfig.class);
        // "abc" is no number, so the CPM floor stays off and the minimum stays at 1.0.
        assertFalse(startApp.isCpmEnabled());
        assertEquals(1.0, startApp.getMinCpm(), 0);
    }

    @Test
    public void nullOrNonJsonAnswersChangeNothing() throws Exception {
        assertNull(ServerResponseParser.decodeData(null));
        assertNull(ServerResponseParser.decodeData("not json"));
        // A data value that does not decrypt yields null, like the two inputs before it.
        assertNull(ServerResponseParser.decodeData("{\"data\":\"bm90IGEgY2lwaGVy\"}"));
        // Encrypts a small JSON object with AES in ECB mode with PKCS5 padding and Base64-encodes
        // the result, then expects decodeData to return the plain text.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("u7Gf3GmJ2qCc8KpB".getBytes(StandardCharsets.UTF_8), "AES"));
        String sealed = Base64.getEncoder().encodeToString(cipher.doFinal("{\"delay\":\"5\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals("{\"delay\":\"5\"}", ServerResponseParser.decodeData("{\"data\":\"" + sealed + "\"}"));

        // Neither a null answer nor a non-JSON answer stores anything under the key that saveData
        // uses.
        ServerResponseParser.saveData(context, null);
        ServerResponseParser.saveData(context, "not json");
        assertNull(Prefs.getString(context, "a1ew"));
        // A stored non-JSON answer is read without throwing and leaves the banner order as the
        // empty array set before the test.
        Prefs.putString(context, "a1ew", "not json");
        ServerResponseParser.cacheAdUnits(context);
        assertEquals(0, AdOrder.bannerOrder.length);
    }

    @Test
    public void requestCarriesOnlyEnabledTargetingAndNonPersonalisedConsent() {
        AdConfig config = new AdConfig();
        config.setKeywordsEnabled(true);
        config.setKeywords(new String[]{"a", "b"});
        config.setMale(true);
        config.setBirthday("2000-01-02");
        // Gender and birthday are set but not enabled, so only the keywords reach the request.
        assertEquals("AdRequest{keywords=[a, b]}", AdRequestFactory.createRequest(context, config).toString());

        config.setGenderEnabled(true);
        config.setBirthdayEnabled(true);
        // Once enabled, gender and birthday are added, and stored non-personalized consent adds
        // the npa=1 flag for the AdMob adapter.
        Prefs.putString(context, GdprConsent.KEY, GdprConsent.NON_PERSONALIZED);
        assertEquals("AdRequest{keywords=[a, b], gender=male, birthday=2000-01-02, AdMobAdapter{npa=1}}",
                AdRequestFactory.createRequest(context, config).toString());
    }
}
