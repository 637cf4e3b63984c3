/*
 * Holds the four audio frame settings as public ints, taken either from constructor arguments
 * stored without checks or from fixed defaults.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

public class HwAudioFrameParameters {
    public int sampleRate;

    public int channel;

    public int mode;

    public int samplesPerCall;


    public HwAudioFrameParameters(int sampleRateParam, int channelParam, int modeParam, int samplesPerCallParam) {
        sampleRate = sampleRateParam;
        channel = channelParam;
        mode = modeParam;
        samplesPerCall = samplesPerCallParam;
    }

    /**
     * Defaults: 44100 Hz, 2 channels, mode 2, 1024 samples per call.
     */
    public HwAudioFrameParameters() {
        sampleRate = 44100;
        channel = 2;
        mode = 2;
        samplesPerCall = 1024;
    }

}
