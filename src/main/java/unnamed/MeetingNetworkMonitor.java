/*
 * Watches the meeting lifecycle and network quality through the meeting SDK and turns them into
 * tracking reports, log lines and user toasts. One shared instance holds a single listener object
 * that is registered on both the meeting service and the in-meeting service. bindRpcService
 * registers that listener and starts a five-second poll; unregisterService, which also runs when a
 * meeting leave completes, removes it and stops the poll. Each poll, and each change in the user's
 * own network quality, reads six send and receive levels and feeds them to the toast throttle and
 * the streak counters, and very bad sessions are reported. A static pending error code is set on
 * reconnecting and cleared once back in a meeting, so the next join is reported as a reconnection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;
import com.huawei.works.wemeeting.tracking.data.ReportDataCo;
import com.huawei.works.wemeeting.ui.MyMeetingActivity;
import com.belrozo.videobox.util.E2EMeetingExternalSessionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class MeetingNetworkMonitor {
    /**
     * Created lazily by getInstance; the listener adapter's callbacks reach the shared monitor
     * through it.
     */
    public static MeetingNetworkMonitor instance;
    /**
     * The current polling task, or null when no poll runs; start replaces it, and stop cancels it
     * and sets it back to null.
     */
    public PeriodicTask checkTimer;
    public int reservedCount = 0;
    /**
     * Wall-clock millis of the last bad-network toast. It starts at 0, so the first qualifying
     * check can show a toast at once.
     */
    public long lastToastTime = 0L;
    /**
     * Error code seen on the last reconnecting status, or -1 when none is pending. Being static,
     * it is shared by every instance and persists between status callbacks.
     */
    public static int pendingErrorCode = -1;
    /**
     * Count of consecutive checks with bad audio send. It is reset by a good reading, by the
     * streak firing in isAudioSendRecvBad, or by resetCheckCounts.
     */
    public int sendBadCount = 0;
    /**
     * Same streak count for audio receive, kept and reset independently of the send counter.
     */
    public int recvBadCount = 0;
    /**
     * One adapter object serves both listener interfaces, so the same reference must be passed
     * when it is added and when it is removed.
     */
    public InMeetingServiceListener listener = new MeetingListenerAdapter() {
        public void onRecordingStatus(RecordingStatus status) {
        }

        public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingStatusChanged meetingStatus:" + meetingStatus + " errorCode:" + errorCode);
            // Each status is sent to tracking as a lowercased name with its prefix removed before
            // any branching, e.g. MEETING_STATUS_INMEETING becomes inmeeting.
            WeMeetingTrackingManager.getInstance().sendMeetingStatus(WeApp.getContext(), meetingStatus.toString().replace("MEETING_STATUS_", "").toLowerCase(Locale.ENGLISH));
            // A failed status with error code 4 only shows the version toast and skips the join
            // and reconnect handling, but the call view is still cleared at the end.
            if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED && errorCode == 4) {
                // The literal 1 is Toast's long duration.
                Toast.makeText(WeApp.getContext(), "Version of ZoomSDK is too low!", 1).show();
            } else if (meetingStatus != MeetingStatus.MEETING_STATUS_WAITINGFORHOST && meetingStatus != MeetingStatus.MEETING_STATUS_INMEETING && meetingStatus != MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM) {
                // Reconnecting restarts the elapsed-time clock and stores the error code, so the
                // next joined status is reported as a reconnection timed from this point.
                if (meetingStatus == MeetingStatus.MEETING_STATUS_RECONNECTING) {
                    WeMeetingTrackingManager.getInstance().markStartTime();
                    MeetingNetworkMonitor.setPendingErrorCode(errorCode);
                } else if (errorCode == 20) {
                    LogFileManager.logInfo("SecureChatSDKManager", " join errorCode MEETING_ERROR_WEBINAR_ENFORCE_LOGIN");
                }
            } else {
                // A pending error code means this join follows a reconnect
                if (MeetingNetworkMonitor.getPendingErrorCode() >= 0) {
                    // The stored code is sent both as a number and, through the error-message
                    // lookup, as lowercased text.
                    WeMeetingTrackingManager.getInstance().sendReconnection(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime(), MeetingNetworkMonitor.getPendingErrorCode(), WeMeetingTrackingManager.getErrorMessage(MeetingNetworkMonitor.getPendingErrorCode()).toLowerCase(Locale.ENGLISH));
                } else {
                    WeMeetingTrackingManager.getInstance().sendJoinSucceeded(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime());
                    // A fresh join always reports its elapsed time, but meeting info is recorded
                    // and the streak counters are reset only on the in-meeting status, not on the
                    // waiting states.
                    if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                        MeetingNetworkMonitor.reportMeetingInfoOf(MeetingNetworkMonitor.this);
                        MeetingNetworkMonitor.this.resetCheckCounts();
                    }
                }
                // Cleared on every joined status, so one reconnect is reported only once.
                MeetingNetworkMonitor.setPendingErrorCode(-1);
                BleHeadsetUtilExt.getInstance().release();
            }
            // Idle, reconnecting and failed statuses clear the headset call view no matter which
            // branch ran above.
            if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE || meetingStatus == MeetingStatus.MEETING_STATUS_RECONNECTING || meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
                LogFileManager.logInfo("SecureChatSDKManager", " join idle , set incomingCallViewItem null");
                BleHeadsetUtilExt.getInstance().initCallView(null);
            }
        }

        // Wraps the same key bytes in four separate session-key objects, one each for audio,
        // video, sharing and chat, and hands them to the in-meeting service. When that service is
        // null, the key is dropped without a log line.
        public void onMeetingSecureKeyNotification(byte[] key) {
            LogFileManager.logInfo("SecureChatSDKManager", "onMeetingSecureKeyNotification called");
            Map<EnumComponentType, E2EMeetingExternalSessionKey> map = new HashMap(4);
            E2EMeetingExternalSessionKey mAudio = new E2EMeetingExternalSessionKey(key, null);
            map.put(EnumComponentType.EnumComponentType_AUDIO, mAudio);
            E2EMeetingExternalSessionKey mVideo = new E2EMeetingExternalSessionKey(key, null);
            map.put(EnumComponentType.EnumComponentType_VIDEO, mVideo);
            E2EMeetingExternalSessionKey mShare = new E2EMeetingExternalSessionKey(key, null);
            map.put(EnumComponentType.EnumComponentType_AS, mShare);
            E2EMeetingExternalSessionKey mChat = new E2EMeetingExternalSessionKey(key, null);
            map.put(EnumComponentType.EnumComponentType_Chat, mChat);
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (inMeetingService != null) {
                inMeetingService.handleE2EMeetingExternalSessionKeyReady(map, false);
            }

        }

        public void onClosedCaptionReceived(String s) {
        }

        public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {
        }
    };

    /**
     * Double-checked creation under the class lock; the first check runs unsynchronised, so no
     * lock is taken once the instance exists.
     */
    public static MeetingNetworkMonitor getInstance() {
        if (instance == null) {
            synchronized(MeetingNetworkMonitor.class) {
                if (instance == null) {
                    instance = new MeetingNetworkMonitor();
                }
            }
        }

        return instance;
    }

    /**
     * Falls back to the idle ordinal when the SDK has no meeting service, so isInMeeting returns
     * false then.
     */
    public static int getMeetingStatusOrdinal() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService != null ? meetingService.getMeetingStatus().ordinal() : MeetingStatus.MEETING_STATUS_IDLE.ordinal();
    }

    /**
     * Treats -1 as no data. Any other level of 1 or below matches, so 0 and 1 give true, while 2
     * and above, and -1, give false.
     */
    public final boolean isVeryBadOrBetterLevel(int level) {
        return level <= 1 && level != -1;
    }

    /**
     * Same rule with a ceiling of 2, e.g. 2 gives true, 3 gives false and -1 gives false.
     */
    public final boolean isNotGoodOrBetterLevel(int level) {
        return level <= 2 && level != -1;
    }

    /**
     * Matches levels of 0 or below except -1; on the 0 to 5 scale of qualityLabel, that is only 0.
     */
    public final boolean isVeryBadLevel(int level) {
        return level <= 0 && level != -1;
    }

    /**
     * While still within ten minutes of the last toast, all checking is skipped, so the audio
     * streak counters also stay frozen during that window.
     */
    public final void checkAndShowNetToast(int videoRecv, int videoSend, int audioRecv, int audioSend, int shareRecv, int shareSend) {
        long time = System.currentTimeMillis() - this.lastToastTime;
        // At most one toast every ten minutes
        if (time < 600000L) {
        } else {
            boolean isVideoSendBad = this.isVeryBadOrBetterLevel(videoSend);
            boolean isAudioSendBad = this.isVeryBadOrBetterLevel(audioSend);
            boolean isVideoRecvBad = this.isVeryBadOrBetterLevel(videoRecv);
            boolean isAudioRecvBad = this.isVeryBadOrBetterLevel(audioRecv);
            boolean isShareRecvBad = this.isVeryBadOrBetterLevel(shareRecv);
            boolean isShareSendBad = this.isVeryBadOrBetterLevel(shareSend);
            // Only audio decides whether a toast appears; the video and share results only choose
            // its wording once the audio streak fires.
            boolean isAuidoSendRecvBad = this.isAudioSendRecvBad(isAudioSendBad, isAudioRecvBad);
            if (!isAuidoSendRecvBad) {
            } else {
                LogFileManager.logDebug("SecureChatSDKManager", "checkCanShowNetToast time:" + (System.currentTimeMillis() - this.lastToastTime));
                // The third argument is true when video receive, audio receive, share receive or
                // share send is bad, and it selects the combined toast text.
                this.showNetBadToast(isVideoSendBad, isAudioSendBad, isVideoRecvBad || isAudioRecvBad || isShareRecvBad || isShareSendBad);
            }
        }
    }

    /**
     * Called when the meeting is entered, so streaks from before do not carry into the new
     * session.
     */
    public void resetCheckCounts() {
        LogFileManager.logInfo("SecureChatSDKManager", "cleanTimeCheckCount ...");
        this.sendBadCount = 0;
        this.recvBadCount = 0;
    }

    /**
     * Records the current meeting in the headset call history. The meeting number is prefixed with
     * a literal 0 by string concatenation, e.g. 123 becomes 0123.
     */
    public final void reportMeetingInfo() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            BleHeadsetUtilExt.getInstance().getCallHistory().recordMeeting("0" + inMeetingService.getCurrentMeetingNumber(), inMeetingService.getCurrentMeetingTopic(), inMeetingService.getMeetingPassword(), inMeetingService.getCurrentMeetingUrl());
        }

    }

    // True once either side has been bad for three checks in a row; the counters then start over
    public final boolean isAudioSendRecvBad(boolean isSendBad, boolean isRecvBad) {
        // The two sides count independently, and a good reading resets only its own counter, e.g.
        // send bad, bad, good, bad leaves the send counter at 1.
        if (isSendBad) {
            ++this.sendBadCount;
        } else {
            this.sendBadCount = 0;
        }

        if (isRecvBad) {
            ++this.recvBadCount;
        } else {
            this.recvBadCount = 0;
        }

        LogFileManager.logDebug("SecureChatSDKManager", "isAuidoSendRecvBad sendAudioCount: " + this.sendBadCount + " recvAudioCount: " + this.recvBadCount);
        // Firing clears both counters, so another toast needs three fresh bad checks on one side.
        if (this.sendBadCount >= 3 || this.recvBadCount >= 3) {
            this.sendBadCount = 0;
            this.recvBadCount = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * True if any of the six levels is 2 or lower, excluding -1. It is consulted only after
     * anyVeryBad returns false, so in practice it catches levels 1 and 2.
     */
    public final boolean anyNotGood(int videoRecv, int videoSend, int audioRecv, int audioSend, int shareRecv, int shareSend) {
        return this.isNotGoodOrBetterLevel(videoRecv) || this.isNotGoodOrBetterLevel(videoSend) || this.isNotGoodOrBetterLevel(audioRecv) || this.isNotGoodOrBetterLevel(audioSend) || this.isNotGoodOrBetterLevel(shareRecv) || this.isNotGoodOrBetterLevel(shareSend);
    }

    /**
     * True if any level is 0 or below other than -1; this is what triggers the connection-quality
     * report.
     */
    public final boolean anyVeryBad(int videoRecv, int videoSend, int audioRecv, int audioSend, int shareRecv, int shareSend) {
        return this.isVeryBadLevel(videoRecv) || this.isVeryBadLevel(videoSend) || this.isVeryBadLevel(audioRecv) || this.isVeryBadLevel(audioSend) || this.isVeryBadLevel(shareRecv) || this.isVeryBadLevel(shareSend);
    }

    /**
     * Queries video, audio and share for receive (false) and send (true), six SDK calls per check.
     * The toast logic runs first, then at most one of the report or the not-good log.
     */
    public final void reportSessionNetworkStatus(InMeetingService inMeetingService, String tag) {
        int videoRecv = inMeetingService.querySessionNetworkStatus(EnumComponentType.EnumComponentType_VIDEO, false);
        int videoSend = inMeetingService.querySessionNetworkStatus(EnumComponentType.EnumComponentType_VIDEO, true);
        int audioRecv = inMeetingService.querySessionNetworkStatus(EnumComponentType.EnumComponentType_AUDIO, false);
        int audioSend = inMeetingService.querySessionNetworkStatus(EnumComponentType.EnumComponentType_AUDIO, true);
        int shareRecv = inMeetingService.querySessionNetworkStatus(EnumComponentType.EnumComponentType_AS, false);
        int shareSend = inMeetingService.querySessionNetworkStatus(EnumComponentType.EnumComponentType_AS, true);
        LogFileManager.logDebug("SecureChatSDKManager", " querySessionNetworkSendTracking from:" + tag + " (videoRecv:" + videoRecv + " videoSend:" + videoSend + " audioRecv:" + audioRecv + " audioSend:" + audioSend + " shareRecv:" + shareRecv + " shareSend:" + shareSend + ")");
        // The toast check runs on every query, including those from quality-change callbacks, so
        // those callbacks also advance the audio streak counters.
        this.checkAndShowNetToast(videoRecv, videoSend, audioRecv, audioSend, shareRecv, shareSend);
        if (this.anyVeryBad(videoRecv, videoSend, audioRecv, audioSend, shareRecv, shareSend)) {
            // Maps each direction to its label, e.g. audioSend 0 gives Very_Bad and -1 gives
            // Unknow.
            HashMap<String, String> report = new HashMap();
            report.put("videoRecv", this.qualityLabel(videoRecv));
            report.put("videoSend", this.qualityLabel(videoSend));
            report.put("audioRecv", this.qualityLabel(audioRecv));
            report.put("audioSend", this.qualityLabel(audioSend));
            report.put("shareRecv", this.qualityLabel(shareRecv));
            report.put("shareSend", this.qualityLabel(shareSend));
            LogFileManager.logInfo("SecureChatSDKManager", " querySessionNetworkSendTracking video or audio VeryBad!");
            WeMeetingTrackingManager.getInstance().sendReportWithCode(WeApp.getContext(), ReportDataCo.PAGE_CODE.PAGE_CONNECTION_QUALITY, report);
        } else if (this.anyNotGood(videoRecv, videoSend, audioRecv, audioSend, shareRecv, shareSend)) {
            LogFileManager.logInfo("SecureChatSDKManager", " querySessionNetworkSendTracking video or audio not good!\n videoRecv:" + this.qualityLabel(videoRecv) + " videoSend:" + this.qualityLabel(videoSend) + " audioRecv:" + this.qualityLabel(audioRecv) + " audioSend:" + this.qualityLabel(audioSend) + " shareRecv:" + this.qualityLabel(shareRecv) + " shareSend:" + this.qualityLabel(shareSend));
        }

    }

    /**
     * Maps levels 0 to 5 to labels; any other value, including -1, yields Unknow.
     */
    public final String qualityLabel(int level) {
        switch(level) {
        case 0:
            return "Very_Bad";
        case 1:
            return "Bad";
        case 2:
            return "Not_Good";
        case 3:
            return "Normal";
        case 4:
            return "Good";
        case 5:
            return "Excellent";
        default:
            return "Unknow";
        }
    }

    /**
     * Removing before adding keeps the listener registered only once when this runs repeatedly; a
     * service the SDK returns as null is skipped.
     */
    public void registerMeetingServiceListener() {
        LogFileManager.logInfo("SecureChatSDKManager", "registerMeetingServiceListener");
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        MeetingService meetingService = zoomSDK.getMeetingService();
        if (meetingService != null) {
            // The field is typed as the in-meeting listener, so it is cast to reach the
            // meeting-service methods; the cast works because the adapter implements both
            // interfaces.
            meetingService.removeListener((MeetingServiceListener) this.listener);
            meetingService.addListener((MeetingServiceListener) this.listener);
        }

        InMeetingService inMeetingService = zoomSDK.getInMeetingService();
        if (this.listener != null && inMeetingService != null) {
            inMeetingService.removeListener(this.listener);
            inMeetingService.addListener(this.listener);
        }

    }

    /**
     * Starting the poll cancels any earlier one, so calling this twice still leaves a single
     * timer.
     */
    public void bindRpcService() {
        this.registerMeetingServiceListener();
        this.startCheckNetworkStatusTimer();
        LogFileManager.logInfo("SecureChatSDKManager", "bind rpc service state ");
    }

    /**
     * Detaches from both services and stops the poll; the listener object itself is kept, so a
     * later registration reuses it.
     */
    public void removeMeetingServiceListener() {
        LogFileManager.logInfo("SecureChatSDKManager", "removeMeetingServiceListener");
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        MeetingService meetingService = zoomSDK.getMeetingService();
        if (meetingService != null) {
            meetingService.removeListener((MeetingServiceListener) this.listener);
        }

        InMeetingService inMeetingService = zoomSDK.getInMeetingService();
        if (this.listener != null && inMeetingService != null) {
            inMeetingService.removeListener(this.listener);
        }

        this.stopCheckNetworkStatusTimer();
    }

    /**
     * Picks the text by priority. The combined message is used when isAllBad is set or both video
     * and audio send are bad, otherwise the video or the audio message. When none of these holds,
     * nothing is shown.
     */
    public final void showNetBadToast(boolean isVideoSendBad, boolean isAudioSendBad, boolean isAllBad) {
        LogFileManager.logDebug("SecureChatSDKManager", "showNetBadToast isVideoSendBad:" + isVideoSendBad + " isAudioSendBad:" + isAudioSendBad + " isNetAllBad:" + isAllBad);
        Context context = WeApp.getContext();
        if (context == null) {
            LogFileManager.logDebug("SecureChatSDKManager", "context is null");
        } else {
            String toast = null;
            if (isAllBad || isVideoSendBad && isAudioSendBad) {
                toast = context.getResources().getString(R.string.welinkmeeting_net_toast_video_audio_bad);
            } else if (isVideoSendBad) {
                toast = context.getResources().getString(R.string.welinkmeeting_net_toast_video_bad);
            } else if (isAudioSendBad) {
                toast = context.getResources().getString(R.string.welinkmeeting_net_toast_audio_bad);
            }

            // The timestamp moves only when a message is actually shown, so a fired streak that
            // produced no text does not start the ten-minute gap.
            if (!TextUtils.isEmpty(toast)) {
                this.lastToastTime = System.currentTimeMillis();
                this.showToastOnUi(toast);
                WeMeetingTrackingManager.getInstance().sendPopupAlarm(context, "connection_quality", "ignore");
            }

        }
    }

    /**
     * Posts to the UI thread of the current meeting activity; when no such activity exists, the
     * message is dropped.
     */
    public void showToastOnUi(final String msg) {
        final Activity activity = MyMeetingActivity.getInstance();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    LogFileManager.logDebug("SecureChatSDKManager", "show toast: " + msg);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    // Polls the session network status every five seconds
    public final void startCheckNetworkStatusTimer() {
        // Cancelling first keeps only one poll alive when start is called again.
        this.stopCheckNetworkStatusTimer();
        this.checkTimer = new PeriodicTask(new PeriodicTask.PeriodicCallback() {
            public boolean run() {
                LogFileManager.logDebug("SecureChatSDKManager", "startCheckNetworkStatusTime run isShow:");
                // Each run fetches the in-meeting service fresh and skips the check while it is
                // null, tagging the log with time.
                InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                if (inMeetingService != null) {
                    MeetingNetworkMonitor.reportSessionNetworkStatusOf(MeetingNetworkMonitor.this, inMeetingService, "time");
                }

                return true;
            }
        }, 5000L, 5000L);
        LogFileManager.logDebug("SecureChatSDKManager", " startCheckNetworkStatusTime...");
    }

    /**
     * Does nothing when no poll is running, and clearing the field lets start and stop be called
     * in any order.
     */
    public final void stopCheckNetworkStatusTimer() {
        if (this.checkTimer != null) {
            LogFileManager.logDebug("SecureChatSDKManager", " stopCheckNetworkStatusTime...");
            this.checkTimer.cancel();
            this.checkTimer = null;
        }

    }

    public void unregisterService() {
        LogFileManager.logInfo("SecureChatSDKManager", "unRegistService");
        this.removeMeetingServiceListener();
        this.stopCheckNetworkStatusTimer();
    }

    public static int getPendingErrorCode() {
        return pendingErrorCode;
    }

    /**
     * Returns the value just stored, as the result of the assignment expression.
     */
    public static int setPendingErrorCode(int pendingErrorCode) {
        return MeetingNetworkMonitor.pendingErrorCode = pendingErrorCode;
    }

    /**
     * Static forwarders to the instance methods; the status callback and the poll call through
     * them.
     */
    public static void reportMeetingInfoOf(MeetingNetworkMonitor monitor) {
        monitor.reportMeetingInfo();
    }

    public static void reportSessionNetworkStatusOf(MeetingNetworkMonitor monitor, InMeetingService inMeetingService, String tag) {
        monitor.reportSessionNetworkStatus(inMeetingService, tag);
    }

    /**
     * Compares ordinals and is true only for the in-meeting status, so the waiting-room and
     * waiting-for-host statuses give false.
     */
    public static boolean isInMeeting() {
        return getMeetingStatusOrdinal() == MeetingStatus.MEETING_STATUS_INMEETING.ordinal();
    }

    /**
     * Logs each SDK callback by name. Tracking is added for host changes, the user's own audio and
     * video status, own network quality, audio source changes, join failure and leave.
     */
    public abstract static class MeetingListenerAdapter implements InMeetingServiceListener, MeetingServiceListener {
        /**
         * Last reported audio source type; it starts at -1, so the first change is always
         * reported.
         */
        public int lastAudioSourceType;

        public MeetingListenerAdapter() {
            this.lastAudioSourceType = -1;
        }

        public void onMeetingUserJoin(List<Long> lstUserID) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingUserJoin");
        }

        public void onMeetingUserLeave(List<Long> lstUserID) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingUserLeave");
        }

        public void onMeetingUserUpdated(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingUserUpdated");
        }

        /**
         * Reports the new host's user name; nothing is sent when the service or the user info is
         * missing.
         */
        public void onMeetingHostChanged(long hostId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingHostChanged");
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (inMeetingService == null) {
                LogFileManager.logError("SecureChatSDKManager", "inMeetingService is NULL");
            } else {
                InMeetingUserInfo userInfo = inMeetingService.getUserInfoById(hostId);
                if (userInfo != null) {
                    WeMeetingTrackingManager.getInstance().sendClientEventHost(WeApp.getContext(), userInfo.getUserName());
                }

            }
        }

        public void onMeetingCoHostChanged(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingCoHostChanged");
        }

        public void onActiveVideoUserChanged(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onActiveVideoUserChanged");
        }

        public void onHostAskUnMute(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onHostAskUnMute");
        }

        public void onHostAskStartVideo(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onHostAskStartVideo");
        }

        public void onUserAudioStatusChanged(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onUserAudioStatusChanged");
        }

        public void onUserAudioStatusChanged(long userId, AudioStatus audioStatus) {
            LogFileManager.logDebug("SecureChatSDKManager", "onUserAudioStatusChanged userId:" + userId + " audioStatus:" + audioStatus.toString());
            this.reportSelfStatus(userId, audioStatus.toString());
        }

        public void onUserVideoStatusChanged(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onUserVideoStatusChanged");
        }

        public void onUserVideoStatusChanged(long userId, VideoStatus status) {
            LogFileManager.logDebug("SecureChatSDKManager", "onUserVideoStatusChanged userId:" + userId + " videoStatus:" + status.toString());
            this.reportSelfStatus(userId, status.toString());
        }

        // Only the local user's own status changes are tracked
        public final void reportSelfStatus(long userId, String status) {
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (inMeetingService != null && userId == inMeetingService.getMyUserID()) {
                WeMeetingTrackingManager.getInstance().sendMeetingStatus(WeApp.getContext(), status);
            }

        }

        /**
         * A change for the user's own connection triggers the full six-way check through the
         * shared instance, tagged onQuality. For other users, only their video quality is logged.
         */
        public void onUserNetworkQualityChanged(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onUserNetworkQualityChanged userId:" + userId);
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (inMeetingService != null && userId == inMeetingService.getMyUserID()) {
                MeetingNetworkMonitor.reportSessionNetworkStatusOf(MeetingNetworkMonitor.getInstance(), inMeetingService, "onQuality");
            } else if (inMeetingService != null) {
                InMeetingUserInfo userInfo = inMeetingService.getUserInfoById(userId);
                if (userInfo != null) {
                    LogFileManager.logDebug("SecureChatSDKManager", "onUserNetworkQualityChanged user:" + userId + " SDK_NETWORK_STATUS:" + userInfo.getVideoStatus().getVideoQuality());
                }
            }

        }

        public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMicrophoneStatusError");
        }

        public void onUserAudioTypeChanged(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onUserAudioTypeChanged");
        }

        /**
         * Reports only when the type differs from the last one, e.g. 3 followed by 3 again sends
         * one report, with audioType bluetooth and externalmic yes.
         */
        public void onMyAudioSourceTypeChanged(int type) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMyAudioSourceTypeChanged type:" + type + " lastType:" + this.lastAudioSourceType);
            if (this.lastAudioSourceType != type) {
                String externalMic = "no";
                String audioType = "";
                this.lastAudioSourceType = type;
                // Types 2 and 3 count as an external mic; 0, 1 and unknown types report no.
                switch(type) {
                case 0:
                    audioType = "speaker";
                    break;
                case 1:
                    audioType = "ear";
                    break;
                case 2:
                    audioType = "wired";
                    externalMic = "yes";
                    break;
                case 3:
                    audioType = "bluetooth";
                    externalMic = "yes";
                    break;
                default:
                    audioType = "Unknow";
                }

                HashMap<String, String> report = new HashMap();
                report.put("externalmic", externalMic);
                report.put("audioType", audioType);
                WeMeetingTrackingManager.getInstance().sendReportWithCode(WeApp.getContext(), ReportDataCo.PAGE_CODE.PAGE_HEADSET, report);
            }

        }

        public void onActiveSpeakerVideoUserChanged(long userId) {
            LogFileManager.logDebug("SecureChatSDKManager", "onActiveSpeakerVideoUserChanged");
        }

        public void onSpotlightVideoChanged(boolean isSpotlighted) {
            LogFileManager.logDebug("SecureChatSDKManager", "onSpotlightVideoChanged");
        }

        public void onUserNameChanged(long l, String s) {
            LogFileManager.logDebug("SecureChatSDKManager", "onUserNameChanged");
        }

        public void onMeetingActiveVideo(long l) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingActiveVideo");
        }

        public void onSinkAllowAttendeeChatNotification(int i) {
            LogFileManager.logDebug("SecureChatSDKManager", "onSinkAllowAttendeeChatNotification");
        }

        public void onSinkAttendeeChatPriviledgeChanged(int i) {
            LogFileManager.logDebug("SecureChatSDKManager", "onSinkAttendeeChatPriviledgeChanged");
        }

        public void onLowOrRaiseHandStatusChanged(long l, boolean b) {
            LogFileManager.logDebug("SecureChatSDKManager", "onLowOrRaiseHandStatusChanged");
        }

        public void onSilentModeChanged(boolean b) {
            LogFileManager.logDebug("SecureChatSDKManager", "onSilentModeChanged");
        }

        /**
         * Sends a join-failed report with the elapsed time and lowercased error text; error code
         * 20 also shows a short toast.
         */
        public void onMeetingFail(int errorCode, int internalErrorCode) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingFail");
            WeMeetingTrackingManager.getInstance().sendJoinFailed(WeApp.getContext(), WeMeetingTrackingManager.getInstance().getElapsedTime(), errorCode, WeMeetingTrackingManager.getErrorMessage(errorCode).toLowerCase(Locale.ENGLISH));
            if (errorCode == 20) {
                Toast.makeText(WeApp.getContext(), R.string.join_secure_conf_fail, Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * The leave code is narrowed to int for the report. Leaving then unregisters the shared
         * monitor, which stops the poll and removes this listener.
         */
        public void onMeetingLeaveComplete(long ret) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingLeaveComplete ret:" + ret);
            WeMeetingTrackingManager.getInstance().sendLeaveMeeting(WeApp.getContext(), (int)ret, WeMeetingTrackingManager.getEndReason((int)ret).toLowerCase(Locale.ENGLISH));
            MeetingNetworkMonitor.getInstance().unregisterService();
        }

        public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingNeedPasswordOrDisplayName");
        }

        public void onWebinarNeedRegister() {
            LogFileManager.logDebug("SecureChatSDKManager", "onWebinarNeedRegister");
        }

        public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {
            LogFileManager.logDebug("SecureChatSDKManager", "onJoinWebinarNeedUserNameAndEmail");
        }

        public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {
            LogFileManager.logDebug("SecureChatSDKManager", "onMeetingNeedColseOtherMeeting");
        }

        public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {
            LogFileManager.logDebug("SecureChatSDKManager", "onFreeMeetingReminder");
        }

        public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s) {
            LogFileManager.logDebug("SecureChatSDKManager", "onFreeMeetingNeedToUpgrade");
        }

        public void onFreeMeetingUpgradeToProMeeting() {
            LogFileManager.logDebug("SecureChatSDKManager", "onFreeMeetingUpgradeToProMeeting");
        }

        public void onFreeMeetingUpgradeToGiftFreeTrialStart() {
            LogFileManager.logDebug("SecureChatSDKManager", "onFreeMeetingUpgradeToGiftFreeTrialStart");
        }

        public void onFreeMeetingUpgradeToGiftFreeTrialStop() {
            LogFileManager.logDebug("SecureChatSDKManager", "onFreeMeetingUpgradeToGiftFreeTrialStop");
        }
    }
}
