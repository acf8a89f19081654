/*
 * Adds tick-mark drawing and tick-mark tinting to a SeekBar, on top of what ProgressViewHelper
 * does. readAttributes reads the thumb, the tick-mark drawable and its tint list and tint mode
 * from the view's attributes, and then tints the tick mark. setTickMark swaps in a drawable and
 * keeps it bound to the bar's callback, layout direction and state. drawTickMarks paints one mark
 * per progress step across the padded width. refreshTickMarkState and jumpTickMarkToCurrentState
 * copy later state changes of the bar onto the current tick mark.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

/**
 * Helper для работы с SeekBar.java и обеспечения обратной совместимости
 */
public class SeekBarTickHelper extends ProgressViewHelper {
    /**
     * The same view that is handed to the superclass, kept here typed as SeekBar so that setThumb,
     * getMax and the padding getters can be called on it.
     */
    public final SeekBar seekBar;

    public Drawable tickMark;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    /**
     * The two has-flags record whether each tint attribute was present. applyTickMarkTint acts
     * only when at least one is set, so a tick mark with no tint attributes is never wrapped or
     * mutated.
     */
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;

    public SeekBarTickHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public void readAttributes(AttributeSet attrs, int defStyleAttr) {
        super.readAttributes(attrs, defStyleAttr);

        final Context context = seekBar.getContext();

        // Holds the AppCompatSeekBar attributes and is recycled once the last value has been read,
        // before tinting starts.
        TintTypedArray mAppCompatSeekBarHelperTintTypedArray = TintTypedArray.obtainStyledAttributes(context,
                attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);

        final SeekBar seekBar = this.seekBar;
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(),
                R.styleable.AppCompatSeekBar, attrs,
                mAppCompatSeekBarHelperTintTypedArray.getWrappedTypeArray(),
                defStyleAttr, 0);

        // The thumb is replaced only when this attribute resolves to a drawable; otherwise the
        // thumb the SeekBar already has stays in place.
        final Drawable thumb = mAppCompatSeekBarHelperTintTypedArray.getDrawableIfKnown(
                R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            this.seekBar.setThumb(thumb);
        }

        // The has-flags are still unset at this point, so the tint step inside setTickMark changes
        // nothing yet. The tint is applied by the applyTickMarkTint call once both tint attributes
        // have been read.
        setTickMark(mAppCompatSeekBarHelperTintTypedArray.getDrawable(R.styleable.AppCompatSeekBar_tickMark));

        if (mAppCompatSeekBarHelperTintTypedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // The attribute is read with -1 as its default. parseTintMode falls back to the
            // current tickMarkTintMode, which is null at first, for any value it does not
            // recognise.
            tickMarkTintMode = DrawableUtils.parseTintMode(mAppCompatSeekBarHelperTintTypedArray.getInt(
                    R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tickMarkTintMode);
            hasTickMarkTintMode = true;
        }

        if (mAppCompatSeekBarHelperTintTypedArray.hasValue(
                R.styleable.AppCompatSeekBar_tickMarkTint)) {
            tickMarkTintList = mAppCompatSeekBarHelperTintTypedArray.getColorStateList(
                    R.styleable.AppCompatSeekBar_tickMarkTint);
            hasTickMarkTint = true;
        }

        mAppCompatSeekBarHelperTintTypedArray.recycle();

        applyTickMarkTint();
    }

    public void setTickMark(Drawable tickMark) {
        // The old drawable is unhooked first, so that it can no longer invalidate the bar once it
        // has been replaced.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }

        this.tickMark = tickMark;

        if (tickMark != null) {
            // The callback lets the drawable redraw the bar. Layout direction and the current
            // state are copied at once so the new mark matches the bar from its first frame.
            tickMark.setCallback(seekBar);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(seekBar));
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            applyTickMarkTint();
        }
        // Runs even when null clears the tick mark, so that marks already drawn disappear.
        seekBar.invalidate();
    }

    public final void applyTickMarkTint() {
        if (tickMark != null && (hasTickMarkTint || hasTickMarkTintMode)) {
            // mutate gives the drawable its own state before tinting, so other users of the same
            // drawable resource are not recoloured. The field then holds the wrapped drawable.
            tickMark = DrawableCompat.wrap(tickMark.mutate());
            if (hasTickMarkTint) {
                DrawableCompat.setTintList(tickMark, tickMarkTintList);
            }
            if (hasTickMarkTintMode) {
                DrawableCompat.setTintMode(tickMark, tickMarkTintMode);
            }
            // Tinting can depend on state, so the bar's drawable state is pushed again after the
            // tint list and mode are set.
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    public void refreshTickMarkState() {
        final Drawable tickMark = this.tickMark;
        if (tickMark != null && tickMark.isStateful()) {
            // setState returns true only when the new state changed the drawable, so the bar is
            // redrawn only in that case.
            if (tickMark.setState(seekBar.getDrawableState())) {
                seekBar.invalidateDrawable(tickMark);
            }
        }
    }

    public void jumpTickMarkToCurrentState() {
        final Drawable tickMark = this.tickMark;
        if (tickMark != null) {
            // Ends any running state transition, so the mark shows its final look at once.
            tickMark.jumpToCurrentState();
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (tickMark != null) {
            final int max = seekBar.getMax();

            // A max of 0 or 1 draws no marks at all.
            if (max > 1) {
                final int w = tickMark.getIntrinsicWidth();
                final int h = tickMark.getIntrinsicHeight();
                // A negative intrinsic size gives a 2-pixel box. An intrinsic width of 9 gives
                // halfW 4, so the bounds run from -4 to 4 and the mark is centred on the origin.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                tickMark.setBounds(-halfW, -halfH, halfW, halfH);

                // The padded width is split into max equal gaps. For example, a width of 300 with
                // 10 pixels of padding on each side and max 4 gives a spacing of 70.
                final float spacing = (seekBar.getWidth() - seekBar.getPaddingLeft()
                        - seekBar.getPaddingRight()) / (float) max;

                final int saveCount = canvas.save();
                // Starts at the left padding, halfway down the view. In the example above the loop
                // draws max + 1 = 5 marks, at x = 10, 80, 150, 220 and 290.
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);

                for (int i = 0; i <= max; i++) {
                    tickMark.draw(canvas);
                    canvas.translate(spacing, 0);
                }

                // Undoes every translate from the loop, so the canvas returns to the caller as it
                // was before this method ran.
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
