/*
 * Wraps one native conference handle and gives Java callers its audio, video, share, user,
 * controller and whiteboard parts. The constructor asks the native layer for one sub-handle per
 * part and gives each to its operator object. It keeps conference state in a cached
 * ConferenceStateInfo, which native status reads and whiteboard callbacks both update.
 * Media-listener registration also installs whiteboard callbacks that track annotation state and
 * report annotation start and end. When the conference leaves or is never joined, clear() sets
 * every handle back to 0 and removes the conference from its ConferenceService.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.capability.api.AbstractMediaListener;
import com.huawei.cloudservice.mediasdk.capability.api.MediaAudioOperator;
import com.huawei.cloudservice.mediasdk.capability.api.MediaShareOperator;
import com.huawei.cloudservice.mediasdk.capability.api.MediaVideoOperator;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.api.WhiteBoardApi;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.entry.DefaultConfig;
import com.huawei.cloudservice.mediasdk.common.entry.JoinOption;
import com.huawei.cloudservice.mediasdk.common.internal.AbstractWsChannel;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.api.AbstractConferenceListener;
import com.huawei.cloudservice.mediasdk.conference.api.ConfController;
import com.huawei.cloudservice.mediasdk.conference.api.ConfUserOperator;
import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;
import com.huawei.cloudservice.mediasdk.jni.ConferenceNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceListener;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConferenceMediaListener;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;

/**
 * 会议 SDK 实现类
 */
public class ConferenceImpl extends AbstractWsChannel implements Conference {

    public final ConferenceNative conferenceNative = new ConferenceNative();

    public final MediaAudioOperatorImpl audioOperator = new MediaAudioOperatorImpl();

    public final MediaVideoOperatorImpl videoOperator = new MediaVideoOperatorImpl();

    public final ConfUserOperatorImpl userOperator = new ConfUserOperatorImpl();

    /**
     * Not created inline like the other operators, because it needs the share sub-handle, this
     * instance and eventDispatcher, and those exist only inside the constructor.
     */
    public final ShareOperatorImpl shareOperator;

    public final NativeConfController confController = new NativeConfController();
    public final WhiteBoardImpl whiteBoard = new WhiteBoardImpl();

    /**
     * Cached state object; getConferenceStateInfo merges into it and returns this same instance,
     * so callers all see one shared, mutable object.
     */
    public final ConferenceStateInfo conferenceState = new ConferenceStateInfo();

    /**
     * Built in the constructor before shareOperator, which receives it, and later passed to each
     * JniConferenceMediaListener.
     */
    public final ScreenShareServiceClient eventDispatcher;

    /**
     * Holds the wrapped listener from WrapperUtils.inject; endScreenShareAnnotation reads this
     * field, while the whiteboard callbacks use the raw listener they captured.
     */
    public AbstractMediaListener mediaListener;

    public ConferenceInfo conferenceInfo;
    public ConferenceService conferenceService;
    /**
     * Chooses how leave() behaves: if true it makes the native leave call, and if false it only
     * tears down locally through clear().
     */
    public boolean joined;

    /**
     * Root native handle that every sub-handle comes from; clear() sets it to 0 along with all the
     * sub-handles.
     */
    public long nativeHandle;

    /**
     * Each jniGet call below takes the root handle, so it must be assigned before them; the
     * sub-handles it returns are owned by the matching operator objects.
     */
    public ConferenceImpl(long nativeHandle) {
        videoOperator.setEventHandler(this);
        this.nativeHandle = nativeHandle;

        eventDispatcher = new ScreenShareServiceClient(this);
        shareOperator = new ShareOperatorImpl(
                conferenceNative.jniGetShareOperator(this.nativeHandle), this, eventDispatcher);
        whiteBoard.setNativePtr(conferenceNative.jniGetWhiteBoardApi(this.nativeHandle));
        userOperator.setHandle(conferenceNative.jniGetUserOperator(this.nativeHandle));
        confController.setNativeHandle(conferenceNative.jniGetConfController(this.nativeHandle));
        audioOperator.setNativeHandle(conferenceNative.jniGetAudioOperator(this.nativeHandle));
        videoOperator.setNativeHandle(conferenceNative.jniGetVideoOperator(this.nativeHandle));
    }

