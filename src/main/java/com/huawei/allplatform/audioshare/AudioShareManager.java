/*
 * Captures other apps' playback audio through a MediaProjection on a single daemon worker thread
 * and pushes fixed-size PCM blocks to HRTCPlatFormAndroid. enableAudioShare and setMediaProjection
 * each update their value under LOCK and then call trigger. trigger starts capture only when
 * capture is enabled and a projection is present, and stops it otherwise. The volatile recording
 * flag coordinates the threads: startAudioShare sets it, the worker loops while it is true,
 * stopAudioShare clears it and waits up to stopTimeout, and the worker clears it on every exit.
 */
package com.huawei.allplatform.audioshare;

import android.media.projection.MediaProjection;
import android.os.Build;

import com.huawei.allplatform.HRTCPlatFormAndroid;
import com.huawei.allplatform.utils.logger.Logger;
import com.huawei.allplatform.HRTCEnums;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Audio Share 功能 录屏功能
 * 支持：Android10以上
 * 特性：依赖 Android系统MediaProjection录屏权限
 */
public class AudioShareManager {

    private static final String TAG = "AudioShareManager";

    private ExecutorService recordExecutor = null;
    private Future<Integer> future = null;
    private volatile MediaProjection mediaProj = null;
    private volatile boolean enabled = false;
    private volatile boolean recording = false;
    /**
     * setAudioShareParams changes this object in place. A running capture keeps the rate and block
     * size it read when it started.
     */
    private volatile AudioShareParams params = AudioShareParams.getDefaultParams();

    /**
     * Serializes the state updates and trigger calls so start and stop never interleave.
     * getInstance uses the class monitor instead.
     */
    private static final Object LOCK = new Object();
    private volatile static AudioShareManager instance;

    private AudioShareManager() {
        Logger.i(TAG, "new AudioShareManager instance");
    }

