/*
 * Wraps an AudioRecord that captures other apps' playback through a MediaProjection. The
 * constructor builds the recorder at once. start begins recording, read fills blocks, and stop
 * stops, releases and drops the recorder. After stop, start and read return CODE_AUDIO_SHARE_ERR.
 * Build and start failures are reported as a null recorder or as CODE_AUDIO_SHARE_ERR rather than
 * as exceptions.
 */
package com.huawei.allplatform.audioshare;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.huawei.allplatform.utils.logger.Logger;

/**
 * 录屏功能
 * 支持：Android10以上
 */
public class AudioShareRecord {

    /**
     * 音频录屏的状态码
     */
    public static final int CODE_AUDIO_SHARE_OK = 0;
    /**
     * read also returns this value, and callers treat it as a short read because it differs from
     * the expected byte count.
     */
    public static final int CODE_AUDIO_SHARE_ERR = -1;

    private static final String TAG = "AudioShareRecord";

    private AudioRecord recorder = null;
    private volatile MediaProjection mediaProj = null;
    /**
     * Makes sure the priority is raised only once. stop resets it for the next recording.
     */
    private volatile boolean threadInitialized = false;

    public AudioShareRecord(int[] uids, AudioShareParams params, MediaProjection mediaProjection) {
        Logger.i(TAG, "new AudioShareRecord instance");
        mediaProj = mediaProjection;
        // The init result is discarded. A failure leaves the recorder null or uninitialized and
        // shows up when start is called.
        init(uids, params.sampleRate, params.channels);
    }

