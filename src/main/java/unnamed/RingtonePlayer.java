/*
 * Plays a ringtone from a raw resource, with optional vibration, through one shared instance.
 * playRing takes transient exclusive audio focus on the ring or voice-call stream, reuses one
 * MediaPlayer that it resets and prepares synchronously, and then starts vibrating. stopRinging
 * undoes both: it cancels the vibration and, through releasePlayer, gives up focus and frees the
 * player, so the next playRing makes a new one.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

/**
 * 播放资源铃声管理类
 *
 */
public class RingtonePlayer {
    public static final String TAG = "l84";

    public final AudioManager audioManager;

    public final Vibrator vibrator;

    public MediaPlayer mediaPlayer;

    /**
     * The same listener object is passed when requesting and when abandoning focus, which is how
     * AudioManager pairs the two calls.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();

    public RingtonePlayer() {
        Context context = AppContextHolder.getAppContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static RingtonePlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder class is initialized, and the instance created, only on the first getInstance
     * call, and class initialization runs just once.
     */
    public static class InstanceHolder {
        public static final RingtonePlayer instance = new RingtonePlayer();

        private InstanceHolder() {}

        public static RingtonePlayer getInstance() {
            return instance;
        }
    }

    public void playRing(boolean vibrate, boolean loop, int musicResId, boolean voiceCall) {
        // Opened before the try, so a missing resource throws out of playRing before focus is
        // requested.
        AssetFileDescriptor originMusicResId = ConferenceJoiner.getInstance().getContext().getResources().openRawResourceFd(musicResId);

        int focusType = voiceCall ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_RING;
        requestAudioFocus(focusType);

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            // Reset brings a player that is still playing or prepared from the last call back to
            // idle, where a new data source is accepted.
            mediaPlayer.reset();

            int streamType = voiceCall ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_RING;
            mediaPlayer.setAudioStreamType(streamType);
            mediaPlayer.setDataSource(originMusicResId.getFileDescriptor(), originMusicResId.getStartOffset(),
                    originMusicResId.getLength());
            mediaPlayer.prepare();
            mediaPlayer.setLooping(loop);
            mediaPlayer.start();
        } catch (Exception e) {
            LogUI.logError(TAG, "playRing err:" + e);
        } finally {
            // Closed whether playback started or failed; the caller may close the descriptor once
            // setDataSource has returned.
            if (originMusicResId != null) {
                try {
                    originMusicResId.close();
                } catch (Exception e) {
                    LogUI.logError(TAG, "close fd err:" + e);
                }
            }
        }

        // Vibration starts even when playback failed and was only logged.
        vibrate(vibrate);
    }

    public void playRingWithDefaultStream(boolean vibrate, boolean loop, int musicResId) {
        // Always uses the voice-call stream for both focus and playback.
        playRing(vibrate, loop, musicResId, true);
    }

    public void stopRinging() {
        if (vibrator != null) {
            vibrator.cancel();
        }

        releasePlayer();
    }

    public final void vibrate(boolean shouldVibrate) {
        // Off and on times in milliseconds: wait 0, buzz 600, pause 200, buzz 600, pause 600.
        // Repeat index 0 restarts from the beginning, a 2000 ms cycle that runs until stopRinging
        // cancels it.
        long[] pattern = {0, 600, 200, 600, 600};
        if (shouldVibrate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect effect = VibrationEffect.createWaveform(pattern, 0);
                vibrator.vibrate(effect);
            } else {
                vibrator.vibrate(pattern, 0);
            }
        }
    }

    public final void requestAudioFocus(int focusType) {
        int request = audioManager.requestAudioFocus(focusListener, focusType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        Logger.i(TAG, "requestAudioFocus:" + request);
    }

    public final void releaseAudioFocus() {
        int request = audioManager.abandonAudioFocus(focusListener);
        Logger.i(TAG, "releaseAudioFocus:" + request);
    }

    /**
     * Nulling the field lets isPlaying and the next playRing see that no player exists.
     */
    public final synchronized void releasePlayer() {
        releaseAudioFocus();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            new StringBuilder().append(("onAudioFocusChange:")).append(focusChange);
        }
    }
}
