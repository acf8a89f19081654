/*
 * Tests start-up: the config request AppInitializer makes on create, what its answer fills in, and
 * game calls made before that answer arrives. It also covers the activity's calls that need no
 * ads: toasts, vibration, store and privacy links, the rating and consent dialogs, and
 * ServerResponseParser's small savers. Tests either run the whole lifecycle with start or only
 * onCreate with create, then wait in awaitConfig until AppInitializer logs the outcome. Started
 * intents are read through opened, and handler registers an activity so that a link scheme
 * resolves to a given package.
 */
package unnamed;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.ConfigServer;
import standin.MainLoop;

/** Start-up, the config server's answers, and the game calls that need no ads. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest extends AdJobBase {
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.unity3d.player";
    private static final String PRIVACY = "http://127.0.0.1:18765/privacy";

    /**
     * The number of AppInitializer log entries before the latest create, so that awaitConfig reads
     * only the entry that start added.
     */
    private int seen;

    @Before
    public void clearAppData() {
        // App data is set through a static method, so it is cleared before each test to keep one
        // test's decoded config out of the next.
        AppDataProvider.setAppData("");
    }

    /** Only onCreate, which starts AppInitializer; its outcome is awaited by awaitConfig. */
    private ActivityController<UnityPlayerActivity> create() {
        seen = ShadowLog.getLogsForTag("AppInitializer").size();
        return Robolectric.buildActivity(UnityPlayerActivity.class).create();
    }

    private UnityPlayerActivity start() {
        return create().start().postCreate(null).resume().visible().get();
    }

    /** Settles until AppInitializer has logged the outcome of the last start. */
    private String awaitConfig() {
        long end = System.currentTimeMillis() + 10000;
        // Settles the main loop until a new AppInitializer entry appears, for at most 10 s; if
        // none comes, get(seen) below throws.
        while (ShadowLog.getLogsForTag("AppInitializer").size() == seen && System.currentTimeMillis() < end) {
            MainLoop.settle();
        }
        // One more settle lets work posted along with the logged outcome run before the test
        // asserts.
        MainLoop.settle();
        return ShadowLog.getLogsForTag("AppInitializer").get(seen).msg;
    }

    private static String opened(UnityPlayerActivity activity) {
        MainLoop.settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives the package and data of the next started activity, with "null" standing for an
        // intent that has no package, or null when nothing was started.
        return intent == null ? null : intent.getPackage() + " " + intent.getDataString();
    }

    private static void handler(Context context, String pkg, String scheme) {
        // Registers an activity that answers ACTION_VIEW in the default category for the scheme,
        // so an intent for that scheme resolves to pkg.
        ComponentName component = new ComponentName(pkg, pkg + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void startUpFillsTheOrdersAndReplaysTheBannerAndRewardedAskedForBefore() throws Exception {
        server = ConfigServer.start();
        // The answer is handled on the main looper, so after these game calls.
        UnityPlayerActivity activity = create().get();
        activity.showBannersADBottom("1");
        activity.createRewardVideo();
        assertEquals("Config received", awaitConfig());

        // The served config fills all six slots of each order.
        assertArrayEquals(new String[]{"zzaacg", "zzaacd", "aac", "zzaac", "zzaah", "zzzhuawa"}, AdOrder.bannerOrder);
        assertArrayEquals(new String[]{"zzaach", "zzaack", "aad", "zzaad", "aa2ab", "zzaah"}, AdOrder.interstitialOrder);
        assertArrayEquals(new String[]{"zzaaci", "zzaacf", "aaf", "zzaaf", "zzaag", "aa2ab"}, AdOrder.rewardOrder);
        assertEquals(5, UnityPlayerActivity.iklanClass.interstitialGapSeconds);
        ViewGroup bottom = activity.findViewById(R.id.rel_banner_bottom);
        // The bottom banner asked for before the answer now shows the ADMOB unit, and the rewarded
        // video asked for before it reports LOADED.
        assertThat(((TextView) bottom.getChildAt(0)).getText().toString(), containsString("ca-app-pub-1000000000000001/1000000001"));
        assertThat(said(), containsString(LOADED));
    }

    @Test
    public void aStartWithTheServerDownOrNotKnowingTheAppPlaysOnWithoutAds() throws Exception {
        UnityPlayerActivity activity = start();
        // With no server started the request fails, and a banner call afterwards adds nothing to
        // the container.
        assertThat(awaitConfig(), containsString("Config request failed"));
        activity.showBannersADBottom("1");
        MainLoop.settle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rel_banner_bottom)).getChildCount());

        File other = tmp.newFile("config.json");
        // A config that knows only another package is answered but rejected, which leaves the
        // orders empty and the app data blank.
        Files.write(other.toPath(), "{\"com.other.game\":{\"delay\":\"5\",\"data\":[]}}".getBytes("UTF-8"));
        server = ConfigServer.start(other);
        activity = start();
        assertThat(awaitConfig(), containsString("Config answer not ok"));
        assertEquals(0, AdOrder.bannerOrder.length);
        assertEquals("", activity.getStaticDataAppValue());
    }

    @Test
    public void appDataIsTheDecodedConfig() throws Exception {
        server = ConfigServer.start();
        UnityPlayerActivity activity = start();
        awaitConfig();
        String data = activity.getStaticDataAppValue();
        // The app data is the decoded config as JSON text, and requestDataApp sends that same text
        // to the game's receiver.
        assertEquals("101", new JSONObject(data).getString("id_apk"));
        activity.requestDataApp();
        assertThat(said(), containsString("UnitySendMessage JavaReceiver.receiveOnDataApp: " + data));
    }

    @Test
    public void toastAndVibrate() {
        UnityPlayerActivity activity = start();
        activity.showToast("Saved");
        // A null message shows no toast, so only one toast is counted.
        activity.showToast(null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // A duration that is not a number falls back to 40 ms, while a number is used as
        // milliseconds.
        activity.Vibrate("soon");
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
        activity.Vibrate("120");
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void privacyPageOpensInChromeFirstElseAnyBrowser() {
        UnityPlayerActivity activity = start();
        activity.openPrivacyURL();
        // With no handler for the package the activity looks for first, the link opens with no
        // package set; once that package handles http, the intent names it.
        assertEquals("null " + PRIVACY, opened(activity));
        handler(activity, "com.android.chrome", "http");
        activity.openPrivacyURL();
        assertEquals("com.android.chrome " + PRIVACY, opened(activity));
    }

    @Test
    public void storePagesOpenTheMarketAppElseTheWeb() {
        UnityPlayerActivity activity = start();
        activity.openApplicationPlayStore();
        // Without an app for the market scheme, both store links open on the web; with one, they
        // use market URIs instead, still with no package set.
        assertEquals("null " + WEB, opened(activity));
        activity.moreAppOnApplicationPlayStore();
        assertEquals("null https://play.google.com/store/apps/developer?id=Unity%20Player%20Games", opened(activity));

        handler(activity, "store.app", "market");
        activity.openApplicationPlayStore();
        assertEquals("null market://details?id=com.unity3d.player", opened(activity));
        activity.moreAppOnApplicationPlayStore();
        assertEquals("null market://search?q=pub:Unity%20Player%20Games", opened(activity));
    }

    @Test
    public void antiBadaiMessageStaysAndItsButtonOpensTheStore() {
        UnityPlayerActivity activity = start();
        activity.checkAppAntiBadai();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message comes from the activity's Antibadai field, and the dialog cannot be
        // cancelled.
        assertEquals(activity.Antibadai, shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("null " + WEB, opened(activity));
        // The button opens the store page but leaves the dialog showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateUsDialogsRateOnTheStoreOrClose() {
        UnityPlayerActivity activity = start();
        activity.showRateUsDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(R.mipmap.app_icon, shadowOf(dialog).getIconId());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("null " + WEB, opened(activity));
        // Rating on the store also closes the dialog.
        assertFalse(dialog.isShowing());

        activity.showRateUsDialogGame();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(R.mipmap.app_icon, shadowOf(dialog).getIconId());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button closes the game's rating dialog without opening anything.
        assertNull(opened(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentIsAskedUntilAnsweredAndAlwaysInTestMode() {
        UnityPlayerActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first start asks for consent and names the publisher id in the message.
        assertThat(shadowOf(dialog).getMessage().toString(), containsString("pub-0000000000000000"));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button opens the privacy page and keeps the dialog open.
        assertEquals("null " + PRIVACY, opened(activity));
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The choice is stored only after the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GdprConsent.NON_PERSONALIZED, Prefs.getString(activity, GdprConsent.KEY));

        start();
        // A second start finds the answer already stored and shows no new dialog, while a request
        // in test mode asks again.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        GdprConsent consent = new GdprConsent(activity, "pub-1", PRIVACY);
        consent.setTestMode(true);
        consent.request();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void parserSavesTrackerFlagANumericDelayAndSkipsMissingKeys() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
        // "1" sets the tracker flag, while "true" clears it.
        ServerResponseParser.saveTrackerFlag(context, "{\"is_tracker\":\"1\"}");
        assertTrue(prefs.getBoolean("aaz", false));
        ServerResponseParser.saveTrackerFlag(context, "{\"is_tracker\":\"true\"}");
        assertFalse(prefs.getBoolean("aaz", true));
        ServerResponseParser.saveDelay(context, "{\"delay\":\"7\"}");
        // A delay that is not a number leaves the stored 7 in place.
        ServerResponseParser.saveDelay(context, "{\"delay\":\"soon\"}");
        assertEquals(7, prefs.getInt("aan", 0));

        for (String config : new String[]{"{}", null}) {
            ServerResponseParser.saveTrackerFlag(context, config);
            ServerResponseParser.saveYandexKey(context, config);
            ServerResponseParser.saveDelay(context, config);
            ServerResponseParser.saveApkId(context, config);
            ServerResponseParser.saveData(context, config);
        }
        // Empty and null configs write no new keys and change none of the existing ones.
        assertEquals(new HashSet<>(Arrays.asList("aaz", "aan")), prefs.getAll().keySet());
        assertFalse(prefs.getBoolean("aaz", true));
    }
}
