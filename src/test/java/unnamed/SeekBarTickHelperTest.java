/*
 * Tests SeekBarTickHelper on a SeekBar under an AppCompat theme. It covers reading the thumb, tick
 * mark and tick tint from attributes, keeping a stateful tick's state in step with the bar, and
 * drawing one tick per step. Tick records the x offset of each draw as tracked by XCanvas, which
 * lets the test check where the ticks land without reading pixels.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;
import android.widget.SeekBar;

import androidx.appcompat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeekBarTickHelperTest {
    /** Records where along x each tick is drawn; stateful, so the helper keeps its state in step. */
    static class Tick extends Drawable {
        final List<Float> xs = new ArrayList<>();
        /**
         * Takes the current x from XCanvas, so it works only when drawn on that canvas.
         */
        @Override public void draw(Canvas c) { xs.add(((XCanvas) c).x); }
        @Override public boolean isStateful() { return true; }
        @Override protected boolean onStateChange(int[] state) { return true; }
        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter cf) { }
        @Override public int getOpacity() { return -3; }
    }

    static class XCanvas extends Canvas {
        float x;
        /**
         * Adds each translation to x, and restoreToCount sets x back to 0, so x is the offset
         * since the last restore.
         */
        @Override public void translate(float dx, float dy) { x += dx; super.translate(dx, dy); }
        @Override public void restoreToCount(int n) { x = 0; super.restoreToCount(n); }
    }

    @Test
    public void readsAttributesKeepsTickStateAndDrawsMaxPlusOneTicks() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat);
        SeekBar bar = new SeekBar(ctx);
        SeekBarTickHelper helper = new SeekBarTickHelper(bar);
        helper.readAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.thumb, "@drawable/abc_ratingbar_small_material")
                .addAttribute(R.attr.tickMark, "@android:color/holo_blue_dark")
                .addAttribute(R.attr.tickMarkTint, "@android:color/holo_green_dark").build(), 0);
        // getDrawableIfKnown takes only drawables AppCompat builds itself (this one as layers);
        // the plain SeekBar's own default thumb is no LayerDrawable.
        assertTrue(bar.getThumb() instanceof LayerDrawable);
        assertEquals(ctx.getColor(android.R.color.holo_blue_dark), ((ColorDrawable) helper.tickMark).getColor());
        assertEquals(ctx.getColor(android.R.color.holo_green_dark), helper.tickMarkTintList.getDefaultColor());

        Tick tick = new Tick();
        helper.setTickMark(tick);
        // Pressing the bar and then refreshing must copy the pressed state onto the tick.
        bar.setPressed(true);
        helper.refreshTickMarkState();
        assertTrue(Arrays.stream(tick.getState()).anyMatch(s -> s == android.R.attr.state_pressed));

        bar.setPadding(10, 0, 10, 0);
        // Padding of 10 on each side of a 220-wide bar leaves a 200-wide track. With max 4 the
        // ticks are 200 / 4 = 50 apart, at 10, 60, 110, 160 and 210, which is five ticks for max +
        // 1.
        bar.layout(0, 0, 220, 40);
        bar.setMax(4);
        helper.drawTickMarks(new XCanvas());
        assertEquals(Arrays.asList(10f, 60f, 110f, 160f, 210f), tick.xs);
        // Tick keeps Drawable's default of no intrinsic size, and its bounds are expected to come
        // out 2 wide.
        assertEquals(2, tick.getBounds().width());
    }
}
