/*
 * Holds the mutable settings of one encoded stream. The constructor copies its arguments and
 * derives the key-frame interval from keyInterval. It also starts the capture size equal to the
 * origin size. Callers can later change the capture size, bitrate, fps and status flags through
 * setters, but the origin size has no setter and stays as constructed.
 */
package com.huawei.sparkmedia.video.capture.encoded;

public class StreamConfig {
    /**
     * The interval used whenever the requested key interval is 5 or less.
     */
    private static final int DEFAULT_IFRAME_INTERVAL = 150;

    private int bitrate;

    private int bitrateMode = 3;

    private int captureHeight;

    private int captureWidth;

    private int format;

    private int fps;

    private int iFrameInterval;

    /**
     * The constructor sets this to -1, and it changes only through setLastRequestIFrameTime; the
     * class itself never reads it.
     */
    private long lastRequestIFrameTime;

    private int originHeight;

    private int originWidth;

    private boolean requestIFrame;

    private int streamId;

    private int svcMode;

    /**
     * Starts true and changes only through setFirstTimeAddStream.
     */
    private boolean isFirstTimeAddStream = true;

    private boolean started;

    public StreamConfig(
            int streamId,
            int bitrate,
            int originWidth,
            int originHeight,
            int format,
            int fps,
            int keyInterval,
            int svcMode,
            int bitrateMode) {

        this.streamId = streamId;
        this.bitrate = bitrate;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.format = format;
        this.fps = fps;
        // A keyInterval of 5 or less, including zero and negatives, gives 150; larger values are
        // scaled by 30, so 10 gives 300. setIFrameInterval applies the same rule, so the two must
        // change together.
        iFrameInterval = (keyInterval <= 5) ? DEFAULT_IFRAME_INTERVAL : (keyInterval * 30);
        this.svcMode = svcMode;
        // The capture size starts as the origin size and can later diverge through setCaptureWidth
        // and setCaptureHeight.
        captureWidth = originWidth;
        captureHeight = originHeight;
        lastRequestIFrameTime = -1;
        started = false;
        this.bitrateMode = bitrateMode;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getBitrateMode() {
        return bitrateMode;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getFormat() {
        return format;
    }

    public int getFps() {
        return fps;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public long getLastRequestIFrameTime() {
        return lastRequestIFrameTime;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    /**
     * The stored bitrate is scaled by 1000, so 512 gives 512000. The multiply is done in int
     * arithmetic, so stored values above 2147483 overflow.
     */
    public int getRealBitrate() {
        return bitrate * 1000;
    }

    public boolean getRequestIFrame() {
        return requestIFrame;
    }

    public int getStreamId() {
        return streamId;
    }

    public int getSvcMode() {
        return svcMode;
    }

    public boolean isFirstTimeAddStream() {
        return isFirstTimeAddStream;
    }

    public boolean isStarted() {
        return started;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public void setFirstTimeAddStream(boolean isFirstTimeAddStream) {
        this.isFirstTimeAddStream = isFirstTimeAddStream;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setLastRequestIFrameTime(long lastRequestIFrameTime) {
        this.lastRequestIFrameTime = lastRequestIFrameTime;
    }

    public void setRequestIFrame(boolean requestIFrame) {
        this.requestIFrame = requestIFrame;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setSvcMode(int svcMode) {
        this.svcMode = svcMode;
    }

    /**
     * Applies the constructor's rule again: 3 gives 150 and 6 gives 180.
     */
    public void setIFrameInterval(int keyFrameInterval) {
        iFrameInterval = (keyFrameInterval <= 5) ? DEFAULT_IFRAME_INTERVAL
                : (keyFrameInterval * 30);
    }
}
