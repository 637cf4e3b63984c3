package com.huawei.sparkmedia.video;

import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.capture.StreamResolution;

/**
 * A camera2 capture that also encodes on the camera: besides the plain capture calls, the engine
 * adds and removes encoded streams and changes each stream's frame rate, bit rate, encode type and
 * resolution, and asks for I-frames.
 */
public interface Camera2VideoCapture extends VideoCapture {
    void addStream(int streamIndex, int width, int height);

    void removeStream(int streamId, int streamIndex);

    void requestIDR(int currentStreamIndex, int nextStreamIndex);

    void setBitrate(int streamId, int currentBitRate, int lastBitRate);

    void setEncodeParams(StreamResolution[] streamResolutions, int format, int capability, boolean voDisabled);

    void setEncodeType(int streamId, int curEncodeType, int nextEncodeType);

    void setFrameRate(int streamId, int currentFrameRate, int lastFrameRate);

    void setPreviewSurface(Object surface);

    void setResolution(int streamId, int currentWidth, int currentHeight, int curSize);
}
