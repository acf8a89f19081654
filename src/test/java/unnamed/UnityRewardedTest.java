package unnamed;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unity Ads initialises once per JVM (AdManager.initUnityAds returns early after that), so this
 * job has a class of its own and needs a fresh JVM (surefire reuseForks=false). The first-commit
 * Unity path never calls onRewardSuccess: the game hears the load and the close.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityRewardedTest extends AdJobBase {

    @Test
    public void unityRewarded() throws Exception {
        // The expected answers leave out any reward success, since this Unity path never calls
        // onRewardSuccess; 1234567 must match the initialised id checked below.
        rewarded("UNITY REWARD;1;1234567", LOADED, SUKSES);
        // This activity's manager started Unity, so the answers came through its own listener.
        assertThat(log("UnityAds"), containsString("initialized 1234567"));
    }
}
