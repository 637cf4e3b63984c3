/*
 * Re-themes a ProgressBar's drawables so that bitmap images are drawn as horizontally repeating,
 * rounded-corner shapes. applyStyledDrawables reads the two attributes in PROGRESS_ATTRS. It sends
 * the indeterminate drawable through wrapAnimation and the progress drawable through tileDrawable,
 * which recurses into wrapped and layered drawables. The first bitmap met along the way is kept in
 * tileBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.core.graphics.drawable.WrappedDrawable;

/**
 * Assists in applying progress bar theme attributes.
 */
public class ProgressDrawableHelper {
    /**
     * Order matters: index 0 is read as the indeterminate drawable and index 1 as the progress
     * drawable.
     */
    public static final int[] PROGRESS_ATTRS = new int[]{
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };

    public static class LayerDrawableUtil {
        /**
         * Copies one layer's gravity, size and insets between two LayerDrawables. These setters
         * exist only from API 23, and index must be valid in both drawables.
         */
        public static void copyLayerAttributes(LayerDrawable from, LayerDrawable to, int index) {
            to.setLayerGravity(index, from.getLayerGravity(index));
            to.setLayerWidth(index, from.getLayerWidth(index));
            to.setLayerHeight(index, from.getLayerHeight(index));
            to.setLayerInsetLeft(index, from.getLayerInsetLeft(index));
            to.setLayerInsetRight(index, from.getLayerInsetRight(index));
            to.setLayerInsetTop(index, from.getLayerInsetTop(index));
            to.setLayerInsetBottom(index, from.getLayerInsetBottom(index));
            to.setLayerInsetStart(index, from.getLayerInsetStart(index));
            to.setLayerInsetEnd(index, from.getLayerInsetEnd(index));
        }

        private LayerDrawableUtil() {
        }
    }

    /**
     * Reads the indeterminate and progress drawables from the attrs and
     * applies tiled versions of them to the progress bar.
     *
     * @param set  The attribute set to read from
     * @param defStyleAttr The default style attribute
     */
    public void applyStyledDrawables(AttributeSet set, int defStyleAttr) {
        final StyledAttributes a = StyledAttributes.obtain(progressBar.getContext(), set,
                PROGRESS_ATTRS, defStyleAttr, 0);

        // Either attribute may be absent, and a null drawable leaves the bar's current one in
        // place. The progress drawable is tiled without clipping at its top level.
        final Drawable indDrawable = a.getDrawableIfKnown(0);
        if (indDrawable != null) {
            progressBar.setIndeterminateDrawable(wrapAnimation(indDrawable));
        }

        final Drawable drawable = a.getDrawableIfKnown(1);
        if (drawable != null) {
            progressBar.setProgressDrawable(tileDrawable(drawable, false));
        }

        a.recycle();
    }

    /**
     * Set only by the first BitmapDrawable that tileDrawable handles; later bitmaps never replace
     * it.
     */
    public Bitmap tileBitmap;

    public final Shape createCornerShape() {
        float noninnerR = 5;
        // Eight values give each of the four corners an x and a y radius of 5. Null inset and
        // inner radii make a solid rounded rectangle.
        float[] outerR = new float[] { noninnerR, noninnerR, noninnerR, noninnerR, noninnerR, noninnerR, noninnerR, noninnerR };
        return new RoundRectShape(outerR, null, null);
    }

    public final ProgressBar progressBar;

    public ProgressDrawableHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public Bitmap getTileBitmap() { return tileBitmap; }

    /**
     * Converts a drawable to a tiled version of itself. It will recursively
     * traverse layer and wrapped drawables.
     */
    public Drawable tileDrawable(Drawable d, boolean clip) {
        if (d instanceof WrappedDrawable) {
            WrappedDrawable compatDrawable = (WrappedDrawable) d;
            Drawable wrappedDrawable = compatDrawable.getWrappedDrawable();
            if (wrappedDrawable != null) {
                // A wrapped drawable is changed in place, and the same wrapper is returned.
                compatDrawable.setWrappedDrawable(tileDrawable(wrappedDrawable, clip));
            }
        } else if (d instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) d;
            final int N = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];

            for (int i = 0; i < N; i++) {
                int id = background.getId(i);
                // Only layers with the progress or secondaryProgress id are clipped, so their fill
                // follows the level while other layers stay whole.
                outDrawables[i] = tileDrawable(background.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }

            LayerDrawable newBg = new LayerDrawable(outDrawables);

            // The LayerDrawable constructor takes only the drawables, so each layer's id and
            // attributes are copied afterwards. ProgressBar looks up its progress layers by these
            // ids.
            for (int i = 0; i < N; i++) {
                int id = background.getId(i);
                newBg.setId(i, id);

                LayerDrawableUtil.copyLayerAttributes(background, newBg, i);
            }

            d = newBg;
        } else if (d instanceof BitmapDrawable) {
            final BitmapDrawable bitmap = (BitmapDrawable) d;
            final Bitmap tileBitmap = bitmap.getBitmap();
            if (this.tileBitmap == null) {
                this.tileBitmap = tileBitmap;
            }

            Shape bar = createCornerShape();
            final ShapeDrawable shapeDrawable = new ShapeDrawable(bar);
            final BitmapShader bitmapShader =
                    new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmap.getPaint().getColorFilter());
            d = (clip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL) : shapeDrawable;
        }

        // Any other drawable type is returned unchanged.
        return d;
    }

    public final Drawable wrapAnimation(Drawable targetDrawable) {
        Drawable result = targetDrawable;
        // Drawables that are not animations pass through untouched. Each frame is tiled with
        // clipping and set to level 10000, the full ClipDrawable range, so every frame is drawn
        // whole. Frame durations and the one-shot flag are kept.
        if (targetDrawable instanceof AnimationDrawable) {
            final AnimationDrawable background = (AnimationDrawable) targetDrawable;
            final int N = background.getNumberOfFrames();
            AnimationDrawable newBg = new AnimationDrawable();
            newBg.setOneShot(background.isOneShot());

            for (int i = 0; i < N; i++) {
                Drawable frame = tileDrawable(background.getFrame(i), true);
                frame.setLevel(10000);
                newBg.addFrame(frame, background.getDuration(i));
            }
            newBg.setLevel(10000);

            result = newBg;
        }

        return result;
    }
}
