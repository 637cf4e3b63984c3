/*
 * Builds the footer row that SoftDownListView appends when an adapter is first set. It inflates a
 * layout, adds it at full width and keeps the inner footer_content view, whose height collapse
 * reduces to one pixel and whose bottom margin the margin accessors read and write.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmsdk.R;

public class SoftFooter extends LinearLayout {
    public Context context;

    public View contentView;

    public SoftFooter(Context context) {
        super(context);
        initView(context);
    }

    public SoftFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void collapse() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // A height of 1 px keeps the footer row in the list while showing almost nothing.
        layoutParams.height = 1;
        contentView.setLayoutParams(layoutParams);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflating with no parent discards the layout root's own params, so full-width,
        // wrap-content params are set after adding it.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.hwmconf_chat_soft_footer, null);
        addView(linearLayout);
        linearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // The casts in collapse and the margin methods require footer_content's parent in the
        // inflated layout to be a LinearLayout.
        contentView = linearLayout.findViewById(R.id.footer_content);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        return layoutParams.bottomMargin;
    }

    public void setBottomMargin(int height) {
        // Negative values are ignored and leave the current margin unchanged, unlike the header,
        // which clamps to 0.
        if (height < 0) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.bottomMargin = height;
        contentView.setLayoutParams(layoutParams);
    }

}
