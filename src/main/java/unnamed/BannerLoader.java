package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The medium-rectangle house banner (300 by 250 dp): the images of as many of the maker's games
 * that are not installed as it is asked for (AdManager asks for one), one above the other. A tap
 * on an image opens that game's store page. It stays empty when the load fails.
 */
public class BannerLoader extends LinearLayout {
    private final HouseAdsSource source;
    private final int count;

    public BannerLoader(Context context, int count) {
        super(context);
        source = new HouseAdsSource(context);
        this.count = count;
        setOrientation(VERTICAL);
    }

    public void attach(View container) {
        // The size is fixed at 300 by 250 dp whatever the count, so more games mean shorter
        // images.
        HouseAdsSource.place(container, this, source.dp(300), source.dp(250));
    }

    public void load() {
        source.load(HouseAdsSource.IMAGE, count, new HouseAdsSource.Callback() {
            @Override
            public void onLoaded(List<HouseAdsSource.Game> games) {
                // Clears earlier images, so a reload replaces them rather than adding more.
                removeAllViews();
                for (final HouseAdsSource.Game game : games) {
                    ImageView image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setImageBitmap(game.image);
                    image.setContentDescription(game.name);
                    image.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StoreHelper.openGamePage(getContext(), game.packageName);
                        }
                    });
                    // A height of 0 with weight 1 splits the height equally: with two games, each
                    // image gets 125 dp.
                    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                }
            }

            @Override
            public void onFailed(String reason) {
            }
        });
    }

    /**
     * Cancels the pending load, then removes the view from whatever parent holds it.
     */
    public void destroy() {
        source.cancel();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
