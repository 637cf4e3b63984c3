/*
 * Shows a role-switch loading message whose trailing dots cycle through one, two and three dots.
 * setIsSwitchStart drives it: true cancels any running dot animator and calls startLoading, which
 * picks the message from the shared ConfUiConfig role-switch state, sizes the text view and starts
 * an endless animator whose update callback rewrites the text; false only cancels the animator.
 * The animator field is the state these methods share, and null means no animation is running.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;

import unnamed.AppContextHolder;
import unnamed.ConfUiConfig;

public class OverlayFrame extends FrameLayout {
    public static final String TAG = OverlayFrame.class.getSimpleName();

    /**
     * Dot suffixes indexed by animation frame; the last entry is the longest and is used to
     * reserve width.
     */
    public static final String[] LOADING_DOTS = new String[]{".", "..", "..."};

    public TextView switchRoleText;

    public ValueAnimator dotAnimator;

    public OverlayFrame(Context context) {
        super(context);
        initView(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        View overlayView = LayoutInflater.from(context).inflate(R.layout.hwmconf_overlay_frame_layout, this, false);
        addView(overlayView);

        switchRoleText = findViewById(R.id.switch_role_loading_message);
    }

    // 更新文本的回调
    private void updateLoadingText(String content, ValueAnimator animation) {
        // ofInt(0, 3) can yield 3 at the end of a cycle, so the modulo wraps it: frames 0, 1, 2, 3
        // map to ".", "..", "...", ".".
        int frame = (int) animation.getAnimatedValue();
        if (switchRoleText != null) {
            switchRoleText.setText(content + LOADING_DOTS[frame % LOADING_DOTS.length]);
        }
    }

    private String getSwitchRoleShowText() {
        // Gives the degrading-attendee text when the status is SWITCH_ROLE_START, else the
        // upgrading-panelist text when the target equals SWITCH_ROLE_START, else an empty string
        // that makes startLoading stop the dots.
        if (SwitchRoleStatusType.SWITCH_ROLE_START == ConfUiConfig.getInstance().getSwitchRoleStatus()) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_webinar_degrading_attendee);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_START == ConfUiConfig.getInstance().getSwitchRoleTarget()) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_webinar_upgrading_panelist);
        }
        return "";
    }

    // 停止dots动画
    public final void stopDotAnimator() {
        if (dotAnimator != null) {
            // Nulling the field lets the next startLoading build a fresh animator bound to the
            // current message.
            dotAnimator.cancel();
            dotAnimator = null;
        }
    }

    public final void startLoading() {
        if (switchRoleText == null) {
            HCLog.e(TAG, " mSwitchRoleText is null ");
            return;
        }
        String content = getSwitchRoleShowText();
        // Width is the message plus the longest suffix plus 32dp, so it does not change as dots
        // change; e.g. 400px plus 64px (32dp at density 2) gives 464px, under a cap of 720 − 64 =
        // 656px.
        int dpForText = (int) (switchRoleText.getPaint().measureText(content + LOADING_DOTS[2]) +
                LayoutUtil.dpToPx(AppContextHolder.getContext(), 32.0F));
        int maxWidth = LayoutUtil.getMinRealScreenSize(AppContextHolder.getContext()) - LayoutUtil.dpToPx(AppContextHolder.getContext(), 32.0F);
        switchRoleText.getLayoutParams().width = Math.min(dpForText, maxWidth);
        // The width is still set for an empty message before returning.
        if (TextUtils.isEmpty(content)) {
            stopDotAnimator();
            return;
        }

        // The listener captures this call's content, so setIsSwitchStart stops the old animator
        // first to pick up a new message.
        if (dotAnimator == null) {
            dotAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(animator -> updateLoadingText(content, animator));
            dotAnimator.start();
        }
    }

    public void setIsSwitchStart(boolean isShow) {
        if (isShow) {
            // 开启角色切换，停止上一次的dots动画，开启新的
            stopDotAnimator();
            startLoading();
        } else {
            // 关闭角色切换，停止dots动画
            stopDotAnimator();
        }
    }
}
