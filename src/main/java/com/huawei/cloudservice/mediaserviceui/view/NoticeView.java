/*
 * A notice banner that shows text and, when its detail button is tapped, passes that text to an
 * optional listener. Text set through setContent is returned as it is displayed.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewIds;
import unnamed.LayoutRes;

public class NoticeView extends FrameLayout {
    public TextView contentView;

    /**
     * May be null. Taps on the detail button are then ignored.
     */
    public NoticeDetailListener detailListener;

    public NoticeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, LayoutRes.wise_layout_notice, this);
        contentView = findViewById(ViewIds.tv_notice_content);
        // The detail button reports the current displayed text, not a copy saved at setContent
        // time.
        findViewById(ViewIds.tv_detail).setOnClickListener(v -> NoticeView.this.onDetailClick(v));
    }

    private void onDetailClick(View v) {
        if (detailListener != null) {
            detailListener.onNoticeDetail(getNotice());
        }
    }

    /**
     * Never returns null, so the listener always gets a string, possibly an empty one.
     */
    private String getNotice() {
        return contentView.getText() != null ? contentView.getText().toString() : "";
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setNoticeDetailClickListener(NoticeDetailListener listener) {
        this.detailListener = listener;
    }

    public interface NoticeDetailListener {
        void onNoticeDetail(String content);
    }
}
