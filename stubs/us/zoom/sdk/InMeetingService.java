/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.belrozo.videobox.util.E2EMeetingExternalSessionKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The meeting in progress: its number, topic, password and link, the local user, and the
 * listeners told of its events. The stand-in meeting has the local user only.
 */
public class InMeetingService {
    private final Context context;
    private final List<InMeetingServiceListener> listeners = new ArrayList<>();
    private final InMeetingAudioController audioController = new InMeetingAudioController(this);
    private final Map<EnumComponentType, E2EMeetingExternalSessionKey> sessionKeys = new EnumMap<>(EnumComponentType.class);
    private long meetingNumber;
    private String topic;
    private String password;
    private String meetingUrl;
    private long myUserId;
    private String myUserName;
    private boolean inMeeting;
    private long nextUserId = 16778240L;

    InMeetingService(Context context) {
        this.context = context;
    }

    public void addListener(InMeetingServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public long getCurrentMeetingNumber() {
        return inMeeting ? meetingNumber : 0L;
    }

    public String getCurrentMeetingTopic() {
        return inMeeting ? topic : null;
    }

    public String getMeetingPassword() {
        return inMeeting ? password : null;
    }

    public String getCurrentMeetingUrl() {
        return inMeeting ? meetingUrl : null;
    }

    public long getMyUserID() {
        return inMeeting ? myUserId : 0L;
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        if (!inMeeting || userId != myUserId) {
            return null;
        }
        // Any user other than the local one gives null, and the local user's video is always
        // reported as not sending, with the device link's quality; the real SDK describes each
        // participant of the meeting and their actual video.
        return new InMeetingUserInfo(myUserId, myUserName, new InMeetingUserInfo.VideoStatus(false, linkQuality()));
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return audioController;
    }

    /**
     * Quality of one stream, 0 (very bad) to 5 (excellent), -1 outside a meeting. The stand-in
     * meeting sends nothing over the network, so every stream has the quality of the device's link.
     */
    public int querySessionNetworkStatus(EnumComponentType type, boolean sending) {
        return inMeeting ? linkQuality() : -1;
    }

    /** Keeps the keys of the encrypted streams; true when each of the four streams has one. */
    public boolean handleE2EMeetingExternalSessionKeyReady(Map<EnumComponentType, E2EMeetingExternalSessionKey> keys, boolean isSender) {
        if (!inMeeting || keys == null) {
            return false;
        }
        sessionKeys.putAll(keys);
        return sessionKeys.size() == EnumComponentType.values().length;
    }

    private int linkQuality() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return 0;
        }
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ? 5 : 2;
    }

    boolean isNetworkAvailable() {
        return linkQuality() > 0;
    }

    void enterMeeting(String meetingNo, String displayName, String meetingPassword, boolean muted) {
        meetingNumber = Long.parseLong(meetingNo);
        // The topic is made from the joining name, so a display name of Host gives "Host's
        // meeting"; the real SDK reports the topic the meeting itself carries.
        topic = displayName + "'s meeting";
        password = meetingPassword == null ? "" : meetingPassword;
        meetingUrl = "https://meeting.example/j/" + meetingNo + (password.isEmpty() ? "" : "?pwd=" + password);
        myUserId = nextUserId++;
        myUserName = displayName;
        sessionKeys.clear();
        audioController.reset(muted);
        inMeeting = true;
        List<Long> me = Collections.singletonList(myUserId);
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            // Joining tells each listener that the local user joined and is host; in the real SDK
            // a participant joining someone else's meeting is not made host.
            listener.onMeetingUserJoin(me);
            listener.onMeetingHostChanged(myUserId);
        }
    }

    void leaveMeeting(long reason) {
        if (!inMeeting) {
            return;
        }
        inMeeting = false;
        audioController.reset(true);
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingLeaveComplete(reason);
        }
    }

    void notifyMyAudioStatus(boolean connected, boolean muted) {
        if (!inMeeting) {
            return;
        }
        InMeetingServiceListener.AudioStatus status = !connected ? InMeetingServiceListener.AudioStatus.NO_AUDIO
                : muted ? InMeetingServiceListener.AudioStatus.MUTED : InMeetingServiceListener.AudioStatus.UNMUTED;
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onUserAudioStatusChanged(myUserId, status);
        }
    }
}
