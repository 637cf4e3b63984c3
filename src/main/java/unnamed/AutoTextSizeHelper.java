/*
 * Shrinks a TextView's font until its text fits the usable width within the view's line limit. The
 * constructor fixes a pixel size range and records the view's max lines and the window width. The
 * range runs from 20 scaled pixels (or an AppCompat auto-size minimum) up to the view's current
 * size (or its auto-size maximum). setText stores the text and calls adjustTextSize, which
 * measures with a private copy of the view's paint. When the text overflows at the largest size,
 * adjustTextSize bisects with findLargestTextSize. computeLineCount and the search both overwrite
 * textPaint's size, so the paint is scratch state reset on every pass.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

public class AutoTextSizeHelper {
    public static final String TAG = "AutoTextSizeHelper";

    /**
     * Lower bound of the search in pixels; the size finally applied is never below it.
     */
    public float minTextSize;
    public float maxTextSize;
    /**
     * Fallback width in pixels, used when the view reports no width yet, for example before
     * layout.
     */
    public int maxWidth = 0;
    public TextPaint textPaint;
    public TextView textView;
    public CharSequence text;
    /**
     * Read once from the view in the constructor; zero or less turns adjustTextSize into a no-op.
     */
    public int maxLines;

    public static AutoTextSizeHelper create(TextView textview) {
        return new AutoTextSizeHelper(textview);
    }

    public void setText(CharSequence text) {
        // Null text is ignored and leaves both the stored text and the current size unchanged.
        if (null == text) {
            return;
        }
        this.text = text;
        adjustTextSize();
    }

    public AutoTextSizeHelper(TextView textView) {
        Context context = textView.getContext();
        float scale = context.getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;
        this.textPaint = new TextPaint();
        this.maxLines = textView.getMaxLines();

        // With scaledDensity 2.0 the default minimum is 40 px.
        minTextSize = scale * 20;
        maxTextSize = textView.getTextSize();
        if (maxWidth <= 0) {
            maxWidth = LayoutUtil.getWindowWidth(textView.getContext());
        }
        // allow for overriding the minSize (eg. from styling/attrs)
        if (textView instanceof AppCompatTextView) {
            // Only positive auto-size bounds from AppCompat replace the defaults set above.
            readAutoSizeBounds((AppCompatTextView) textView);
        }
        // Keeps the range non-empty: if the minimum ends up above the maximum, both become the
        // minimum and the search has nothing to try.
        if (minTextSize > maxTextSize) {
            maxTextSize = minTextSize;
        }
    }

    public final void adjustTextSize() {
        if (maxLines <= 0) {
            return;
        }
        // Usable width excludes horizontal padding; getWidth is 0 before layout, which falls back
        // to maxWidth.
        int targetWidth = this.textView.getWidth() - this.textView.getPaddingLeft() - this.textView.getPaddingRight();
        if (targetWidth <= 0) {
            targetWidth = maxWidth - this.textView.getPaddingLeft() - this.textView.getPaddingRight();
            if (targetWidth <= 0) {
                HCLog.error(TAG, "targetWidth <= 0 with maxWidth = " + maxWidth);
                return;
            }
        }
        Context context = textView.getContext();
        Resources resources = null == context ? Resources.getSystem() : context.getResources();

        float startSize = this.maxTextSize;
        float lowSize = this.minTextSize;
        float highSize = startSize;

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Copies typeface, flags and other settings from the view's paint, so measurements match
        // what the view draws.
        textPaint.set(this.textView.getPaint());
        textPaint.setTextSize(startSize);

        // Single-line case: the full text width at the largest size is compared with the usable
        // width directly, without a StaticLayout.
        if ((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth)) {
            highSize = findLargestTextSize(targetWidth, lowSize, highSize, displayMetrics);
            // Clamps to the minimum, so text that still overflows is shown at minTextSize rather
            // than smaller.
            highSize = (highSize < lowSize) ? lowSize : highSize;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, highSize);
            return;
        }

        // Multi-line case: the search runs only when the largest size wraps into more lines than
        // allowed; otherwise the largest size is applied as is.
        if (computeLineCount(highSize, targetWidth, displayMetrics) > maxLines) {
            highSize = findLargestTextSize(targetWidth, lowSize, startSize, displayMetrics);
        }

        highSize = (highSize < lowSize) ? lowSize : highSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, highSize);
    }

    /**
     * get lineCount of textView when textSize=textSize
     */
    public final int computeLineCount(float textSize, float targetWidth, DisplayMetrics displayMetrics) {
        // COMPLEX_UNIT_PX makes applyDimension return textSize unchanged, so the paint gets the
        // pixel value directly.
        this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        // Wraps at the usable width with no extra line spacing, the same layout settings
        // findLargestTextSize uses.
        StaticLayout staticLayout = new StaticLayout(text, textPaint,
                (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return staticLayout.getLineCount();
    }

    /**
     * find the largest textSize when the width of textView inside the layout
     * (lowSize,highSize]
     */
    public final float findLargestTextSize(final float targetWidth, float lowSize, float highSize,
                                      DisplayMetrics displayMetrics) {
        // Bisects the range: with lowSize 40 and highSize 60 it tries 50; if that overflows it
        // recurses on 40 to 50 (trying 45), otherwise on 50 to 60, until the range is under half a
        // pixel.
        float textSize = (lowSize + highSize) / 2;
        StaticLayout layout = null;
        int lineCount = 1;
        float textWidth = 0;
        this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        // For one line no layout is built and lineCount stays 1, so only the measured width
        // decides the direction.
        if (maxLines != 1) {
            layout = new StaticLayout(text, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        // Too many lines means the tried size is too big, so the upper half of the range is
        // dropped.
        if (lineCount > maxLines) {
            if ((highSize - lowSize) < 0.5f) {
                return lowSize;
            }
            return findLargestTextSize(targetWidth, lowSize, textSize, displayMetrics);
        }

        // Fewer lines than allowed means the size can grow, so the lower half of the range is
        // dropped.
        if (lineCount < maxLines) {
            return findLargestTextSize(targetWidth, textSize, highSize, displayMetrics);
        }

        if (maxLines == 1) {
            textWidth = textPaint.measureText(text, 0, text.length());
        } else {
            // With exactly maxLines lines, the widest line decides whether the text fills the
            // usable width.
            for (int i = 0; i < lineCount; i++) {
                if (layout.getLineWidth(i) > textWidth) {
                    textWidth = layout.getLineWidth(i);
                }
            }
        }

        // Once the range is narrower than 0.5 px the lower end of the remaining range is returned.
        if ((highSize - lowSize) < 0.5f) {
            return lowSize;
        }

        // Wider than the usable width lowers the upper bound, narrower raises the lower bound, and
        // an exact match returns the tried size.
        if (textWidth > targetWidth) {
            return findLargestTextSize(targetWidth, lowSize, textSize, displayMetrics);
        } else if (textWidth < targetWidth) {
            return findLargestTextSize(targetWidth, textSize, highSize, displayMetrics);
        } else {
            return textSize;
        }
    }

    @SuppressLint("RestrictedApi")
    public final void readAutoSizeBounds(AppCompatTextView textView) {
        // Values are in pixels; zero or less leaves the current bound in place.
        final int autoSizeMinTextSizeInPx = textView.getAutoSizeMinTextSize();
        if (autoSizeMinTextSizeInPx > 0) {
            minTextSize = autoSizeMinTextSizeInPx;
        }
        final int autoSizeMaxTextSizeInPx = textView.getAutoSizeMaxTextSize();
        if (autoSizeMaxTextSizeInPx > 0) {
            maxTextSize = autoSizeMaxTextSizeInPx;
        }
    }

}