    /**
     * Token refresh, token renewal, default config and listener unregistration are empty
     * overrides, so calling them does nothing.
     */
    @Override
    public void handleRefreshToken(String token) {
    }

    @Override
    public void renewToken(String token) {
    }

    /**
     * Returns early unless annotation is active and a listener is set. It reports 1 when the local
     * user owns the whiteboard and 2 otherwise, matching the codes the whiteboard callbacks pass,
     * then clears both flags.
     */
    public void endScreenShareAnnotation() {
        if (!conferenceState.isAnnotating() || mediaListener == null) {
            return;
        }

        mediaListener.onScreenShareAnnotationEnd(
                conferenceState.isMyWhiteboardState() ? 1 : 2);
        conferenceState.setAnnotating(false);
        conferenceState.setMyWhiteboardState(false);
    }

    /**
     * Merges into the cached state first, then replaces the stored info, which getConferenceId
     * reads from.
     */
    public void updateConferenceInfo(ConferenceInfo dataInfo) {
        conferenceState.mergeWithConferenceInfo(dataInfo);
        this.conferenceInfo = dataInfo;
    }

    public void setConferenceService(ConferenceService conferenceService) {
        this.conferenceService = conferenceService;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    @Override
    public void clear() {
        // Without a service there is nothing to remove from, and the whole teardown is skipped,
        // handles included.
        if (conferenceService == null) {
            return;
        }

        ScreenUtils.clearScreenSize();
        // Must run before any field that getConferenceId reads is changed; conferenceInfo itself
        // is left as it is.
        conferenceService.delConference(getConferenceId());
        // Zeroing the root handle and every sub-handle stops later calls on this object from
        // reaching a released native conference.
        nativeHandle = 0L;
        confController.setNativeHandle(0L);
        audioOperator.setNativeHandle(0L);
        videoOperator.nativeHandle = 0L;
        shareOperator.handle = 0L;
        userOperator.setHandle(0L);
        whiteBoard.setNativePtr(0L);
    }

    @Override
    public String getConferenceId() {
        // Returns an empty string until updateConferenceInfo has supplied info.
        return conferenceInfo == null ? "" : conferenceInfo.getConferenceId();
    }

    @Override
    public void setDefaultConfig(DefaultConfig defaultConfig) {
    }

    @Override
    public ConferenceInfo getConferenceInfo() {
        return conferenceInfo;
    }

    @Override
    public ConferenceStateInfo getConferenceStateInfo() {
        // Reads the current status as JSON from native and parses it into a fresh
        // ConferenceStateInfo.
        String extData = conferenceNative.jniGetConferenceStatus(nativeHandle);
        ConferenceStateInfo stateInfo = StringUtils.fromJson(extData, ConferenceStateInfo.class);
        // If parsing fails, the cached state is returned without any change.
        if (stateInfo == null) {
            Logger.w("ConferenceImpl", "jni data is null");
            return conferenceState;
        }
        if (MediaDataWrapper.getInstance().getUserProvider() != null) {
            stateInfo.setMyUserId(MediaDataWrapper.getInstance().getUserProvider().getUserId());
        }

        // A status without a conference id is not merged, so the cache keeps its last good values;
        // the user id set just above is then dropped as well.
        if (!TextUtils.isEmpty(stateInfo.getConferenceId())) {
            conferenceState.merge(stateInfo);
        }
        return conferenceState;
    }

    @Override
    public int join(String topLevelDomain, JoinOption joinOption) {
        // An empty nickname is filled in from the user provider when one is registered; otherwise
        // it stays empty.
        if (TextUtils.isEmpty(joinOption.getNickName())
                && MediaDataWrapper.getInstance().getUserProvider() != null) {
            joinOption.setNickName(MediaDataWrapper.getInstance().getUserProvider().getUserNickName());
        }

        joinOption.link();
        // The option is sent to native as JSON, and the native result code is returned to the
        // caller unchanged.
        return conferenceNative.jniJoin(nativeHandle, topLevelDomain, StringUtils.toJson(joinOption));
    }

    @Override
    public void unRegisterListener(AbstractConferenceListener conferenceListener) {
    }

    @Override
    public void unRegisterMediaListener(AbstractMediaListener mediaListener) {
    }

    @Override
    public boolean isConferenceWithId(String meetingNumber) {
        return false;
    }

    @Override
    public void leave(boolean endConf) {
        // endConf is passed on only on the native path; when not joined, clear() runs and endConf
        // is ignored.
        if (joined) {
            conferenceNative.jniLeave(nativeHandle, endConf);
        } else {
            clear();
        }
    }

    @Override
    public void registerMediaListener(AbstractMediaListener mediaListener) {
        this.mediaListener = WrapperUtils.inject(mediaListener);
        // The native side gets the raw listener plus the dispatcher, not the injected wrapper
        // stored in the field.
        conferenceNative.jniRegisterMediaListener(nativeHandle,
                new JniConferenceMediaListener(mediaListener, eventDispatcher));

        // The callbacks below capture the mediaListener parameter, which hides the field, so they
        // call the unwrapped listener.
        whiteBoard.registerWhiteboardListener(new WhiteboardAnnoCallback() {
            @Override
            public void onLocalWhiteboardCreated() {
                // 创建可批注白板
                conferenceState.setMyWhiteboardState(true);
                conferenceState.setAnnotating(true);
                UiExec.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Float-view changes are handed to UiExec instead of running inside the
                        // whiteboard callback.
                        shareOperator.controller.clearFloatView();
                    }
                });
                if (mediaListener != null) {
                    mediaListener.onScreenShareAnnotationInit(1, 0, 0);
                }
            }

            @Override
            public void onWhiteboardDestroyed() {
                // 销毁可批注白板
                conferenceState.setAnnotating(false);
                if (mediaListener != null) {
                    mediaListener.onScreenShareAnnotationEnd(2);
                }
            }

            // Clears both ownership and annotating flags, returns the share controller from
            // annotation mode, and reports end code 1.
            @Override
            public void onLocalWhiteboardDestroyed() {
                // 销毁本地可批注
                conferenceState.setMyWhiteboardState(false);
                conferenceState.setAnnotating(false);
                UiExec.submit(new Runnable() {
                    @Override
                    public void run() {
                        shareOperator.controller.backFromAnnotation();
                    }
                });
                if (mediaListener != null) {
                    mediaListener.onScreenShareAnnotationEnd(1);
                }
            }

            @Override
            public void onAnnoRemoved(String payload) {
                // Stores the remote page size in both the state and the whiteboard before
                // reporting annotation start with code 2 and that size.
                AnnoUpdateInfo info = StringUtils.fromJson(payload, AnnoUpdateInfo.class);
                conferenceState.setScreenShareRemoteWidth(info.getWidth());
                conferenceState.setScreenShareRemoteHeight(info.getHeight());

                whiteBoard.setPageWidth(info.getWidth());
                whiteBoard.setPageHeight(info.getHeight());

                // 创建可批注
                conferenceState.setAnnotating(true);
                if (mediaListener != null) {
                    mediaListener.onScreenShareAnnotationInit(2,
                            info.getWidth(), info.getHeight());
                }
            }

            @Override
            public void onAnnoUpdated(int pageIndex, AnnoUpdateInfo info) {
                // annotation updated
                conferenceState.setScreenShareRemoteWidth(info.getWidth());
                conferenceState.setScreenShareRemoteHeight(info.getHeight());
                // The whiteboard view is redrawn before the listener hears of the update for the
                // given page.
                whiteBoard.updateWhiteboardView(info);
                if (mediaListener != null) {
                    mediaListener.onUpdateAnnotation(pageIndex, info);
                }
            }
        });
    }

    @Override
    public void registerListener(AbstractConferenceListener conferenceListener) {
        // userOperator and this instance are given to the native listener wrapper, so native
        // conference events can update them.
        conferenceNative.jniRegisterListener(nativeHandle,
                new JniConferenceListener(conferenceListener, userOperator, this));
    }

    @Override
    public MediaAudioOperator getAudioOperator() {
        return audioOperator;
    }

    @Override
    public MediaVideoOperator getVideoOperator() {
        return videoOperator;
    }

    @Override
    public MediaShareOperator getShareOperator() {
        return shareOperator;
    }

    @Override
    public ConfUserOperator getUserOperator() {
        return userOperator;
    }

    @Override
    public ConfController getConfController() {
        return confController;
    }

    @Override
    public WhiteBoardApi getWhiteBoardApi() {
        return whiteBoard;
    }
}
