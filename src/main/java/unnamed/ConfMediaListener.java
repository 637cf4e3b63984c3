/*
 * Receives media SDK callbacks, turns them into conference state changes and numbered
 * ConfActionDispatcher events, and reads or writes singletons shared with the rest of the meeting
 * UI. Each volume indication picks the loudest and second-loudest mic-enabled users.
 * refreshShowSpeaker and updateSecSpeaker then hold each choice for 5000 ms so the shown speakers
 * do not flicker, and in a live webinar notifySpeaker forwards the loudest user to updateCdnPush.
 * Stats callbacks copy SDK figures into AudioQuality and VideoQuality objects and into per-user
 * maps owned by InMeetingMediator. Remote mute callbacks add or remove map entries, so remote
 * stats only update users already in those maps. Share callbacks set SessionManager's running flag
 * before updateShareState reads it.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.capability.api.AbstractMediaListener;
import com.huawei.cloudservice.mediasdk.capability.entry.HwAudioVolumeInfo;
import com.huawei.cloudservice.mediasdk.capability.entry.HwLocalAudioStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwLocalVideoStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteAudioStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwRemoteVideoStats;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.WhiteboardServiceEvent;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.AudioQuality;
import com.huawei.cloudservice.mediaserviceui.conference.bean.VideoQuality;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfMediaListener extends AbstractMediaListener {
    private static final String TAG = "ConfMediaListener";
    /**
     * A speaker counts only when its volume is strictly above this threshold. A volume of 20 is
     * ignored and 21 counts.
     */
    private static final int VOLUME_VALID = 20;
    /**
     * Hold time in milliseconds for both the shown speaker and the second speaker before either
     * may switch to another user.
     */
    private static final long EXCHANGE_SHOW_ATTEND_TIME = 5000L;
    /**
     * Minimum gap in milliseconds between two voice notices. Notices inside the gap are dropped,
     * not queued.
     */
    private static final long SPEAK_ATTEND_VOICE_NOTICE_INTERVAL_TIME = 5000L;
    /**
     * One instance is reused and overwritten on every local audio stats callback, so
     * setAudioQuality and dispatch 36 always receive the same object.
     */
    public final AudioQuality audioQuality = new AudioQuality();
    public final InMeetingMediator confController;
    public final ConferenceDataManager confState;
    /**
     * Scratch results of the latest volume indication. Both fields are reset and recomputed on
     * each call and may then be replaced by the held speakers.
     */
    public ConfUserInfo maxVolumeUser;
    public ConfUserInfo secVolumeUser;
    /**
     * The speaker currently held on display, with showSpeakerTime marking when that speaker was
     * chosen. A time of 0 means none is held.
     */
    public volatile ConfUserInfo showSpeaker;
    public volatile ConfUserInfo secSpeaker;
    public volatile long showSpeakerTime = 0;
    public volatile long secSpeakerTime = 0;
    /**
     * Starts at 0, so the first voice notice always passes the interval check.
     */
    public volatile long lastVoiceNoticeTime = 0;

    /**
     * Binds both singletons when the listener is built, so they must already be available at that
     * point.
     */
    public ConfMediaListener(){
        this.confController = InMeetingMediator.getInstance();
        this.confState = ConferenceDataManager.getInstance();
    }

    /**
     * Self share state is 1 while SessionManager reports running, otherwise 0. The dispatch happens
     * even when there is no self user.
     */
    public final void updateShareState() {
        ConfUserInfo userInfo = confState.getSelfConfUserInfo();
        if (userInfo != null) {
            if (SessionManager.getInstance().isRunning()) {
                userInfo.setShareState(1);
            } else {
                userInfo.setShareState(0);
            }
        }
        ConfActionDispatcher.dispatch(41, true);
    }

    @Override
    public void onVideoSizeChanged(String combinedId, int width, int height, int rotation) {
        // The user's own stream is skipped. Only remote video sizes adjust render modes.
        if (TextUtils.equals(confState.getSelfCombinedId(), combinedId)) {
            return;
        }
        HwVideoCanvas canvas = confState.getLocalCanvas(combinedId);
        // A quarter-turn rotation swaps width and height using XOR on the ints, so the size
        // matches the displayed orientation. For example, 640x360 at rotation 90 becomes 360x640.
        if (rotation == 90 || rotation == 270) {
            width = width ^ height;
            height = width ^ height;
            width = width ^ height;
        }
        if (canvas != null) {
            canvas.updateSize(width, height, rotation);
            Logger.i(TAG, "onRemoteVideoStats" + width + ", " + height);
            // An audience member watching shared content with video enabled gets render mode 1 for
            // strictly wider-than-tall frames and mode 2 otherwise, including square frames. The
            // return skips the landscape check below.
            if (confState.isSelfAudience() && confState.hasShareCanvases() && confState.isVideoEnabled()) {
                if (width > height) {
                    // The mode is set, logged and mirrored into confState only when it changes, so
                    // repeated size events with the same shape do nothing.
                    if (canvas.getRenderMode() != 1) {
                        Logger.i(TAG, "onRemoteVideoStats: HIDDEN");
                        canvas.setRenderMode(1);
                        confState.setRemoteRenderMode(combinedId, 1);
                    }
                } else {
                    if (canvas.getRenderMode() != 2) {
                        Logger.i(TAG, "onRemoteVideoStats: FIT");
                        canvas.setRenderMode(2);
                        confState.setRemoteRenderMode(combinedId, 2);
                    }
                }
                return;
            }
            // In all other cases the choice depends on MediaUiUtil.isLandscapeMatch with the
            // controller's context, rather than on a plain width comparison.
            if (MediaUiUtil.isLandscapeMatch(width, height, confController.getContext())) {
                if (canvas.getRenderMode() != 1) {
                    Logger.i(TAG, "onRemoteVideoStats: HIDDEN");
                    canvas.setRenderMode(1);
                    confState.setRemoteRenderMode(combinedId, 1);
                }
            } else {
                if (canvas.getRenderMode() != 2) {
                    Logger.i(TAG, "onRemoteVideoStats: FIT");
                    canvas.setRenderMode(2);
                    confState.setRemoteRenderMode(combinedId, 2);
                }
            }
        }
    }

    @Override
    public void onAudioVolumeIndication(final HwAudioVolumeInfo[] speakers, int totalVolume) {
        maxVolumeUser = null;
        secVolumeUser = null;
        final List<ConfUserInfo> onVolumeUsers = new ArrayList<>();
        if (!CollectionUtil.isEmpty(speakers)) {
            for (final HwAudioVolumeInfo speaker : speakers) {
                // A speaker is skipped if it is at or below the threshold, unknown to confState,
                // or has its mic disabled.
                if (speaker.volume > VOLUME_VALID) {
                    final ConfUserInfo user =
                        confState.getConfUserInfo(speaker.combinedId);
                    if (user == null || !user.isEnableMic()) {
                        continue;
                    }
                    // The volume is stored on the user object, and later comparisons read it back
                    // through getCurVolume.
                    user.setCurVolume(speaker.volume);
                    onVolumeUsers.add(user);
                    // Single pass that finds the loudest and second-loudest users. Example: A=30,
                    // B=50, C=40 gives max=A, then B beats 30 so A is demoted and max=B, then C is
                    // not above 50 but beats A's 30, so sec=C. If the same user appears twice, its
                    // stored volume is overwritten, so max and sec can end up as one user, and
                    // updateSecSpeaker checks for that.
                    if (maxVolumeUser == null) {
                        maxVolumeUser = user;
                    } else if (speaker.volume > maxVolumeUser.getCurVolume()) {
                        // The old loudest user is demoted only when there is no second yet or when
                        // it is louder than the current second.
                        if (secVolumeUser == null
                            || maxVolumeUser.getCurVolume() > secVolumeUser.getCurVolume()) {
                            secVolumeUser = maxVolumeUser;
                        }
                        maxVolumeUser = user;
                    } else if (secVolumeUser == null || speaker.volume > secVolumeUser.getCurVolume()) {
                        secVolumeUser = user;
                    }
                }
            }
        }
        // An empty id means nobody qualified. Both helpers receive the raw loudest id even after
        // maxVolumeUser is swapped for a held speaker.
        String maxVolumeUserId = "";
        if (maxVolumeUser != null) {
            maxVolumeUserId = maxVolumeUser.getCombinedId();
        }
        // Order matters here. refreshShowSpeaker may replace maxVolumeUser with the held speaker,
        // and updateSecSpeaker then compares ids against that replacement.
        refreshShowSpeaker(maxVolumeUserId);
        updateSecSpeaker(maxVolumeUserId);
        // Dispatches the possibly held speakers, every qualifying user and the total volume.
        ConfActionDispatcher.dispatch(35, maxVolumeUser, secVolumeUser, onVolumeUsers,
            totalVolume);
    }

    // Keeps the shown speaker for a while before switching to a new loudest speaker.
    public final void refreshShowSpeaker(String maxVolumeUserId) {
        // The flag stays true only when a new loudest user becomes the shown speaker, either
        // replacing the old one or filling an empty slot.
        boolean isShowMaxSpeaker = true;
        final long showSpeakerTimeSpace = System.currentTimeMillis() - showSpeakerTime;
        if (showSpeaker != null) {
            // Within the hold the old speaker stays even if someone else is louder. Example: shown
            // at t=0, B louder at t=3000 changes nothing, but at t=6000 B takes over and the timer
            // restarts.
            if (showSpeakerTimeSpace <= EXCHANGE_SHOW_ATTEND_TIME) {
                maxVolumeUser = showSpeaker;
                isShowMaxSpeaker = false;
            } else if ((maxVolumeUser != null)
                && !TextUtils.equals(maxVolumeUser.getCombinedId(), showSpeaker.getCombinedId())) {
                showSpeaker = maxVolumeUser;
                showSpeakerTime = System.currentTimeMillis();
            } else if ((maxVolumeUser != null)
                && TextUtils.equals(maxVolumeUser.getCombinedId(), showSpeaker.getCombinedId())) {
                maxVolumeUser = showSpeaker;
                isShowMaxSpeaker = false;
            } else {
                showSpeaker = null;
                isShowMaxSpeaker = false;
                showSpeakerTime = 0;
            }
        } else {
            if (maxVolumeUser != null) {
                showSpeaker = maxVolumeUser;
                showSpeakerTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - showSpeakerTime > EXCHANGE_SHOW_ATTEND_TIME) {
                    showSpeaker = null;
                    showSpeakerTime = 0;
                }
                isShowMaxSpeaker = false;
            }
        }
        // A loudest user with role 2 never sets the flag that notifySpeaker uses for the next
        // speaker.
        if (maxVolumeUser != null && maxVolumeUser.getRole() == 2) {
            isShowMaxSpeaker = false;
        }
        // CDN notification happens only for a local user in a live webinar.
        if (confState.isLocalUser() && confState.isWebinarConference()
            && confState.isWebinarLive()) {
            notifySpeaker(maxVolumeUserId, isShowMaxSpeaker);
        }
    }

    @Override
    public void onVoiceNotice(int nShowProgressNow, int nThreshold, int nTimeOut) {
        final long interval = System.currentTimeMillis() - lastVoiceNoticeTime;
        if (interval < SPEAK_ATTEND_VOICE_NOTICE_INTERVAL_TIME) {
            return;
        }
        lastVoiceNoticeTime = System.currentTimeMillis();
        // Progress below 70% of nTimeOut dispatches 67, otherwise 66. With nTimeOut 10, progress 6
        // gives 67 and progress 7 gives 66.
        if (nShowProgressNow < 0.7 * nTimeOut) {
            ConfActionDispatcher.dispatch(67);
        } else {
            ConfActionDispatcher.dispatch(66);
        }
    }

    public final void notifySpeaker(String maxVolumeUserId, boolean isShowMaxSpeaker) {
        String nextSpeakerId;
        String currentSpeakerId = maxVolumeUserId;
        String prevSpeakerId;

        // The next speaker id is the loudest user's id only if refreshShowSpeaker flagged a
        // switch. It is blanked if that user is already the second speaker or if any user is
        // locked.
        if (isShowMaxSpeaker) {
            prevSpeakerId = maxVolumeUserId;
        } else {
            prevSpeakerId = "";
        }
        // The current speaker id is blanked if the loudest user already holds the speaker slot.
        if (confState.isSpeaker(maxVolumeUserId)) {
            currentSpeakerId = "";
        }
        if (confState.isSecondSpeaker(prevSpeakerId)) {
            prevSpeakerId = "";
        }
        if (confState.hasLockedUser()) {
            prevSpeakerId = "";
        }
        nextSpeakerId = prevSpeakerId;

        // With both ids empty nothing is pushed. For example, no switch was flagged and the
        // loudest user is already the speaker.
        if (TextUtils.isEmpty(nextSpeakerId)
            && TextUtils.isEmpty(currentSpeakerId)) {
            return;
        }
        confController.updateCdnPush(nextSpeakerId,
            false,
            currentSpeakerId,
            true,
            true);
    }

    // Tracks the second loudest speaker with the same hold time as the shown speaker.
    public final void updateSecSpeaker(String maxVolumeUserId) {
        // Without a shown speaker only secVolumeUser is cleared, and secSpeaker keeps its value.
        // When this runs after refreshShowSpeaker with showSpeaker non-null, maxVolumeUser is
        // non-null, which the id comparisons below depend on.
        if (showSpeaker == null || maxVolumeUserId == null) {
            secVolumeUser = null;
            Logger.i(TAG, "currentShowSpeaker is  null");
            return;
        }
        // Nobody is second-loudest and the hold has expired, so the second slot is released.
        if (secVolumeUser == null
            && System.currentTimeMillis() - secSpeakerTime > EXCHANGE_SHOW_ATTEND_TIME) {
            secSpeaker = null;
            secSpeakerTime = 0;
            return;
        } else if (secSpeaker == null && secVolumeUser != null) {
            if (TextUtils.equals(maxVolumeUser.getCombinedId(), secVolumeUser.getCombinedId())) {
                secVolumeUser = confState.getConfUserInfo(maxVolumeUserId);
            }
            secSpeaker = secVolumeUser;
            secSpeakerTime = System.currentTimeMillis();
            return;
        } else if (secSpeaker != null
            && TextUtils.equals(secSpeaker.getCombinedId(), maxVolumeUser.getCombinedId())) {
            secSpeaker = secVolumeUser = confState.getConfUserInfo(maxVolumeUserId);
            secSpeakerTime = System.currentTimeMillis();
            Logger.d(TAG, "currentSecSpeaker is same as the maxVolumeUser");
            return;
        } else if (System.currentTimeMillis() - secSpeakerTime <= EXCHANGE_SHOW_ATTEND_TIME) {
            secVolumeUser = secSpeaker;
            Logger.d(TAG, "secVolumeUser：%s", secVolumeUser.getCombinedId());
            return;
        } else if (secVolumeUser != null) {
            if (TextUtils.equals(maxVolumeUser.getCombinedId(), secVolumeUser.getCombinedId())) {
                secVolumeUser = confState.getConfUserInfo(maxVolumeUserId);
            }
            if (!TextUtils.equals(secVolumeUser.getCombinedId(), secSpeaker.getCombinedId())) {
                secSpeakerTime = System.currentTimeMillis();
            }
            secSpeaker = secVolumeUser;
        } else {
            secSpeaker = null;
            secSpeakerTime = 0;
        }
        Logger.d(TAG, "secVolumeUser：%s", secVolumeUser);
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    @Override
    public void onLocalVideoFallbackToAudio(boolean isFallback) {
        super.onLocalVideoFallbackToAudio(isFallback);
        Logger.i(TAG, "on Local Video Fall back To Audio " + isFallback);
        // Fallback state is forwarded to the controller, which applies it to the local stream or
        // to the given remote stream.
        if (confController != null) {
            confController.fallbackLocal(isFallback);
        }
    }

    @Override
    public void onRemoteVideoFallbackToAudio(String combinedId, boolean isFallback) {
        super.onRemoteVideoFallbackToAudio(combinedId, isFallback);
        Logger.i(TAG, "on Remote Video Fall back To Audio " + isFallback);
        if (confController != null) {
            confController.fallbackRemote(combinedId, isFallback);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
    }

    @Override
    public void onHowlingDownDetected(int freqHz) {
        super.onHowlingDownDetected(freqHz);
        Logger.d(TAG, "onHowlingDownDetected:" + freqHz);
    }

    @Override
    public void onHowlingUpDetected(int freqHz) {
        super.onHowlingUpDetected(freqHz);
        Logger.i(TAG, "onHowlingUpDetected:" + freqHz);
        // Only acts while SessionManager reports auto start. The mic is muted only if it is
        // currently enabled, so repeated detections do not toggle it.
        if (!SessionManager.getInstance().isAutoStart()) {
            return;
        }
        final ConfUserInfo userInfo = confState.getSelfConfUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.isEnableMic()) {
            confController.executeOption(AttendeeOptions.MUTE);
            confController.refreshUi();
        }
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {}

    @Override
    public void onActiveSpeaker(String uid) {}

    @Override
    public void onAudioRouteChanged(int route) {
        Logger.i(TAG, " onAudioRouteChanged routing=" + route);
        // Routes not listed fall back to the same state as -1, 3 and 4. The dispatched value is
        // read back from SessionManager.
        switch (route) {
            // Routes -1, 3, 4 and unlisted values all map to meeting state 0. Routes 0 and 2 map
            // to 2, route 1 maps to 1, and route 5 maps to 3.
            case -1:
            case 3:
            case 4:
                SessionManager.getInstance().setMeetingState(0);
                break;
            case 0:
            case 2:
                SessionManager.getInstance().setMeetingState(2);
                break;
            case 1:
                SessionManager.getInstance().setMeetingState(1);
                break;
            case 5:
                SessionManager.getInstance().setMeetingState(3);
                break;
            default:
                SessionManager.getInstance().setMeetingState(0);
                break;
        }
        ConfActionDispatcher.dispatch(38,
            SessionManager.getInstance().getMeetingState());
    }

    @Override
    public void onLocalAudioStats(HwLocalAudioStats stats) {
        audioQuality.setSampleRate(stats.sentSampleRate);
        audioQuality.setAudioRateBit(stats.sentBitrate);
        audioQuality.setAudioDelay(stats.delay);
        audioQuality.setJitter(stats.jitter);
        audioQuality.setAudioLoss(stats.packetLoss);
        confController.setAudioQuality(audioQuality);
        ConfActionDispatcher.dispatch(36, audioQuality);
    }

    @Override
    public void onRemoteAudioStats(String combinId,
        HwRemoteAudioStats stats) {
        // The map is owned by the controller. Only entries already present, which are added on
        // unmute, are updated in place and time-stamped. Otherwise the unchanged map is
        // re-dispatched.
        Map<String, AudioQuality> audioQuality = confController.getAudioQualityMap();
        if (audioQuality == null || TextUtils.isEmpty(combinId)) {
            return;
        }
        if (audioQuality.containsKey(combinId)) {
            AudioQuality remoteQuality = audioQuality.get(combinId);
            remoteQuality.setCombinedId(combinId);
            remoteQuality.setSampleRate(stats.receivedSampleRate);
            remoteQuality.setAudioRateBit(stats.receivedBitrate);
            remoteQuality.setAudioDelay(stats.networkTransportDelay);
            remoteQuality.setJitter(stats.jitterBufferDelay);
            remoteQuality.setAudioLoss(stats.audioLossRate);
            remoteQuality.setTime(System.currentTimeMillis());
            audioQuality.put(combinId, remoteQuality);
            ConfActionDispatcher.dispatch(37, audioQuality);
        } else {
            Logger.i(TAG, "onRemoteAudioStats : updateOnMute ");
            ConfActionDispatcher.dispatch(37,
                confController.getAudioQualityMap());
        }

    }

    @Override
    public void onLocalVideoStats(HwLocalVideoStats stats) {
        // A new object is built on every call, unlike the reused audio instance. Video type 1
        // dispatches 95, and every other type dispatches 33.
        VideoQuality videoQuality = new VideoQuality();
        videoQuality.setCombinedId(confState.getSelfCombinedId());
        videoQuality.setWidth(stats.encodedFrameWidth);
        videoQuality.setHeight(stats.encodedFrameHeight);
        videoQuality.setFrameRate(stats.sentFrameRate);
        videoQuality.setRate(stats.encodedBitrate);
        videoQuality.setLossRate(stats.lossRate);
        videoQuality.setCodecType(stats.codecType);
        videoQuality.setVideoType(stats.videoType);
        videoQuality.setJitter(stats.jitter);
        videoQuality.setDelay(stats.delay);
        confController.setVideoQuality(videoQuality);
        if (stats.videoType == 1) {
            ConfActionDispatcher.dispatch(95, videoQuality);
        } else {
            ConfActionDispatcher.dispatch(33, videoQuality);
        }
    }

    @Override
    public void onRemoteVideoStats(String combinId, HwRemoteVideoStats stats) {
        VideoQuality videoQuality = new VideoQuality();
        videoQuality.setCombinedId(combinId);
        videoQuality.setWidth(stats.width);
        videoQuality.setHeight(stats.height);
        videoQuality.setFrameRate(stats.decoderOutputFrameRate);
        videoQuality.setRate(stats.receivedBitrate);
        videoQuality.setLossRate(stats.packetLossRate);
        videoQuality.setCodecType(stats.codecType);
        videoQuality.setVideoType(stats.videoType);
        videoQuality.setJitter(stats.jitter);
        videoQuality.setDelay(stats.delay);
        videoQuality.setTime(System.currentTimeMillis());

        // Type 1 stats are dispatched as 96 before the map lookup, so they never enter the
        // per-user map.
        if (stats.videoType == 1) {
            ConfActionDispatcher.dispatch(96, videoQuality);
            return;
        }
        final Map<String, VideoQuality> videoQualityMap = confController.getVideoQualityMap();
        if (videoQualityMap == null || TextUtils.isEmpty(combinId)) {
            return;
        }
        if (videoQualityMap.containsKey(combinId)) {
            // When isMediaProviderServerOrHost holds, only type 0 entries are stored, and other
            // types are neither stored nor dispatched. Otherwise the entry is replaced with the
            // new object, not updated in place as audio entries are.
            if (confState.isMediaProviderServerOrHost()) {
                if (videoQuality.getVideoType() == 0) {
                    videoQualityMap.put(combinId, videoQuality);
                    ConfActionDispatcher.dispatch(34,
                        videoQualityMap);
                }
            } else {
                videoQualityMap.put(combinId, videoQuality);
                ConfActionDispatcher.dispatch(34,
                    videoQualityMap);
            }
        } else {
            ConfActionDispatcher.dispatch(34,
                confController.getVideoQualityMap());
        }
    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {
    }

    @Override
    public void onLocalAudioStateChanged() {}

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);
        Logger.i(TAG, "onLocalAudioStateChanged state:%d error:%d", state, error);
        // Only state 0 together with error 4 sets the rear camera flag. Every other combination is
        // just logged.
        if (state == 0 && error == 4) {
            SessionManager.getInstance().setRearCamera(true);
        }
    }

    @Override
    public void onLocalShareStats(HwLocalVideoStats stats) {
    }

    @Override
    public void onRemoteAudioMute(String combinId, boolean mute) {

        Logger.i(TAG, "onRemoteAudioMute " + mute);
        Map<String, AudioQuality> audioQuality = confController.getAudioQualityMap();
        // Muting removes the user's entry so later stats for that user are ignored. Unmuting
        // inserts an empty AudioQuality that onRemoteAudioStats fills in later.
        if (mute) {
            if (audioQuality == null || TextUtils.isEmpty(combinId)) {
                return;
            }
            Logger.i(TAG, "remove remote mute audio");
            audioQuality.remove(combinId);
            ConfActionDispatcher.dispatch(37, audioQuality);
        } else {
            if (audioQuality == null || TextUtils.isEmpty(combinId)) {
                return;
            }
            Logger.i(TAG, "add remote mute audio");
            audioQuality.put(combinId, new AudioQuality());
            ConfActionDispatcher.dispatch(37, audioQuality);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(String combinId, int state, int reason, int elapsed) {
        Logger.i(TAG, "onRemoteAudioStateChanged state=" + state + "reason=" + reason);
    }

    @Override
    public void onRemoteShareStats(HwRemoteVideoStats stats) {
    }

    @Override
    public void onRemoteVideoMute(String combinId, boolean mute) {
        Map<String, VideoQuality> videoQuality = confController.getVideoQualityMap();
        // Same add and remove rule as audio. The unmute entry starts as an empty VideoQuality that
        // onRemoteVideoStats replaces.
        if (mute) {
            if (videoQuality == null || TextUtils.isEmpty(combinId)) {
                return;
            }
            Logger.i(TAG, "remove remote mute video");
            videoQuality.remove(combinId);
            ConfActionDispatcher.dispatch(34, videoQuality);
        } else {
            if (videoQuality == null || TextUtils.isEmpty(combinId)) {
                return;
            }
            Logger.i(TAG, "add remote mute video");
            videoQuality.put(combinId, new VideoQuality());
            ConfActionDispatcher.dispatch(34, videoQuality);
        }
    }

    @Override
    public void onShareFail(int error) {
        // The running flag is cleared before updateShareState, so the self share state becomes 0.
        // Dispatch 7 then carries the error code.
        SessionManager.getInstance().setRunning(false);
        if (ServiceRegistry.getInstance().isInitialized()) {
            ServiceRegistry.getInstance().getCoreService().onShareStateChanged((Activity) confController.getContext(), true);
        }
        ConfActionDispatcher.dispatch(39, false);
        updateShareState();
        ConfActionDispatcher.dispatch(7, error);
    }

    @Override
    public void onShareSuccess() {
        // updateShareState reads the running flag set by onShareRequest, so a request followed by
        // success sets the self share state to 1.
        Logger.i(TAG, "onShareSuccess");
        ConfActionDispatcher.dispatch(39, true);
        updateShareState();
        ConfSharingUtil.setConfSharing(true);

        if (ServiceRegistry.getInstance().isInitialized()) {
            ServiceRegistry.getInstance()
                .getCoreService()
                .onShareStateChanged((Activity) confController.getContext(), false);
        }
        String localCombinedId = confState.getSelfCombinedId();
        // The local user's id is pushed as both the next and the current CDN speaker.
        confController.updateCdnPush(localCombinedId,
            true,
            localCombinedId,
            true,
            true);
    }

    @Override
    public void onShareCancel() {
        Logger.e(TAG, "onShareCancel");
        ConfActionDispatcher.dispatch(39, false);
    }

    @Override
    public void onShareEnd() {
        Logger.e(TAG, "onShareEnd");
        // Clears the running flag first, so updateShareState sets share state 0. Unlike
        // onShareFail and onShareSuccess, this path checks that the context is an Activity before
        // notifying the core service.
        SessionManager.getInstance().setRunning(false);
        ConfActionDispatcher.dispatch(39, false);
        updateShareState();
        ConfSharingUtil.setConfSharing(false);

        if (ServiceRegistry.getInstance().isInitialized()) {
            Context context = confController.getContext();
            if(context instanceof Activity){
               ServiceRegistry.getInstance()
                .getCoreService().onShareStateChanged((Activity) context, true);
            }
        }
        confController.removeCdnPush(confState.getSelfCombinedId(), 2, "");
    }

    @Override
    public void onShareRequest() {
        Logger.i(TAG, "onShareRequest");
        // Sets only the running flag. The share state itself changes when success, fail or end
        // calls updateShareState.
        SessionManager.getInstance().setRunning(true);
    }

    @Override
    public void onZeroVideoInfoUpdate(String videoAttendId) {
        super.onZeroVideoInfoUpdate(videoAttendId);
        confState.setLastSharedMediaId(videoAttendId);
        // Only page 0 of the attendee delegate is refreshed, and a missing page is skipped.
        final ConfPageEntity vm = confController.getAttendeesDelegate().getPage(0);
        if (vm != null) {
            vm.notifyAttendeeListView();
        }
    }

    @Override
    public void onStartAnnotation() {
        super.onStartAnnotation();
    }

    @Override
    public void onUpdateAnnotation(int pageIndex, AnnoUpdateInfo annoUpdateInfo) {
        super.onUpdateAnnotation(pageIndex, annoUpdateInfo);
        // Annotation updates are posted on the default EventBus only for page 0.
        if (pageIndex == 0) {
            EventBus.getDefault().post(annoUpdateInfo);
        }
    }

    @Override
    public void onScreenShareAnnotationInit(int pageIndex, int width, int height) {
        super.onScreenShareAnnotationInit(pageIndex, width, height);
        // Page 1 turns the whiteboard service on through the controller. Any other page posts a
        // start event whose target role is the page index.
        switch (pageIndex) {
            case 1:
                confController.switchWhiteboardService(true, 1);
                break;
            default: {
                WhiteboardServiceEvent whiteboardServiceEvent = new WhiteboardServiceEvent();
                whiteboardServiceEvent.setEndService(false);
                whiteboardServiceEvent.setTargetRole(pageIndex);
                EventBus.getDefault().post(whiteboardServiceEvent);
                break;
            }
        }
    }

    @Override
    public void onScreenShareAnnotationEnd(int pageIndex) {
        super.onScreenShareAnnotationEnd(pageIndex);
        // Every page posts an end event first and then switches the whiteboard service off for
        // that page.
        WhiteboardServiceEvent whiteboardServiceEvent = new WhiteboardServiceEvent();
        whiteboardServiceEvent.setEndService(true);
        whiteboardServiceEvent.setTargetRole(pageIndex);
        EventBus.getDefault().post(whiteboardServiceEvent);

        confController.switchWhiteboardService(false, pageIndex);
    }
}
