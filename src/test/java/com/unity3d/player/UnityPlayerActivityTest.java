/*
 * Drives UnityPlayerActivity under Robolectric and checks what reaches the player by reading
 * messages logged under the UnityPlayer tag. The @Before method builds and fully starts the
 * activity, lets the main loop settle and clears the log, so each test sees only the calls it
 * causes. heard compares the log with an exact list and then clears it, giving each assertion a
 * fresh window. The tests cover layout and focus, lifecycle and memory callbacks, key and touch
 * input, and new intents and destroy.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.MainLoop;

/** The activity hands the host's lifecycle, input and intents to the player (its "UnityPlayer" log). */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, post-create and resume, then makes the window visible.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during startup before the log is cleared.
        MainLoop.settle();
        ShadowLog.clear();
    }

    /** Asserts the player heard exactly these calls since the last check. */
    private static void heard(String... calls) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            lines.add(item.msg);
        }
        // Order and count must match exactly; heard() with no arguments asserts that nothing was
        // logged.
        assertEquals(List.of(calls), lines);
        ShadowLog.clear();
    }

    @Test
    public void startPutsTheFocusedPlayerInsideItsLayout() {
        View player = activity.mUnityPlayer.getView();
        // The player view must sit directly inside the layout with id unity_player_layout.
        assertSame(activity.findViewById(R.id.unity_player_layout), player.getParent());
        assertTrue(player.isFocused());
    }

    @Test
    public void forwardsLifecycleFocusConfigurationAndMemory() {
        controller.pause();
        heard("pause");
        controller.resume();
        heard("resume");
        controller.windowFocusChanged(false);
        heard("windowFocusChanged false");

        // A copy of the current configuration, so only the orientation differs.
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        // ORIENTATION_LANDSCAPE has the value 2, hence the number in the message.
        heard("configurationChanged orientation 2");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.orientation);

        activity.onLowMemory();
        heard("lowMemory");
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // Neither of these two trim levels is expected to reach the player.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        heard();
        // Of the three trim levels tried, only this one is expected to report low memory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        heard("lowMemory");
    }

    @Test
    public void forwardsKeysAndTouches() {
        long now = SystemClock.uptimeMillis();
        // KEYCODE_A is 29, the keyCode seen in the log.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, down));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        heard("injectEvent KeyEvent ACTION_DOWN keyCode 29", "injectEvent KeyEvent ACTION_UP keyCode 29");

        // ACTION_MULTIPLE goes straight to the player; other keys take the normal dispatch, which
        // ends in onKeyDown.
        KeyEvent multiple = new KeyEvent(now, "abc", 0, 0);
        // This constructor builds an ACTION_MULTIPLE event with key code KEYCODE_UNKNOWN, which is
        // 0.
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertTrue(activity.dispatchKeyEvent(down));
        heard("injectEvent KeyEvent ACTION_MULTIPLE keyCode 0", "injectEvent KeyEvent ACTION_DOWN keyCode 29");

        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 20f, 0);
        assertTrue(activity.onTouchEvent(touch));
        MotionEvent hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 10f, 20f, 0);
        // Hover events arrive through onGenericMotionEvent, not onTouchEvent.
        assertTrue(activity.onGenericMotionEvent(hover));
        heard("injectEvent MotionEvent ACTION_DOWN", "injectEvent MotionEvent ACTION_HOVER_MOVE");
    }

    @Test
    public void forwardsNewIntentsAndQuitsOnDestroy() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/2"));
        controller.newIntent(intent);
        // The new intent is expected to replace the activity's intent, not just be forwarded.
        assertSame(intent, activity.getIntent());
        heard("newIntent android.intent.action.VIEW game://level/2");

        // Stopping logs nothing; only the pause and the final quit on destroy reach the player.
        controller.pause().stop().destroy();
        heard("pause", "quit");
    }
}
