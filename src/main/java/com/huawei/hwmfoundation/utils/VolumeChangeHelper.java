/*
 * Reads the current, minimum and maximum volume of one selectable audio stream from the system
 * audio service, and passes system volume and mute broadcasts for that stream to a single
 * listener. registerListener drops any earlier listener, then creates an inner receiver and
 * registers it for both broadcast actions. The receiver keeps only broadcasts whose stream-type
 * extra equals the helper's streamType at delivery time, and it reads the new level from the audio
 * service rather than from the intent. Changing streamType or unregistering therefore affects the
 * next broadcast. Every volume query returns 0 when no audio service was obtained.
 */
package com.huawei.hwmfoundation.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

public class VolumeChangeHelper {

    public final Context mContext;

    public AudioManager mAudioManager;

    public VolumeChangeListener mListener;

    public VolumeBroadCastReceiver mReceiver;

    /**
     * Defaults to the music stream and is used both by the volume queries and by the broadcast
     * filter in isActionMatch.
     */
    public int streamType = AudioManager.STREAM_MUSIC;


    public VolumeChangeHelper(final Context context) {
        mContext = context;
        // A null context leaves mAudioManager null, so every volume getter falls back to 0.
        if (context != null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getMinVolume() {
        if (mAudioManager == null) {
            return 0;
        }
        // getStreamMinVolume exists only from API 28, so older platforms report a minimum of 0.
        return Build.VERSION.SDK_INT >= 28 ? mAudioManager.getStreamMinVolume(streamType) : 0;
    }

    public int getMaxVolume() {
        return mAudioManager == null ? 0 : mAudioManager.getStreamMaxVolume(streamType);
    }

    public int getVolume() {
        return mAudioManager == null ? 0 : mAudioManager.getStreamVolume(streamType);
    }

    public void registerListener(VolumeChangeListener listener) {
        if (listener == null) {
            return;
        }
        // Unregistering first leaves at most one receiver from this helper registered when
        // registerListener is called twice.
        unregisterListener();
        mListener = listener;
        mReceiver = new VolumeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unregisterListener() {
        // A non-null mListener marks a registered receiver, so a receiver that was never
        // registered is not passed to unregisterReceiver, which would throw
        // IllegalArgumentException.
        if (mContext != null && mListener != null) {
            mContext.unregisterReceiver(mReceiver);
        }
        // With the listener cleared, a broadcast that is already queued reaches the early return
        // in onReceive instead of a callback.
        mListener = null;
    }

    public class VolumeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mListener == null) {
                HCLog.w("VolumeChangeHelper", "VolumeBroadCastReceiver unregisterListener!");
                return ;
            }
            if (intent == null) {
                HCLog.e("VolumeChangeHelper", "VolumeBroadCastReceiver intent is null !");
                return ;
            }
            HCLog.i("VolumeChangeHelper", "BroadCastReceiver:" + intent.getAction());
            if (isActionMatch(intent, "android.media.VOLUME_CHANGED_ACTION")) {
                // The level is queried again for streamType instead of being read from the intent
                // extras.
                int volume = getVolume();
                HCLog.i("VolumeChangeHelper", "VolumeBroadCastReceiver onVolumeChange:" + volume);
                if (mListener != null) {
                    mListener.onVolumeChanged(volume);
                }
            } else if (isActionMatch(intent, "android.media.STREAM_MUTE_CHANGED_ACTION")) {
                // A mute broadcast that lacks the flag is reported as muted, because the default
                // here is true.
                boolean isMuted = intent.getBooleanExtra("android.media.EXTRA_STREAM_VOLUME_MUTED", true);
                HCLog.i("VolumeChangeHelper", "VolumeBroadCastReceiver onVolumeMuted:" + isMuted);
                if (mListener != null) {
                    mListener.onVolumeMuted(isMuted);
                }
            }
        }

        // Matches the action and only accepts broadcasts for the observed stream type
        public final boolean isActionMatch(Intent intent, String action) {
            // A broadcast without the stream-type extra yields -1, so it matches only when
            // streamType is itself -1.
            return intent.getAction() != null && intent.getAction().equals(action)
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == streamType;
        }
    }

    /**
     * Both callbacks run from onReceive, on the main thread by default for receivers registered
     * without a handler.
     */
    public interface VolumeChangeListener {

        void onVolumeChanged(int currentVolume);

        void onVolumeMuted(boolean muted);
    }
}
