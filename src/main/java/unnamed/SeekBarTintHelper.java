/*
 * Manages a tick-mark drawable for a SeekBar, held in the field named thumb, on top of the base
 * helper's work. applyStyledDrawables reads AppCompatSeekBar attributes, sets the real thumb on
 * the SeekBar, installs the tick mark through setTickMark, records tint data, and then calls
 * applyTint to wrap and tint the mark. drawTickMarks draws the mark max+1 times evenly across the
 * padded width. updateThumbState and jumpToCurrentState keep the mark's drawable state in step
 * with the SeekBar.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public class SeekBarTintHelper extends ProgressDrawableHelper {

    /**
     * Holds the tick-mark drawable and may be null, in which case drawing, tinting and state
     * updates are skipped.
     */
    public Drawable thumb;

    public ColorStateList tintList = null;

    public PorterDuff.Mode tintMode = null;

    /**
     * Each flag is set only when its attribute is present, so applyTint changes only the tint
     * parts the style gave and leaves the drawable's own tint otherwise.
     */
    public boolean hasTint = false;

    public boolean hasTintMode = false;

    public final SeekBar seekBar;

    public SeekBarTintHelper(SeekBar view) {
        super(view);
        seekBar = view;
    }

    @Override
    public void applyStyledDrawables(AttributeSet attrs, int defStyleAttr) {
        // Calls the base helper first, so its attributes are processed before the seek bar ones.
        super.applyStyledDrawables(attrs, defStyleAttr);

        final StyledAttributes a = StyledAttributes.obtain(seekBar.getContext(),
                attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        // Records the styled attribute data for layout inspection.
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(),
                R.styleable.AppCompatSeekBar, attrs, a.getTypedArray(), defStyleAttr,
                0);

        // Only a non-null drawable replaces the SeekBar's current thumb.
        final Drawable drawable = a.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }

        // setTickMark tints with the fields as they stand now, which is why applyTint runs again
        // after the tint attributes below are read.
        setTickMark(a.getDrawable(R.styleable.AppCompatSeekBar_tickMark));

        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // The current tintMode is passed as the fallback, so an unrecognized value keeps the
            // earlier mode.
            tintMode = DrawableUtils.parseTintMode(
                    a.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tintMode);
            hasTintMode = true;
        }

        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            tintList = a.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            hasTint = true;
        }

        // Released before applyTint, so nothing may read from a after this line.
        a.recycle();

        applyTint();
    }

    public final void applyTint() {
        if (thumb != null && (hasTint || hasTintMode)) {
            // mutate keeps the tint from reaching other drawables that share the same constant
            // state, and the field then holds the wrapper rather than the original.
            thumb = DrawableCompat.wrap(thumb.mutate());
            if (hasTint) {
                DrawableCompat.setTintList(thumb, tintList);
            }
            if (hasTintMode) {
                DrawableCompat.setTintMode(thumb, tintMode);
            }
            // The wrapper's state is set again so that a ColorStateList tint resolves for the
            // SeekBar's current state.
            if (thumb.isStateful()) {
                thumb.setState(seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (thumb != null) {
            final int count = seekBar.getMax();
            // Example: max 4 with 400 px between the paddings gives a spacing of 100 and draws 5
            // marks at offsets 0, 100, 200, 300 and 400. A max of 0 or 1 draws nothing.
            if (count > 1) {
                final int w = thumb.getIntrinsicWidth();
                final int h = thumb.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half extent of 1, giving 2x2 bounds
                // centred on the origin so each mark is centred on its point.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                thumb.setBounds(-halfW, -halfH, halfW, halfH);

                final float spacing = ((float) (seekBar.getWidth() - seekBar.getPaddingLeft()
                        - seekBar.getPaddingRight())) / count;
                // The save count lets restoreToCount undo every translation made in the loop.
                final int saveCount = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    thumb.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public void updateThumbState() {
        if (thumb != null && thumb.isStateful()) {
            // setState returns true only when the state changed, so the SeekBar is invalidated
            // only then.
            if (thumb.setState(seekBar.getDrawableState())) {
                seekBar.invalidateDrawable(thumb);
            }
        }
    }

    public void jumpToCurrentState() {
        if (thumb != null) {
            thumb.jumpToCurrentState();
        }
    }

    public void setTickMark(Drawable tickMark) {
        if (thumb != null) {
            // Detaches the old drawable so it stops sending invalidations to this SeekBar.
            thumb.setCallback(null);
        }

        thumb = tickMark;

        if (tickMark != null) {
            tickMark.setCallback(seekBar);
            // Matches the mark's layout direction to the SeekBar's, for right-to-left layouts.
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(seekBar));
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            applyTint();
        }

        // Redraws in every case, including when the mark was cleared to null.
        seekBar.invalidate();
    }
}