    /**
     * 录屏必须在Android10以上
     *
     * @param uids       capture指定uid的参数
     * @param sampleRate capture指定采样率的参数
     * @param channels   capture指定声道的参数
     * @return 录屏对象
     */
    @TargetApi(29)
    private AudioRecord buildAudioRecord(int[] uids, int sampleRate, int channels) {
        // Backs the @TargetApi(29) annotation, because the playback-capture classes do not exist
        // below Q.
        if (!checkVersion()) {
            return null;
        }

        // Channel count sets both this size query and the capture format. The minimum size is used
        // as the recorder's buffer size.
        int minInBufSize =
                AudioRecord.getMinBufferSize(
                        sampleRate,
                        channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT);
        Logger.i(TAG, "min Share-Record buf size is " + minInBufSize);
        // getMinBufferSize reports failure through negative error codes rather than by throwing.
        if (AudioRecord.ERROR_BAD_VALUE == minInBufSize || AudioRecord.ERROR == minInBufSize) {
            Logger.i(TAG, "minBufferSizeInBytes is invalid:" + minInBufSize);
            return null;
        }

        try {
            AudioPlaybackCaptureConfiguration.Builder builder =
                    new AudioPlaybackCaptureConfiguration.Builder(mediaProj);
            // A non-empty uid list captures only those apps. Otherwise capture matches media, game
            // and unknown usages.
            if (null != uids && 0 != uids.length) {
                for (int uid : uids) {
                    builder.addMatchingUid(uid);
                }
                Logger.i(TAG, "audioShareRecord addMatchingUid: size is " + uids.length);
            } else {
                builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
                Logger.i(TAG, "audioShareRecord addMatchingUsage");
            }

            AudioPlaybackCaptureConfiguration config = builder.build();
            AudioFormat mediaFormat =
                    new AudioFormat.Builder()
                            .setChannelMask(channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .build();
            AudioRecord ret =
                    new AudioRecord.Builder()
                            .setAudioFormat(mediaFormat)
                            .setBufferSizeInBytes(minInBufSize)
                            .setAudioPlaybackCaptureConfig(config)
                            .build();
            return ret;
        } catch (Exception e) {
            Logger.e(TAG, "build audioShareRecord exception: " + e.getMessage());
            return null;
        }
    }

    public static boolean checkVersion() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.Q) {
            Logger.e(TAG, "Audio Share-Record in the current version of sdk "
                            + "is not supported: SDK_INT=" + sdkVersion);
            return false;
        }
        return true;
    }

    private int init(int[] uids, int sampleRate, int channels) {
        // Releases any previous recorder before a new one is built.
        if (null != recorder) {
            releaseAudioRecord(recorder);
            recorder = null;
        }
        recorder = buildAudioRecord(uids, sampleRate, channels);

        if (recorder == null) {
            Logger.e(TAG, "audioShareRecord is null!");
            return CODE_AUDIO_SHARE_ERR;
        }

        // A recorder that is non-null but uninitialized is kept, and start then fails on it.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Logger.e(TAG, "audioShareRecord state is not ready to be used!");
            return CODE_AUDIO_SHARE_ERR;
        }
        return 0;
    }

    private void releaseAudioRecord(AudioRecord audioRecord) {
        if (null == audioRecord) {
            return;
        }
        // Stops the recorder before releasing it. Only a recorder in the initialized state is
        // released.
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            Logger.e(TAG, "audioShareRecord.stop()");
        }

        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            Logger.e(TAG, "audioShareRecord.release()");
        }
    }

    /**
     * Blocks until frameSize bytes arrive or an error occurs. The three AudioRecord error codes
     * map to CODE_AUDIO_SHARE_ERR, and any other count is returned as is. If the read throws, the
     * exception is logged and 0 is returned.
     */
    public int read(byte[] pcmBlock, int frameSize) {
        int successNumber = 0;
        try {
            if (null == recorder) {
                return CODE_AUDIO_SHARE_ERR;
            }

            // Raises the priority on the first read, which runs on the capture thread itself.
            if (!threadInitialized) {
                try {
                    // Set thread priority (-19 for urgent audio)
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                } catch (Exception e) {
                    Logger.i(TAG, "Set rec thread priority failed: " + e.getMessage());
                }
                threadInitialized = true;
            }

            successNumber = recorder.read(pcmBlock, 0, frameSize);
            if (AudioRecord.ERROR_INVALID_OPERATION == successNumber
                    || AudioRecord.ERROR_BAD_VALUE == successNumber
                    || AudioRecord.ERROR_DEAD_OBJECT == successNumber) {
                Logger.e(TAG, "AudioShareRecord read failed: " + successNumber);
                return CODE_AUDIO_SHARE_ERR;
            }
        } catch (Exception e) {
            Logger.e(TAG, "RecordAudio try failed: " + e.getMessage());
        }
        return successNumber;
    }

    public int start() {
        Logger.i(TAG, "start AudioShareRecord ---> begin");
        if (null == recorder) {
            Logger.e(TAG, "start AudioShareRecord ---> please init audioShareRecord firstly");
            return CODE_AUDIO_SHARE_ERR;
        }

        try {
            // startRecording throws IllegalStateException when the recorder is not initialized.
            recorder.startRecording();
        } catch (IllegalStateException e) {
            Logger.e(TAG, e.getMessage());
            return CODE_AUDIO_SHARE_ERR;
        }
        Logger.i(TAG, "start AudioShareRecord ---> step 2");
        // Catches the case where the call returns but recording never began. The recorder is left
        // for stop to release.
        if (AudioRecord.RECORDSTATE_RECORDING != recorder.getRecordingState()) {
            Logger.e(TAG, "start AudioShareRecord ---> AudioRecord Device has being used by other Process!!!");
            return CODE_AUDIO_SHARE_ERR;
        }
        Logger.i(TAG, "start AudioShareRecord <--- end");
        return 0;
    }

    public int stop() {
        Logger.i(TAG, "stop AudioShareRecord ---> begin");
        releaseAudioRecord(recorder);
        // Clearing the recorder makes later read and start calls return CODE_AUDIO_SHARE_ERR.
        recorder = null;
        threadInitialized = false;
        Logger.i(TAG, "stop AudioShareRecord <--- end");
        return 0;
    }
}
