/*
 * Applies flash and preview settings to the android.hardware.Camera in the camera field, each
 * change being a read-modify-write of Camera.Parameters. Both methods hold the static cameraLock
 * for their whole body and release it in finally, also on early return, and return 0 on success or
 * -1 on failure. configurePreview picks a supported fps range for the requested rate before
 * writing the parameters back.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Build;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class CameraController {
    private static final String TAG = "hme_engine_java[CamB]";
    public static final String deviceModel = Build.MODEL;
    /**
     * Static, so it serializes parameter changes across all CameraController instances, not only
     * within one.
     */
    public static final ReentrantLock cameraLock = new ReentrantLock();
    public boolean running = false;
    public int captureId = 0;
    public Camera camera = null;
    public long lastFrameTime = 0;

    public int setFlashLight(boolean isOpen) {
        VideoEngineLogger.info(TAG, "enter OpenFlashLight:" + isOpen);
        cameraLock.lock();
        try {
            // This early return still releases the lock through finally.
            if (camera == null) {
                VideoEngineLogger.error(TAG, "Camera not initialized!!!captureID: " + captureId);
                return -1;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (true == isOpen) {
                // "torch" keeps the flash lit continuously; "off" turns it off.
                parameters.setFlashMode("torch");
                VideoEngineLogger.info(TAG, "open device FlashLight!");
            } else {
                parameters.setFlashMode("off");
                VideoEngineLogger.info(TAG, "close device FlashLight!");
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            VideoEngineLogger.error(TAG, "Failed to OpenFlashLight: " + e.getMessage());
            return -1;
        } finally {
            cameraLock.unlock();
        }
        VideoEngineLogger.info(TAG, "leave OpenFlashLight");
        return 0;
    }

    /**
     * camera must be set before this call; otherwise the resulting exception is caught and -1
     * returned, with no parameter dump because p is still null.
     */
    public int configurePreview(int format, int width, int height, int fps) {
        cameraLock.lock();
        Camera.Parameters p = null;
        try {
            p = camera.getParameters();
            p.setPreviewFormat(format);
            p.setPreviewSize(width, height);
            List<String> focusModes = p.getSupportedFocusModes();
            if (focusModes == null || focusModes.size() == 0) {
                VideoEngineLogger.info(TAG, "focusmodes is null");
            } else if (focusModes.contains("continuous-video")) {
                p.setFocusMode("continuous-video");
            }
            // Camera fps ranges are in thousandths of a frame per second, so 15 fps becomes 15000.
            int intelFps = fps * 1000;
            List<int[]> supportedFps = p.getSupportedPreviewFpsRange();
            int i = 0;
            int minFps = 0;
            int maxFps = 0;
            if (supportedFps != null) {
                // first look for a fixed range at or above the requested rate
                while (true) {
                    // Running past the end means no fixed range qualified; e.g. a request of 15000
                    // against [7500,30000] and [30000,30000] stops at the second, since its
                    // minimum equals its maximum and 30000 is at least 15000.
                    if (i >= supportedFps.size()) {
                        minFps = 0;
                        maxFps = 0;
                        break;
                    } else {
                        int[] range = supportedFps.get(i);
                        minFps = range[0];
                        maxFps = range[1];
                        if (minFps != maxFps || minFps < intelFps) {
                            i = i + 1;
                        } else {
                            break;
                        }
                    }
                }
                // otherwise take the tightest range containing the requested rate
                if (i >= supportedFps.size()) {
                    // The first listed range is kept when no range contains the requested rate.
                    minFps = supportedFps.get(0)[0];
                    maxFps = supportedFps.get(0)[1];
                    // Starting at 30000 means a range whose maximum exceeds the request by 30000
                    // or more is never picked; e.g. a request of 15000 with [7500,30000] and
                    // [10000,20000] gives differences 15000 and 5000, so [10000,20000] wins.
                    int minDiff = 30000;
                    for (int k = 0; k < supportedFps.size(); k++) {
                        int[] range = supportedFps.get(k);
                        if (intelFps >= range[0] && intelFps <= range[1] && range[1] - intelFps < minDiff) {
                            minFps = range[0];
                            maxFps = range[1];
                            minDiff = range[1] - intelFps;
                        }
                    }
                }
                VideoEngineLogger.info(TAG, "setCaptureFps minFps:" + minFps + " maxFps:" + maxFps);
                p.setPreviewFpsRange(minFps, maxFps);
            } else {
                VideoEngineLogger.info(TAG, "setPreviewFrameRate(30)");
                // Without a range list the single-rate call is used with a fixed 30 fps.
                p.setPreviewFrameRate(30);
            }
            int[] currentRange = new int[2];
            // The range read back is only logged.
            p.getPreviewFpsRange(currentRange);
            int currentMinFps = currentRange[0];
            int currentMaxFps = currentRange[1];
            String model = deviceModel;
            VideoEngineLogger.debug(TAG, "minFps:" + currentMinFps + " maxFps:" + currentMaxFps + " model:" + model);
            // These two models get 5000 to 20000 whatever range was picked above.
            if (model.equals("XT910") || model.equals("XT928")) {
                p.setPreviewFpsRange(5000, 20000);
            }
            camera.setParameters(p);
        } catch (Exception ex) {
            VideoEngineLogger.error(TAG, "[ERR] " + ex + "\n");
            if (p != null) {
                // flatten joins the parameters as key=value pairs separated by semicolons, so each
                // pair is logged on its own line.
                String flattened = p.flatten();
                for (String entry : flattened.split(";")) {
                    VideoEngineLogger.error(TAG, entry);
                }
            }
            return -1;
        } finally {
            cameraLock.unlock();
        }
        return 0;
    }
}
