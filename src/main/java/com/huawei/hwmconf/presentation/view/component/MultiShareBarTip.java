/*
 * Shows a tip when a new auxiliary sharer arrives, with a checkbox whose state is saved as a
 * never-remind preference when the tip is dismissed. The SDK callback shows the first new sharer
 * unless that preference is set, a broadcast sharer exists, the last-watched sharer is gone under
 * the VIEW_LAST_SHARE order, or the local user is sharing. The tip is dismissed when fewer than
 * two sharers remain, when the sticky ConfMediaState reports audio disabled, or when MultiShareBar
 * is clicked. Listeners exist only while the view is attached.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.AuxUtil;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;
import com.huawei.hwmsdk.enums.ShareType;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityTracker;
import unnamed.ConfMediaState;
import unnamed.ConfUiConfig;
import unnamed.MultiShareBarClickEvent;
import unnamed.PreferenceUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.WatchStrategyHelper;

public class MultiShareBarTip extends FrameLayout {
    public TextView contentText;

    public CheckBox neverShowCheckBox;

    /**
     * Sharer named by the tip; set before showTip and cleared on dismissal.
     */
    public AuxSharer sharer;

    public final PrivateDataConfNotifyCallback sharerCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onNewSharersArriving(List<AuxSharer> auxSharers) {
            if (auxSharers == null || auxSharers.isEmpty()) {
                return;
            }

            if (PreferenceUtil.getBoolean("mjet_preferences", "KEY_NEVER_REMIND_MULTI_SHARE_BAR", false,
                    MultiShareBarTip.this.getContext())) {
                HCLog.info("MultiShareBarTip", " do not show ");
                return;
            }

            if (WatchStrategyHelper.getBroadcastAuxSharer() != null) {
                return;
            }

            if (DataConfSDK.getPrivateDataConfApi().getDefaultViewShareOrder()
                    == DefaultViewShareOrderType.VIEW_LAST_SHARE
                    && !AuxUtil.isAuxSharerExists(ConfUiConfig.getInstance().getAuxSharer())) {
                // 如果上次关注的辅流丢失了,则不展示提示文案
                return;
            }

            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                HCLog.info("MultiShareBarTip", " is self sharing ");
                return;
            }

            HCLog.info("MultiShareBarTip", " new sharer : show ");
            sharer = auxSharers.get(0);
            showTip();
        }

        @Override
        public void onSharerListSizeChanged(List<AuxSharer> auxSharers) {
            // Dismisses on a null list as well as on one with fewer than two sharers.
            if (auxSharers == null || auxSharers.size() < 2) {
                HCLog.info("MultiShareBarTip", " no sharer : dismiss ");
                dismissTip();
            }
        }
    };

    public MultiShareBarTip(Context context) {
        this(context, null);
    }

    public MultiShareBarTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiShareBarTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void dismissTip() {
        // A detached tip is left unchanged, preference included. Each dismissal saves the current
        // checkbox state, so an unchecked box stores false.
        if (isAttachedToWindow()) {
            setVisibility(View.GONE);
            sharer = null;

            if (neverShowCheckBox != null) {
                PreferenceUtil.putBoolean("mjet_preferences",
                        "KEY_NEVER_REMIND_MULTI_SHARE_BAR", neverShowCheckBox.isChecked(), getContext());
            }
        }
    }

    public final String buildTipText(AuxSharer sharer) {
        if (sharer == null) {
            return "";
        }

        String text = getResources().getString(R.string.hwmconf_multi_share_bar_tip);
        String topic = getResources().getString(sharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD
                ? R.string.hwmconf_sharing_whiteboard_name : R.string.hwmconf_sharing_screen_share_name);
        // The tip string is formatted with the sharer's name first and the whiteboard or screen
        // share name second.
        return String.format(text, sharer.getName(), topic);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hwmconf_multi_share_bar_tip, this, true);
        contentText = (TextView) findViewById(R.id.multi_share_bar_tip_content);
        neverShowCheckBox = (CheckBox) findViewById(R.id.multi_share_bar_tip_never_show);
    }

    public final void updateContent(AuxSharer sharer) {
        if (contentText != null) {
            contentText.setText(buildTipText(sharer));
        }
    }

    public final void showTip() {
        // Needs both attachment and a sharer; the resumed in-meeting activity is then told that
        // the tip is visible.
        if (!isAttachedToWindow() || sharer == null) {
            return;
        }

        setVisibility(View.VISIBLE);
        updateContent(sharer);

        Activity activity = ActivityTracker.getInstance().getResumeActivity();
        if (activity instanceof InMeetingActivity) {
            ((InMeetingActivity) activity).updateMultiShareBarTipVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        DataConfSDK.getPrivateDataConfApi().registerPrivateListener(sharerCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        DataConfSDK.getPrivateDataConfApi().unregisterPrivateListener(sharerCallback);
    }

    /**
     * Being sticky, the last posted state is delivered on registration, so an audio-disabled state
     * posted earlier dismisses the tip as soon as it attaches.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ConfMediaState toolbarState) {
        if (!toolbarState.getAudioEnabled()) {
            HCLog.info("MultiShareBarTip", " subscriberToolbarState dismiss ");
            dismissTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeMultiShareBarClickEvent(MultiShareBarClickEvent event) {
        // Opening the multi-share bar replaces the tip, so the tip closes and its checkbox state
        // is saved.
        HCLog.info("MultiShareBarTip", " subscribeMultiShareBarClickEvent dismiss ");
        dismissTip();
    }
}
