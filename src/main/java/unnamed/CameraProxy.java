/*
 * Opens one device camera, configures it and shows its preview on a SurfaceTexture. openCamera
 * opens the camera at cameraID and fills cameraInfo, configureParameters picks sizes matching
 * aspectRatio, and updateDisplayOrientation turns the preview to suit the screen. startPreview
 * must follow openCamera, because it does nothing while camera is null. focusAt turns a touch into
 * a focus area and starts autofocus, and onError records failures in hasError.
 */
package unnamed;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Display;
import android.view.OrientationEventListener;

import com.huawei.cloudservice.mediasdk.common.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraProxy implements Camera.AutoFocusCallback, Camera.ErrorCallback {

    private static final String TAG = "CameraProxy";

    public Activity activity;
    public Camera camera;
    public Camera.Parameters parameters;
    public Camera.CameraInfo cameraInfo;
    public int cameraID;
    public boolean hasError;
    public int previewWidth;
    public int previewHeight;
    public float aspectRatio;
    public OrientationEventListener orientationListener;

    public CameraProxy(Activity activity) {
        cameraInfo = new Camera.CameraInfo();
        // With these defaults aspectRatio is 1080 / 1440 = 0.75, and it is set only here.
        cameraID = 1;
        hasError = false;
        previewWidth = 1440;
        previewHeight = 1080;
        aspectRatio = (float) previewHeight * 1.0f / (float) previewWidth;
        this.activity = activity;
        // Orientation changes reach handleOrientation, which only logs them; the listener is
        // enabled by openCamera and disabled by releaseCamera.
        this.orientationListener = new OrientationEventListener(this.activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                CameraProxy.handleOrientation(CameraProxy.this, orientation);
            }
        };
    }

    /**
     * 点击聚焦
     *
     * @param x          点击点X
     * @param y          点击点Y
     * @param viewWidth  预览控件宽
     * @param viewHeight 预览控件高
     */
    public void focusAt(int x, int y, int viewWidth, int viewHeight) {
        Logger.i(TAG, "touch point (" + x + ", " + y + ")");
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        // 检查是否支持聚焦区域
        if (params.getMaxNumFocusAreas() > 0) {
            // A square centred on the touch, a quarter of the smaller view side across, is mapped
            // from view pixels to the -1000..1000 focus-area range. Example: view 1080x1920, tap
            // (540, 960): halfArea 135, left = 405*2000/1080 - 1000 = -250, right = 825*2000/1920
            // - 1000 = -141 (integer division), bottom = 250, top = 140.
            int halfArea = (Math.min(viewWidth, viewHeight) >> 3);
            int left = (x - halfArea) * 2000 / viewWidth - 1000;
            int right = (y - halfArea) * 2000 / viewHeight - 1000;
            int bottom = (x + halfArea) * 2000 / viewWidth - 1000;
            int top = (y + halfArea) * 2000 / viewHeight - 1000;
            // For a touch inside the view the first two values can only fall below -1000 and the
            // last two only rise above 1000, so each is clamped on one side.
            if (left < -1000) {
                left = -1000;
            }
            if (right < -1000) {
                right = -1000;
            }
            if (bottom > 1000) {
                bottom = 1000;
            }
            if (top > 1000) {
                top = 1000;
            }
            Logger.d(TAG, "focus area (" + left + ", " + right + ", " + bottom + ", " + top + ")");
            ArrayList<Camera.Area> list = new ArrayList<Camera.Area>();
            // Rect takes left, top, right, bottom, so the x range fills the first and third places
            // and the y range the second and fourth; 600 is the area weight.
            list.add(new Camera.Area(new Rect(left, right, bottom, top), 600));
            params.setFocusAreas(list);
        }
        // Any running focus is cancelled before the new areas apply. A RuntimeException from the
        // camera is logged instead of propagating.
        try {
            this.camera.cancelAutoFocus();
            this.camera.setParameters(params);
            this.camera.autoFocus(this);
        } catch (RuntimeException e) {
            Logger.w(TAG, "Camera has RuntimeException");
        }

    }

    /**
     * Keeps only sizes whose height matches width times aspectRatio to within 1e-7, and returns
     * the one whose width is nearest previewWidth. An exact width returns at once. With 0.75 and
     * 1440, 1280x960 scores 160 and 1920x1080 is skipped. If no size matches, index stays 0 and
     * the first size is returned; an empty list throws IndexOutOfBoundsException.
     */
    public final Camera.Size chooseBestSize(List<Camera.Size> list) {
        int min = Integer.MAX_VALUE;
        int index = 0;
        int width;
        int height;
        for (int i = 0; i < list.size(); ++i) {
            Camera.Size size = (list.get(i));
            width = size.width;
            height = size.height;
            float ratio = Math.abs((float) width * this.aspectRatio - (float) height);
            if ((double) ratio < 1.0E-7D) {
                width = Math.abs(this.previewWidth - width);
                if (width == 0) {
                    return size;
                }

                if (min > width) {
                    index = i;
                    min = width;
                }
            }
        }

        return list.get(index);
    }

    /**
     * The picture size is chosen after previewWidth has taken the chosen preview width, so it is
     * the picture size nearest that width. Any exception, including one from an empty size list,
     * restores the old preview size and is only logged.
     */
    public final void configureParameters() {
        int oldPreviewWidth = previewWidth;
        int oldPreviewHeight = previewHeight;
        try {
            if (camera == null) {
                Logger.w(TAG, "initConfig Exception mCamera is null");
            } else {
                parameters = camera.getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();
                // 判断是否支持闪光灯
                if (flashModes != null && flashModes.contains("off")) {
                    parameters.setFlashMode("off");
                }
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains("auto")) {
                    this.parameters.setFocusMode("auto");
                }
                parameters.setPreviewFormat(ImageFormat.NV21);
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setExposureCompensation(0);
                Camera.Size previewSize = chooseBestSize(parameters.getSupportedPreviewSizes());
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
                parameters.setPreviewSize(previewWidth, previewHeight);
                Camera.Size pictureSize = chooseBestSize(parameters.getSupportedPictureSizes());
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            previewWidth = oldPreviewWidth;
            previewHeight = oldPreviewHeight;
            Logger.w(TAG, "initConfig Exception");
        }
    }

    /**
     * cameraInfo must be filled before updateDisplayOrientation reads its facing and orientation.
     */
    public void openCamera() {
        camera = Camera.open(cameraID);
        Camera.getCameraInfo(cameraID, cameraInfo);
        configureParameters();
        updateDisplayOrientation();
        orientationListener.enable();
    }

    /**
     * camera is set to null, so later calls to focusAt, startPreview and releaseCamera skip it.
     * The listener is disabled even when no camera is open.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        this.orientationListener.disable();
    }

    /**
     * The screen rotation in degrees is combined with the sensor orientation. For facing 1 the sum
     * is negated modulo 360, and otherwise the rotation is subtracted. Example: sensor 270 at
     * rotation 90 gives (270+90)%360 = 0, then 0; sensor 90 at rotation 0 with the other facing
     * gives 90. An unknown rotation is logged and counts as 0.
     */
    public final void updateDisplayOrientation() {
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int rotationIndex = 0;
        switch (rotation) {
            case 0:
                rotationIndex = 0;
                break;
            case 1:
                rotationIndex = 90;
                break;
            case 2:
                rotationIndex = 180;
                break;
            case 3:
                rotationIndex = 270;
                break;
            default:
                Logger.e(TAG, "unknow rotation");
        }
        Camera.CameraInfo info = this.cameraInfo;
        int displayOrientation = 0;
        if (info.facing == 1) {
            displayOrientation = (info.orientation + rotationIndex) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            displayOrientation = (this.cameraInfo.orientation - rotationIndex + 360) % 360;
        }

        Camera camera = this.camera;
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        } else {
            Logger.e(TAG, "setDisplayOrientationmCamera is null.");
        }
    }

    /**
     * A failed setPreviewTexture is only logged, and the preview is still started.
     */
    public void startPreview(SurfaceTexture texture) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(texture);
            } catch (IOException e) {
                Logger.w(TAG, "setPreviewDisplay IOException");
            }
            camera.setErrorCallback(this::onError);
            camera.startPreview();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    public static void handleOrientation(CameraProxy proxy, int orientation) {
        proxy.setPictureRotate(orientation);
    }

    public final void setPictureRotate(int rotation) {
        Logger.d(TAG, "setPictureRotate " + rotation);
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    /**
     * hasError stays true until setHasError(false) is called.
     */
    @Override
    public void onError(int error, Camera camera) {
        Logger.e(TAG, "onError: Camera Error" + error);
        setHasError(true);
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }
}
