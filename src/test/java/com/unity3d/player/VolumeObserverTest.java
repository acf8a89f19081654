/*
 * Expects the a observer, registered with a consumer, to pass on the music stream volume after a
 * settings change only when the value differs from the last one. After unregistering, nothing more
 * may arrive and no content observer may remain on Settings.System.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {
    @Test
    public void hearsMusicVolumeOnlyWhenItChangesUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        // Set before registering, so 3 is the baseline and only later changes count.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        List<Integer> heard = new ArrayList<>();
        a observer = new a(app);
        observer.a(heard::add);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        notifySettings(app);
        // A second notify with the volume still at 5 must add nothing.
        notifySettings(app);
        assertEquals(List.of(5), heard);

        observer.a();
        // Unregistering is expected to remove every observer on Settings.System.CONTENT_URI.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        notifySettings(app);
        assertEquals(List.of(5), heard);
    }

    private static void notifySettings(Application app) {
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // Idles the main looper so queued observer callbacks run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
