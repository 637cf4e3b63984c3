/*
 * A text view that draws the word "New" in white, anti-aliased 11dp text on a red rectangle
 * background. The text is drawn in onDraw on top of whatever the TextView itself renders. The
 * constructors follow a default-argument bridge: the mask constructor replaces omitted arguments
 * with null or 0, and Companion holds no members.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;
import kotlin.jvm.internal.DefaultConstructorMarker;


public final class NewFeatureRedTipTextView extends AppCompatTextView {
    public static final Companion Companion = new Companion(null);

    /**
     * Built once in the constructor and reused on every draw.
     */
    public final Paint paint;

    public NewFeatureRedTipTextView(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr are replaced, by null and 0.
        this(context, null, 0, 6, null);
    }

    public NewFeatureRedTipTextView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and replaces only defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
    }

    public NewFeatureRedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(LayoutUtil.dpToPxFloat(context, 11f));
        this.paint = paint;
        setBackgroundResource(R.drawable.hwmconf_new_feature_red_rectangle_bg);
    }

    // Default-argument bridge: mask bit 2 drops attrs, mask bit 4 drops defStyleAttr
    public NewFeatureRedTipTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centers the measured text width horizontally. getWidth() / 2 is integer division, so a
        // width of 33 gives 16 before the float subtraction.
        float x = getWidth() / 2 - paint.measureText("New") / 2;
        // The baseline is placed so the glyph box is vertically centered. For example, with ascent
        // -10 and descent 3, the text is 13 tall and the baseline sits at height/2 + 6.5 - 3.
        float y = getHeight() / 2 + (fm.descent - fm.ascent) / 2 - fm.descent;

        canvas.save();

        // The clip runs from the text's left edge to the right edge. save and restore keep it from
        // affecting later drawing on the same canvas.
        Rect rec = new Rect((int) x, 0, canvas.getWidth(), canvas.getHeight());
        canvas.clipRect(rec);
        canvas.drawText("New", x, y, paint);
        canvas.restore();
    }

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
