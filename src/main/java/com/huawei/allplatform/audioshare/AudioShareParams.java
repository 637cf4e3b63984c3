package com.huawei.allplatform.audioshare;

/**
 * Format of the shared system audio: 16-bit PCM, sample rate and channels, pushed in 10 ms frames;
 * stopTimeout bounds the wait for the recorder to stop (ms).
 */
public class AudioShareParams {
    public int sampleRate = 16000;

    public int channels = 1;

    public int bytesPerSample = 2;

    /**
     * Samples per channel in one 10 ms frame.
     */
    public int samplesPerChannel = 160;

    public long stopTimeout = 1000;

    public static AudioShareParams getDefaultParams() {
        return new AudioShareParams();
    }

    @Override
    public String toString() {
        return "AudioShareParams{sampleRate=" + sampleRate + ", channels=" + channels + ", bytesPerSample="
            + bytesPerSample + ", samplesPerChannel=" + samplesPerChannel + ", stopTimeout=" + stopTimeout + "}";
    }
}
