/*
 * Provides the header row whose inner content starts at zero height and is grown or shrunk by its
 * list through setVisibleHeight, with getVisibleHeight reading back the same layout height. Bottom
 * gravity keeps the content pinned to the header's lower edge as it grows, and setState records a
 * new state and shows the progress bar.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.huawei.hwmsdk.R;

public class SoftDownListViewHeader extends LinearLayout {
    public LinearLayout contentView;

    public ProgressBar progressBar;

    public int state = 0;

    public SoftDownListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public SoftDownListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Content is added with zero height so the header starts collapsed and canRefresh sees a
        // visible height of 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.hwmconf_chat_softdownlistview_header, null);
        addView(contentView, lp);
        setGravity(Gravity.BOTTOM);
        progressBar = (ProgressBar) findViewById(R.id.softdown_listview_header_progressbar);
    }

    public void setState(int state) {
        // Repeated calls with the current state do nothing, so the progress bar is only touched on
        // a change.
        if (state == this.state) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        this.state = state;
    }

    public void setVisibleHeight(int height) {
        // Clamping keeps the height at or above 0, which getVisibleHeight and canRefresh treat as
        // collapsed.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Returns the requested layout height rather than the measured one, so it reflects the
        // last setVisibleHeight value at once.
        return contentView.getLayoutParams().height;
    }
}
