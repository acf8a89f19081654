/*
 * Loads the catalogue of games for the house ads and hands it to a Callback on the main thread.
 * load cancels any earlier request and starts a worker thread. The worker fetches the JSON list
 * through HttpGet, filters it, downloads the bitmaps and video that the media flags ask for, then
 * posts the outcome to mainHandler. A generation counter, touched only on the main thread, ties
 * each posted answer to the load that started it, so a cancel or a newer load makes an older
 * answer vanish. The remaining helpers serve the ad views: an activity check, dp conversion,
 * button creation and banner placement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The maker's other games, for the house ads. It fetches the list at the house_ads_url setting off
 * the main thread, keeps the games that are not installed, fetches the media an ad needs and
 * answers on the main thread. It also places house banners.
 */
final class HouseAdsSource {
    /**
     * Bit flags for the media argument, meant to be combined with |, so ICON | VIDEO is 5 and asks
     * for both.
     */
    static final int ICON = 1;
    static final int IMAGE = 2;
    static final int VIDEO = 4;
    static final String TAG = "HouseAds";
    /**
     * Used as both the connect and the read timeout of every HttpGet call in this class.
     */
    private static final int TIMEOUT_MS = 10000;

    /** One game of the list, with the media fetched for it. */
    static final class Game {
        /**
         * Text fields come from optString, which yields an empty string for an absent key, so they
         * are never null; the media checks rely on that.
         */
        String name;
        String description;
        String packageName;
        String iconUrl;
        String imageUrl;
        String videoUrl;
        /**
         * Stays null unless fetchMedia fetched that medium for this game.
         */
        Bitmap icon;
        Bitmap image;
        File video;
    }

    interface Callback {
        void onLoaded(List<Game> games);

        void onFailed(String reason);
    }

    private final Context context;
    /**
     * Every answer is posted here, so the generation check and the callbacks run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Raised by every load and cancel; an answer of an older load is dropped. Main thread only. */
    private int generation = 0;
    /**
     * The running load's thread, or null; cleared when its answer is delivered or on cancel.
     */
    private Thread worker = null;

    HouseAdsSource(Context context) {
        this.context = context;
    }

