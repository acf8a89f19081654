package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

/**
 * A full-screen house video: the video of one of the maker's games that is not installed, fetched
 * before the ad counts as loaded. It plays once shown; a tap or "Install" opens the game's store
 * page; "Close" closes it.
 */
public class HouseAdsVideo extends HouseAd {

    public HouseAdsVideo(Context context) {
        super(context, HouseAdsSource.VIDEO);
    }

    @Override
    Dialog createDialog(HouseAdsSource.Game game) {
        VideoView video = new VideoView(context);
        // The file was written by HouseAdsSource into the cache dir before the load answered.
        video.setVideoURI(Uri.fromFile(game.video));
        video.setContentDescription(game.name);
        // VideoView keeps a start request until it is prepared, so starting before the dialog
        // shows is enough.
        video.start();
        return fullScreen(video, game);
    }
}
