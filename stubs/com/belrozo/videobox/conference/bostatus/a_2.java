/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.bostatus;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The meeting's guard of its audio against other apps and phone calls: losing audio focus or a
 * call going off-hook disconnects the meeting audio, regaining focus or the call ending connects it
 * again. The listeners sit in the private fields q (focus) and n (phone state).
 */
public class a_2 {
    private static a_2 instance;

    private boolean pausedByUs;

    private final AudioManager.OnAudioFocusChangeListener q = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            pauseMeetingAudio(focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        }
    };

    private final PhoneStateListener n = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            pauseMeetingAudio(state != TelephonyManager.CALL_STATE_IDLE);
        }
    };

    private a_2() {
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Starts guarding: takes the audio focus and listens to the phone's call state (when allowed). */
    public void start(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(q, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        }
        listenCallState(context, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stop(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(q);
        }
        listenCallState(context, PhoneStateListener.LISTEN_NONE);
    }

    private void listenCallState(Context context, int events) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telephonyManager != null) {
                telephonyManager.listen(n, events);
            }
        } catch (SecurityException e) {
            // without READ_PHONE_STATE the call state is not watched
        }
    }

    private void pauseMeetingAudio(boolean pause) {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService == null) {
            return;
        }
        InMeetingAudioController audio = inMeetingService.getInMeetingAudioController();
        if (pause && audio.isAudioConnected()) {
            pausedByUs = true;
            audio.connectAudio(false);
        } else if (!pause && pausedByUs) {
            pausedByUs = false;
            audio.connectAudio(true);
        }
    }
}
