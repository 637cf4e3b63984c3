/*
 * Picks a VideoCapture implementation from a CaptureType. Both texture types map to
 * OldVideoCameraTextureCapture and CAP_ORDINARY maps to CameraPreviewCapture, each given the same
 * id, native context, camera and device info. The looper variant handles only CAP_DUMMY_TEXTURE
 * and returns null otherwise, and Camera2 capture is built from a native id alone.
 */
package com.huawei.media.oldvideo.capture;

import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.video.VideoCapture;
import com.huawei.media.oldvideo.VideoCaptureDeviceInfo;

import unnamed.Camera2Capture;
import unnamed.OldVideoCameraTextureCapture;
import unnamed.CameraPreviewCapture;

public class VideoCaptureFactory {
    public enum CaptureType {
        CAP_ORDINARY,
        CAP_DUMMY_TEXTURE,
        CAP_SURFACETEXTURE
    }


    public static VideoCapture createCapture(CaptureType type, final int id,
                                             long context, Camera deviceRef, VideoCaptureDeviceInfo.CaptureDeviceInfo capMap) {
        // CAP_SURFACETEXTURE and CAP_DUMMY_TEXTURE build the same class with the same arguments.
        if (type == CaptureType.CAP_SURFACETEXTURE) {
            return new OldVideoCameraTextureCapture(
                    id,
                    context,
                    deviceRef,
                    capMap);
        } else if (type == CaptureType.CAP_DUMMY_TEXTURE) {
            return new OldVideoCameraTextureCapture(
                    id,
                    context,
                    deviceRef,
                    capMap);
        } else if (type == CaptureType.CAP_ORDINARY) {
            return new CameraPreviewCapture(
                    id,
                    context,
                    deviceRef,
                    capMap);
        }
        // Reached only when type is null, since the three branches cover every enum value; callers
        // must handle a null result.
        return null;
    }

    public static VideoCapture createCaptureWithLooper(CaptureType type, final int id,
                                                       long context, Camera deviceRef,
                                                       VideoCaptureDeviceInfo.CaptureDeviceInfo capMap,
                                                       Looper looper) {
        // Only the dummy-texture type accepts a Looper; CAP_ORDINARY or CAP_SURFACETEXTURE return
        // null here and are not passed on to createCapture.
        if (type == CaptureType.CAP_DUMMY_TEXTURE) {
            return new OldVideoCameraTextureCapture(
                    id,
                    context,
                    deviceRef,
                    capMap,
                    looper);
        }
        return null;
    }

    public static VideoCapture createCaptureCamera2(final long nativeId) {
        // Each call returns a new Camera2Capture bound to the given nativeId.
        return new Camera2Capture(nativeId);
    }
}
