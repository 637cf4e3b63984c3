/*
 * A TextView that trims its text with an end ellipsis to fit a width budget worked out from its
 * max width or laid-out width and its max lines. Until a width is known, text is shown as given,
 * and a one-shot global layout listener measures the width and sets the text again. A String tag
 * that differs from the incoming text is used as the full source text instead.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;

/**
 * 多行截断文本
 */
public class EllipsisTextView extends AppCompatTextView {

    /**
     * Width budget for one line, taken from getMaxWidth when it is nonzero and no wider than the
     * screen, otherwise from the current width. It stays 0 before the first layout.
     */
    public int availableWidth;

    public int screenWidth;

    /**
     * When true, text that would ellipsize to nothing is shown in full instead of blank.
     */
    public boolean keepOriginalIfEmpty = false;

    public EllipsisTextView(final Context context) {
        this(context, null);
    }

    public EllipsisTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsisTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = ScreenUtils.widthPixels(context);
        setupLayoutListener();
    }

    /**
     * If no width is known yet, the view measures once after the next layout pass and then removes
     * the listener.
     */
    public final void setupLayoutListener() {
        measureAvailableWidth();
        if (availableWidth == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    EllipsisTextView.this.measureAvailableWidth();
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public final void measureAvailableWidth() {
        int maxWidth = getMaxWidth();
        if (maxWidth == 0 || maxWidth > screenWidth) {
            availableWidth = getWidth();
        } else {
            availableWidth = maxWidth;
        }
    }

    /**
     * The unknown-width branch sets the text as is and reapplies it through setText(CharSequence)
     * after layout, which brings it back into the trimming branch.
     */
    @Override
    public void setText(final CharSequence text, final TextView.BufferType type) {
        if (availableWidth == 0) {
            final CharSequence oText = text;
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    EllipsisTextView.this.measureAvailableWidth();
                    EllipsisTextView.this.setText(oText);
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            super.setText(text, type);
        } else {
            Object oTag = getTag();
            CharSequence originalText = text;
            if (oTag instanceof String && !TextUtils.equals((String) oTag, text)) {
                originalText = (String) oTag;
            }
            // One line and two lines both give a budget of one line width. Three lines give two,
            // so the last line is kept free.
            int maxLine = getMaxLines();
            if (maxLine == 1) {
                maxLine = 2;
            }
            maxLine -= 1;
            // Long arithmetic keeps large max-line values from overflowing. For example, width
            // 300, 3 max lines and 10 px padding on each side give 300×2 − 20×3 = 540 px, before
            // the start drawable and its padding are subtracted.
            long avWidth = (long) availableWidth * maxLine - ((long) (getPaddingStart() + getPaddingEnd()) * getMaxLines());
            Drawable[] drawables = getCompoundDrawables();
            if (drawables.length > 0 && drawables[0] != null) {
                avWidth -= drawables[0].getIntrinsicWidth();
            }
            avWidth -= getCompoundDrawablePadding();

            // The text is measured as a single run with the current paint and cut to fit the total
            // budget across lines.
            CharSequence displayText = TextUtils.ellipsize(originalText, getPaint(), avWidth, TextUtils.TruncateAt.END);

            if (keepOriginalIfEmpty && TextUtils.isEmpty(displayText) && !TextUtils.isEmpty(originalText)) {
                displayText = originalText;
            }
            super.setText(displayText, type);
        }
    }
}
