/*
 * Runs a camera that encodes several streams at once on top of the Camera2 capture class it
 * extends. setEncodeParams stores the requested resolutions, createMultiEncodedStreamConfig turns
 * them into StreamConfig entries whose stream id equals their list position, and
 * createMultiImageReaders builds one EncodedFrameReader and ImageReader per entry in that same
 * order. Stream and encoder changes (add, remove, bitrate, frame rate, format, resolution,
 * key-frame requests) are written as extension tags onto the shared request builder and pushed
 * with applyRepeatingRequest under sessionLock. While no capture session exists, add and remove
 * calls are queued and later replayed by applyPendingChanges or by the onConfigured callback in
 * reCapture. Preview surface callbacks, guarded by this object's monitor, move the preview target
 * and rebuild the session through reConfigCaptureSession, which blocks for up to about half a
 * second.
 */
package unnamed;

import com.huawei.sparkmedia.video.capture.encoded.StreamConfig;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.capture.StreamResolution;
import com.huawei.media.video.render.ViECustomSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields such as builder, outputSurfaces, captureSession, sessionLock, cameraHandler and
 * pendingFlag are inherited, and the stream methods below work by editing that shared request
 * builder and then sending it.
 */
public class Camera2Encoder extends Camera2VideoCaptureAndroid {
    /**
     * Copy of the last array given to setEncodeParams; entries with width 0 or less stay here but
     * get no StreamConfig, so positions here can differ from stream ids.
     */
    public StreamResolution[] streamResolutions;
    /**
     * Encoder format from setEncodeParams, copied into each StreamConfig built by
     * createMultiEncodedStreamConfig.
     */
    public int streamFormat;
    /**
     * Value 1 selects a separate path: multi-id stream tags are used even without multi-tag
     * support, setEncodeType refuses changes, and setEncodeParams resets the first stream's
     * capture size to its origin size.
     */
    public int capabilityType;
    /**
     * Highest frame rate among the requested resolutions; setEncodeParams falls back to 30 when no
     * entry reports a rate above 0.
     */
    public int frameRate = 30;

    /**
     * Parallel to imageReaders and streamConfigs and indexed by stream id, which works because
     * each id equals its list position.
     */
    public EncodedFrameReader[] encoders;
    /**
     * Each reader's surface is added to the session outputs by addExtraSurfaces and is a request
     * target only while its stream runs.
     */
    public ImageReader[] imageReaders;
    /**
     * Final list rebuilt in place by createMultiEncodedStreamConfig; positions equal stream ids,
     * which addWaitingStreams, setEncodeType, setResolution and requestIDR rely on when indexing
     * or writing back by id.
     */
    public final List<StreamConfig> streamConfigs = new ArrayList<>();
    /**
     * Set by setEncodeParams on non-null input; until then configureRequest and addExtraSurfaces
     * add nothing.
     */
    public boolean encodeParamsSet = false;
    public final boolean supportsMultiStreamTag; //是否支持同时下发多个streamTag
    public final boolean supportsEncTypeMultiStreams; //是否支持下发多流编码属性
    /**
     * Ids named in the add tag on the multi-id path; startStream sends the whole sorted set each
     * time and stopStream drops one id.
     */
    public HashSet<Integer> activeStreamIds;
    /**
     * Stream ids queued by addStream while there is no capture session; addStream and removeStream
     * cancel an id's opposite entry, so one id is not in both lists at once.
     */
    public List<Integer> waitingAddStreamList;
    public List<Integer> waitingRemoveStreamList;

    /**
     * One bit per stream id, set when the format changes during capture; startStream reapplies
     * encode params for a set bit and setEncodeType clears it.
     */
    public int encodeTypeChangeMask = 0;

    /**
     * -1 while reConfigCaptureSession waits, 1 after onConfigured, 0 after any failure.
     */
    public int configResult = -1;
    /**
     * Passed to the native failure notice when a reconfigure fails.
     */
    public long lastAddTime = 0;
    /**
     * Stamped by startStream and stopStream after each request and read by throttleStreamChange.
     */
    public long lastStreamChangeTime = 0; // 上一次码流变化的时间

    /**
     * Together with reconfigDone this lets waitReconfigFinish tell whether a reconfigure is still
     * in flight: requests above done means one is pending.
     */
    public volatile int reconfigRequests = 0; // reConfigCaptureSession调用次数
    public volatile int reconfigDone = 0; // configure结束时累加

    /**
     * Set in prepareVoRender from localPreviewView; its status value 1 is checked before its
     * surface is used as a target.
     */
    public ViECustomSurfaceView localSurfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Kept so releaseVoRender can detach the same callback instance that prepareVoRender added.
     */
    public PreviewSurfaceCallback surfaceCallback;

    /**
     * Position of the 640x360 stream, used both in streamConfigs and in outputSurfaces as the
     * fallback target while the preview surface is missing.
     */
    public int defaultSurfaceIndex = 0;

    /**
     * Reads both capability flags once; they are final and choose between the multi-id and
     * single-id tag paths for the object's lifetime.
     */
    public Camera2Encoder(long handle) {
        super(handle);
        supportsMultiStreamTag = ViERenderer.getIsSupportAddOrRemoveMultiStreamTag();
        supportsEncTypeMultiStreams = ViERenderer.getIsSupportSetEncTypeMutipleStreams();
        activeStreamIds = new HashSet<>();
        waitingAddStreamList = new ArrayList<>();
        waitingRemoveStreamList = new ArrayList<>();
        MediaLogger.info("hme_engine_java[cam2]", "isSupportAddOrRemoveMultiStreamTag: " + supportsMultiStreamTag);
        MediaLogger.info("hme_engine_java[cam2]", "isSupportSetEncTypeMutipleStreams: " + supportsEncTypeMultiStreams);
    }

