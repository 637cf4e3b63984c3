/*
 * Holds one video quality sample as plain mutable fields: codec type, delay, frame rate, width and
 * height, jitter, loss rate, rate, a name, a video type, a remote flag, a combinedId string and a
 * long time. Accessors store and return values unchanged with no validation, so unset ints read 0,
 * remote reads false and the strings read null. AudioQuality carries the same combinedId and time
 * pair alongside its audio metrics.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

public class VideoQuality {
    private int codecType;
    private String combinedId;
    private int delay;
    private int frameRate;
    private int height;
    private int jitter;
    private int lossRate;
    private String name;
    /**
     * Read through isRemote rather than a get method; false until setRemote(true) is called.
     */
    private boolean remote;
    private int videoType;
    private int width;
    /**
     * A long, unlike the int metrics, so a value beyond the int range fits.
     */
    private long time;

    private int rate;

    public int getCodecType() {
        return this.codecType;
    }

    public String getCombinedId() {
        return this.combinedId;
    }

    public int getDelay() {
        return this.delay;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public int getHeight() {
        return this.height;
    }

    public int getJitter() {
        return this.jitter;
    }

    public int getLossRate() {
        return this.lossRate;
    }

    public String getName() {
        return this.name;
    }

    public int getRate() {
        return this.rate;
    }

    public long getTime() {
        return this.time;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isRemote() {
        return this.remote;
    }

    public void setCodecType(int codecType) {
        this.codecType = codecType;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    public void setLossRate(int lossRate) {
        this.lossRate = lossRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
