/*
 * Keeps a single audio-share flag alongside screen sharing: user clicks toggle it, while SDK
 * mic-state and share-stop callbacks and EventBus mix-state events correct it. Every change goes
 * through setSharing, which always forwards the value to FloatWindowManager but notifies the
 * registered listeners only when the flag actually changes. A click runs onAudioShareClicked,
 * which throttles, checks for an active screen share and may request the audio permission before
 * calling performAudioShare, which flips the float window's audio state. The constructor registers
 * both SDK callbacks and the EventBus subscriber, and InstanceHolder builds the shared instance
 * when getInstance is first called.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.view.Gravity;

import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SharingStopReason;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public class AudioShareHelper {
    private static final String TAG = "AudioShareHelper";

    /**
     * Last value reported to listeners; setSharing compares against it to decide whether to
     * notify.
     */
    public final AtomicBoolean sharing = new AtomicBoolean(false);
    /**
     * Copy-on-write iteration lets a listener add or remove listeners from inside its own callback
     * without a ConcurrentModificationException.
     */
    public final List<AudioShareListener> listeners = new CopyOnWriteArrayList<>();

    public interface AudioShareListener {
        void onAudioShareStatusChanged(boolean isSharing);
    }

    public final ConfDeviceNotifyCallback deviceCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onMicStateChanged(boolean isEnabled) {
            HCLog.info(TAG, " onMicStateChanged isOn: " + isEnabled);
            // Only MCU meetings with audio sharing already on react: muting the mic turns audio
            // sharing off, and unmuting turns it back on.
            if (!isMcuMeeting() || !sharing.get()) {
                return;
            }
            ScreenShareManager.getInstance().setAudioEnabled(isEnabled);
            setSharing(isEnabled);
        }
    };

    public final ConfShareNotifyCallback shareCallback = new ConfShareNotifyCallback() {
        @Override
        public void onSharingStoppedNotify(SharingStopReason i) {
            // Any stop reason clears the audio-share state; the reason itself is not inspected.
            setSharing(false);
        }
    };

    public AudioShareHelper() {
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(deviceCallback);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(shareCallback);
        // Needed so subscribeShareAudioMixStateEvent receives ShareAudioMixStateEvent posts.
        EventBus.getDefault().register(this);
    }

    public static AudioShareHelper getInstance() {
        // The holder's static initializer runs on first access, so the constructor's registrations
        // happen when the instance is first requested.
        return InstanceHolder.getInstance();
    }

    /**
     * add AudioShareListener
     *
     * @param listener listener
     */
    public void addListener(AudioShareListener listener) {
        // Duplicates are detected with equals, so the same listener is never called twice per
        // change.
        if (listeners.contains(listener)) {
            HCLog.error(TAG, " addOnAudioShareStatusChangedListener repeated listener ");
            return;
        }
        listeners.add(listener);
    }

    /**
     * remove AudioShareListener
     *
     * @param listener listener
     */
    public void removeListener(AudioShareListener listener) {
        listeners.remove(listener);
    }

    /**
     * audio share click handler
     */
    public void onAudioShareClicked() {
        // A click that ClickThrottle reports as repeated within 1000 ms is dropped with only a log
        // line.
        if (ClickThrottle.isRepeatWithin(1000)) {
            HCLog.warning(TAG, " onAudioShareClicked clicked too fast ");
            return;
        }
        if (!ScreenShareManager.getInstance().isScreenSharing()) {
            HCLog.warning(TAG, " onAudioShareClicked not in sharing ");
            // With no screen share running there is nothing to attach audio to, so the flag is
            // forced off.
            setSharing(false);
            return;
        }

        ApplicationObserver observer = ApplicationObserver.getInstance();
        // The permission dialog is only shown in the foreground; in the background
        // performAudioShare runs directly and shows the missing-permission toast itself.
        if (observer.getState() == ApplicationState.State.FOREGROUND
                && !PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
            HCLog.info(TAG, " onAudioShareClicked request audio permission ");
            PermissionUtil.requestPermissionWithGrantListener(ActivityTracker.getInstance().getTopActivity(), "AUDIO_PERMISSION", 0, new PermissionCallback() {
                @Override
                public void onDeny() {
                    // With the permission still missing, performAudioShare shows its toast and
                    // returns without changing state.
                    performAudioShare();
                }

                @Override
                public void onGrant() {
                    // The recording service is stopped before performAudioShare runs on the
                    // granted path.
                    ScreenShareManager.getInstance().stopRecordingService();
                    performAudioShare();
                }
            });
        } else {
            performAudioShare();
        }
    }


    public final void performAudioShare() {
        if (!PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
            ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getContext().getString(R.string.hwmconf_obtain_mic_perm_for_voice_sharing)).setOffset(0)
                    .setSystemOverlay(true).show();
            HCLog.warning(TAG, " performAudioShare no AUDIO permission ");
            return;
        }

        // The toggle reads FloatWindowManager's flag rather than this.sharing, so the two are kept
        // in step by setSharing.
        boolean isAudioSharing = FloatWindowManager.getInstance().isAudioShareEnabled();
        HCLog.info(TAG, " performAudioShare isAudioSharing : " + isAudioSharing);
        boolean isMicOff = !NativeSDK.getDeviceMgrApi().getMicState();

        // In MCU meetings with the mic off, both enabling and disabling are refused with a failure
        // toast and no state changes.
        if (isMcuMeeting() && isMicOff) {
            ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getContext().getString(R.string.hwmconf_share_voice_fail)).setOffset(0)
                    .setSystemOverlay(true).show();
            return;
        }

        // Example: the float window reports false, so needEnableShareAudio is true; audio is
        // enabled, the tip may show, and listeners hear true.
        boolean needEnableShareAudio = !isAudioSharing;
        ScreenShareManager.getInstance().setAudioEnabled(needEnableShareAudio);
        showVoiceTips(needEnableShareAudio);
        setSharing(needEnableShareAudio);
    }

    public final boolean isMcuMeeting() {
        // Returns false when there is no meeting info.
        return (NativeSDK.getConfStateApi().getMeetingInfo() != null) && (NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MCU);
    }

    public final void showVoiceTips(boolean enabled) {
        // The tip appears once: it needs the pinned-view flag and an enable, then clears that
        // flag.
        if (ConfUiConfig.getInstance().isPinnedView() && enabled) {
            ToastBuilder.getInstance()
                    .setContext(AppContextHolder.getContext())
                    .setText(AppContextHolder.getContext().getString(R.string.hwmconf_enable_share_voice_tips)).setOffset(0)
                    .setSystemOverlay(true).show();
            ConfUiConfig.getInstance().setPinnedView(false);
        }
    }

    public final void setSharing(boolean sharing) {
        // Written before the equality check, so the float window is updated even when the flag is
        // unchanged.
        FloatWindowManager.getInstance().setAudioShareEnabled(sharing);
        if (this.sharing.get() == sharing) {
            return;
        }
        this.sharing.set(sharing);
        for (AudioShareListener listener : listeners) {
            listener.onAudioShareStatusChanged(this.sharing.get());
        }
    }

    /**
     * Delivered on the main thread by EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeShareAudioMixStateEvent(ShareAudioMixStateEvent event) {
        if (event == null) {
            return;
        }
        HCLog.info(TAG, " subscribeShareAudioMixStateEvent event : " + event);
        // The reported state is applied first, even when the result is an error.
        setSharing(event.isSharing());
        if (event.getResult() == SDKERR.SDKERR_SUCCESS) {
            return;
        }
        // A share-user limit gets its own toast; every other non-success result gets the generic
        // error toast.
        if (event.getResult() == SDKERR.RTC_SDK_SHARE_USER_EXCEEDS_MAX) {
            ToastBuilder.showText(AppContextHolder.getContext().getString(R.string.hwmconf_another_person_is_sharing_voice), 1, Gravity.CENTER);
        } else {
            ToastBuilder.showText(AppContextHolder.getContext().getString(R.string.hwmconf_general_errors_tips), 1, Gravity.CENTER);
        }
    }

    public static class InstanceHolder {
        public static final AudioShareHelper instance = new AudioShareHelper();

        public static AudioShareHelper getInstance() {
            return instance;
        }
    }
}
