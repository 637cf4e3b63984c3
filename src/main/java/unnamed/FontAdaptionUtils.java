/*
 * Shrinks a TextView's text once it wraps past a given line count. setFontAdaption checks its
 * inputs, then registers a pre-draw listener. On the first pre-draw, the listener removes itself.
 * If the laid-out text has more lines than the limit, it switches to simple line breaking and
 * multiplies the pixel text size by the rate. The listener holds the view only weakly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.text.LineBreaker;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;

import java.lang.ref.WeakReference;

/**
 * font adaption utils
 *
 */
public class FontAdaptionUtils {
    private static final String TAG = "FontAdaptionUtils";

    /**
     * set font adaption
     *
     * @param textView TextView
     * @param scaleRate float scale rate of text size
     * @param scaleLineCount int line count to start scale
     */
    public static void setFontAdaption(TextView textView, float scaleRate, int scaleLineCount) {
        if (textView == null) {
            HCLog.error(TAG, " setFontAdapt textView is null ");
            return;
        }

        // The rate must lie in (0, 1], so text can shrink or keep its size but never grow. Bad
        // inputs are logged and the call does nothing.
        if (scaleRate <= 0 || scaleRate > 1) {
            HCLog.error(TAG, " setFontAdapt scaleRate is error : " + scaleRate);
            return;
        }

        if (scaleLineCount <= 0) {
            HCLog.error(TAG, " setFontAdapt scaleLineCount is error : " + scaleLineCount);
            return;
        }

        textView.getViewTreeObserver().addOnPreDrawListener(new FontAdaptionUtils.FontScaleOnPreDrawListener(textView,
                scaleRate, scaleLineCount));
    }

    /**
     * set default font adaption, the scale rate is 3/4,
     * and line count is 1
     *
     * @param textView TextView
     */
    public static void setDefaultFontAdaption(TextView textView) {
        // With rate 0.75 and count 1, a 40px text that wraps to two lines becomes 30px;
        // single-line text is left alone.
        setFontAdaption(textView, 3f / 4f, 1);
    }

    public static final class FontScaleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        public final WeakReference<TextView> viewRef;

        public final float scaleRate;

        public final int minLineCount;

        /**
         * construct of FontScaleOnPreDrawListener
         *
         * @param view TextView
         * @param scaleRate float text size scale rate
         */
        public FontScaleOnPreDrawListener(TextView view, float scaleRate, int minLineCount) {
            super();

            // A weak reference lets the view be collected even while this listener is still
            // registered.
            this.viewRef = new WeakReference<TextView>(view);
            this.scaleRate = scaleRate;
            this.minLineCount = minLineCount;
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onPreDraw() {
            try {
                final TextView textView = viewRef.get();
                if (textView != null) {
                    // Removing the listener first makes the scaling happen at most once; otherwise
                    // every later pre-draw could shrink the text again.
                    textView.getViewTreeObserver().removeOnPreDrawListener(FontScaleOnPreDrawListener.this);
                    // getLayout is null before layout has run, in which case nothing changes.
                    if (textView.getLayout() != null && textView.getLayout().getLineCount() > minLineCount) {
                        textView.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scaleRate);
                    }

                }
            } catch (Exception e) {
                // Any exception during resizing is only logged, so the view keeps whatever size it
                // had.
                HCLog.error(TAG, " error happened when changing font size ");
            }
            // Returning false cancels this draw pass, so the view is drawn again with the new
            // size.
            return false;
        }
    }
}
