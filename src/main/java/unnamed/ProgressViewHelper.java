/*
 * Applies a progress bar's indeterminate and progress drawables, taken from the attribute set and
 * default style attribute passed to readAttributes, to that same bar.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Reads a progress bar's progress and indeterminate drawables from its attributes and sets them.
 */
public class ProgressViewHelper {
    // obtainStyledAttributes needs the ids in ascending order: indeterminateDrawable < progressDrawable.
    private static final int[] ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    /**
     * Indexes into ATTRS, matching its order.
     */
    private static final int INDETERMINATE_DRAWABLE = 0;
    private static final int PROGRESS_DRAWABLE = 1;

    private final ProgressBar progressBar;

    public ProgressViewHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // A defStyleRes of 0 leaves defaults to defStyleAttr and the theme.
        final TypedArray a = progressBar.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            final Drawable indeterminate = a.getDrawable(INDETERMINATE_DRAWABLE);
            // A null drawable means the attribute was not set, so the bar keeps its current
            // drawable.
            if (indeterminate != null) {
                progressBar.setIndeterminateDrawable(indeterminate);
            }
            final Drawable progress = a.getDrawable(PROGRESS_DRAWABLE);
            if (progress != null) {
                progressBar.setProgressDrawable(progress);
            }
        } finally {
            // The TypedArray has to be recycled, and finally ensures that even when a setter
            // throws.
            a.recycle();
        }
    }
}
