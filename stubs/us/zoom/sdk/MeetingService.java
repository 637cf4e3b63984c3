/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts, joins and leaves the (stand-in) meeting. Status changes reach the listeners in order on
 * the main thread: CONNECTING, then INMEETING; leaving gives DISCONNECTING, then IDLE. The meeting
 * screen is the app's activity that extends MeetingActivity (from the manifest).
 */
public class MeetingService {
    /** Join results, as the callers read them: 0 success, 1 incorrect meeting number, 3 network unavailable. */
    static final int RESULT_SUCCESS = 0;
    static final int RESULT_INCORRECT_MEETING_NUMBER = 1;
    static final int RESULT_NETWORK_UNAVAILABLE = 3;
    static final int RESULT_IN_ANOTHER_MEETING = 13;

    private final Context context;
    private final InMeetingService inMeetingService;
    private final MeetingSettingsHelper settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private int audioDscp;
    private int videoDscp;

    MeetingService(Context context, InMeetingService inMeetingService, MeetingSettingsHelper settings) {
        this.context = context;
        this.inMeetingService = inMeetingService;
        this.settings = settings;
    }

    public void addListener(MeetingServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    /** DSCP marks (0..63) for the audio and video packets; false when a value is out of range. */
    public boolean configDSCP(int audioValue, int videoValue, boolean reset) {
        if (audioValue < 0 || audioValue > 63 || videoValue < 0 || videoValue > 63) {
            return false;
        }
        // Only stored: the reset argument is ignored and nothing in this stub reads these marks,
        // unlike the SDK, which applies them to its outgoing media packets.
        audioDscp = audioValue;
        videoDscp = videoValue;
        return true;
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params, MeetingOptions options) {
        // The options are ignored and the token is only checked for being non-empty, unlike the
        // SDK, which verifies it with its server and applies the options to the meeting.
        if (params == null || TextUtils.isEmpty(params.userId) || TextUtils.isEmpty(params.zoomAccessToken)) {
            return RESULT_INCORRECT_MEETING_NUMBER;
        }
        return enter(context, params.meetingNo, params.displayName, null);
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null) {
            return RESULT_INCORRECT_MEETING_NUMBER;
        }
        // The options are ignored and the password is passed on without any check, unlike the SDK,
        // where the server rejects a wrong password.
        return enter(context, params.meetingNo, params.displayName, params.password);
    }

    /** Brings the meeting screen back to the front; false when no meeting is in progress. */
    public boolean returnToMeeting(Context context) {
        if (status != MeetingStatus.MEETING_STATUS_INMEETING) {
            return false;
        }
        return showMeetingScreen(context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /** Leaves the meeting in progress (the stand-in meeting screen's leave button). */
    public void leaveCurrentMeeting(boolean endMeeting) {
        if (status != MeetingStatus.MEETING_STATUS_INMEETING) {
            return;
        }
        // endMeeting is ignored here, unlike the SDK, where a host passing true ends the meeting
        // for everyone rather than just leaving it.
        setStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING, 0, 0);
        handler.post(() -> {
            inMeetingService.leaveMeeting(0);
            setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0, 0);
            VideoBoxApplication.notifyConfProcess(false);
        });
    }

    private int enter(Context context, String meetingNo, String displayName, String password) {
        if (TextUtils.isEmpty(meetingNo) || !TextUtils.isDigitsOnly(meetingNo) || meetingNo.length() > 18) {
            return RESULT_INCORRECT_MEETING_NUMBER;
        }
        if (status != MeetingStatus.MEETING_STATUS_IDLE) {
            return RESULT_IN_ANOTHER_MEETING;
        }
        if (!inMeetingService.isNetworkAvailable()) {
            return RESULT_NETWORK_UNAVAILABLE;
        }
        final String name = TextUtils.isEmpty(displayName) ? "Guest" : displayName;
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0, 0);
        handler.post(() -> {
            if (status != MeetingStatus.MEETING_STATUS_CONNECTING) {
                return;
            }
            VideoBoxApplication.notifyConfProcess(true);
            inMeetingService.enterMeeting(meetingNo, name, password, settings.isMuteMyMicrophoneWhenJoinMeetingEnabled());
            setStatus(MeetingStatus.MEETING_STATUS_INMEETING, 0, 0);
            showMeetingScreen(context, 0);
        });
        return RESULT_SUCCESS;
    }

    private void setStatus(MeetingStatus newStatus, int errorCode, int internalErrorCode) {
        status = newStatus;
        for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingStatusChanged(newStatus, errorCode, internalErrorCode);
        }
    }

    private boolean showMeetingScreen(Context from, int flags) {
        Class<?> screen = findMeetingScreen();
        if (screen == null) {
            return false;
        }
        Intent intent = new Intent(from, screen);
        intent.addFlags(flags | (from instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        from.startActivity(intent);
        return true;
    }

    /** The app's own meeting screen if it declares one, else MeetingActivity itself if declared. */
    private Class<?> findMeetingScreen() {
        Class<?> found = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activity : info.activities) {
                Class<?> cls;
                try {
                    cls = Class.forName(activity.name, false, MeetingService.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (MeetingActivity.class.isAssignableFrom(cls) && (found == null || cls != MeetingActivity.class)) {
                    found = cls;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return found;
    }
}
