/*
 * Inflates the overlay shown while the local screen is being shared. It holds a status tip, an
 * audio-share toggle and a stop-share button. On attach it registers an AudioShareHelper listener
 * and an EventBus subscription, refreshes the audio label and icon, and posts
 * ScreenShareMaskFlag(true); detach undoes these steps and posts false. The audio label and icon
 * come from isVoiceEnabled, which combines the audio-share flag, the MCU server type, the
 * microphone state and whether sharing is active. A sticky LanguageChangeEvent reloads all texts
 * after a 500 ms delay.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfServerType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.AudioShareHelper;
import unnamed.ScreenShareMaskFlag;
import unnamed.ClickThrottle;
import unnamed.FloatWindowManager;
import unnamed.LanguageChangeEvent;
import unnamed.ThreadManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 共享屏幕主会场布局
 *
 */
public class ScreenShareMaskView extends FrameLayout {
    private static final String TAG = ScreenShareMaskView.class.getSimpleName();

    public TextView statusTipView;

    public RelativeLayout audioButton;

    public RelativeLayout stopButton;

    public TextView audioTextView;

    public ImageView audioIconView;

    public TextView screenShareTextView;

    public ScreenShareMaskView(Context context) {
        super(context);
        initViews(context);
    }

    public ScreenShareMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScreenShareMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Despite the name, this toggles audioButton. It is hidden when the meeting runs on an RTC
     * server or the OS is below API 29, and shown otherwise, including when no meeting info exists
     * yet.
     */
    public final void updateStopButtonVisibility() {
        if (audioButton != null) {
            boolean add = true;
            if (NativeSDK.getConfStateApi().getMeetingInfo() != null
                && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC) {
                add = false;
            }
            // API level 29, Android 10适配
            audioButton.setVisibility(add && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? VISIBLE : GONE);
        }
    }

    /**
     * Used as the RxJava success callback, hence the Integer argument and throws Throwable. It
     * reloads every label from the localized context so the text follows the new language, and
     * recomputes the audio label from the current microphone state.
     */
    private void refreshTexts(Integer integer) throws Throwable {
        if (statusTipView != null) {
            statusTipView.setText(AppContextHolder.getLocalizedContext().getString(R.string.hwmconf_share_cloudlink_to_wechat_message));
        }
        if (screenShareTextView != null) {
            screenShareTextView.setText(AppContextHolder.getLocalizedContext().getString(R.string.hwmconf_screen_share_fixed));
        }
        if (audioTextView != null) {
            audioTextView.setText(AppContextHolder.getLocalizedContext().getString(
                isVoiceEnabled(isMicMuted()) ? R.string.hwmconf_share_voice_open : R.string.hwmconf_share_voice_close));
        }
    }

    public final void initViews(Context context) {
        // Inflation attaches the layout to this view, so each findViewById below searches this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_screen_share_mask, this, true);
        statusTipView = (TextView) findViewById(R.id.screen_share__status_tip);
        audioButton = (RelativeLayout) findViewById(R.id.hwmconf_inmeeting_share_audio);
        audioButton.setOnClickListener((v) -> {
            HCLog.info(TAG, " click audio btn ");
            AudioShareHelper.getInstance().onAudioShareClicked();
        });
        audioTextView = (TextView) findViewById(R.id.hwmconf_screen_share_audio);
        audioIconView = (ImageView) findViewById(R.id.share_audio_icon);

        stopButton = (RelativeLayout) findViewById(R.id.hwmconf_inmeeting_share_screen_stop);
        stopButton.setOnClickListener((v1) -> {
            // A second tap within 1000 ms of the previous one, as judged by ClickThrottle, is
            // dropped so stopShare is not issued twice.
            if (ClickThrottle.isRepeatWithin(1000)) return;
            HCLog.info(TAG, " click stop btn ");
            NativeSDK.getConfShareApi().stopShare();
        });

        screenShareTextView = (TextView) findViewById(R.id.hwmconf_screen_share);
        // Runs only after audioButton has been looked up; called earlier, the null check would
        // skip the visibility update.
        updateStopButtonVisibility();
    }

    public final boolean isMicMuted() {
        // getMicState reports true when the microphone is on, so it is negated to mean muted.
        return !NativeSDK.getDeviceMgrApi().getMicState();
    }

    /**
     * 是否开启声音分享
     * 如果是MCU会议，麦克风已全部mute，则不用开启
     *
     * @return true or false
     */
    public final boolean isVoiceEnabled(boolean isMuted) {
        // All three conditions must hold. For example, in an MCU meeting with the microphone muted
        // this returns false even when audio share is enabled, while in a non-MCU meeting the mute
        // state does not matter.
        return FloatWindowManager.getInstance().isAudioShareEnabled()
            && (!isMcuConference() || !isMuted)
            && ScreenShareManager.getInstance().isScreenSharing();
    }

    public final boolean isMcuConference() {
        // Returns false when there is no meeting info.
        return (NativeSDK.getConfStateApi().getMeetingInfo() != null
                && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MCU);
    }

    public final void updateAudioState(boolean isMuted) {
        // API level 29, Android 10适配
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }

        if (audioTextView != null) {
            audioTextView.setText(AppContextHolder.getLocalizedContext().getString(
                isVoiceEnabled(isMuted) ? R.string.hwmconf_share_voice_open : R.string.hwmconf_share_voice_close));
        }
        if (audioIconView != null) {
            audioIconView.setImageResource(
                isVoiceEnabled(isMuted) ? R.drawable.hwmconf_share_audio_icon_selected : R.drawable.hwmconf_share_audio_icon_normal);
        }
    }

    private void onShareStateChanged(boolean isEnable) {
        // The isEnable flag is ignored; the state is recomputed from the current microphone and
        // share status instead.
        updateAudioState(isMicMuted());
    }

    /**
     * Held in a field so that the same instance is passed to addListener and later to
     * removeListener.
     */
    public final AudioShareHelper.AudioShareListener shareStateListener = this::onShareStateChanged;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-reads the state on attach, since sharing or mute may have changed while the view was
        // detached.
        updateAudioState(isMicMuted());
        AudioShareHelper.getInstance().addListener(shareStateListener);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 通知共享界面显示状态，状态为true
        EventBus.getDefault().post(new ScreenShareMaskFlag(true));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioShareHelper.getInstance().removeListener(shareStateListener);
        EventBus.getDefault().unregister(this);
        // 通知共享界面显示状态，状态为false
        EventBus.getDefault().post(new ScreenShareMaskFlag(false));
    }

    @SuppressLint("CheckResult")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberLanguageChangeEvent(LanguageChangeEvent event) {
        // The emitted 1 carries no meaning. The 500 ms delay runs on the sub-thread scheduler,
        // refreshTexts then runs on the main thread, and any error is only logged.
        Observable.just(1)
            .subscribeOn(ThreadManager.getThreadHandle().getSubThreadSchedule())
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((x) -> refreshTexts(x),
                (y) -> HCLog.error(TAG, " subscriberLanguageChangeEvent error : " + y));
    }
}
