// Host stand-in: runs the app's main looper as the device would, until its work and the loads it
// waits for (other threads, the local server) have gone quiet.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

public final class MainLoop {
    private static final long QUIET_MS = 300;
    private static final long LIMIT_MS = 10000;

    private MainLoop() {
    }

    /** Runs posted work until nothing new arrives for a short while (at most ten seconds). */
    public static void settle() {
        // A device runs its main looper all the time; this runs it only for the length of one
        // call.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() - start < LIMIT_MS) {
            if (!looper.isIdle()) {
                looper.idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
