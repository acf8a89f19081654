// Stand-in for the Audience Network SDK (AdView): a banner view that loads by placement id and shows "Audience Network <placement id>" on blue.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final Placement<AdListener> placement;

    /**
     * The context and adSize here only shape this text view, unlike the real banner, which shows
     * an ad fetched from the network.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        placement = new Placement<>(placementId, "banner");
        setBackgroundColor(0xFF1565C0);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Audience Network " + placementId);
        float dp = getResources().getDisplayMetrics().density;
        setMinHeight(Math.round(adSize.height * dp));
        if (adSize.width > 0) {
            setMinWidth(Math.round(adSize.width * dp));
        }
        setOnClickListener(v -> {
            if (placement.loaded && placement.listener != null) {
                Log.i(Placement.TAG, "click banner " + placementId);
                placement.listener.onAdClicked(this);
            }
        });
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        Log.i(Placement.TAG, "load banner " + placement.id);
        placement.load(this, config.listener);
    }

    public void destroy() {
        placement.destroy();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Builder and built config in one: withAdListener(..).build() hands itself to loadAd. */
    public static class LoadAdConfig {
        private AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