    /**
     * Follows the preview SurfaceHolder set up in prepareVoRender and moves the preview target on
     * and off the capture session as that surface is created and destroyed.
     */
    public class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            MediaLogger.info("hme_engine_java[cam2]", "Enter surfaceCreated:" + holder.getSurface());
            // Events from any holder other than the current surfaceHolder are ignored.
            if (holder != surfaceHolder) {
                MediaLogger.info("hme_engine_java[cam2]", "Enter surfaceDestroyed,surface is error");
                return;
            }
            MediaLogger.info("hme_engine_java[cam2]", "startPreview:" + surfaceHolder.getSurface());
            // The surface is added only when the view reports status 1; otherwise the event is
            // just logged.
            if (localSurfaceView.getSurfaceStatus() == 1) {
                addPreviewSurface(surfaceHolder.getSurface());
            } else {
                MediaLogger.info("hme_engine_java[cam2]","startPreview failed:surface is destory");
            }
            MediaLogger.info("hme_engine_java[cam2]", "Enter surfaceCreated finish:" + holder.getSurface());

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            MediaLogger.info("hme_engine_java[cam2]", "Enter surfaceDestroyed");
            if (holder != surfaceHolder) {
                MediaLogger.info("hme_engine_java[cam2]", "Enter surfaceDestroyed,surface is error");
                return;
            }
            // Waits for an in-flight reconfigure so the removal does not start a new session while
            // the previous one is still being configured.
            waitReconfigFinish();
            removePreviewSurface(surfaceHolder.getSurface());
            MediaLogger.info("hme_engine_java[cam2]", "Enter surfaceDestroyed finish");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int widthIn, int heightIn) {
            MediaLogger.info("hme_engine_java[cam2]", "Enter surfaceChanged width=" + widthIn + ", heightIn = " + heightIn);

        }
    }

    /**
     * Hooks the preview view into the capture request: a ready surface becomes an output and a
     * target at once, otherwise the default stream surface stands in and pendingFlag marks it so
     * addPreviewSurface can drop it later.
     */
    @Override
    public void prepareVoRender() {
        // 启动preview的surface监听
        MediaLogger.info("hme_engine_java[cam2]", "addPreviewSurfaceCallback");
        if (!previewViaVo) {
            MediaLogger.info("hme_engine_java[cam2]", "Camera does not support preview via vo.");
            return;
        }
        if (localPreviewView == null) {
            MediaLogger.info("hme_engine_java[cam2]", "mLocalSurfaceView is null.");
            return;
        }
        // Holds this object's monitor, the same one addPreviewSurface and removePreviewSurface
        // take, so a surface callback cannot interleave with this setup.
        synchronized (this) {
            SurfaceView surfaceView = localPreviewView;
            localSurfaceView = (ViECustomSurfaceView)surfaceView;
            surfaceHolder = surfaceView.getHolder();
            // setFixedSize runs on the main thread through the posted task, so it may take effect
            // after this method has returned.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    surfaceHolder.setFixedSize(1920, 1080);
                }
            });
            surfaceCallback = new PreviewSurfaceCallback();
            surfaceHolder.addCallback(surfaceCallback);
            // Registers an empty destroy callback; loss of the surface is handled through
            // PreviewSurfaceCallback instead.
            localSurfaceView.setSurfaceDestroyCallback(new ViECustomSurfaceView.SurfaceDestroyCallback() {
            });
            if (localSurfaceView.getSurfaceStatus() != 1) {
                builder.addTarget(outputSurfaces.get(defaultSurfaceIndex));
                pendingFlag = true;
                MediaLogger.info("hme_engine_java[cam2]","add default Surface");
            }else{
                MediaLogger.info("hme_engine_java[cam2]","mLocalSurfaceView is created.");
                outputSurfaces.add(localSurfaceView.getHolder().getSurface());
                builder.addTarget(localSurfaceView.getHolder().getSurface());
            }
        }
    }

    /**
     * Runs only after setEncodeParams: rebuilds stream configs and readers, then writes per-stream
     * arrays for SVC mode, I-frame interval, bitrate and bitrate mode.
     */
    @Override
    public void configureRequest(CaptureRequest.Builder previewBuilder) {
        if (encodeParamsSet) {
            createMultiEncodedStreamConfig();
            createMultiImageReaders(streamConfigs);
            // createIntTagsByMethod builds one value per config from the named getter; reCapture
            // rebuilds the same four arrays on its fresh builder.
            int[] svcModeValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getSvcMode", streamConfigs);
            builder.set(CaptureRequestExKeyUtils.h264Svc, svcModeValue);

            int[] iFrameIntervalValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getIFrameInterval", streamConfigs);
            MediaLogger.info("hme_engine_java[cam2]", "buildCaptureRequest getIFrameInterval :" + Arrays.toString(iFrameIntervalValue));
            builder.set(CaptureRequestExKeyUtils.iframeInterval, iFrameIntervalValue);

            int[] bitrateValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getRealBitrate", streamConfigs);
            MediaLogger.info("hme_engine_java[cam2]", "buildCaptureRequest getRealBitRate :" + Arrays.toString(bitrateValue));
            builder.set(CaptureRequestExKeyUtils.encodeBitrate, bitrateValue);

            int[] bitrateModeValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getBitrateMode", streamConfigs);
            MediaLogger.info("hme_engine_java[cam2]", "buildCaptureRequest bitrateMode :" + Arrays.toString(bitrateModeValue));
            builder.set(CaptureRequestExKeyUtils.bitrateMode, bitrateModeValue);
            // With voDisabled set, the first stream's reader becomes a direct target and
            // previewViaVo is turned off.
            if (voDisabled) {
                StreamConfig config = streamConfigs.get(0);
                builder.addTarget(imageReaders[config.getStreamId()].getSurface());
                previewViaVo = false;
            }
        }
    }

    /**
     * Adds every reader surface to the session output list, which Camera2 needs before those
     * surfaces can be request targets; nothing is added before setEncodeParams.
     */
    @Override
    public void addExtraSurfaces(List<Surface> surfaceList) {
        if (encodeParamsSet) {
            for (ImageReader imageReader : imageReaders) {
                surfaceList.add(imageReader.getSurface());
            }
        }
    }

    /**
     * Rebuilds streamConfigs from streamResolutions, copying the started and first-time flags from
     * any old entry with the same origin size, so a rebuild keeps running streams marked as
     * running.
     */
    public final void createMultiEncodedStreamConfig() {
        // 初始化流控制配置
        MediaLogger.info("hme_engine_java[cam2]", "createMultiEncodedStreamConfig. format:" + streamFormat);
        // The old entries are copied out before clearing because streamConfigs is a final list
        // filled in place.
        List<StreamConfig> previewStreamConfig = new ArrayList<>(streamConfigs);
        streamConfigs.clear();
        for (int i = 0; i < streamResolutions.length; i++) {
            int width = streamResolutions[i].getWidth();
            int height = streamResolutions[i].getHeight();
            MediaLogger.info("hme_engine_java[cam2]", "add streamResolution w: " + width + ", h: " + height + ", frameRate:" + streamResolutions[i].getFrameRate() + ", bitRate:" + streamResolutions[i].getBitRate() + ",iFrameInterval:" + streamResolutions[i].getIFrameInterval());
            // Entries with a non-positive width are skipped, and the stream id is the position in
            // the kept list, so ids and list positions stay equal after a skip.
            if (width > 0) {
                int color = capabilityType == 1 ? 0x0 : 0x3;
                // Example: resolutions 1280x720, 0x0, 640x360 give ids 0 and 1; the color argument
                // depends only on capabilityType.
                StreamConfig config = new StreamConfig(streamConfigs.size(), streamResolutions[i].getBitRate(), width, height, streamFormat, streamResolutions[i].getFrameRate(), streamResolutions[i].getIFrameInterval(), 1, color);
                // Matching is by origin size, so an entry whose capture size was changed still
                // finds its old flags; with duplicate sizes the first old entry wins.
                StreamConfig previewConfig = findStreamConfigByResolution(width, height, previewStreamConfig);
                if (previewConfig != null) {
                    config.setStarted(previewConfig.isStarted());
                    config.setFirstTimeAddStream(previewConfig.isFirstTimeAddStream());
                }
                streamConfigs.add(config);
            }
        }
    }

    /**
     * Creates one reader pair per config in list order, so encoders[i] and imageReaders[i] belong
     * to stream id i; earlier arrays are replaced here, not closed.
     */
    public final void createMultiImageReaders(List<StreamConfig> streamConfigs) {
        MediaLogger.info("hme_engine_java[cam2]", "createMultiImageReadersByStreamConfig.");
        int numOfStreams = streamConfigs.size();
        encoders = new EncodedFrameReader[numOfStreams];
        imageReaders = new ImageReader[numOfStreams];
        for (int i = 0; i < numOfStreams; i++) {
            // The fourth argument is the list index unless voDisabled is set, in which case every
            // reader gets the same fixed value.
            encoders[i] = new EncodedFrameReader(streamConfigs.get(i).getCaptureWidth(),streamConfigs.get(i).getCaptureHeight(),streamConfigs.get(i).getFormat(), voDisabled ? 0x22b : i,2,true,voDisabled,nativeCaptureHandle);
            imageReaders[i] = encoders[i].createImageReader();
        }
    }

    /**
     * Linear search returning the first entry with the id, or null after an error log.
     */
    public final StreamConfig findStreamConfigById(int id, List<StreamConfig> streamConfigs) {
        for (StreamConfig streamConfig : streamConfigs) {
            if (streamConfig.getStreamId() == id) {
                return streamConfig;
            }
        }
        MediaLogger.error("hme_engine_java[cam2]", "Can not find corresponding streamConfig by id:" + id);
        return null;
    }

    /**
     * Only detaches the preview callback; outputs and targets are left as they are.
     */
    @Override
    public void releaseVoRender() {
        MediaLogger.info("hme_engine_java[cam2]", "CremovePreviewSurfaceCallback");
        if (surfaceHolder != null && surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
    }

    /**
     * Matches on origin size, not the current capture size, and skips null entries, so callers
     * keep passing a stream's original size even after setResolution changes it.
     */
    public final StreamConfig findStreamConfigByResolution(int width, int height, List<StreamConfig> streamConfigs) {
        for (StreamConfig streamConfig : streamConfigs) {
            if (streamConfig != null && streamConfig.getOriginWidth() == width && streamConfig.getOriginHeight() == height) {
                return streamConfig;
            }
        }
        MediaLogger.error("hme_engine_java[cam2]", "Can not find corresponding streamConfig by input resolution.w:" + width + ",h:" + height);
        return null;
    }

    /**
     * Closes the current device before opening it again; openCamera reports back through
     * deviceStateCallback on cameraHandler.
     */
    @Override
    public void reopenCamera() {
        try {
            if (cameraDevice != null) {
                MediaLogger.info("hme_engine_java[cam2]", "close Camera");
                cameraDevice.close();
                cameraDevice = null;
            }
            MediaLogger.info("hme_engine_java[cam2]", "open Camera");
            cameraManager.openCamera(cameraId, deviceStateCallback, cameraHandler);
        } catch (IllegalStateException | CameraAccessException | IllegalArgumentException e) {
            MediaLogger.info("hme_engine_java[cam2]", "mCameraDevice reopen failed: " + e.toString());
        } catch (Exception e) {
            MediaLogger.info("hme_engine_java[cam2]", "mCameraDevice reopen failed, unexpected error: " + e.toString());
        }
        // Runs even when opening failed; the task that reCapture posts returns early if
        // cameraDevice is null when it runs.
        reCapture();
    }

    /**
     * Turns a stream on: the encoder is told first, the reader surface becomes a target, and the
     * add tag plus a resolution tag go out in one repeating request.
     */
    public final void startStream(StreamConfig streamConfig) {
        int w = streamConfig.getOriginWidth();
        int h = streamConfig.getOriginHeight();
        encoders[streamConfig.getStreamId()].addStream();
        builder.addTarget(imageReaders[streamConfig.getStreamId()].getSurface());
        // Multi-id path: the add tag lists every active id in ascending order, e.g. ids {2, 0}
        // give [0, 2], and the resolution tag is rebuilt for all of them.
        if (supportsMultiStreamTag || capabilityType == 1) {
            activeStreamIds.add(streamConfig.getStreamId());
            MediaLogger.info("hme_engine_java[cam2]", "[addStream] print all streamId:" + activeStreamIds.toString());
            Integer[] streamInfo = activeStreamIds.toArray(new Integer[0]);
            Arrays.sort(streamInfo);
            builder.set(CaptureRequestExKeyUtils.odmMeta, CaptureRequestExKeyUtils.buildH264Bytes("add", streamInfo, capabilityType == 1));
            setResolutionWithoutRepeating(streamInfo);
        } else {
            throttleStreamChange("addStream", streamConfig);
            builder.set(CaptureRequestExKeyUtils.odmMeta, CaptureRequestExKeyUtils.buildBytesForTag("add", streamConfig.getStreamId()));
            int[] resTagValue = new int[]{1, streamConfig.getStreamId(), w, h};
            builder.set(CaptureRequestExKeyUtils.elementaryStreamResolution, resTagValue);
        }
        applyRepeatingRequest();
        // Stamped after the request so throttleStreamChange measures from when it was sent.
        lastStreamChangeTime = System.currentTimeMillis();
        MediaLogger.info("hme_engine_java[cam2]", "streamConfig streamId:" + streamConfig.getStreamId() + ",mEncodeTypeChange:" + encodeTypeChangeMask);
        // Example: id 2 with mask 5 (binary 101) tests 4 & 5 = 4, which is above 0, so encode
        // params are reapplied.
        boolean isEncodeChange = ((encodeTypeChangeMask & (1 << streamConfig.getStreamId())) > 0);
        MediaLogger.info("hme_engine_java[cam2]", "isEncodeChange:" + isEncodeChange);
        if (isEncodeChange) {
            // apply encode params after a delay
            if (streamConfig.isFirstTimeAddStream()) {
                // On a first add the timer thread runs applyEncodeParams after 1000 ms; that
                // method takes sessionLock itself and looks the stream up again by the captured
                // origin size, and cancel ends the timer after its one run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                    MediaLogger.info("hme_engine_java[cam2]", "add stream and encodeType changed.");
                    applyEncodeParams(w, h);
                    timer.cancel();
                }
            }, 1000);
            } else {
                applyEncodeParams(w, h);
            }
        }
        // Flags are set last, so the first-time test above still sees the state from before this
        // call.
        streamConfig.setStarted(true);
        streamConfig.setFirstTimeAddStream(false);
    }

    /**
     * Closes every created encoder after the base release; with no encode params set the array is
     * null and only the base release runs.
     */
    @Override
    public void releaseImageReader() {
        super.releaseImageReader();
        if (encoders == null) return;
        for (EncodedFrameReader encoder : encoders) {
            if (encoder != null) {
                encoder.close();
            }
        }
    }

    /**
     * Turns a stream off in the reverse order of startStream: the target goes first, and the
     * encoder is told last, after the request without its surface is sent.
     */
    public final void stopStream(StreamConfig streamConfig) {
        builder.removeTarget(imageReaders[streamConfig.getStreamId()].getSurface());
        if (supportsMultiStreamTag || capabilityType == 1) {
            MediaLogger.info("hme_engine_java[cam2]", "[removeStream] remove streamId:" + streamConfig.getStreamId());
            activeStreamIds.remove(streamConfig.getStreamId());
            // The remove tag names only this id, while the add tag in startStream names the whole
            // active set.
            Integer[] tmp = new Integer[]{streamConfig.getStreamId()};
            builder.set(CaptureRequestExKeyUtils.odmMeta, CaptureRequestExKeyUtils.buildH264Bytes("remove", tmp, capabilityType == 1));
        } else {
            throttleStreamChange("removeStream", streamConfig);
            builder.set(CaptureRequestExKeyUtils.odmMeta, CaptureRequestExKeyUtils.buildBytesForTag("remove", streamConfig.getStreamId()));
        }
        applyRepeatingRequest();
        lastStreamChangeTime = System.currentTimeMillis();
        streamConfig.setStarted(false);
        encoders[streamConfig.getStreamId()].removeStream();
    }

    /**
     * Rebuilds the capture request from a fresh template and opens a new session with
     * outputSurfaces on the camera thread; once configured it replays queued removals and re-adds
     * every stream that was running or queued to start.
     */
    public final void reCapture() {
        MediaLogger.info("hme_engine_java[cam2]", "enter reCapture");
        // A null handler means capture was torn down, so nothing is posted.
        if (cameraHandler == null) {
            MediaLogger.info("hme_engine_java[cam2]", "capture destroyed, reCapture return.");
            return;
        }
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int currentFpsIndex;
                    if (cameraDevice == null) {
                        MediaLogger.error("hme_engine_java[cam2]", "CameraDevice is null");
                        return;
                    }
                    MediaLogger.info("hme_engine_java[cam2]", "reset mPreviewBuilder");
                    // Replaces the shared builder, so every target and tag set earlier is dropped
                    // and must be restored below or by the re-added streams.
                    builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW | 0x40000000);
                    builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

                    int[] svcModeValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getSvcMode", streamConfigs);
                    builder.set(CaptureRequestExKeyUtils.h264Svc, svcModeValue);

                    int[] iFrameIntervalValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getIFrameInterval", streamConfigs);
                    MediaLogger.info("hme_engine_java[cam2]", "buildCaptureRequest getIFrameInterval :" + Arrays.toString(iFrameIntervalValue));
                    builder.set(CaptureRequestExKeyUtils.iframeInterval, iFrameIntervalValue);

                    int[] bitrateValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getRealBitrate", streamConfigs);
                    MediaLogger.info("hme_engine_java[cam2]", "buildCaptureRequest getRealBitRate :" + Arrays.toString(bitrateValue));
                    builder.set(CaptureRequestExKeyUtils.encodeBitrate, bitrateValue);

                    int[] bitrateModeValue = CaptureRequestExKeyUtils.createIntTagsByMethod("getBitrateMode", streamConfigs);
                    MediaLogger.info("hme_engine_java[cam2]", "buildCaptureRequest bitrateMode :" + Arrays.toString(bitrateModeValue));
                    builder.set(CaptureRequestExKeyUtils.bitrateMode, bitrateModeValue);

                    // The fps range is taken from the inherited fpsRanges table at fpsRangeIndex.
                    currentFpsIndex = fpsRangeIndex;
                    builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRanges[currentFpsIndex]);
                    // The preview surface is the target when the view reports status 1; otherwise
                    // the default stream surface stands in.
                    if (localSurfaceView != null && localSurfaceView.getSurfaceStatus() == 1) {
                        builder.addTarget(surfaceHolder.getSurface());
                    } else {
                        builder.addTarget(outputSurfaces.get(defaultSurfaceIndex));
                    }
                    MediaLogger.info("hme_engine_java[cam2]", "createCaptureSession before");
                    // Here, we create a CameraCaptureSession for camera preview.
                    cameraDevice.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            MediaLogger.info("hme_engine_java[cam2]", "capture session onConfigured");
                            // Holding sessionLock keeps addStream and removeStream from acting on
                            // the new session before the queued work below is replayed.
                            synchronized (sessionLock) {
                                captureSession = session;
                                // Calls into native code through JNIBridge before the first
                                // repeating request is sent.
                                JNIBridge.msgSendCamera2(2, nativeCaptureHandle);
                                try {
                                    captureSession.setRepeatingRequest(builder.build(), captureCallback, cameraHandler);
                                } catch (CameraAccessException cae) {
                                    MediaLogger.error("hme_engine_java[cam2]", "setRepeatingRequest CameraAccessException " + cae.toString());
                                } catch (Exception e) {
                                    MediaLogger.error("hme_engine_java[cam2]", "setRepeatingRequest exception " + e.toString());
                                }
                                //重新连接时，根据之前添加的流来配置
                                MediaLogger.info("hme_engine_java[cam2]", "reAddStreams");
                                MediaLogger.info("hme_engine_java[cam2]", "waitingAddStreamList: " + waitingAddStreamList.toString());
                                // Queued removals run first and mark their streams not started, so
                                // the loop below does not re-add them.
                                removeWaitingStreams();
                                for (int i = 0; i < streamConfigs.size(); i++) {
                                    // reAdd a stream when the stream started before failover or the stream is in waitingAddStreamList
                                    if (streamConfigs.get(i).isStarted() || waitingAddStreamList.contains(streamConfigs.get(i).getStreamId())) {
                                        MediaLogger.info("hme_engine_java[cam2]", "reAddStreams res: " + streamConfigs.get(i).getOriginWidth() + "x" + streamConfigs.get(i).getOriginHeight());
                                        // startStream sends its own repeating request, so each
                                        // re-added stream costs one more request.
                                        startStream(streamConfigs.get(i));
                                    }
                                }
                                // Queued ids were started in the loop above, so the queue is
                                // emptied to keep addWaitingStreams from starting them again.
                                waitingAddStreamList.clear();
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                            MediaLogger.error("hme_engine_java[cam2]", "capture session onConfigureFailed");
                        }

                        @Override
                        public void onReady(CameraCaptureSession session) {
                            super.onReady(session);
                        }
                    }, cameraHandler);
                    MediaLogger.info("hme_engine_java[cam2]", "createCaptureSession after");
                } catch (CameraAccessException e) {
                    MediaLogger.error("hme_engine_java[cam2]", "Camera access exception " + e.toString());
                } catch (Exception e) {
                    MediaLogger.error("hme_engine_java[cam2]", "Camera exception " + e.toString());
                }
            }
        });
        MediaLogger.info("hme_engine_java[cam2]", "exit reCapture");
    }

    /**
     * Polls every 10 ms while requests outnumber completions; after about 50 completed sleeps,
     * roughly 500 ms, it returns even if the reconfigure is still running.
     */
    public final void waitReconfigFinish() {
        if (reconfigRequests <= reconfigDone) {
            return;
        }
        MediaLogger.info("hme_engine_java[cam2]", "enter waitReconfigFinish");
        int retry = 0;
        while (reconfigRequests > reconfigDone) {
            try {
                Thread.sleep(10);
                if (retry++ >= 50) {
                    MediaLogger.info("hme_engine_java[cam2]", "waitReconfigFinish 500ms timeout");
                    return;
                }
            } catch (InterruptedException e) {
                MediaLogger.error("hme_engine_java[cam2]", "wait reConfigCaptureSession failed: " + e.toString());
            }
        }
    }

    /**
     * Closes the current session and opens a new one with surfaceList, then waits in 1 ms steps,
     * up to 500 of them, for onConfigured or a failure to set configResult.
     */
    public final void reConfigCaptureSession(List<Surface> surfaceList) {
        // Counted before any early return; waitReconfigFinish compares this with reconfigDone.
        reconfigRequests++;
        MediaLogger.info("hme_engine_java[cam2]", "into reConfigCaptureSession");
        if (surfaceList.size() == 0) {
            MediaLogger.info("hme_engine_java[cam2]", "reConfigCaptureSession invalid surfaceList size = 0");
            return;
        }
        MediaLogger.info("hme_engine_java[cam2]", "reConfigCaptureSession surfaceList size = " + surfaceList.size());
        try {
            // Cleared under sessionLock so the request methods see null and queue their work
            // instead of using the closing session.
            synchronized (sessionLock) {
                if (captureSession != null) {
                    captureSession.close();
                    captureSession = null;
                }
            }
        } catch (Exception e) {
            MediaLogger.info("hme_engine_java[cam2]", "CameraAccessException stopCapture. Error: " + e.toString());
        }
        // Reset before the new session is requested so the wait below cannot read a result left by
        // an earlier call.
        configResult = -1;
        try {
            cameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    MediaLogger.info("hme_engine_java[cam2]", "reConfigCaptureSession onConfigureFailed: 2");
                    configResult = 0;
                    // Reports the failure to native code with lastAddTime; reconfigDone is then
                    // bumped so waiters stop waiting.
                    JNIBridge.notifyCapFail(5, lastAddTime);
                    reconfigDone++;
                }

                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    MediaLogger.info("hme_engine_java[cam2]", "reConfigCaptureSession onConfigured: init  ");
                    synchronized (sessionLock) {
                        captureSession = cameraCaptureSession;
                        configResult = 1;
                        // Queued stream changes and the full tag resend are applied to the new
                        // session, followed by one more repeating request, all inside the lock.
                        applyPendingChanges();
                        applyRepeatingRequest();
                        reconfigDone++;
                    }
                }
            }, cameraHandler);
        } catch (CameraAccessException e) {
            // A thrown error counts as done at once, so the wait loop below ends on its first
            // check with result 0.
            MediaLogger.info("hme_engine_java[cam2]", "CameraAccessException restart capture. Error: " + e.toString());
            configResult = 0;
            reconfigDone++;
        } catch (Exception e) {
            MediaLogger.info("hme_engine_java[cam2]", "createCaptureSession Error: " + e.toString());
            configResult = 0;
            reconfigDone++;
        }
        int runCount = 0;
        int timeout = 500;
        while (configResult == -1 && runCount++ < timeout) {   // 等待session配置完成后再退出
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                MediaLogger.error("hme_engine_java[cam2]", "reConfigCaptureSession: InterruptedException.");
            }
        }

        // runCount ends above 500 when no result arrived within the allowed steps.
        if (runCount >= timeout) {
            MediaLogger.info("hme_engine_java[cam2]", "reConfigCaptureSession: timeout");
        } else {
            MediaLogger.info("hme_engine_java[cam2]", "reConfigCaptureSession: " + (configResult == 1 ? "success" : "failed"));

        }
    }

    /**
     * Starts every queued id, using it as an index into streamConfigs since ids equal positions,
     * then clears the queue; here it runs from applyPendingChanges inside onConfigured, after the
     * new session is stored.
     */
    public final void addWaitingStreams() {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "addWaitingStreams enter, waitingAddStreamList: " + waitingAddStreamList.toString());
            //add waiting streams in addStream()
            for (int i = 0; i < waitingAddStreamList.size(); i++) {
                startStream(streamConfigs.get(waitingAddStreamList.get(i)));
            }
            waitingAddStreamList.clear();
        }
    }

    /**
     * Stops every queued id the same way; each stopStream sends its own repeating request.
     */
    public final void removeWaitingStreams(){
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "removeWaitingStreams enter, waitingRemoveStreamList: " + waitingRemoveStreamList.toString());
            //remove waiting streams in removeStream()
            for (int i = 0; i < waitingRemoveStreamList.size(); i++) {
                stopStream(streamConfigs.get(waitingRemoveStreamList.get(i)));
            }
            waitingRemoveStreamList.clear();
        }
    }

    /**
     * Resends resolution, fps, key-frame flag, bitrate and format for every started stream in one
     * repeating request; each array starts with the started count, then per stream its position
     * followed by its values.
     */
    public final void resetBypassStreamTags() {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "Enter resetBypassStreamTags");
            if (captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[resetBypassStreamTags] mCaptureSession is null, execute later");
                return;
            }
            List<Integer> resTagValue = new ArrayList<>();
            List<Byte> frameRateValue = new ArrayList<>();
            List<Byte> enableIFrameValue = new ArrayList<>();
            List<Integer> bitRateValue = new ArrayList<>();
            List<Integer> encodeTypeValue = new ArrayList<>();
            int size = 0;
            // Example: with streams 0 and 2 started, the resolution array is [2, 0, w0, h0, 2, w2,
            // h2] and the fps array is the bytes [2, 0, fps0, 2, fps2].
            for (int step = 0; step < streamConfigs.size(); step++) {
                StreamConfig streamConfig = streamConfigs.get(step);
                if (streamConfig.isStarted()) {
                    size += 1;
                    resTagValue.add(step);
                    resTagValue.add(streamConfig.getCaptureWidth());
                    resTagValue.add(streamConfig.getCaptureHeight());
                    frameRateValue.add((byte) step);
                    // The byte casts keep only the low 8 bits of the position and the fps.
                    frameRateValue.add((byte) streamConfig.getFps());
                    enableIFrameValue.add((byte) step);
                    // A key frame flagged by requestIDR while it could not be sent is carried here
                    // once and then cleared.
                    enableIFrameValue.add(streamConfig.getRequestIFrame() ? (byte) 1 : (byte) 0);
                    // reset flag
                    streamConfig.setRequestIFrame(false);
                    bitRateValue.add(step);
                    bitRateValue.add(streamConfig.getRealBitrate());
                    encodeTypeValue.add(step);
                    // Format 0 selects the first encode-type code and any other format the second;
                    // setEncodeType uses the same mapping.
                    encodeTypeValue.add(streamConfig.getFormat() == 0 ? 0xa001 : 0xa002);
                }
            }
            //没有需要设置的流，直接返回
            if (size == 0) {
                MediaLogger.info("hme_engine_java[cam2]", "no BypassStream started, resetBypassStreamTags return");
                return;
            }
            // The count goes in front only after the loop, once it is known.
            resTagValue.add(0, size);
            frameRateValue.add(0, (byte) size);
            enableIFrameValue.add(0, (byte) size);
            bitRateValue.add(0, size);
            encodeTypeValue.add(0, size);
            Integer[] resTagValues = resTagValue.toArray(new Integer[0]);
            MediaLogger.info("hme_engine_java[cam2]", "resolutionTagValue: " + Arrays.toString(resTagValues));
            builder.set(CaptureRequestExKeyUtils.elementaryStreamResolution, resTagValues);

            Byte[] frameRateValues = frameRateValue.toArray(new Byte[0]);
            MediaLogger.info("hme_engine_java[cam2]", "frameRateValue: " + Arrays.toString(frameRateValues));
            builder.set(CaptureRequestExKeyUtils.dynamicFps, frameRateValues);

            Byte[] enableIFrameValues = enableIFrameValue.toArray(new Byte[0]);
            MediaLogger.info("hme_engine_java[cam2]", "requestIFrameValue: " + Arrays.toString(enableIFrameValues));
            builder.set(CaptureRequestExKeyUtils.requestIFrame, enableIFrameValues);

            Integer[] bitRateValues = bitRateValue.toArray(new Integer[0]);
            MediaLogger.info("hme_engine_java[cam2]", "resolutionTagValue: " + Arrays.toString(bitRateValues));
            builder.set(CaptureRequestExKeyUtils.encodeBitrate, bitRateValues);

            Integer[] encodeTypeValues = encodeTypeValue.toArray(new Integer[0]);
            MediaLogger.info("hme_engine_java[cam2]", "resolutionTagValue: " + Arrays.toString(encodeTypeValues));
            builder.set(CaptureRequestExKeyUtils.dynamicFormat, encodeTypeValues);

            applyRepeatingRequest();
        }
    }

    /**
     * Sends the builder's current state as the repeating request; without a session it logs and
     * returns, and the tags stay on the builder for a later request.
     */
    public final void applyRepeatingRequest() {
        synchronized (sessionLock) {
            if (captureSession == null) {
                MediaLogger.error("hme_engine_java[cam2]", "mCaptureSession is null.");
                return;
            }
            try {
                captureSession.setRepeatingRequest(builder.build(), captureCallback, cameraHandler);
            } catch (CameraAccessException cae) {
                MediaLogger.error("hme_engine_java[cam2]", "setRepeatingRequest exception. Error: " + cae.toString());
            } catch (Exception e) {
                MediaLogger.error("hme_engine_java[cam2]", "setRepeatingRequest exception:" + e.toString());
            }
        }
    }

    /**
     * Resends a stream's stored format, fps and bitrate as three separate requests; each setter
     * takes sessionLock again, which Java monitors allow, and setFrameRate and setBitrate send
     * nothing for a stream that is not started or has no session.
     */
    public final void applyEncodeParams(int width, int height) {
        synchronized (sessionLock) {
            StreamConfig streamConfig = findStreamConfigByResolution(width, height, streamConfigs);
            setEncodeType(width, height, streamConfig.getFormat());
            setFrameRate(width, height, streamConfig.getFps());
            setBitrate(width, height, streamConfig.getBitrate());
        }
    }

    /**
     * Fills the resolution tag for the given ids and sets each encoder's capture size, but sends
     * no request; startStream sends it along with its add tag.
     */
    public final void setResolutionWithoutRepeating(Integer[] streamInfo) {
        MediaLogger.info("hme_engine_java[cam2]", "[setResolutionWithoutRepeating] start");
        int arrayIndex = 0;
        // Sized for the count plus three values per id; e.g. ids [0, 2] give [2, 0, w0, h0, 2, w2,
        // h2].
        int[] resTagValue = new int[1 + streamInfo.length * 3];
        resTagValue[0] = streamInfo.length;
        for (int step = 0; step < streamInfo.length; step++) {
            StreamConfig config = findStreamConfigById(streamInfo[step], streamConfigs);
            if (config != null) {
                encoders[config.getStreamId()].setCaptureSize(config.getCaptureWidth(), config.getCaptureHeight());
                config.setCaptureWidth(config.getCaptureWidth());
                config.setCaptureHeight(config.getCaptureHeight());
                resTagValue[1 + arrayIndex * 3] = config.getStreamId();
                resTagValue[1 + arrayIndex * 3 + 1] = config.getCaptureWidth();
                resTagValue[1 + arrayIndex * 3 + 2] = config.getCaptureHeight();
                arrayIndex++;
            }
        }
        builder.set(CaptureRequestExKeyUtils.elementaryStreamResolution, resTagValue);
        MediaLogger.info("hme_engine_java[cam2]", "[setResolutionWithoutRepeating] end");
    }

    /**
     * Order matters: queued removals, then queued adds, then a full resend of tags for every
     * started stream, so the last step reflects the final set of running streams.
     */
    public final void applyPendingChanges() {
        removeWaitingStreams();
        addWaitingStreams();
        resetBypassStreamTags();
    }

    /**
     * Adds the preview surface to the session outputs and the request targets, then rebuilds the
     * session, blocking for up to about 500 ms.
     */
    public final void addPreviewSurface(Surface surface) {
        synchronized (this) {
            outputSurfaces.add(surface);
            builder.addTarget(surface);
            // The pending flag means the default surface was targeted while the preview was not
            // ready. The default surface target is dropped only if its stream has not started.
            if (pendingFlag && !streamConfigs.get(defaultSurfaceIndex).isStarted()) {
                builder.removeTarget(outputSurfaces.get(defaultSurfaceIndex));
                pendingFlag = false;
            }
            // The whole output list is passed, so the new session keeps the earlier outputs plus
            // the preview surface.
            reConfigCaptureSession(outputSurfaces);
        }
    }

    /**
     * Starts a stream by origin size at once when a session exists; otherwise records the intent
     * in the waiting lists for applyPendingChanges or reCapture to replay.
     */
    @Override
    public void addStream(int width, int height,int format) {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "[addStream] resolution: " + width + ", " + height + ",format " + format);
            StreamConfig streamConfig = findStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) return;
            if (captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[addStream] mCaptureSession is null, execute later");
                // A queued removal for this stream is cancelled before anything else.
                if (waitingRemoveStreamList.contains(streamConfig.getStreamId())) {
                    waitingRemoveStreamList.remove(Integer.valueOf(streamConfig.getStreamId()));
                    // if streamConfig is started, no need to startStream
                    if (streamConfig.isStarted()) {
                        MediaLogger.info("hme_engine_java[cam2]", "[addStream] mCaptureSession streamConfig isStarted,return");
                        return;
                    }
                }
                // To make sure don't add stream repeatedly
                if (!waitingAddStreamList.contains(streamConfig.getStreamId())) {
                    waitingAddStreamList.add(streamConfig.getStreamId());
                    MediaLogger.info("hme_engine_java[cam2]", "[addStream] waitingAddStreamList add " + streamConfig.getStreamId());
                }
                return;
            }
            startStream(streamConfig);
        }
    }

    /**
     * Asks one stream for a key frame, at most once per 1000 ms per stream; a last time of -1
     * means none has been sent yet.
     */
    @Override
    public void requestIDR(int width, int height) {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "[requestIDR] resolution: " + width + ", " + height + ".");
            long now = System.currentTimeMillis();
            StreamConfig streamConfig = findStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) return;
            // Set before the checks below so a request that cannot go out now is carried later by
            // resetBypassStreamTags.
            streamConfig.setRequestIFrame(true);
            if (!streamConfig.isStarted()) {
                return;
            }
            long lastTime = streamConfig.getLastRequestIFrameTime();
            // Example: last sent at 10000 ms and now 10600 ms gives 600 < 1000, so nothing is
            // sent, though the flag stays set.
            if (lastTime != -1 && (now - lastTime) < 1000) {
                MediaLogger.info("hme_engine_java[cam2]", "[requestIDR] requestIFrame too frequendtly");
                return;
            }
            if (this.captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[requestIDR] mCaptureSession is null, execute later");
                return;
            }
            streamConfig.setLastRequestIFrameTime(now);
            // Writes the same object back at its id, which equals its list position.
            streamConfigs.set(streamConfig.getStreamId(), streamConfig);
            byte[] requestIFrameValue = {(byte) 1, (byte) streamConfig.getStreamId(), (byte) 1};
            builder.set(CaptureRequestExKeyUtils.requestIFrame, requestIFrameValue);
            applyRepeatingRequest();
            // Cleared right after sending, so later repeating requests built from the shared
            // builder do not keep asking for key frames.
            builder.set(CaptureRequestExKeyUtils.requestIFrame, null);
            streamConfig.setRequestIFrame(false);

            MediaLogger.info("hme_engine_java[cam2]", "[requestIDR] requestIFrameValue: " + Arrays.toString(requestIFrameValue));
        }
    }

    /**
     * Mirrors addStream: with no session a queued add is cancelled and nothing more happens,
     * otherwise the removal is queued once; with a session the stream stops at once.
     */
    @Override
    public void removeStream(int width, int height) {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "[removeStream] resolution: " + width + ", " + height + ".");
            StreamConfig streamConfig = findStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) return;
            if (captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[removeStream] mCaptureSession is null, execute later");
                if (waitingAddStreamList.contains(streamConfig.getStreamId())) {
                    waitingAddStreamList.remove(Integer.valueOf(streamConfig.getStreamId()));
                    //no need to stopStream
                    return;
                }
                // To make sure don't remove stream repeatedly
                if (!waitingRemoveStreamList.contains(streamConfig.getStreamId())) {
                    waitingRemoveStreamList.add(streamConfig.getStreamId());
                    MediaLogger.info("hme_engine_java[cam2]", "[removeStream] waitingRemoveStreamList add " + streamConfig.getStreamId());
                }
                return;
            }
            stopStream(streamConfig);
        }
    }

    /**
     * Drops the preview surface from outputs and targets, makes the default stream surface a
     * target again and rebuilds the session; nothing happens if the surface is not among the
     * outputs.
     */
    public final void removePreviewSurface(Surface surface) {
        synchronized (this) {
            MediaLogger.info("hme_engine_java[cam2]","stop preview:"+ surfaceHolder.getSurface());
            if (outputSurfaces.contains(surface)) {
                outputSurfaces.remove(surface);
                builder.removeTarget(surface);
                builder.addTarget(outputSurfaces.get(defaultSurfaceIndex));
                reConfigCaptureSession(outputSurfaces);
            }

        }
    }

    /**
     * Stores the bitrate on the stream even when it is not started, so applyEncodeParams can
     * resend it later; the tag value is scaled by 1000, e.g. 512 becomes 512000.
     */
    @Override
    public void setBitrate(int width, int height, int bitrate) {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "[setBitrate] resolution: " + width + ", " + height + ".");
            StreamConfig streamConfig = findStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) return;
            streamConfig.setBitrate(bitrate);
            if (!streamConfig.isStarted()) {
                return;
            }
            if (captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[setBitrate] mCaptureSession is null, execute later");
                return;
            }
            int[] streamTagValue = new int[]{1, streamConfig.getStreamId(), bitrate * 1000};
            builder.set(CaptureRequestExKeyUtils.encodeBitrate, streamTagValue);
            applyRepeatingRequest();
            MediaLogger.info("hme_engine_java[cam2]", "[setBitrate] setBitRateValue: " + Arrays.toString(streamTagValue));
        }
    }

    /**
     * Stores new stream resolutions and, once configs exist and voDisabled is false, rebuilds them
     * in place and reapplies fps and format to running streams.
     */
    @Override
    public void setEncodeParams(StreamResolution[] streamResolutions, int format, int capability, boolean inVoDisabled) {
        // Null input returns before anything is marked, leaving encodeParamsSet unchanged.
        if (streamResolutions == null) {
            MediaLogger.info("hme_engine_java[cam2]", "[setEncodeParams] streamResolutions is null.");
            return;
        }
        encodeParamsSet = true;  //标记流属性已经设置
        voDisabled = inVoDisabled; //保存下是vo 和视频的情况
        MediaLogger.info("hme_engine_java[cam2]", "[setEncodeParams] streamResolutions size: " + streamResolutions.length + ", format: " + format+",capabilityType :"+capability+",isData:"+(inVoDisabled?1:0));
        frameRate = 0;
        int keptCount = 0;
        for (int i = 0; i < streamResolutions.length; i++) {
            //取最大的帧率
            frameRate = Math.max(frameRate, streamResolutions[i].getFrameRate());
            // If several entries are 640x360, the last one becomes the default surface. Its index
            // counts only the entries createMultiEncodedStreamConfig keeps (width above 0), so it
            // is the stream's position in streamConfigs and its reader's in outputSurfaces.
            if (streamResolutions[i].width == 640 && streamResolutions[i].height == 360) {
                // Example: entries 1280x720, 0x0, 640x360 set the index to 1, which is the 640x360
                // stream's id.
                defaultSurfaceIndex = keptCount;
                MediaLogger.info("hme_engine_java[cam2]", "[setEncodeParams] set default surface index: " + keptCount);
            }
            if (streamResolutions[i].width > 0) {
                keptCount++;
            }
        }
        streamFormat = format;
        capabilityType = capability;
        // Zero here means no entry reported a frame rate above 0.
        if (frameRate == 0) {
            frameRate = 30;
        }
        int lastFormat = 0;
        //首次创建时为false
        boolean isStreamConfigsValid = (streamConfigs.size() > 0) && !voDisabled;
        //非首次创建
        if (isStreamConfigsValid){
            // The previous format is read from the first config only and compared with the new one
            // for all streams.
            lastFormat = streamConfigs.get(0).getFormat();
            MediaLogger.info("hme_engine_java[cam2]","lastFormat:"+lastFormat+"newFormate:"+format);
        }
        this.streamResolutions = new StreamResolution[streamResolutions.length];
        // A copy of the array is kept, so later changes to the caller's array do not reach
        // streamResolutions; the StreamResolution objects themselves are shared.
        System.arraycopy(streamResolutions, 0, this.streamResolutions, 0, streamResolutions.length);
        //首次流创建时不做处理
        if (!isStreamConfigsValid){
            // On the first call, or with voDisabled set, configs are left for configureRequest to
            // build.
            return;
        }
        synchronized (sessionLock) {
            createMultiEncodedStreamConfig();
            encodeTypeChangeMask = 0;
            // Example: three configs with a changed format give mask 1 + 2 + 4 = 7; started
            // streams clear their bits below through setEncodeType, and the rest clear theirs when
            // startStream reapplies params.
            if ((format != lastFormat) && (captureStarted) && (capabilityType == 0)) {
                //编码格式改变，需要重新下刷编码格式
                for (StreamConfig config : streamConfigs) {
                    encodeTypeChangeMask += (1 << config.getStreamId());
                }
            }
            for (int i = 0; i < streamResolutions.length; i++) {
                MediaLogger.info("hme_engine_java[cam2]", "streamResolution w: " + streamResolutions[i].getWidth() + ", h: " + streamResolutions[i].getHeight() + ", frameRate:" + streamResolutions[i].getFrameRate() + ", bitRate:" + streamResolutions[i].getBitRate() + ",iFrameInterval:" + streamResolutions[i].getIFrameInterval());
                // Looks the config up by resolution, since skipped entries make the resolution
                // index differ from the list position.
                StreamConfig config = findStreamConfigByResolution(streamResolutions[i].getWidth(), streamResolutions[i].getHeight(), streamConfigs);
                if (config != null && config.isStarted()) {
                    setFrameRate(streamResolutions[i].getWidth(), streamResolutions[i].getHeight(), streamResolutions[i].getFrameRate());
                    // setEncodeType here also clears this stream's bit in encodeTypeChangeMask.
                    setEncodeType(streamResolutions[i].getWidth(), streamResolutions[i].getHeight(), format);
                    //only config the first stream in b2
                    if (i == 0 && capabilityType == 1) {
                        // Resets the first entry's capture size back to its origin size, in the
                        // encoder and through setResolution.
                        encoders[config.getStreamId()].setOriginSize(streamResolutions[i].getWidth(), streamResolutions[i].getHeight());
                        setResolution(streamResolutions[i].getWidth(), streamResolutions[i].getHeight(), streamResolutions[i].getWidth(), streamResolutions[i].getHeight());
                    }
                }
            }
        }
    }

    /**
     * Changes the encode format; with multi-stream support the one format is sent for every
     * stream, otherwise only for this one.
     */
    @Override
    public void setEncodeType(int width, int height, int format) {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "[setEncodeType] resolution: " + width + ", " + height + ",encodeType " + format);
            StreamConfig streamConfig = findStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) return;
            if (capabilityType == 1) { //B2 encode type can not be changed
                MediaLogger.info("hme_engine_java[cam2]","b2 note need change encode type");
                return;
            }
            Integer[] encodeTypeValue;
            //多码流下下，同时设置编码格式
            if (supportsEncTypeMultiStreams) {
                int color = (format == 0 ? 0xa001 : 0xa002);
                // Layout is the count followed by id and code pairs, e.g. two streams give [2, 0,
                // c, 1, c].
                encodeTypeValue = new Integer[1 + streamConfigs.size() * 2];
                encodeTypeValue[0] = streamConfigs.size();
                for (int i = 0; i < streamConfigs.size(); i++) {
                    encodeTypeValue[1 + 2 * i] = streamConfigs.get(i).getStreamId();
                    encodeTypeValue[1 + 2 * i + 1] = color;
                }
            } else {
                // only one stream is supported
                int color = (format == 0 ? 0xa001 : 0xa002);
                encodeTypeValue = new Integer[3];
                encodeTypeValue[0] = 1;
                encodeTypeValue[1] = streamConfig.getStreamId();
                encodeTypeValue[2] = color;
            }
            // The format is stored and the tag is still set on the builder without a session, so
            // the next request that goes out carries it.
            streamConfig.setFormat(format);
            streamConfigs.set(streamConfig.getStreamId(), streamConfig);
            if (this.captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[setEncodeType] mCaptureSession is null, execute later");
            }
            try {
                builder.set(CaptureRequestExKeyUtils.dynamicFormat, encodeTypeValue);
                applyRepeatingRequest();
                MediaLogger.info("hme_engine_java[cam2]", "[setEncodeType] setEncodeTypeValue: " + Arrays.toString(encodeTypeValue));
                // The encoder's format is updated only if setting and applying the tag threw
                // nothing.
                encoders[streamConfig.getStreamId()].setFormat(format);
            } catch (Exception e) {
                MediaLogger.info("hme_engine_java[cam2]", "[dynamicFormat] is not available");
            }
            // The change bit is cleared in every case that gets past the lookup and the capability
            // check.
            encodeTypeChangeMask &= ~(1 << streamConfig.getStreamId());
        }
    }

    /**
     * Stores the fps and, for a running stream with a session, resends the fps tag built from all
     * configs in one request.
     */
    @Override
    public void setFrameRate(int width, int height, int frameRate) {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "[setFrameRate] resolution: " + width + ", " + height + ".");
            StreamConfig streamConfig = findStreamConfigByResolution(width, height, streamConfigs);
            if (streamConfig == null) return;
            streamConfig.setFps(frameRate);
            if (!streamConfig.isStarted()) {
                return;
            }
            if (this.captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[setFrameRate] mCaptureSession is null, execute later");
                return;
            }
            Byte[] frameRateValue = CaptureRequestExKeyUtils.buildBytesFromItems(streamConfigs);
            builder.set(CaptureRequestExKeyUtils.dynamicFps, frameRateValue);
            applyRepeatingRequest();
            MediaLogger.info("hme_engine_java[cam2]", "[setFrameRate] setFrameRate: " + Arrays.toString(frameRateValue));
        }
    }

    /**
     * Ignored; the preview surface comes from prepareVoRender instead.
     */
    @Override
    public void setPreviewSurface(Object localSurface) {
        //no preview surface for camera 2
        MediaLogger.info("hme_engine_java[cam2]","setPreviewSurface returned.");
    }

    /**
     * Changes a stream's capture size while its origin size stays the lookup key; the encoder and
     * config are updated even for a stopped stream, and a running stream with a session triggers a
     * resend of all started resolutions.
     */
    @Override
    public void setResolution(int originWidth, int originHeight, int newWidth, int newHeight) {
        synchronized (sessionLock) {
            MediaLogger.info("hme_engine_java[cam2]", "[setResolution] origin: " + originWidth + ", " + originHeight + ".");
            StreamConfig streamConfig = findStreamConfigByResolution(originWidth, originHeight, streamConfigs);
            if (streamConfig == null) return;
            encoders[streamConfig.getStreamId()].setCaptureSize(newWidth, newHeight);
            streamConfig.setCaptureWidth(newWidth);
            streamConfig.setCaptureHeight(newHeight);
            streamConfigs.set(streamConfig.getStreamId(), streamConfig);
            if (!streamConfig.isStarted()) {
                return;
            }
            if (this.captureSession == null) {
                MediaLogger.info("hme_engine_java[cam2]", "[setFrameRate] mCaptureSession is null, execute later");
                return;
            }
            resetBypassStreamResolution();
            MediaLogger.info("hme_engine_java[cam2]", "[setResolution] New: " + newWidth + ", " + newHeight + ".");
        }
    }

    /**
     * Sleeps a full 60 ms when the last change was under 60 ms ago, not just the remainder; e.g. a
     * change 20 ms ago leaves about 80 ms between the two. Only the single-id tag path calls it.
     */
    public final void throttleStreamChange(String tag, StreamConfig streamConfig) {
        if (System.currentTimeMillis() - lastStreamChangeTime < 60) {
            try {
                Thread.sleep(60);
                MediaLogger.info("hme_engine_java[cam2]", tag + " resolution: " + streamConfig.getOriginWidth() + ", " + streamConfig.getOriginHeight() + ". need sleep 60ms");
            } catch (Exception e) {
                MediaLogger.error("hme_engine_java[cam2]", tag + " delay failed, " + e.toString());
            }
        }
    }


    /**
     * Sends only the resolution tag for started streams, laid out as the count then position,
     * width and height for each; with none started the array is just [0] and is still sent.
     */
    public void resetBypassStreamResolution() {
        MediaLogger.info("hme_engine_java[cam2]", "Enter resetBypassStreamResolution");
        int arraySize = 0;
        List<Integer> resTagValue = new ArrayList<>();
        for (int step = 0; step < streamConfigs.size(); step++) {
            StreamConfig streamConfig = streamConfigs.get(step);
            if (streamConfig.isStarted()) {
                arraySize += 1;
                resTagValue.add(step);
                resTagValue.add(streamConfig.getCaptureWidth());
                resTagValue.add(streamConfig.getCaptureHeight());
            }
        }
        resTagValue.add(0, arraySize);
        Integer[] streamTagValue = resTagValue.toArray(new Integer[resTagValue.size()]);
        MediaLogger.info("hme_engine_java[cam2]", "resetBypassStreamResolution resTagValue: " + Arrays.toString(streamTagValue));
        builder.set(CaptureRequestExKeyUtils.elementaryStreamResolution, streamTagValue);
        applyRepeatingRequest();
    }
}
