/*
 * Holds one audio quality sample as plain mutable fields: delay, loss, bit rate, jitter, sample
 * rate, a combinedId string and a long time. Each getter returns its field as last set and each
 * setter stores its argument unchanged with no range checks, so an unset int reads 0, time reads 0
 * and combinedId reads null.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

public class AudioQuality {

    private int audioDelay;

    private int audioLoss;

    private int audioRateBit;

    private String combinedId;

    private int jitter;

    private int sampleRate;

    /**
     * Held as a long, unlike the int metrics, so a value beyond the int range fits.
     */
    private long time;

    public int getAudioDelay() {
        return this.audioDelay;
    }

    public int getAudioLoss() {
        return this.audioLoss;
    }

    public int getAudioRateBit() {
        return this.audioRateBit;
    }

    public String getCombinedId() {
        return this.combinedId;
    }

    public int getJitter() {
        return this.jitter;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public long getTime() {
        return this.time;
    }

    public void setAudioDelay(int audioDelay) {
        this.audioDelay = audioDelay;
    }

    public void setAudioLoss(int audioLoss) {
        this.audioLoss = audioLoss;
    }

    public void setAudioRateBit(int audioRateBit) {
        this.audioRateBit = audioRateBit;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
