/*
 * A floating panel shown when howling is detected in your own meeting. Its three buttons close it,
 * turn off howling detection, or give up mute. Each button removes the panel from the window
 * manager after running its meeting option.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import unnamed.InMeetingMediator;
import unnamed.HowlingDetectDialogBinding;
import unnamed.DataBindingUtil;
import unnamed.LayoutRes;

/**
 * 当检测到自己会议中有啸叫时，弹出此悬浮窗
 */
public class HowlingDetectFloat extends FrameLayout {

    /**
     * Only this constructor inflates the layout and wires the buttons. Instances built from XML
     * attributes start empty.
     */
    public HowlingDetectFloat(@NonNull Context context) {
        super(context);
        initView(LayoutInflater.from(context));
    }

    public HowlingDetectFloat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HowlingDetectFloat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onDisableHowlingClick(View v) {
        InMeetingMediator.getInstance().executeOption(AttendeeOptions.HOWLING_DETECT, false);// 关闭啸叫检测
        dismiss();
    }

    private void onCancelMuteClick(View v) {
        InMeetingMediator.getInstance().executeOption(AttendeeOptions.CANCEL_MUTE);// 放弃静音
        dismiss();
    }

    /**
     * Assumes the panel was added directly to the window manager of its context. It is removed
     * from there, not from a parent view.
     */
    public void dismiss() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(this);
    }

    public final void initView(LayoutInflater inflater) {
        // The binding is attached to this frame, so the inflated dialog becomes its only content.
        HowlingDetectDialogBinding binding = (HowlingDetectDialogBinding) DataBindingUtil.inflate(inflater,
                LayoutRes.wise_howling_detect_dialog, this, true);
        View clOTips = binding.closeTips;
        View disableHowling = binding.disableHowling;
        View cancelMute = binding.cancelMute;
        clOTips.setOnClickListener(v -> HowlingDetectFloat.this.onCloseClick(v));
        disableHowling.setOnClickListener((View.OnClickListener)v -> {
            HowlingDetectFloat.this.onDisableHowlingClick(v);
        });
        cancelMute.setOnClickListener((View.OnClickListener)v -> {
            HowlingDetectFloat.this.onCancelMuteClick(v);
        });
    }
}
