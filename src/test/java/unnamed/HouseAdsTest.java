/*
 * Tests the house ads, which promote the games on a served list, by marking some of those games as
 * installed and then driving the activity's house ad calls. Each test starts the activity through
 * AdJobBase, loads and shows an ad, settles MainLoop, and then inspects either the latest dialog
 * Robolectric records or a banner container. find walks a view tree for a text or a content
 * description, tap clicks what it finds, and opensStoreOf checks which game's store page was
 * opened. As these tests use it, the served list holds skyhopper, roadracer, gemdigger and
 * puzzlefarm, and an installed game is not the one offered here.
 */
package unnamed;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.MainLoop;

/** The house ads the game starts through the activity, on the served list of the maker's games. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest extends AdJobBase {
    /**
     * Set by each test so that opensStoreOf can read the intents this activity started.
     */
    private UnityPlayerActivity activity;

    @Before
    public void consentGiven() {
        // With consent already stored as personalized, starting the activity asks no consent
        // question. The latest dialog the tests read is then the house ad, and
        // noGameLeftToOfferFailsTheLoad can expect no dialog at all.
        Prefs.putString(RuntimeEnvironment.getApplication(), GdprConsent.KEY, GdprConsent.PERSONALIZED);
    }

    /** Marks games of the served list as installed on the device. */
    private static void installed(String... games) {
        // Each name becomes the installed package "org.example." + name on the shadow package
        // manager, the same prefix opensStoreOf looks for in store links.
        for (String game : games) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org.example." + game;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** The view that shows the text or is described by it, under root. */
    private static View find(View root, String text) {
        // A view matches when its content description equals text or, for a TextView, its text
        // does. The search goes depth first in child order, returns the first match, and gives
        // null when nothing under root matches.
        if (text.equals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Dialog shown() {
        // Fails unless the most recent dialog is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void tap(Dialog dialog, String text) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // found view reacts to taps; a text that matches nothing fails with a
        // NullPointerException.
        assertTrue(find(dialog.getWindow().getDecorView(), text).performClick());
    }

    private void opensStoreOf(String game) {
        // getNextStartedActivity removes the intent it returns, so each call checks only the next
        // activity that was started.
        assertThat(shadowOf(activity).getNextStartedActivity().getDataString(), containsString("id=org.example." + game));
    }

    @Test
    public void dialogShowsAGameNotInstalledInstallOpensItsStoreAndCloseReloads() throws Exception {
        // With three of the four games installed, roadracer is the only game the dialog can show.
        installed("skyhopper", "gemdigger", "puzzlefarm");
        activity = start("0");
        activity.createInterstitialsCP();
        MainLoop.settle();
        activity.showInterstitialsCP();
        MainLoop.settle();
        Dialog dialog = shown();
        assertNotNull(find(dialog.getWindow().getDecorView(), "Race the night roads against the clock."));
        // The dialog ad reports not loaded while it is showing; closing it loads it again.
        assertFalse(activity.houseAdsDialog.isLoaded());

        tap(dialog, "Install");
        opensStoreOf("roadracer");
        tap(dialog, "Close");
        MainLoop.settle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.houseAdsDialog.isLoaded());
    }

    @Test
    public void houseInterstitialShowsTheImageWhenNoGameLeftHasAVideo() throws Exception {
        // With puzzlefarm the only game left, no video ad loads and the interstitial shows its
        // image instead.
        installed("skyhopper", "roadracer", "gemdigger");
        activity = start("0");
        activity.createHouseAdsInterstitial();
        MainLoop.settle();
        assertFalse(activity.houseAdsVideo.isLoaded());
        activity.showHouseAdsInterstitial();
        MainLoop.settle();
        Dialog dialog = shown();

        tap(dialog, "Puzzle Farm");
        opensStoreOf("puzzlefarm");
        tap(dialog, "Close");
        MainLoop.settle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.houseAdsInterstitial.isLoaded());
    }

    @Test
    public void houseSlotOfTheInterstitialWalkShowsTheVideoOrImageAndReloadsOnClose() throws Exception {
        // Only skyhopper is left to offer, and the config puts the house ads first in the
        // interstitial order.
        installed("roadracer", "gemdigger", "puzzlefarm");
        activity = start("0", "HOUSEADS INTER;1;");
        MainLoop.settle();
        AdManager ads = UnityPlayerActivity.iklanClass;
        // Both the video and the image house ads are loaded once start has settled, and they are
        // loaded again after the close.
        assertTrue(ads.videoAdHelper.isLoaded() && ads.interstitialHelper.isLoaded());
        Prefs.put(activity, "aas", "2000-01-01 00:00:00");

        activity.showInterstitialsAD();
        MainLoop.settle();
        Dialog dialog = shown();
        // Either the video or the image may be shown here, so the log is matched against both.
        assertTrue(log("AdLogger").matches("(?s).*(Video|Inter) show.*"));
        tap(dialog, "Sky Hopper");
        opensStoreOf("skyhopper");
        tap(dialog, "Close");
        MainLoop.settle();
        assertTrue(ads.videoAdHelper.isLoaded() && ads.interstitialHelper.isLoaded());
    }

    @Test
    public void houseSlotOfTheBannerWalkShowsIconBannerOrMediumRectangle() throws Exception {
        installed("skyhopper", "roadracer", "puzzlefarm");
        activity = start("0", "HOUSEADS BANNER;1;");
        // "1" places an icon banner, a BannerHelper, at the bottom, and "2" places a medium
        // rectangle, a BannerLoader, at the top; both offer gemdigger, the only game not
        // installed.
        activity.showBannersADBottom("1");
        MainLoop.settle();
        ViewGroup bottom = activity.findViewById(R.id.rel_banner_bottom);
        assertTrue(bottom.getChildAt(0) instanceof BannerHelper);
        assertTrue(find(bottom, "Gem Digger").performClick());
        opensStoreOf("gemdigger");

        activity.showBannersADTop("2");
        MainLoop.settle();
        ViewGroup top = activity.findViewById(R.id.rel_banner_top);
        assertTrue(top.getChildAt(0) instanceof BannerLoader);
        View image = find(top, "Gem Digger");
        // The rectangle's game view is an ImageView whose drawable has been set.
        assertTrue(image instanceof ImageView && ((ImageView) image).getDrawable() != null);
        assertTrue(image.performClick());
        opensStoreOf("gemdigger");
    }

    @Test
    public void moreGamesListsEveryGameAndATapOpensItsStore() throws Exception {
        // The installed skyhopper is listed too, so the more-games list is not filtered by what is
        // installed.
        installed("skyhopper");
        activity = start("0");
        activity.showHouseAdsMoreGameDialog();
        MainLoop.settle();
        Dialog dialog = shown();
        for (String name : new String[]{"Sky Hopper", "Road Racer", "Puzzle Farm"}) {
            assertNotNull(find(dialog.getWindow().getDecorView(), name));
        }
        tap(dialog, "Gem Digger");
        opensStoreOf("gemdigger");
    }

    @Test
    public void noGameLeftToOfferFailsTheLoad() throws Exception {
        installed("skyhopper", "roadracer", "gemdigger", "puzzlefarm");
        activity = start("0");
        activity.createInterstitialsCP();
        MainLoop.settle();
        activity.showInterstitialsCP();
        MainLoop.settle();
        // No dialog appears, and the source logs that it had no game to show.
        assertNull(ShadowDialog.getLatestDialog());
        assertThat(log(HouseAdsSource.TAG), containsString("no game to show"));
    }

    @Test
    public void serverDownLoadsFailAndNothingShows() {
        // Built directly rather than through start, which is the server-down case this test is
        // named for, so each load fails.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.createInterstitialsCP();
        activity.createHouseAdsInterstitial();
        activity.showHouseAdsMoreGameDialog();
        MainLoop.settle();
        activity.showInterstitialsCP();
        activity.showHouseAdsInterstitial();
        MainLoop.settle();
        assertFalse(activity.houseAdsDialog.isLoaded() || activity.houseAdsInterstitial.isLoaded() || activity.houseAdsVideo.isLoaded());
        assertNull(ShadowDialog.getLatestDialog());
        // Counts the phrase by splitting the log on it: the three load calls log four failures
        // between them.
        assertEquals(4, log(HouseAdsSource.TAG).split("load failed").length - 1);
    }
}
