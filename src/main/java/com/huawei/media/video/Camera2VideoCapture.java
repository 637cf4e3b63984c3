package com.huawei.media.video;

import com.huawei.media.video.capture.StreamResolution;

/**
 * A Camera2 capture that can also encode in the camera: the engine adds and removes streams and
 * sets each stream's size, rate, bit rate and codec.
 */
public interface Camera2VideoCapture extends VideoCapture {
    void addStream(int streamIndex, int width, int height);

    void removeStream(int streamId, int streamIndex);

    void setPreviewSurface(Object surface);

    void setFrameRate(int streamId, int currentFrameRate, int lastFrameRate);

    void setEncodeType(int streamId, int curEncodeType, int nextEncodeType);

    void setBitrate(int streamId, int currentBitRate, int lastBitRate);

    void setResolution(int streamId, int currentWidth, int currentHeight, int curSize);

    void setEncodeParams(StreamResolution[] streamResolutions, int streamSequenceId, int bitRateKbps, boolean userLevel);

    void requestIDR(int currentStreamIndex, int nextStreamIndex);
}
