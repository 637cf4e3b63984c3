/*
 * Plays incoming-call sounds and vibration through one shared instance that owns a MediaPlayer,
 * the vibrator and a lazily built single-thread executor. playAppSettingRing first narrows the
 * app's ring and vibrate choices by the system ringer mode, then playCallRing plays either the
 * default system ringtone URI or a raw resource found in soundResources. MediaPlayer setup runs on
 * the executor under the instance lock, which isPlaying, playRingtone and releasePlayer also hold.
 * stopVibrateAndRelease cancels vibration, gives up audio focus, releases the player and shuts the
 * executor down; the next play builds a new one.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioIOType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class IncomingRingPlayer {
    public static final String TAG = "MediaUtil";
    /**
     * Maps the sound keys used by playResource to raw resource ids; only these two are registered.
     */
    public static Map<String, Integer> soundResources = new HashMap<>();
    public static IncomingRingPlayer instance;

    public final AudioManager audioManager;
    public Context context;
    /**
     * Focus changes are ignored, so losing audio focus does not pause or stop the ring.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new NoOpFocusListener();
    public ExecutorService executor;
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;

    static {
        soundResources.put("conf_in.wav", R.raw.conf_in);
        soundResources.put("conf_ring.wav", R.raw.conf_ring);
    }

    public IncomingRingPlayer() {
        context = AppContextHolder.getContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static IncomingRingPlayer getInstance() {
        synchronized (IncomingRingPlayer.class) {
            if (instance == null) {
                instance = new IncomingRingPlayer();
            }
            return instance;
        }
    }

    public static class NoOpFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int i) {
        }
    }

    /**
     * Runs on the executor thread and owns the descriptor, which finally closes whatever happens
     * during playback; a null descriptor, left by a missing resource, returns before anything is
     * played.
     */
    public class PlayerTask implements Runnable {
        public AssetFileDescriptor descriptor;
        public boolean looping;
        public boolean requestAudioFocus;
        public int streamType;

        public PlayerTask(AssetFileDescriptor descriptor, boolean looping, boolean requestAudioFocus, int streamType) {
            this.descriptor = descriptor;
            this.looping = looping;
            this.requestAudioFocus = requestAudioFocus;
            this.streamType = streamType;
        }

        @Override
        public synchronized void run() {
            if (descriptor == null) {
                return;
            }
            try {
                if (requestAudioFocus && 5 != streamType) {
                    requestFocus(streamType);
                }
                // Locks the outer instance, the same monitor that releasePlayer and isPlaying use,
                // so the player is not released in the middle of setup.
                synchronized (IncomingRingPlayer.this) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // reset puts a reused player back to idle, which setDataSource requires.
                    IncomingRingPlayer.this.mediaPlayer.reset();

                    // Only the voice-call and ring streams set a stream type, and for the ring
                    // stream the audio mode is set to normal first; other types keep the player's
                    // default.
                    if(streamType == AudioManager.STREAM_VOICE_CALL){
                        HCLog.info(TAG, "debug info STREAM_VOICE_CALL set stream type");
                        IncomingRingPlayer.this.mediaPlayer.setAudioStreamType(streamType);
                    }
                    if(streamType ==  AudioManager.STREAM_RING){
                        IncomingRingPlayer.this.audioManager.setMode(AudioManager.MODE_NORMAL);
                        IncomingRingPlayer.this.mediaPlayer.setAudioStreamType(streamType);
                    }
                    // Offset and length are passed because a raw resource descriptor points into a
                    // larger file.
                    IncomingRingPlayer.this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    IncomingRingPlayer.this.mediaPlayer.prepare();
                    IncomingRingPlayer.this.mediaPlayer.setLooping(looping);
                    IncomingRingPlayer.this.mediaPlayer.start();
                }
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                HCLog.error(TAG, e.toString());
            } finally {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    HCLog.error(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Created on first use and again after releasePlayer nulls it, so a stop followed by a play
     * gets a fresh thread.
     */
    public final ExecutorService getExecutor() {
        synchronized (IncomingRingPlayer.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
        return executor;
    }

    public static class RingSettings {
        public final boolean ring;
        public final boolean vibrate;

        public RingSettings(boolean ring, boolean vibrate) {
            this.ring = ring;
            this.vibrate = vibrate;
        }
    }

    public int getRingerMode() {
        int ringMode = AudioManager.RINGER_MODE_NORMAL;
        if (audioManager != null) {
            ringMode = audioManager.getRingerMode();
        }
        HCLog.info(TAG, " system setting: " + ringMode);
        return ringMode;
    }

    public void enableLocalAudio() {
        HCLog.info(TAG, "handleAudioPermissionOnGrant enableLocalAudio set true.");
        NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_DUPLEX, true);
    }

    /**
     * A player in an invalid state throws IllegalStateException from isPlaying; that is logged and
     * counted as not playing.
     */
    public synchronized boolean isPlaying() {
        boolean mIsPlaying = false;
        if (mediaPlayer == null) {
            return false;
        }
        try {
            mIsPlaying = mediaPlayer.isPlaying();
        } catch (IllegalStateException error) {
            HCLog.error(TAG, error.toString());
        }
        return mIsPlaying;
    }

    /**
     * The system mode overrides the app: silent turns both off, vibrate keeps only vibration and
     * normal keeps the app values, so vibrate mode with (true, true) gives (false, true).
     */
    public RingSettings getRingSettings(boolean isRing, boolean isVibrate) {
        int ringMode = getRingerMode();
        if (ringMode == AudioManager.RINGER_MODE_SILENT) {
            return new RingSettings(false, false);
        } else if (ringMode == AudioManager.RINGER_MODE_VIBRATE ) {
            return new RingSettings(false, isVibrate);
        } else {
            return new RingSettings(isRing, isVibrate);
        }
    }

    /**
     * Stopping also releases the player and shuts down the executor; it is not a pause.
     */
    public void stopIfPlaying() {
        if (isPlaying()) {
            stopVibrateAndRelease();
        }
    }

    /**
     * With isSystemRing set, isVibrate, ringName and isLooping are not used: the default ringtone
     * always loops and nothing vibrates.
     */
    public void playCallRing(boolean isRing, boolean isVibrate, boolean isSystemRing, String ringName, boolean isLooping) {
        // Any current sound is stopped before a new ring; a vibrate-only call leaves it playing.
        if (isRing) {
            stopIfPlaying();
        }
        HCLog.info(TAG, "play call ring isRing:" + isRing + ", isVibrate:" + isVibrate);
        if (isSystemRing) {
            if (isRing) {
                playRingtone(context, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
            }
        } else {
            playResource(isRing, isVibrate, ringName, isLooping, true, AudioManager.STREAM_RING);
        }
    }

    public void playAppSettingRing(boolean isRing, boolean isVibrate) {
        HCLog.info(TAG, " app setting: " + isRing + ", " + isVibrate);
        RingSettings ringSetting = getRingSettings(isRing, isVibrate);
        // Always uses the bundled conf_in.wav, looping on the ring stream with audio focus
        // requested.
        playCallRing(ringSetting.ring, ringSetting.vibrate, false, "conf_in.wav", true);
    }

    public final void playResource(boolean isRing, boolean isVibrate, String soundKey, boolean isLooping, boolean requestAudioFocus, int streamType) {
        // Vibration applies only to conf_in keys; the pattern waits 0 ms, vibrates 600, pauses
        // 200, vibrates 600 and pauses 600, and repeat index 0 loops it until vibrator.cancel.
        if (isVibrate && soundKey.contains("conf_in")) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(4).build();
            vibrator.vibrate(new long[]{0, 600, 200, 600, 600}, 0, audioAttributes);
        }
        if (isRing) {
            // In vibrate ringer mode the conf_in sound is skipped even when isRing is true, which
            // matters for calls that do not go through getRingSettings.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && soundKey.contains("conf_in")) {
                return;
            }
            AssetFileDescriptor descriptor = null;
            try {
                // A missing resource leaves descriptor null, so the queued task returns at once.
                descriptor = context.getResources().openRawResourceFd(soundResources.get(soundKey));
            } catch (Resources.NotFoundException e) {
                HCLog.error(TAG, e.toString());
            }
            // Stopping here also shuts down the executor, so getExecutor below creates a new one
            // for this task.
            stopIfPlaying();
            try {
                getExecutor().execute(new PlayerTask(descriptor, isLooping, requestAudioFocus, streamType));
            } catch (RejectedExecutionException e) {
                HCLog.error(TAG, e.toString());
            }
        }
    }

    public final synchronized void playRingtone(Context context, Uri uri) {
        getExecutor().execute(() -> playUri(context, uri));
    }

    /**
     * Always requests ring-stream focus, loops and sets no stream type.
     */
    private void playUri(Context context, Uri uri) {
        try {
            requestFocus(AudioManager.STREAM_RING);
            synchronized (this) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } catch (IllegalStateException | IOException e) {
            HCLog.error(TAG, e.toString());
        }
    }

    /**
     * Focus is given up, the player released and nulled, and shutdownNow interrupts any running
     * task before executor is nulled, so the next play builds a new one.
     */
    public final synchronized void releasePlayer() {
        abandonFocus();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        getExecutor().shutdownNow();
        executor = null;
    }

    public void stopVibrateAndRelease() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        releasePlayer();
    }

    public boolean abandonFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * Asks for transient exclusive focus on the given stream and returns true only when the
     * request is granted.
     */
    public boolean requestFocus(int streamType) {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(focusListener, streamType,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
    }
}
