package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The house banner: the icon and name of one of the maker's games that is not installed, full
 * width and 50 dp high unless setSize gives its size. A tap opens the game's store page. It stays
 * empty when the load fails.
 */
public class BannerHelper extends LinearLayout {
    private final HouseAdsSource source;
    /**
     * Width stays MATCH_PARENT and height is 50 dp, both in pixels, unless setSize changes them.
     */
    private int width = LayoutParams.MATCH_PARENT;
    private int height;

    public BannerHelper(Context context) {
        super(context);
        source = new HouseAdsSource(context);
        height = source.dp(50);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /** The size in dp, as AdManager gives network banners. */
    public void setSize(int width, int height) {
        // Call before attach and load. attach places the view with these values, and load sizes
        // the icon from height. For example, setSize(320, 50) makes the icon 50 by 50 dp.
        this.width = source.dp(width);
        this.height = source.dp(height);
    }

    public void attach(View container) {
        HouseAdsSource.place(container, this, width, height);
    }

    public void load() {
        source.load(HouseAdsSource.ICON, 1, new HouseAdsSource.Callback() {
            @Override
            public void onLoaded(List<HouseAdsSource.Game> games) {
                final HouseAdsSource.Game game = games.get(0);
                OnClickListener open = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreHelper.openGamePage(getContext(), game.packageName);
                    }
                };
                // Clears earlier content, so a reload replaces the banner rather than adding a
                // second row.
                removeAllViews();
                ImageView icon = new ImageView(getContext());
                icon.setImageBitmap(game.icon);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The icon is a square as high as the banner.
                addView(icon, new LayoutParams(height, height));
                TextView name = new TextView(getContext());
                name.setText(game.name);
                name.setTextColor(Color.BLACK);
                name.setPadding(source.dp(8), 0, source.dp(8), 0);
                name.setOnClickListener(open);
                addView(name);
                setOnClickListener(open);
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
