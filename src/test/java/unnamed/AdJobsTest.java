/*
 * Drives the activity's ad calls the way the game makes them, then checks the views, logs and game
 * messages that result. Most tests give start a first value and the served config entries, each
 * written as "ID FORMAT;sort;unit". They then call the activity and run MainLoop.settle() so that
 * posted work finishes before the asserts. Banner tests read the single child of a banner
 * container, interstitial tests read the "AdMob" and "AdLogger" logs, and rewarded tests check
 * what was said to the game.
 */
package unnamed;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.MainLoop;

/** The ad jobs the game starts through the activity, on configs served by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest extends AdJobBase {

    /**
     * Checks that the container is visible and holds exactly one view before returning that view,
     * so a banner left behind by an earlier network would fail the count.
     */
    private static View banner(UnityPlayerActivity activity, int container) {
        ViewGroup group = activity.findViewById(container);
        assertEquals(View.VISIBLE, group.getVisibility());
        assertEquals(1, group.getChildCount());
        return group.getChildAt(0);
    }

    @Test
    public void bannersWalkTheOrderAndAFailedLoadFallsToTheNextInTheSameContainer() throws Exception {
        // ADMOB_1 has sort 1 but a bad unit, so its load fails and the walk moves on to FAN at
        // sort 2, which is placed in the same bottom container.
        UnityPlayerActivity activity = start("0", "FAN BANNER;2;1234567890_987654321", "ADMOB_1 BANNER;1;bad-unit");

        activity.showBannersADBottom("1");
        MainLoop.settle();
        View bottom = banner(activity, R.id.rel_banner_bottom);
        assertThat(log("AdLogger"), containsString("AdMobA Banner fail"));
        assertThat(((TextView) bottom).getText().toString(), containsString("1234567890_987654321"));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_banner_top).getVisibility());

        // Asking for the top position afterwards shows the FAN banner in the top container and
        // hides the bottom container.
        activity.showBannersADTop("1");
        MainLoop.settle();
        View top = banner(activity, R.id.rel_banner_top);
        assertThat(((TextView) top).getText().toString(), containsString("1234567890_987654321"));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_banner_bottom).getVisibility());
    }

    @Test
    public void admobOnlyBannerSkipsTheNetworksBeforeIt() throws Exception {
        // FAN comes first by sort, yet the AdMob-only call shows the ADMOB_1 unit at sort 2.
        UnityPlayerActivity activity = start("0", "FAN BANNER;1;1234567890_987654321", "ADMOB_1 BANNER;2;" + A1);

        activity.showOnlyBannersAdmobBottom("1");
        MainLoop.settle();
        View bottom = banner(activity, R.id.rel_banner_bottom);
        assertThat(((TextView) bottom).getText().toString(), containsString(A1));
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void hideAndShowAllBanners() throws Exception {
        UnityPlayerActivity activity = start("0", "ADMOB_1 BANNER;1;" + A1);
        activity.showBannersADBottom("1");
        MainLoop.settle();
        View bottom = banner(activity, R.id.rel_banner_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // Hiding and then showing all banners toggles the visibility of the same child view found
        // before, so no new banner view is looked up.
        activity.hideBannersAD();
        MainLoop.settle();
        assertEquals(View.GONE, bottom.getVisibility());

        activity.showBannersAD();
        MainLoop.settle();
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void interstitialFromTheFirstReadyNetworkOnceTheServersDelayHasPassed() throws Exception {
        UnityPlayerActivity activity = start("1", "ADMOB_1 INTER;1;bad-unit", "ADMOB_2 INTER;2;" + A2);
        // The loads run during start: ADMOB_1's bad unit fails and ADMOB_2's unit is logged as
        // loaded.
        assertThat(log("AdMob"), containsString("loaded interstitial " + A2));

        // Asked for right after start, no interstitial is shown yet.
        activity.showInterstitialsAD();
        MainLoop.settle();
        assertThat(log("AdMob"), not(containsString("show interstitial")));

        // After a sleep of 2100 ms the same call shows ADMOB_2's interstitial, the first network
        // in the order that has one ready.
        Thread.sleep(2100);
        activity.showInterstitialsAD();
        MainLoop.settle();
        assertThat(log("AdMob"), containsString("show interstitial " + A2));
        assertThat(log("AdLogger"), containsString("AdMobB Inter show"));
    }

    @Test
    public void admobARewarded() throws Exception {
        // Each rewarded test passes one reward entry followed by the game messages it expects,
        // here LOADED, SUCCESS and SUKSES.
        rewarded("ADMOB_1 REWARD;1;" + A1, LOADED, SUCCESS, SUKSES);
    }

    @Test
    public void admobBRewarded() throws Exception {
        rewarded("ADMOB_2 REWARD;1;" + A2, LOADED, SUCCESS, SUKSES);
    }

    @Test
    public void admobMediatedRewarded() throws Exception {
        rewarded("ADMOB MEDIATED REWARD;1;" + A3, LOADED, SUCCESS, SUKSES);
    }

    @Test
    public void audienceNetworkRewarded() throws Exception {
        rewarded("FAN REWARD;1;1234567890_987654321", LOADED, SUCCESS, SUKSES);
    }

    // The first-commit StartApp path reports only the close: its load and video listeners never
    // call onRewardLoaded or onRewardSuccess.
    @Test
    public void startAppRewarded() throws Exception {
        rewarded("STARTAPP REWARD;1;123456789", SUKSES);
    }

    // The first-commit AppLovin path never calls onRewardLoaded.
    @Test
    public void appLovinRewarded() throws Exception {
        rewarded("APPLOVIN REWARD;1;", SUCCESS, SUKSES);
    }

    @Test
    public void readyChecksAnswerAfreshEachTime() throws Exception {
        UnityPlayerActivity activity = start("0", "ADMOB_1 REWARD;1;" + A1);
        // Before createRewardVideo nothing is loaded, so the static check answers false and the
        // other check does not say LOADED.
        assertFalse(activity.checkStaticVideoRewardReady());
        activity.checkVideoRewardReady();
        MainLoop.settle();
        assertThat(said(), not(containsString(LOADED)));

        activity.createRewardVideo();
        MainLoop.settle();
        // Once the video is created and loaded, both checks turn true, so the answer is worked out
        // on each call rather than kept from the first check.
        forget();
        assertTrue(activity.checkStaticVideoRewardReady());
        activity.checkVideoRewardReady();
        MainLoop.settle();
        assertThat(said(), containsString(LOADED));
    }
}