    /**
     * With count above 0, picks that many games at random among those not installed that have
     * every media asked for, and fetches that media: any failure fails the load. With count 0 it
     * keeps every game and fetches what it can of the media. An empty result is a failure.
     */
    void load(final int media, final int count, final Callback callback) {
        // Drops any load in flight first, so only the latest request can deliver an answer.
        cancel();
        // Captured after cancel's increment; the posted runnable compares it with the current
        // generation.
        final int token = generation;
        // Read on the caller's thread, before the worker starts.
        final String address = context.getString(R.string.house_ads_url);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Game> games = null;
                String error;
                try {
                    // Runs entirely on the worker; any exception, from parse errors to interrupted
                    // fetches, becomes the failure reason.
                    games = fetchGames(address, media, count);
                    // An empty list is reported through onFailed, never through onLoaded.
                    error = games.isEmpty() ? "no game to show" : null;
                } catch (Exception e) {
                    error = e.toString();
                }
                // Final copies so the main-thread runnable can capture them.
                final List<Game> result = games;
                final String reason = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancel or a newer load since this one raised generation, so this stale
                        // answer is dropped silently.
                        if (token != generation) {
                            return;
                        }
                        worker = null;
                        if (reason == null) {
                            callback.onLoaded(result);
                        } else {
                            Log.w(TAG, "load failed: " + reason);
                            callback.onFailed(reason);
                        }
                    }
                });
            }
        }, "house-ads");
        worker.start();
    }

    /** Stops the pending load; its answer is never delivered. */
    void cancel() {
        // Raising the counter alone drops the pending answer, even if the thread keeps running.
        generation++;
        if (worker != null) {
            // Makes the next HttpGet.fetch on that thread throw InterruptedIOException before it
            // connects.
            worker.interrupt();
            worker = null;
        }
    }

    private List<Game> fetchGames(String address, int media, int count) throws IOException, JSONException {
        // Throws JSONException unless the body is an object holding a games array, which fails the
        // load.
        JSONArray list = new JSONObject(new String(HttpGet.fetch(address, TIMEOUT_MS), "UTF-8")).getJSONArray("games");
        List<Game> games = new ArrayList<Game>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            Game game = new Game();
            game.name = item.optString("name");
            game.description = item.optString("description");
            game.packageName = item.optString("package");
            game.iconUrl = item.optString("icon");
            game.imageUrl = item.optString("image");
            game.videoUrl = item.optString("video");
            // With count 0 no filter applies; otherwise a game stays only if it has a URL for
            // every requested medium and its package is not installed on this device.
            if (count == 0 || (hasMedia(game, media) && !isInstalled(game.packageName))) {
                games.add(game);
            }
        }
        if (count == 0) {
            for (Game game : games) {
                try {
                    // In this mode media failures are logged and skipped, leaving that game's
                    // bitmap or file null.
                    fetchMedia(game, media);
                } catch (InterruptedIOException e) {
                    // Rethrown so a cancelled load stops instead of trying every remaining game;
                    // SocketTimeoutException is a subclass, so a media fetch that times out also
                    // ends the load.
                    throw e;
                } catch (IOException e) {
                    Log.w(TAG, "no media for " + game.packageName + ": " + e);
                }
            }
            return games;
        }
        // Random pick: with five candidates and count 2, two random ones remain; with one
        // candidate and count 3, only that one remains.
        Collections.shuffle(games);
        // Copies the sublist so the result no longer depends on the shuffled list behind it.
        games = new ArrayList<Game>(games.subList(0, Math.min(count, games.size())));
        for (Game game : games) {
            // No catch here, so one failed media fetch fails the whole load.
            fetchMedia(game, media);
        }
        return games;
    }

    /**
     * Example: media ICON | VIDEO with an icon URL but an empty video URL gives false.
     */
    private static boolean hasMedia(Game game, int media) {
        return ((media & ICON) == 0 || !game.iconUrl.isEmpty())
                && ((media & IMAGE) == 0 || !game.imageUrl.isEmpty())
                && ((media & VIDEO) == 0 || !game.videoUrl.isEmpty());
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Fetches only media that are both requested and present; a throw partway leaves the game
     * partly filled.
     */
    private void fetchMedia(Game game, int media) throws IOException {
        if ((media & ICON) != 0 && !game.iconUrl.isEmpty()) {
            game.icon = decode(game.iconUrl);
        }
        if ((media & IMAGE) != 0 && !game.imageUrl.isEmpty()) {
            game.image = decode(game.imageUrl);
        }
        if ((media & VIDEO) != 0 && !game.videoUrl.isEmpty()) {
            // One cache file per package name, overwritten by each load.
            File file = new File(context.getCacheDir(), "house_" + game.packageName + ".mp4");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // HttpGet buffers the whole video in memory before it is written.
                out.write(HttpGet.fetch(game.videoUrl, TIMEOUT_MS));
            } finally {
                out.close();
            }
            // Set only after the write and the close succeed.
            game.video = file;
        }
    }

    private static Bitmap decode(String url) throws IOException {
        byte[] bytes = HttpGet.fetch(url, TIMEOUT_MS);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for bytes it cannot decode as an image; this turns that
        // into an IOException.
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        return bitmap;
    }

    /** Dialogs need a living activity. */
    boolean canShow() {
        // A context that is not an activity always passes.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    int dp(int value) {
        // Example: density 1.5 turns 25 into 37.5, which rounds to 38.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    /** Places a house banner in its container the way AdManager places the network banners. */
    static void place(View container, View banner, int width, int height) {
        // Existing views are removed first, so the container holds only this banner; containers of
        // other types are left unchanged.
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) container).removeAllViews();
            ((RelativeLayout) container).addView(banner, params);
        } else if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) container).removeAllViews();
            ((LinearLayout) container).addView(banner, params);
        }
    }
}
