/*
 * Watches system settings for changes in music stream volume and reports new values to a listener.
 * a(listener) creates an observer on the calling thread's handler and registers it for
 * Settings.System and its descendants. On each notification the observer rereads the volume and
 * calls the listener only when the value has changed. a() unregisters and clears it.
 */
package com.unity3d.player;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

public final class a {
    public interface b {
        void onAudioVolumeChanged(int currentVolume);
    }

    public final Context a;
    public final AudioManager b;
    public a_2 c;

    public a(Context context) {
        a = context;
        b = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final class a_2 extends ContentObserver {
        public final int d;
        public final AudioManager c;
        /**
         * Last volume seen, seeded at construction. A change from 7 to 7 is ignored, while 7 to 8
         * calls the listener with 8.
         */
        public int e;

        public final b b;

        public a_2(Handler handler, AudioManager audio, int stream, b listener) {
            super(handler);
            this.c = audio;
            // always watches the music stream
            this.d = AudioManager.STREAM_MUSIC;
            this.b = listener;
            this.e = audio.getStreamVolume(d);
        }

        @Override
        public final boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public final void onChange(boolean selfChange, Uri uri) {
            if (c == null) return;
            if (b == null) return;
            final int currentVolume = c.getStreamVolume(d);
            if (currentVolume != e) {
                e = currentVolume;
                b.onAudioVolumeChanged(currentVolume);
            }
        }
    }

    public final void a() {
        if (c != null) {
            a.getContentResolver().unregisterContentObserver(c);
            c = null;
        }
    }

    public final void a(final b listener) {
        // Bound to the calling thread's Looper, so that thread must have one and notifications
        // arrive there.
        final Handler handler = new Handler();
        c = new a_2(handler, b, AudioManager.STREAM_MUSIC, listener);
        a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, c);
    }
}