    public static AudioShareManager getInstance() {
        // Double-checked creation. The volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (AudioShareManager.class) {
                if (instance == null) {
                    instance = new AudioShareManager();
                }
            }
        }
        return instance;
    }

    private int getBufferLength(AudioShareParams params) {
        if(params == null){
            return 0;
        }
        // One block holds 10 ms of audio: 48000 / 100 × 2 channels × 2 bytes = 1920 bytes. The
        // integer division runs first, so 44100 gives 441 frames, and any rate below 100 gives a
        // length of 0.
        int len = params.sampleRate / 100 * params.channels * params.bytesPerSample;
        Logger.i(TAG, "the length of buff is " + len);
        return len;
    }

    private int selfRecordingProc(AudioShareParams params) {
        int sampleRate = params.sampleRate;
        // Null uids make the recorder match by usage rather than by app. If building the recorder
        // fails, start below returns an error code instead of throwing.
        AudioShareRecord audioShareRecord = new AudioShareRecord(null, params, mediaProj);
        Logger.i(TAG, "print audioShareParam params: " + params.toString());
        int ret = audioShareRecord.start();
        if (ret != 0) {
            Logger.e(TAG, "audioShareRecord.start failed: " + ret);
            audioShareRecord.stop();
            return ret;
        }

        int bufferLength = getBufferLength(params);
        byte[] buffer = new byte[bufferLength];
        int count = 0; //调试信息
        // The loop ends only when stopAudioShare or the worker clears the flag. Because read
        // blocks, the exit happens after the current read returns.
        while (recording) {
            int successNumber = audioShareRecord.read(buffer, bufferLength);
            ++count; //调试信息
            // Short reads, including the -1 error code, are dropped and retried without pushing
            // anything.
            if (successNumber != bufferLength) {
                Logger.i(TAG, "audioShareRecord failed: "
                            + successNumber + ", count = " + count);
                continue;
            }
            HRTCPlatFormAndroid.pushAudioShareData(buffer, successNumber,
                    sampleRate, params.samplesPerChannel, params.channels);
        }
        audioShareRecord.stop();
        return 0;
    }

    /**
     * Refuses to start on SDK levels below Q or while a capture is already running.
     */
    private void startAudioShare() {
        Logger.i(TAG, "start Audio Share --> begin");
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.Q) {
            Logger.e(TAG, "INVALID Android SDK Version: " + sdkVersion);
            return;
        }
        if (recording) {
            Logger.e(TAG, "Audio-Share-Record thread is running, "
                    + "so return. Please execute STOP firstly");
            return;
        }
        recording = true;
        // Any previous executor is shut down before it is replaced.
        if (recordExecutor != null) {
            recordExecutor.shutdown();
        }
        // One core thread and an unbounded queue. The threads are daemons, so the capture thread
        // does not keep the process alive.
        recordExecutor = new ThreadPoolExecutor(1, 1, 10000,
                TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread ret = new Thread(r, "HRTCAudioShare");
                        if (!ret.isDaemon()) {
                            ret.setDaemon(true);
                        }
                        return ret;
                    }
                });
        future = recordExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                int ret = 0;
                try {
                    // Set before submission. The finally block clears it on every exit,
                    // including a failed start.
                    Logger.i(TAG, "Enter shareRecordingProc");
                    ret = selfRecordingProc(params);
                    Logger.i(TAG, "Leave shareRecordingProc. ret = " + ret);
                } catch (Exception e) {
                    Logger.e(TAG, "shareRecordingProc Exception: " + e.getMessage());
                } finally {
                    recording = false;
                }
                return ret;
            }
        });
        Logger.i(TAG, "start Audio Share <-- end");
    }

    /**
     * Clears the flag and then waits up to params.stopTimeout milliseconds for the worker. A
     * timeout or interruption is only logged. shutdown does not interrupt the worker.
     */
    private void stopAudioShare() {
        Logger.i(TAG, "stop Audio Share --> begin");
        if (!recording) {
            Logger.e(TAG, "Audio-Share-Record thread is already stopped");
            return;
        }

        if (future != null && !future.isDone()) {
            Logger.i(TAG, "stop Audio-Share-Record Future");
            try {
                recording = false;
                int ret = future.get(params.stopTimeout, TimeUnit.MILLISECONDS);
                Logger.i(TAG, "stop Audio-Share-Record Future. ret = " + ret);
            } catch (Exception e) {
                Logger.e(TAG, "stop Audio-Share-Record Future Exception: " + e.getMessage());
            }
        }
        future = null;

        if (recordExecutor != null && !recordExecutor.isShutdown()) {
            Logger.i(TAG, "stop Audio-Share-Record Executor");
            recordExecutor.shutdown();
        }
        recordExecutor = null;

        Logger.i(TAG, "stop Audio Share <-- end");
    }

    /**
     * Always called while holding LOCK.
     */
    private void trigger() {
        if (enabled && mediaProj != null) {
            startAudioShare();
        } else {
            stopAudioShare();
        }
    }

    /**
     * 使能 Audio Share 音频录制
     * 会在另外的线程启动（或者关闭）录制线程，捕获的音频数据以及配置直接输出到SDK引擎
     *
     * @param enable true：使能、false：不使能
     * @return 0：success
     * 90000065：Android当前版本不支持该特性
     */
    public int enableAudioShare(boolean enable) {
        // The version is checked before the lock is taken. On an unsupported SDK the enabled flag
        // is left unchanged.
        if(!AudioShareRecord.checkVersion()){
            return 90000065;
        }

        synchronized (LOCK) {
            enabled = enable;
            trigger();
        }
        return 0;
    }

    /**
     * 设置Audio Share阅读场景音频
     * 默认场景采样率 16000，其他场景采样率 48000
     *
     * @param sceneType 音频场景
     */
    public void setAudioShareParams(HRTCEnums.HRTCAudioSceneType sceneType) {
        synchronized (LOCK) {
            // The new rate applies from the next start. A capture already running keeps its rate.
            params.sampleRate =
                    sceneType == HRTCEnums.HRTCAudioSceneType.HRTC_AUDIO_SCENE_DEFAULT ? 16000 : 48000;
            Logger.i(TAG,
                    "Audio Scene Type is " + sceneType + ", so sampleRate is " + params.sampleRate);
        }
    }

    /**
     * 设置 Audio Share 录制时的 MediaProjection
     *
     * @param projection 录屏使用的 MediaProjection
     */
    public void setMediaProjection(MediaProjection projection) {
        synchronized (LOCK) {
            // Passing null stops any running capture.
            mediaProj = projection;
            trigger();
        }
    }

    public boolean isAudioShareEnabled() {
        return enabled;
    }

    public boolean isRecording() {
        return recording;
    }
}
