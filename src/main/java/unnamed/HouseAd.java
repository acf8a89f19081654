package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.List;

/**
 * What the house dialog, interstitial and video share: one game that is not installed is loaded
 * with the media the ad needs, then shown once in a dialog. Install, or a tap on the ad, opens the
 * game's store page; closing the dialog reports the close.
 */
abstract class HouseAd {
    final Context context;
    final HouseAdsSource source;
    private final int media;
    /**
     * May be null; every callback checks it first.
     */
    private AdEventListener listener = null;
    private HouseAdsSource.Game game = null;
    private Dialog dialog = null;

    HouseAd(Context context, int media) {
        this.context = context;
        this.source = new HouseAdsSource(context);
        this.media = media;
    }

    /** Builds the dialog that shows the game; the close control dismisses it. */
    abstract Dialog createDialog(HouseAdsSource.Game game);

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return game != null;
    }

    public void load() {
        // Clearing first keeps isLoaded false while a load is pending, and after a failed load
        // nothing is left to show.
        game = null;
        source.load(media, 1, new HouseAdsSource.Callback() {
            @Override
            public void onLoaded(List<HouseAdsSource.Game> games) {
                // Only one game was asked for, so only the first entry is used.
                game = games.get(0);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(String reason) {
                if (listener != null) {
                    listener.onAdLoadFailed(reason);
                }
            }
        });
    }

    /** Shows the loaded game once; it does nothing when no game is loaded. */
    public void show() {
        // When canShow refuses, the game stays loaded for a later show().
        if (game == null || !source.canShow()) {
            return;
        }
        HouseAdsSource.Game shown = game;
        // The game is cleared before the dialog opens, so each load shows at most once.
        game = null;
        dialog = createDialog(shown);
        // Set before show(), so every dismissal, whether by the Close button or the back key,
        // reports onAdClosed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void destroy() {
        source.cancel();
        game = null;
        if (dialog != null) {
            // The dismiss listener is removed first, so destroy does not report onAdClosed.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    /** Opens the game's store page and reports that the player leaves the app. */
    final View.OnClickListener installer(final HouseAdsSource.Game game) {
        // The dialog stays open; only the store page is opened.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreHelper.openGamePage(context, game.packageName);
                if (listener != null) {
                    listener.onApplicationLeft();
                }
            }
        };
    }

    /** A full-screen dialog around the ad view, with "Close" at the top and "Install" below. */
    final Dialog fullScreen(View ad, HouseAdsSource.Game game) {
        final Dialog full = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        // The ad view is added first, so Close and Install, added after it, are drawn above it and
        // take taps first.
        ad.setOnClickListener(installer(game));
        root.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button close = source.button("Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                full.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.addView(source.button("Install", installer(game)), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        full.setContentView(root);
        return full;
    }
}
