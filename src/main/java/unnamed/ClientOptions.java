/*
 * Gathers conference-join options through chainable setters that return this, and forwards host
 * state notifications to an optional HostStateHandler. Plain values (mic, speaker, recording,
 * audio-only, auto-join, title) and several collaborators (push API, notify listener, account
 * sink, join tip handler, media hook) are stored and read back. The RTC, video, share, layout,
 * screen and media-parameter setters keep nothing, and their getters return null. The refresh,
 * on...Changed, prepareShare, notifyConfigurationChanged and clear methods pass straight through
 * to the handler, with no arguments and no state of their own.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.bean.manage.ShareConfig;
import com.huawei.hwmbiz.push.PushApi;

public class ClientOptions {
    /**
     * Defaults before any setter runs are microphone enabled, recording off and speaker on; only
     * recording has a getter, so the other two are reachable only as public fields.
     */
    public boolean micEnabled = true;
    public boolean recording = false;
    public boolean speakerOn = true;
    // auto join conf
    public boolean autoJoin;
    public ConfTipHandler joinOptions;
    // 纯音频
    public boolean audioOnly;
    public TextSink accountInfo;
    // 会议主题
    public String title;
    /**
     * Hook listener stored by setMediaConfig and returned by getMediaConfig; it is unrelated to
     * setMediaParams, which stores nothing.
     */
    public ApiHookListener mediaConfig;

    public PushApi pushApi;
    public ConfNotifyListener listener;
    /**
     * Null until setStateHandler is called; the state hooks below then do nothing.
     */
    public HostStateHandler stateHandler;
    /**
     * The host's conference-link handle; null unless the host sets the field.
     */
    public ConfLinkHandle confLinkHandle;

    /**
     * Returns null whatever was passed to setRtcConfig, as getVideoConfig, getShareConfig,
     * getLayoutConfig, getScreenConfig and getMediaParams do for their setters, so callers must
     * handle null.
     */
    public ThemeProvider getRtcConfig() {
        return null;
    }

    public ConfNotifyListener getListener() {
        return listener;
    }

    public VideoConfig getVideoConfig() {
        return null;
    }

    public ShareConfig getShareConfig() {
        return null;
    }

    public LayoutConfig getLayoutConfig() {
        return null;
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public ScreenConfig getScreenConfig() {
        return null;
    }

    public ConfTipHandler getJoinOptions() {
        return joinOptions;
    }

    public MediaParams getMediaParams() {
        return null;
    }

    public TextSink getAccountInfo() {
        return accountInfo;
    }

    public String getTitle() {
        return title;
    }

    public ApiHookListener getMediaConfig() {
        return mediaConfig;
    }

    public boolean isRecording() {
        return this.recording;
    }

    public boolean isAutoJoin() {
        return autoJoin;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public ClientOptions setMediaConfig(ApiHookListener mediaConfig) {
        this.mediaConfig = mediaConfig;
        return this;
    }

    public ClientOptions setAutoJoin(boolean autoJoin) {
        this.autoJoin = autoJoin;
        return this;
    }

    public ClientOptions setJoinOptions(ConfTipHandler joinOptions) {
        this.joinOptions = joinOptions;
        return this;
    }

    public ClientOptions setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
        return this;
    }

    /**
     * Drops the argument but still returns this, so chained calls continue.
     */
    public ClientOptions setMediaParams(MediaParams mediaParams) {
        return this;
    }

    public ClientOptions setAccountInfo(TextSink accountInfo) {
        this.accountInfo = accountInfo;
        return this;
    }

    public ClientOptions setRtcConfig(ThemeProvider themeProvider) {
        return this;
    }

    public ClientOptions setListener(ConfNotifyListener listener) {
        this.listener = listener;
        return this;
    }

    public ClientOptions setVideoConfig(VideoConfig videoConfig) {
        return this;
    }

    public ClientOptions setShareConfig(ShareConfig shareConfig) {
        return this;
    }

    public ClientOptions setLayoutConfig(LayoutConfig layoutConfig) {
        return this;
    }

    public ClientOptions setSpeakerOn(boolean isOn) {
        this.speakerOn = isOn;
        return this;
    }

    public ClientOptions setRecording(boolean isOn) {
        this.recording = isOn;
        return this;
    }

    public ClientOptions setMicEnabled(boolean isEnabled) {
        this.micEnabled = isEnabled;
        return this;
    }

    public ClientOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public ClientOptions setPushApi(PushApi pushApi) {
        this.pushApi = pushApi;
        return this;
    }

    public ClientOptions setScreenConfig(ScreenConfig screenConfig) {
        return this;
    }

    public HostStateHandler getStateHandler() {
        return stateHandler;
    }

    public ClientOptions setStateHandler(HostStateHandler stateHandler) {
        this.stateHandler = stateHandler;
        return this;
    }

    /**
     * Each hook below reads stateHandler at call time, so a handler set later receives
     * notifications from then on, and setting it back to null silences them.
     */
    public void refreshSelfInfo() {
        if (stateHandler != null) {
            stateHandler.refreshSelfInfo();
        }
    }

    public void refreshMeetingInfo() {
        if (stateHandler != null) {
            stateHandler.refreshMeetingInfo();
        }
    }

    public void refreshConfInfo() {
        if (stateHandler != null) {
            stateHandler.refreshConfInfo();
        }
    }

    public void refreshAiRecordState() {
        if (stateHandler != null) {
            stateHandler.refreshAiRecordState();
        }
    }

    public void onConfStateChanged() {
        if (stateHandler != null) {
            stateHandler.onConfStateChanged();
        }
    }

    public void onConfListChanged() {
        if (stateHandler != null) {
            stateHandler.onConfListChanged();
        }
    }

    public void onCallStateChanged() {
        if (stateHandler != null) {
            stateHandler.onCallStateChanged();
        }
    }

    public void onUiModeChanged() {
        if (stateHandler != null) {
            stateHandler.onUiModeChanged();
        }
    }

    /**
     * Maps to the handler's onPrepareShare; as with notifyConfigurationChanged and clear, the name
     * differs from the handler method it calls.
     */
    public void prepareShare() {
        if (stateHandler != null) {
            stateHandler.onPrepareShare();
        }
    }

    public void notifyConfigurationChanged() {
        if (stateHandler != null) {
            stateHandler.onConfigurationChanged();
        }
    }

    /**
     * Tells the host that the speaker list starts over; the options themselves stay as set.
     */
    public void clear() {
        if (stateHandler != null) {
            stateHandler.onSpeakerListCleared();
        }
    }

    public ConfLinkHandle getConfLinkHandle() {
        return confLinkHandle;
    }
}
