/*
 * Applies settings to the android.hardware.Camera held in the public camera field: auto white
 * balance, torch flash, and preview format, size, focus mode and frame-rate range. Each method
 * takes the class-wide cameraLock before reading or writing parameters and releases it in finally,
 * so calls from any instance or thread run one at a time. Each returns 0 on success and -1 on
 * failure, logging through MediaLogger. The caller must assign camera beforehand.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Build;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class CameraController2
{
	public static final String deviceModel = Build.MODEL;
    /**
     * Static, so it serializes parameter changes across every instance, not just this object.
     */
    public static final ReentrantLock cameraLock = new ReentrantLock();
    public boolean running = false;
    public int captureId = 0;
    public Camera camera = null;
    public boolean autoFocus = true;
    public long lastTimestamp = 0;

    
    public int setAutoWhiteBalance(final boolean mode) {
        MediaLogger.info("hme_engine_java[CamB]", "openAutoWhiteBalance mode=" + mode);
        // A false argument returns -1 without locking or touching the camera.
        if(!mode) {
            return -1;
        }
        CameraController2.cameraLock.lock();
        int ret = 0;
        try {
            // A null camera throws here, and the catch reports it as -1.
            final Camera.Parameters parameters = this.camera.getParameters();
            parameters.setWhiteBalance("auto");
            this.camera.setParameters(parameters);
        }
        catch (Exception ex) {
            MediaLogger.error("hme_engine_java[CamB]", "set openAutoWhiteBalance fail..");
            ret = -1;
        }
        finally {
            CameraController2.cameraLock.unlock();
        }
        return ret;
    }
    
    public int setFlashLight(final boolean isOpen) {
        MediaLogger.info("hme_engine_java[CamB]", "enter OpenFlashLight:" + isOpen);
        CameraController2.cameraLock.lock();
        try {
            // This early return still passes through finally, so the lock is released.
            if (null == camera) {
                MediaLogger.error("hme_engine_java[CamB]", "Camera not initialized!!!captureId: " + this.captureId);
                return -1;
            }
            final Camera.Parameters localCameraParam = camera.getParameters();
            if (isOpen) {
                // "torch" keeps the flash lit continuously rather than firing per shot.
                localCameraParam.setFlashMode("torch");
                MediaLogger.info("hme_engine_java[CamB]", "open device FlashLight!");
            }
            else {
                localCameraParam.setFlashMode("off");
                MediaLogger.info("hme_engine_java[CamB]", "close device FlashLight!");
            }
            camera.setParameters(localCameraParam);
        }
        catch (Exception exception) {
            MediaLogger.error("hme_engine_java[CamB]", "Failed to OpenFlashLight: " + exception.getMessage());
            return -1;
        }
        finally {
            CameraController2.cameraLock.unlock();
        }
        MediaLogger.info("hme_engine_java[CamB]", "leave OpenFlashLight");
        return 0;
    }
       
    public int configurePreview(final int format, final int captureWidth, final int captureHeight, final int maxFps)
    	    {
    	        Camera.Parameters parameters = null;
    	        cameraLock.lock();
    	        try
    	        {
    	            parameters = camera.getParameters();
    	            parameters.setPreviewFormat(format);
    	            parameters.setPreviewSize(captureWidth, captureHeight);
    	            
    	            final List<String> supportedFocusModes = parameters.getSupportedFocusModes();
    	            if (supportedFocusModes == null || supportedFocusModes.size() == 0) {
    	            	MediaLogger.info("hme_engine_java[CamB]", "focusmodes is null");
    	            }
    	            else if (supportedFocusModes.contains("continuous-video")) {
    	                parameters.setFocusMode("continuous-video");
    	            }
    	            
    	            // Converts to the camera API's units of fps times 1000, so 25 fps becomes
    	            // 25000. Despite the name, this is the requested rate, not a lower bound.
    	            int minFps = maxFps * 1000;
    	            final List<int[]> supportedPreviewFpsRange = parameters.getSupportedPreviewFpsRange();
    	            if (null == supportedPreviewFpsRange)
    	            {
    	                MediaLogger.info("hme_engine_java[CamB]", "setPreviewFrameRate(30)");
    	                // Without range support, the frame rate falls back to a fixed 30 fps and
    	                // maxFps is ignored.
    	                parameters.setPreviewFrameRate(30); 
    	            }
    	            else
    	            {
    	                int rangeMin = 0;
    	                int rangeMax = 0;
    	                int i;
    	                // The first pass takes the first fixed range (min equal to max) at or
    	                // above the requested rate. With 25000 and ranges [15000,15000] and
    	                // [30000,30000], the second is chosen.
    	                for (i = 0; i < supportedPreviewFpsRange.size(); ++i)
    	                {
    	                    rangeMin = supportedPreviewFpsRange.get(i)[0];
    	                    rangeMax = supportedPreviewFpsRange.get(i)[1];
    	                    if (rangeMin == rangeMax && rangeMin >= minFps)
    	                    {
    	                        break;
    	                    }
    	                }
    	                // no fixed range fits: take the closest range containing the requested fps
    	                if (i >= supportedPreviewFpsRange.size()) {
    	                    // Starts from the first range so that some range is set even when none
    	                    // contains the rate. An empty list makes get(0) throw, which the catch
    	                    // turns into -1.
    	                    rangeMin = supportedPreviewFpsRange.get(0)[0];
    	                    rangeMax = supportedPreviewFpsRange.get(0)[1];
    	                    int offset = 30000;
    	                    for (int j = 0; j < supportedPreviewFpsRange.size(); j++)
    	                    {
    	                        final int[] ss = supportedPreviewFpsRange.get(j);
    	                        // Keeps the containing range whose top is nearest above the rate.
    	                        // For 25000 among [7000,30000] and [24000,26000], the offsets are
    	                        // 5000 and then 1000, so [24000,26000] wins. The starting offset
    	                        // of 30000 rejects ranges whose top is that far or farther above
    	                        // the rate.
    	                        if (minFps >= ss[0] && minFps <= ss[1] && ss[1] - minFps < offset)
    	                        {
    	                            offset = ss[1] - minFps;
    	                            rangeMin = ss[0];
    	                            rangeMax = ss[1];
    	                        }
    	                    }
    	                }
    	                MediaLogger.info("hme_engine_java[CamB]", "setCaptureFps minFps:" + rangeMin + " maxFps:" + rangeMax);
    	                parameters.setPreviewFpsRange(rangeMin, rangeMax);
    	            }
    	            final int[] getRange = new int[2];
    	            // The range read back here is used only in the debug log.
    	            parameters.getPreviewFpsRange(getRange);
    	            final int minCap = getRange[0];
    	            final int maxCap = getRange[1];
    	            MediaLogger.debug("hme_engine_java[CamB]", "minFps:" + minCap + " maxFps:" + maxCap + " model:" + CameraController2.deviceModel);
    	            // Two specific device models are forced to 5 to 20 fps, overriding the range
    	            // chosen above.
    	            if (CameraController2.deviceModel.equals("XT910") || CameraController2.deviceModel.equals("XT928"))
    	            {
    	                parameters.setPreviewFpsRange(5000, 20000);
    	            }
    	            camera.setParameters(parameters);
    	        }
    	        catch (Exception exception2)
    	        {
    	        	MediaLogger.error("hme_engine_java[CamB]", "[ERR] " + exception2 + "\n");
    	            // parameters is null only if getParameters itself failed. Otherwise each
    	            // flattened key=value entry is logged on its own line, showing the settings
    	            // that were rejected.
    	            if (null != parameters)
    	            {
    	                String[] parms2 = null;
    	                parms2 = parameters.flatten().split(";");
    	                for (final String str : parms2)
    	                {
    	                	MediaLogger.error("hme_engine_java[CamB]", str);
    	                }
    	            }
    	            return -1;
    	        }
    	        finally
    	        {
    	            cameraLock.unlock();
    	        }
    	        return 0;
    	    }

}
