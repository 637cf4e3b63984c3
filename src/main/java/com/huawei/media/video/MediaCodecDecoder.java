package com.huawei.media.video;

import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * A hardware video decoder as the native engine drives it: bound to a native object and a view,
 * fed one encoded frame at a time through the shared input buffer, with display settings for the
 * decoded picture. Returns are the engine's result codes.
 */
public interface MediaCodecDecoder {
    int init(int codecType, SurfaceView surfaceView, int width, int height, int displayMode);

    void registerNativeObject(long nativeObject);

    void setFrameInfo(int length, long timestamp, int keyFrame, int width, int height);

    int onFrame();

    int setRenderScaleRate(float wRate, float hRate, float dRate);

    int setDisplayMode(int mode);

    int setDisplayMirror(int horizontal, int vertical);

    int setDisplayOrientation(int orientation);

    void uninit();

    ByteBuffer getInputBuffer();

    ByteBuffer getOutputBuffer();
}
