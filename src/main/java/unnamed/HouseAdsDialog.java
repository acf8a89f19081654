/*
 * Supplies HouseAd's small-dialog layout. The base class loads one game with its icon and calls
 * createDialog when the ad is shown, then reports the dismiss. The dialog is a centred column:
 * icon, bold name and description, then a row with Install and Close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A house ad in a small dialog: one of the maker's games that is not installed, with its icon,
 * name and description, an "Install" button and a "Close" button.
 */
public class HouseAdsDialog extends HouseAd {

    public HouseAdsDialog(Context context) {
        // Asks for icon media, since this layout shows the game's icon rather than its full image.
        super(context, HouseAdsSource.ICON);
    }

    @Override
    Dialog createDialog(HouseAdsSource.Game game) {
        // Declared final so the Close listener can dismiss it; that dismiss fires the listener
        // HouseAd.show attaches, which reports the close.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = source.dp(16);
        root.setPadding(pad, pad, pad, pad);

        ImageView icon = new ImageView(context);
        icon.setImageBitmap(game.icon);
        icon.setContentDescription(game.name);
        // The icon and Install share installer, which opens the store page and reports
        // onApplicationLeft; the name and description take no taps.
        icon.setOnClickListener(installer(game));
        root.addView(icon, new LinearLayout.LayoutParams(source.dp(72), source.dp(72)));

        TextView name = new TextView(context);
        name.setText(game.name);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        name.setTextSize(20);
        root.addView(name);

        TextView description = new TextView(context);
        description.setText(game.description);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(description);

        LinearLayout buttons = new LinearLayout(context);
        // The buttons sit side by side in the row's default horizontal orientation.
        buttons.addView(source.button("Install", installer(game)));
        buttons.addView(source.button("Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }
}
