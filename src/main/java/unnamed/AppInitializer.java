package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.unity3d.player.R;

import java.io.IOException;

/**
 * Fetches this app's config from the config server (setting config_server_url) off the main
 * thread. A good answer is stored through ServerResponseParser on the main thread, so AdOrder is
 * never swapped while the main thread walks it, and then InitListener.onSukses runs. Any failure
 * is only logged: the game goes on without ads.
 */
public class AppInitializer {
    private static final String TAG = "AppInitializer";
    /**
     * Passed to HttpGet.fetch as its timeout in milliseconds: 15000 ms is 15 s.
     */
    private static final int TIMEOUT_MS = 15000;

    public interface InitListener {
        void onSukses();
    }

    private final Context context;
    private final String address;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the fetch thread, the main thread and callers may read and write these.
     */
    private volatile InitListener initListener;
    private volatile boolean stopped = false;

    public AppInitializer(Activity activity) {
        context = activity.getApplicationContext();
        // The query carries the URL-encoded package name of this app.
        address = activity.getString(R.string.config_server_url) + "?package=" + Uri.encode(activity.getPackageName());
    }

    /**
     * May be set after start(): the answer is handled on the main thread, after the caller's
     * current work.
     */
    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void start() {
        // Resetting stopped lets start run again after stop. Each call starts its own thread, so
        // calling it twice fetches twice.
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    // The body is read as UTF-8. Only an IOException is caught here.
                    response = new String(HttpGet.fetch(address, TIMEOUT_MS), "UTF-8");
                } catch (IOException e) {
                    Log.w(TAG, "Config request failed: " + e);
                    return;
                }
                // A bad result or a failed decode is logged and ends the thread with no callback.
                if (!ServerResponseParser.isResultOk(response)) {
                    Log.w(TAG, "Config answer not ok: " + response);
                    return;
                }
                final String config = ServerResponseParser.decodeData(response);
                if (config == null) {
                    Log.w(TAG, "Config answer could not be decoded");
                    return;
                }
                // apply runs on the main thread, so AdOrder and the stored settings are never
                // written from the fetch thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This covers a stop() that ran before this post:
                        // removeCallbacksAndMessages could not remove a runnable that was not yet
                        // queued.
                        if (!stopped) {
                            apply(config);
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Drops pending work; no callback comes after it.
     */
    public void stop() {
        stopped = true;
        // A null token removes every callback and message this handler has queued.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * cacheAdUnits takes only the context, so it has to run after saveData has stored the config.
     * onSukses runs last, so the listener sees every setting.
     */
    private void apply(String config) {
        ServerResponseParser.saveTrackerFlag(context, config);
        ServerResponseParser.saveYandexKey(context, config);
        ServerResponseParser.saveDelay(context, config);
        ServerResponseParser.saveApkId(context, config);
        ServerResponseParser.saveData(context, config);
        ServerResponseParser.cacheAdUnits(context);
        AppDataProvider.setAppData(config);
        Log.i(TAG, "Config received");
        // The listener is read once into a local, so a setInitListener(null) on another thread
        // cannot null it between the check and the call.
        InitListener listener = initListener;
        if (listener != null) {
            listener.onSukses();
        }
    }

    /**
     * A message the player cannot dismiss; its button opens the store page and leaves it shown.
     */
    public void showMessage(final Activity activity, String text) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("Update", null)
                .show();
        // getButton returns a button only after show(). A listener set here replaces the dialog's
        // own handler, so a tap does not dismiss it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreHelper.openStorePage(activity);
            }
        });
    }

    public void showRateUs(final Activity activity, int iconRes) {
        // Both buttons close the dialog; only "Rate now" opens the store page.
        new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle("Rate this game")
                .setMessage("Enjoying the game? Please take a moment to rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StoreHelper.openStorePage(activity);
                    }
                })
                .setNegativeButton("Not now", null)
                .show();
    }

    public void showRateUsGame(Activity activity, int iconRes) {
        showRateUs(activity, iconRes);
    }
}
