/*
 * A FrameLayout that holds a single NewFeatureRedTipTextView. The child is created in the
 * constructor, 33dp wide and wrap-content tall, so the red "New" badge appears wherever this
 * layout is placed. Its constructors use the same mask-based default-argument bridge as the badge.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;


public final class NewFeatureRedTipView extends FrameLayout {
    public static final Companion Companion = new Companion(null);

    public NewFeatureRedTipView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NewFeatureRedTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public NewFeatureRedTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child is built without attrs, so XML attributes set on this layout never reach the
        // badge.
        NewFeatureRedTipTextView redTipTextView = new NewFeatureRedTipTextView(context, null, 0, 6, null);
        // The 33dp width is converted to pixels and truncated to an int.
        redTipTextView.setLayoutParams(new FrameLayout.LayoutParams((int) LayoutUtil.dpToPxFloat(context, 33f), ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(redTipTextView);
    }

    // Default-argument bridge: mask bit 2 drops attrs, mask bit 4 drops defStyleAttr
    public NewFeatureRedTipView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
