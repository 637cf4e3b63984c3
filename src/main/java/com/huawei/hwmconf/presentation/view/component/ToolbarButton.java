/*
 * Composes an icon and a title from one inflated layout and exposes setters for them. Each setter
 * does nothing when its view was not found, and an empty text or a non-positive resource id hides
 * the title.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

public class ToolbarButton extends LinearLayout {
    public ImageView iconView;
    public TextView titleView;

    public ToolbarButton(Context context) {
        // Delegates with null attributes, so only the two- and three-argument constructors call
        // initView.
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public ToolbarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the children to this view; attrs and defStyleAttr
        // are not read.
        inflate(getContext(), R.layout.hwmconf_cl_toolbar_button, this);
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
    }

    public void setText(int textResId) {
        if (titleView == null) {
            return;
        }
        // A resource id of 0 or below is treated as no text, and the title is hidden instead of
        // being set.
        if (textResId <= 0) {
            titleView.setVisibility(View.GONE);
            return;
        }
        titleView.setText(textResId);
    }

    public void setText(CharSequence text) {
        if (titleView == null) {
            return;
        }
        // A null or empty text hides the title, and the text is still passed to setText
        // afterwards.
        if (text == null || text.length() == 0) {
            titleView.setVisibility(View.GONE);
        }
        titleView.setText(text);
    }

    public void setIconBackgroundResource(int resId) {
        if (iconView != null) {
            iconView.setBackgroundResource(resId);
        }
    }

    public void setImageResource(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }
}
