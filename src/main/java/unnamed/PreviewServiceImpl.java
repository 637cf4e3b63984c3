/*
 * Runs local camera preview through the MediaSdkConfigNative handed to the constructor.
 * createSurfaceView builds the renderer view, startPreview shows the camera on a given view, and
 * stopPreview turns it off. Both preview calls go through the one native localVideoPreview method
 * with an on/off flag. switchCamera and the background and beauty setters log and return 0 without
 * reaching the native object.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.capability.entry.HwBeautyOptions;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCaptureConfig;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.jni.MediaSdkConfigNative;
import com.huawei.cloudservice.mediasdk.service.PreviewService;
import com.huawei.media.video.ViERenderer;

public class PreviewServiceImpl implements PreviewService {
    private static final String TAG = "PreviewServiceImpl";

    /**
     * Set once by the constructor and used by both preview calls.
     */
    public MediaSdkConfigNative mediaSdkConfigNative;

    public PreviewServiceImpl(Context context, MediaSdkConfigNative mediaSdkConfigNative) throws Exception{
        Logger.i(TAG, "PreviewServiceImpl");
        this.mediaSdkConfigNative = mediaSdkConfigNative;

    }

    @Override
    public SurfaceView createSurfaceView() {
        Logger.i(TAG, "createSurfaceView");
        // The context comes from the MediaDataWrapper singleton; the constructor's context
        // argument is not stored.
        return ViERenderer.createRenderer(MediaDataWrapper.getInstance().getContext(), true);
    }

    @Override
    public int startPreview(SurfaceView videoView, HwVideoCaptureConfig.CameraDirection cameraDirection) {
        // A null cameraDirection throws NullPointerException here, before the native call.
        Logger.i(TAG, "startPreview" + cameraDirection.name());
        return mediaSdkConfigNative.localVideoPreview(true, videoView, 1, 0, cameraDirection.getValue());
    }

    @Override
    public int switchCamera() {
        Logger.i(TAG, "switchCamera");
        return 0;
    }

    @Override
    public int stopPreview() {
        Logger.i(TAG, "stopPreview");
        // Sends false with no view and the front camera's value, whatever direction startPreview
        // used, and returns the native result unchanged.
        return mediaSdkConfigNative.localVideoPreview(false, null, 1, 0, HwVideoCaptureConfig.CameraDirection.CAMERA_FRONT.getValue());
    }

    @Override
    public int setBackgroundBlur(boolean isEnabled, int level) {
        Logger.i(TAG, "setBackgroundBlur");
        return 0;
    }

    @Override
    public int setBackgroundReplace(boolean isEnabled, String fileName) {
        Logger.i(TAG, "setBackgroundReplace");
        return 0;
    }

    @Override
    public int setBeautyRetouchOption(boolean isEnabled, HwBeautyOptions beautyOptions) {
        Logger.i(TAG, "setBeautyRetouchOption");
        return 0;
    }


}
