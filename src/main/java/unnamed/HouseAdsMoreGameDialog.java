/*
 * Fetches the maker's game list through HouseAdsSource and, once it arrives, shows it as a
 * scrolling dialog. load starts the fetch, and its success callback calls show. Only the latest
 * dialog is kept, and a newer list replaces the open one. A failed fetch is ignored, so nothing
 * appears.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The "More games" dialog: every game of the maker's list with its icon and name. A tap on a game
 * opens its store page. Nothing shows when the list cannot be fetched.
 */
public class HouseAdsMoreGameDialog {
    private final Context context;
    private final HouseAdsSource source;
    private Dialog dialog = null;

    public HouseAdsMoreGameDialog(Context context) {
        this.context = context;
        source = new HouseAdsSource(context);
    }

    /** Fetches the list, then shows it. */
    public void load() {
        // A count of 0 is the request this class makes for the whole list rather than a set number
        // of games.
        source.load(HouseAdsSource.ICON, 0, new HouseAdsSource.Callback() {
            @Override
            public void onLoaded(List<HouseAdsSource.Game> games) {
                show(games);
            }

            @Override
            public void onFailed(String reason) {
            }
        });
    }

    private void show(List<HouseAdsSource.Game> games) {
        // When canShow refuses, the fetched list is dropped and no dialog appears.
        if (!source.canShow()) {
            return;
        }
        // Dismissing the earlier dialog first keeps repeated loads from stacking two lists on
        // screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        final Dialog shown = new Dialog(context);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = source.dp(16);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("More games");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(20);
        list.addView(title);
        for (final HouseAdsSource.Game game : games) {
            TextView row = new TextView(context);
            row.setText(game.name);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, source.dp(8), 0, source.dp(8));
            row.setCompoundDrawablePadding(source.dp(12));
            // A game without an icon still gets a text row. The 48 dp bounds are required because
            // setCompoundDrawables draws a drawable at its own bounds.
            if (game.icon != null) {
                BitmapDrawable icon = new BitmapDrawable(context.getResources(), game.icon);
                icon.setBounds(0, 0, source.dp(48), source.dp(48));
                row.setCompoundDrawables(icon, null, null, null);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreHelper.openGamePage(context, game.packageName);
                }
            });
            list.addView(row);
        }
        list.addView(source.button("Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
            }
        }));
        // The scroll view wraps the whole column, title and Close included, so a long list stays
        // reachable on small screens.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        shown.setContentView(scroll);
        shown.show();
        // Kept so the next show can dismiss it; the field is not cleared when the player closes
        // the dialog.
        dialog = shown;
    }
}
