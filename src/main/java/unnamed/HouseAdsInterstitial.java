package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * A full-screen house ad: the image of one of the maker's games that is not installed. A tap on
 * the image or "Install" opens the game's store page; "Close" closes it.
 */
public class HouseAdsInterstitial extends HouseAd {

    public HouseAdsInterstitial(Context context) {
        // The full-screen ad shows the game's image, so it loads IMAGE media.
        super(context, HouseAdsSource.IMAGE);
    }

    @Override
    Dialog createDialog(HouseAdsSource.Game game) {
        ImageView image = new ImageView(context);
        // FIT_CENTER shows the whole image at its own aspect ratio, leaving the black background
        // where the shapes differ.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(game.image);
        image.setContentDescription(game.name);
        return fullScreen(image, game);
    }
}
