/*
 * Runs a bound Android service that captures the device screen through MediaProjection and can
 * also capture played-back audio for a meeting share. onBind stores the capture settings and the
 * permission intent, then starts a HandlerThread whose CaptureHandler does the work in order: it
 * creates the projection, starts the frame queue threads, starts audio mixing, builds either an
 * EGL texture path or an ImageReader path, and finally creates the virtual display. Each new frame
 * triggers a handler message that renders or copies the frame and puts it in the bounded
 * frameQueue for a QueueFrameProcessor. A separate thread asks for a frame again when frames
 * stall, and resolution changes resize or rebuild the display. The capturing flag and surfaceLock
 * are shared by all of these paths, and onDestroy queues the stop message before it shuts the
 * thread down.
 */
package com.huawei.hwmconf.sdk.videocapture;

import java.security.SecureRandom;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.opengl.GLES20;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.hwmconf.sdk.util.UTHandleForCast;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.PrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareAudioState;
import com.huawei.hwmsdk.enums.VideoCaptureType;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.media.video.gles.Texture2dProgram;
import com.huawei.media.video.gles.FullFrameBlit;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppContextHolder;
import unnamed.BitmapUtil;
import unnamed.ConfShareUtil;
import unnamed.StopFrame;
import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.EglFrameBuffer;
import unnamed.FrameRateCounter;
import unnamed.GlUtil2;
import unnamed.JsonUtils;
import unnamed.MediaFrameBase;
import unnamed.NotificationHelper;
import unnamed.PixelBuffer;
import unnamed.PrivateSdkApi;
import unnamed.QueueFrameProcessor;
import unnamed.RefreshableView;
import unnamed.ShareAudioMixStateEvent;
import unnamed.BufferFrame;
import unnamed.ThreadManager;

public class VisionScreenRecorderService extends Service {
    private static final String TAG = "VisionScreenRecorderService";

    /**
     * Message codes for captureHandler. CaptureHandler.handleMessage handles most of them, and the
     * service's own dispatchMessage handles the stuck-frame, audio-stop and audio-mix codes; the
     * values only need to be distinct.
     */
    private static final int MESSAGE_CREATE_MEDIA_PROJECTION = 0x06;

    private static final int MESSAGE_VIRTUAL_DISPLAY_FRAME_AVAILABLE = 0x02;

    private static final int MESSAGE_AUDIO_CAPTURE = 0x01;

    private static final int MESSAGE_AUDIO_MIX = 0x0a;

    private static final int MESSAGE_INIT_AUDIO_CAPTURE = 0x03;

    private static final int MESSAGE_START_PROJECTION = 0x04;

    private static final int MESSAGE_STOP_PROJECTION = 0x07;

    private static final int MESSAGE_AUDIO_CAPTURE_STOP = 0x09;

    private static final int MESSAGE_UPDATE_CAST_RESOLUTION = 0x05;

    private static final int MESSAGE_FRAME_COLLECT_STUCK = 0x08;

    /**
     * Milliseconds used twice by the frame detection thread: as the gap after which a frame is
     * forced, and as its polling sleep. A stall is therefore noticed between 500 and about 1000 ms
     * after the last frame.
     */
    private static final int FORCE_FRAME_COLLECT_TIME = 500;

    /**
     * readAudioData logs a read error only when its error count is a multiple of this. Together
     * with its reset, that logs the 1st, 51st, 101st error and so on.
     */
    private static final int AUDIO_READ_NOTIFY_INTERVAL = 50;

    /**
     * Divisor of the sample rate in initAudioCapture, so each read covers a hundredth of a second;
     * for example, 16000 Hz gives 160 samples, which is 320 bytes of 16-bit mono.
     */
    private static final int AUDIO_SAMPLE_TIME = 100;

    /**
     * Handler on captureThread; all projection, surface, frame and audio work runs through it. It
     * is null before startCaptureThread and after stopCaptureThread.
     */
    public CaptureHandler captureHandler;

    public HandlerThread captureThread;

    /**
     * Set by updateVirtualDisplay before it releases the display on devices below API 34.
     * VirtualDisplayCallback.onStopped reads it to tell a resize from a real stop and then queues
     * a new start.
     */
    public final AtomicBoolean reloadingVirtualDisplay = new AtomicBoolean(false);

    /**
     * Gate for the whole pipeline: sendMessage drops messages while it is false, and handleMessage
     * ignores any that are still delivered. It is set true only after captureHandler exists, and
     * set false only after the thread has been joined.
     */
    public final AtomicBoolean capturing = new AtomicBoolean(false);

    /**
     * Held while the EGL objects, the capture SurfaceTexture or the ImageReader are built, used
     * for a frame or released.
     */
    public final ReentrantLock surfaceLock = new ReentrantLock();

    public MediaProjection mediaProjection;

    /**
     * Permission result intent taken from the bind intent. createMediaProjection uses it and
     * clears it when target and device are API 34 or later, after which startProjection returns
     * early until a new bind supplies one.
     */
    public Intent projectionIntent;

    public AudioRecord audioRecord;

    public VirtualDisplay virtualDisplay;

    /**
     * Capture settings parsed from the bind intent JSON: size, frame rate, capture type and
     * whether audio is shared. changeCastResolutionIfNeed changes its width and height in place,
     * and every frame reads them again.
     */
    public CastShareConfig castShareConfig;

    /**
     * Set to 4 by initImageReader for RGBA_8888; processImage turns it into a bit count of 32.
     */
    public int bytesPerPixel;

    public FullFrameBlit textureProgram;

    public int textureId;

    public RefreshableView eglSurface;

    public EglCore eglCore;

    /**
     * True when the capture area is above 640x480; updateTexture then generates mipmaps on the
     * frame buffer.
     */
    public boolean highResolution = true;

    public EglFrameBuffer frameFilter;

    public Surface captureSurface;

    public SurfaceTexture captureTexture;

    public ImageReader imageReader;

    public QueueFrameProcessor frameProcessThread;

    /**
     * Reports the first frame and each periodic frame-rate figure from FrameRateCounter to
     * UTHandleForCast. The listener is attached in createVirtualDisplay and detached in
     * stopProjection.
     */
    public final FrameRateCounter.FrameRateListener frameStatListener = new FrameRateCounter.FrameRateListener() {
        @Override
        public void onStart() {
            UTHandleForCast.getInstance().reportEvent(UTHandleForCast.CastUtExecuteType.TYPE_FIRST_FRAME);
        }

        @Override
        public void onReport(int framesCount, long mills) {
            UTHandleForCast.getInstance().setFps(framesCount)
                    .reportEvent(UTHandleForCast.CastUtExecuteType.TYPE_FPS);
        }
    };

    /**
     * Frames passed from the capture thread to frameProcessThread. The capacity of 20 matches the
     * check in putFrame, which clears stale frames instead of waiting for the consumer.
     */
    public final LinkedBlockingQueue<MediaFrameBase> frameQueue = new LinkedBlockingQueue<MediaFrameBase>(20);

    /**
     * Wall-clock time of the last frame-available message, written on the capture thread and read
     * by the detection thread. Zero means no frame has arrived since the display was created or
     * stopped, and it turns the stuck check off.
     */
    public volatile long lastFrameTime;

    /**
     * Loop flag of the frame detection thread; stopProcessFrameThread clears it.
     */
    public volatile boolean frameThreadRunning;

    public Thread frameDetectionThread;

    /**
     * Bytes per audio read, set in initAudioCapture.
     */
    public int audioBufferSize = 0;

    /**
     * Sample rate reported by startAudioMix, or 0 after a failure. onShareAudioNotify reuses it
     * when audio sharing opens in an aux data conference.
     */
    public int sampleRate;

    @Override
    public void onCreate() {
        super.onCreate();
        HCLog.i(TAG, " enter onCreate ");
        // Registered here and removed in onDestroy, so share-audio notifications reach the service
        // for its whole life.
        PrivateSdkApi.getConfShareApi().addListener(shareAudioCallback);
        // The service is put in the foreground at creation, before onBind asks for the media
        // projection.
        startForegroundNotification();
        HCLog.i(TAG, " leave onCreate ");
    }

    /**
     * Lets a bound client get the running service instance from the IBinder returned by onBind.
     */
    public class LocalBinder extends Binder {
        public VisionScreenRecorderService getService() {
            return VisionScreenRecorderService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        HCLog.i(TAG, " enter onBind ");
        // Each bind reads both extras: the config as JSON and the permission result as a
        // Parcelable Intent. A missing or wrong extra leaves the earlier value in place, and
        // startProjection does nothing while either one is still null.
        final String jsonStrForCastShareConfig = intent.getStringExtra("KEY_FOR_CAST_SHARE_CONFIG");
        if (!TextUtils.isEmpty(jsonStrForCastShareConfig)) {
            castShareConfig = JsonUtils.fromJson(jsonStrForCastShareConfig, CastShareConfig.class);
            HCLog.i(TAG, " onBind mCastShareConfig : " + JsonUtils.toJson(castShareConfig));
        } else {
            HCLog.e(TAG, " onBind mCastShareConfig is invalid ");
        }
        final Parcelable parcelableforCastShareIntent = intent.getParcelableExtra("KEY_FOR_CAST_SHARE_INTENT");
        if (parcelableforCastShareIntent instanceof Intent) {
            projectionIntent = (Intent) parcelableforCastShareIntent;
            HCLog.i(TAG, " onBind mCastShareIntent : " + projectionIntent);
        } else {
            HCLog.e(TAG, " onBind mCastShareIntent is invalid ");
        }
        // Projection starts on bind; onStartCommand does not start anything.
        startProjection();
        HCLog.i(TAG, " leave onBind ");
        return new LocalBinder();
    }

    public final PrivateConfShareNotifyCallback shareAudioCallback = new PrivateConfShareNotifyCallback() {
        @Override
        public void onShareAudioNotify(SDKERR result, ShareAudioState shareAudioState) {
            // Acts only in an aux data conference. When sharing has opened, audio capture starts
            // with the rate that startAudioMix saved, and the state event is posted for success
            // and failure alike.
            if (!DataConfSDK.getPrivateDataConfApi().isAuxDataConf()) {
                HCLog.i(TAG, " onShareAudioNotify not aux returned ");
                return;
            }
            HCLog.i(TAG, " onShareAudioNotify result : " + result + " , shareAudioState : "
                    + shareAudioState);
            boolean isShareSuccess = result == SDKERR.SDKERR_SUCCESS
                    && shareAudioState == ShareAudioState.SHARE_AUDIO_OPEN;
            if (isShareSuccess) {
                sendMessage(MESSAGE_INIT_AUDIO_CAPTURE, sampleRate);
            }
            EventBus.getDefault().post(new ShareAudioMixStateEvent(isShareSuccess, result));
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HCLog.i(TAG, " onStartCommand ");
        // START_NOT_STICKY: after a kill the system does not restart the service on its own, and
        // capture is driven only by binding.
        return START_NOT_STICKY;
    }

    public final void startProjection() {
        HCLog.i(TAG, " enter startProjection ");
        if (castShareConfig == null || projectionIntent == null) {
            HCLog.i(TAG, " leave startProjection ");
            return;
        }
        // startCaptureThread first tears down any earlier thread. The two messages are then
        // handled in order on the new thread, so the projection, frame threads and capture surface
        // exist before createVirtualDisplay runs.
        startCaptureThread();
        sendEmptyMessage(MESSAGE_CREATE_MEDIA_PROJECTION);
        sendEmptyMessage(MESSAGE_START_PROJECTION);
        HCLog.i(TAG, " leave startProjection ");
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " enter onDestroy ");
        PrivateSdkApi.getConfShareApi().removeListener(shareAudioCallback);
        // The stop message is queued while capturing is still true. quitSafely in
        // stopCaptureThread lets that already-due message run on the capture thread, and the join
        // waits up to 3 seconds for stopProjection and the releases.
        sendEmptyMessage(MESSAGE_STOP_PROJECTION);
        stopCaptureThread();
        // true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
        HCLog.i(TAG, " leave onDestroy ");
    }

    public final void startAudioMix() {
        // Playback capture needs API 29. On success the rate is saved; outside an aux data
        // conference audio capture starts at once, and inside one it waits for onShareAudioNotify.
        // On failure the rate becomes 0, which initAudioCapture turns into 16000 Hz.
        if (!isAudioCaptureApiSupported()) {
            return;
        }
        HCLog.i(TAG, " enter startAudioMix ");
        PrivateSdkApi.getDeviceMgrApi().startAudioMix(new SdkCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, " startAudioMix onSuccess sampleRate : " + integer);
                sampleRate = integer;
                if (DataConfSDK.getPrivateDataConfApi().isAuxDataConf()) {
                    return;
                }
                sendMessage(MESSAGE_INIT_AUDIO_CAPTURE, integer);
            }
            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, " startAudioMix onFailed error : " + error);
                sampleRate = 0;
            }
        });
        HCLog.i(TAG, " leave startAudioMix ");
    }

    public final int getScreenDensity() {
        // Density of the default display from its real metrics, used both when the virtual display
        // is created and when it is resized.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) AppContextHolder.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.densityDpi;
    }

    public final int getNotificationIcon() {
        int notificationResId = R.drawable.smartrooms_foreground_service_icon;
        // A value of -1 from ThreadManager means no override, so the bundled drawable is used.
        if (ThreadManager.getNotificationIconRes() != -1) {
            return ThreadManager.getNotificationIconRes();
        }
        return notificationResId;
    }

    public final VideoCaptureType getScreenShareCaptureType() {
        // With no config the image-reader type is assumed, so initCapture, updateFrame and
        // releaseCapture fall back to the ImageReader path.
        if (castShareConfig == null) {
            HCLog.e(TAG, " getScreenShareCaptureType mCastShareConfig is null ");
            return VideoCaptureType.CAPTURE_TYPE_IMAGE_RENDER;
        }
        return castShareConfig.getCaptureType();
    }

    public final boolean isAudioCaptureApiSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public final void sendEmptyMessage(int messageId) {
        // A null object sends an empty message without obj. MESSAGE_INIT_AUDIO_CAPTURE and
        // MESSAGE_UPDATE_CAST_RESOLUTION need an obj, so they must go through sendMessage with a
        // value.
        sendMessage(messageId, null);
    }

    public final void sendMessage(int messageId, Object object) {
        // Called from the capture thread, the detection thread and listener callbacks. Messages
        // are silently dropped while capture is stopped or no handler exists.
        if (!capturing.get()) {
            return;
        }
        if (captureHandler != null) {
            if (object == null) {
                captureHandler.sendEmptyMessage(messageId);
            } else {
                Message message = new Message();
                message.what = messageId;
                message.obj = object;
                captureHandler.sendMessage(message);
            }
        }
    }

    public final void startCaptureThread() {
        HCLog.i(TAG, " enter startCaptureThread ");
        // Any previous thread is stopped first, so only one capture loop exists. capturing is set
        // last, after captureHandler is ready.
        stopCaptureThread();
        captureThread = new HandlerThread("VisionScreenCaptureThread");
        captureThread.start();
        captureHandler = new CaptureHandler(captureThread.getLooper());
        capturing.set(true);
        HCLog.i(TAG, " leave startCaptureThread ");
    }

    public final void stopCaptureThread() {
        HCLog.i(TAG, " enter stopCaptureThread ");
        if (captureThread != null) {
            // quitSafely lets the messages that are already due finish, and the join waits at most
            // 3 seconds. Only then is capturing cleared and the leftover messages removed.
            captureThread.quitSafely();
            try {
                captureThread.join(3000);
                capturing.set(false);
                if (captureHandler != null) {
                    captureHandler.removeCallbacksAndMessages(null);
                    captureHandler = null;
                }
            } catch (Exception e) {
                HCLog.e(TAG, " stopCaptureThread error : " + e);
            } finally {
                captureThread = null;
            }
        }
        HCLog.i(TAG, " leave stopCaptureThread ");
    }

    public void startForegroundNotification() {
        HCLog.i(TAG, " enter startForegroundNotification ");
        final Notification notification = NotificationHelper.createNotification(this, "VisionScreenCapture",
                "VisionScreenCaptureNotification", getNotificationIcon(),
                "VisionScreenCaptureNotification", "NotificationForVisionScreenCapture");
        if (notification == null) {
            HCLog.e(TAG, " startForegroundNotification notification is null ");
            return;
        }
        if (ThreadManager.getTargetSdkVersion() >= 34 && Build.VERSION.SDK_INT >= 34) {
            // 120 is the notification id. When both target and device are API 34 or later, the
            // foreground service type from ConfShareUtil is passed as well.
            startForeground(120, notification, ConfShareUtil.getScreenRecorderServiceType());
        } else {
            startForeground(120, notification);
        }
        HCLog.i(TAG, " leave startForegroundNotification ");
    }

    @SuppressLint("MissingPermission")
    public final void initAudioCapture(int audioSampleRate) {
        if (!isAudioCaptureApiSupported()) {
            HCLog.e(TAG, " initAudioCaptureData isAudioCaptureApiSupported false ");
            return;
        }
        // A rate of 0 comes from a failed startAudioMix; 16000 Hz is used instead.
        if (audioSampleRate == 0) {
            HCLog.w(TAG, " initAudioCaptureData audioSampleRate is 0 ");
            audioSampleRate = 16000;
        }
        // Playback capture is tied to the projection, so there is nothing to record from until
        // createMediaProjection has succeeded.
        if (mediaProjection == null) {
            HCLog.e(TAG, " initAudioCaptureData mMediaProjection is null ");
            return;
        }
        HCLog.i(TAG, " enter initAudioCaptureData audioSampleRate : " + audioSampleRate);
        // Example: 48000 Hz gives 480 samples per read, and at 2 bytes per 16-bit sample that is
        // 960 bytes.
        audioBufferSize = (audioSampleRate / AUDIO_SAMPLE_TIME) * 2;
        // Only playback with media, game or unknown usage is captured.
        final AudioPlaybackCaptureConfiguration captureConfiguration =
                new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                        .build();
        final AudioFormat audioFormat = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(audioSampleRate)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build();
        // The recorder's internal buffer is twice the platform minimum for this format.
        final int minReadBufferSize = AudioRecord.getMinBufferSize(audioSampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            // This runs on the capture thread. A previous recorder is released and its queued read
            // messages removed, so a second init does not leave two read loops running.
            if (audioRecord != null) {
                captureHandler.removeMessages(MESSAGE_AUDIO_CAPTURE);
                audioRecord.release();
                audioRecord = null;
            }
            audioRecord = new AudioRecord.Builder()
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(minReadBufferSize * 2)
                    .setAudioPlaybackCaptureConfig(captureConfiguration)
                    .build();
            // prepareCaptureAudio is set to true just around startRecording and back to false
            // right after.
            HWAudioManager.getInstance().prepareCaptureAudio(true);
            audioRecord.startRecording();
            HWAudioManager.getInstance().prepareCaptureAudio(false);
            // The read loop starts only when the config asks for shared audio; otherwise the
            // recorder runs but is not read.
            if (castShareConfig != null && castShareConfig.getIsShareAudio()) {
                HCLog.i(TAG, " initAudioCaptureData sendEmptyMessage MESSAGE_AUDIO_CAPTURE ");
                sendEmptyMessage(MESSAGE_AUDIO_CAPTURE);
            }
        } catch (Exception e) {
            HCLog.e(TAG, " initAudioCaptureData error : " + e);
        }
        HCLog.i(TAG, " leave initAudioCaptureData ");
    }

    public final void initCapture() {
        // The texture type builds the EGL path and the image-render type builds the ImageReader;
        // any other type builds neither.
        VideoCaptureType captureType = getScreenShareCaptureType();
        if (captureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
            initEgl();
        } else if (captureType == VideoCaptureType.CAPTURE_TYPE_IMAGE_RENDER) {
            initImageReader();
        }
    }

    public final void initEgl() {
        HCLog.i(TAG, " enter initEgl ");
        if (castShareConfig == null) {
            HCLog.e(TAG, " initEgl mCastShareConfig is null ");
            return;
        }
        surfaceLock.lock();
        try {
            // The context must exist first, because initEglCapture builds its SurfaceTexture on
            // the texture of the program created there.
            initEglContext();
            initEglCapture(castShareConfig.getWidth(), castShareConfig.getHeight());
        } catch (Exception e) {
            HCLog.e(TAG, "initEgl error " + e);
        } finally {
            surfaceLock.unlock();
        }
        HCLog.i(TAG, " leave initEgl ");
    }

    public final void initEglContext() {
        HCLog.i(TAG, " enter initEglContext ");
        eglCore = new EglCore(null, 1);
        // The 180x180 surface is made current on the capture thread, so the program and textures
        // created next belong to eglCore, and the later GL calls in updateTexture on this thread
        // use it.
        eglSurface = new RefreshableView(eglCore, 180, 180);
        eglSurface.makeCurrent();
        textureProgram = new FullFrameBlit(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        HCLog.i(TAG, " leave initEglContext ");
    }

    public final void initEglCapture(int captureWidth, int captureHeight) {
        HCLog.i(TAG, " enter initEglCap ");
        // Example: 1280x720 is 921600 pixels, above 307200, so it counts as high resolution;
        // 640x480 itself does not.
        final boolean isHighRes = captureWidth * captureHeight > 640 * 480;
        highResolution = isHighRes;
        frameFilter = new EglFrameBuffer(captureWidth, captureHeight, isHighRes);
        textureId = textureProgram.getTextureId();
        // The virtual display draws into captureSurface, which feeds this SurfaceTexture on the
        // program's external texture. Frame callbacks arrive on captureHandler's thread.
        captureTexture = new SurfaceTexture(textureId);
        captureTexture.setDefaultBufferSize(captureWidth, captureHeight);
        captureTexture.setOnFrameAvailableListener(frameAvailableListener, captureHandler);
        captureSurface = new Surface(captureTexture);
        HCLog.i(TAG, " leave initEglCap ");
    }

    public final SurfaceTexture.OnFrameAvailableListener frameAvailableListener =
            texture -> onTextureFrameAvailable(texture);

    @SuppressLint("WrongConstant")
    public final void initImageReader() {
        HCLog.i(TAG, " enter initImageReader ");
        if (castShareConfig == null) {
            HCLog.e(TAG, " initImageReader mCastShareConfig is null ");
            return;
        }
        surfaceLock.lock();
        // An existing reader is reused, so a size change must release it first, as
        // updateVirtualDisplay does. maxImages is 1, so each image has to be closed before the
        // next one can be delivered.
        if (imageReader == null) {
            imageReader = ImageReader.newInstance(castShareConfig.getWidth(),
                    castShareConfig.getHeight(), PixelFormat.RGBA_8888, 1);
            // Image callbacks run on captureHandler's thread.
            imageReader.setOnImageAvailableListener(imageAvailableListener, captureHandler);
        }
        bytesPerPixel = 4;
        surfaceLock.unlock();
        HCLog.i(TAG, " leave initImageReader ");
    }

    public final ImageReader.OnImageAvailableListener imageAvailableListener = reader -> onImageReaderAvailable(reader);

    public final void startProcessFrameThread() {
        HCLog.i(TAG, " enter startProcessFrameThread ");
        // Any earlier processor and detection thread are stopped first.
        stopProcessFrameThread();
        // Random suffix from 0 to 999, shared by the names of both threads.
        final int namePrefix = new SecureRandom().nextInt(1000);
        final String name = "ProcessFrameWithQueue-" + namePrefix;
        // The processor gets the shared frameQueue that putFrame fills.
        frameProcessThread = new QueueFrameProcessor(frameQueue, name);
        HCLog.i(TAG, " leave startProcessFrameThread name : " + name);
        frameThreadRunning = true;
        // Asks for a frame again when no new frame has arrived for a while.
        frameDetectionThread = new Thread("FrameDetection-" + namePrefix) {
            @Override
            public void run() {
                HCLog.i(TAG, " start FrameDetection thread name: " + this.getName());
                while (frameThreadRunning) {
                    // A lastFrameTime of 0 skips the check until the first frame after
                    // createVirtualDisplay. For example, with the last frame at time t, the first
                    // poll after t + 500 sends the stuck message.
                    if (lastFrameTime != 0 && System.currentTimeMillis() - lastFrameTime > FORCE_FRAME_COLLECT_TIME) {
                        sendEmptyMessage(MESSAGE_FRAME_COLLECT_STUCK);
                    }
                    try {
                        Thread.sleep(FORCE_FRAME_COLLECT_TIME);
                    } catch (InterruptedException e) {
                        HCLog.e(TAG, " FrameDetection error " + e);
                    }
                }
                HCLog.i(TAG, " stop FrameDetection thread name: " + this.getName());
            }
        };
        frameDetectionThread.start();
    }

    public final void stopProcessFrameThread() {
        HCLog.i(TAG, " enter stopProcessFrameThread ");
        String name = "";
        // Neither thread is joined. The detection thread sees the cleared flag only after its
        // current sleep, so it can run up to 500 ms longer.
        if (frameProcessThread != null) {
            name = frameProcessThread.getName();
            frameQueue.clear();
            // After the clear, the StopFrame frame is the only entry left in the queue for
            // the processor thread.
            putFrame(new StopFrame());
            frameProcessThread = null;
        }
        if (frameDetectionThread != null) {
            frameThreadRunning = false;
            frameDetectionThread = null;
        }
        HCLog.i(TAG, " leave stopProcessFrameThread name : " + name);
    }

    private void onTextureFrameAvailable(SurfaceTexture surfaceTexture) {
        // Posts a message instead of rendering inside the callback, so the frame is handled
        // through the capturing check and handleMessage.
        sendEmptyMessage(MESSAGE_VIRTUAL_DISPLAY_FRAME_AVAILABLE);
    }

    private void onImageReaderAvailable(ImageReader reader) {
        // Same message as the texture path; updateFrame picks the path from the capture type.
        sendEmptyMessage(MESSAGE_VIRTUAL_DISPLAY_FRAME_AVAILABLE);
    }

    public final void createMediaProjection() {
        final MediaProjectionManager projectionManager = (MediaProjectionManager) AppContextHolder.getContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (projectionManager == null) {
            HCLog.e(TAG, " createMediaProjection projectionManager is null ");
            return;
        }
        // The saved permission result is always passed with RESULT_OK. A null projection is kept,
        // and createVirtualDisplay reacts to it.
        mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, projectionIntent);
        if (mediaProjection != null) {
            // The callback only logs the stop.
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    HCLog.i(TAG, " MediaProjection onStop ");
                }
            }, captureHandler);
        }
        // When target and device are API 34 or later, the intent is cleared after one use.
        if (ThreadManager.getTargetSdkVersion() >= 34 && Build.VERSION.SDK_INT >= 34) {
            projectionIntent = null;
        }
    }

    /**
     * Runs on captureThread and turns messages into calls, so everything it calls happens on that
     * one thread.
     */
    public class CaptureHandler extends Handler {
        public CaptureHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages delivered after capture was stopped are ignored here and also skip
            // dispatchMessage.
            if (!capturing.get()) {
                HCLog.i(TAG, " handleMessage capture had been stopped ");
                return;
            }
            if (msg.what == MESSAGE_AUDIO_CAPTURE) {
                tryReadAudio();
            } else if (msg.what == MESSAGE_VIRTUAL_DISPLAY_FRAME_AVAILABLE) {
                // This time is what the detection thread compares against.
                lastFrameTime = System.currentTimeMillis();
                updateFrame();
            } else if (msg.what == MESSAGE_INIT_AUDIO_CAPTURE && msg.obj instanceof Integer) {
                initAudioCapture((Integer) msg.obj);
            } else if (msg.what == MESSAGE_START_PROJECTION) {
                createVirtualDisplay();
            } else if (msg.what == MESSAGE_UPDATE_CAST_RESOLUTION && msg.obj instanceof Size) {
                changeCastResolutionIfNeed((Size) msg.obj);
            } else if (msg.what == MESSAGE_CREATE_MEDIA_PROJECTION) {
                // Order inside the create step: projection, frame threads, audio mix (in an aux
                // conference only when audio is shared), then capture surfaces.
                createMediaProjection();
                startProcessFrameThread();
                if (DataConfSDK.getPrivateDataConfApi().isAuxDataConf()) {
                    if (castShareConfig != null && castShareConfig.getIsShareAudio()) {
                        startAudioMix();
                    }
                } else {
                    startAudioMix();
                }
                // Built last in this step, so the surface exists when the start message queued
                // after it runs createVirtualDisplay.
                initCapture();
            } else if (msg.what == MESSAGE_STOP_PROJECTION) {
                // Audio, display and projection stop first, then the surfaces are released, then
                // the frame threads stop.
                stopProjection();
                releaseCapture();
                stopProcessFrameThread();
            }
            // Every message is also passed to the service's own dispatchMessage, not to
            // Handler.dispatchMessage.
            VisionScreenRecorderService.this.dispatchMessage(msg);
        }
    }

    public final void readAudioData() {
        // A new array is allocated for each read. The byte-array read blocks until data arrives,
        // which paces this loop.
        final byte[] audioData = new byte[audioBufferSize];
        final int result = audioRecord.read(audioData, 0, audioBufferSize);
        if (result > 0) {
            PrivateSdkApi.getDeviceMgrApi().sendShareAudioMixData(audioData, result);
        } else {
            // The count is never reset on a successful read, so logged errors need not be
            // consecutive.
            if (readErrorCount % AUDIO_READ_NOTIFY_INTERVAL == 0) {
                HCLog.e(TAG, " handleMessage read error result : " + result);
                readErrorCount = 0;
            }
            readErrorCount++;
        }
        // Queues the next read whatever the result. The loop ends when tryReadAudio finds no
        // usable recorder or audio sharing is off, or when capturing turns false.
        sendEmptyMessage(MESSAGE_AUDIO_CAPTURE);
    }

    public int readErrorCount = 0;

    public final void tryReadAudio() {
        // A recorder that is missing, released or not initialized stops the read loop.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return;
        }
        if (castShareConfig == null || !castShareConfig.getIsShareAudio()) {
            return;
        }
        readAudioData();
    }

    public final void processImage(Image image) {
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        final int pixelStride = planes[0].getPixelStride();
        final int rowStride = planes[0].getRowStride();
        // Example: width 1080, pixel stride 4 and row stride 4352 give 32 padding bytes, or 8
        // pixels, so the bitmap is 1088 wide and matches the padded rows of the buffer.
        final int rowPadding = rowStride - pixelStride * castShareConfig.getWidth();
        try {
            final Bitmap bitmap = Bitmap.createBitmap(castShareConfig.getWidth() + rowPadding / pixelStride,
                    castShareConfig.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            // The crop drops the padding columns.
            final Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, castShareConfig.getWidth(),
                    castShareConfig.getHeight());
            final int width = newBitmap.getWidth();
            final int height = newBitmap.getHeight();
            final int[] pixels = BitmapUtil.getPixels(newBitmap);
            // 8 bits per byte; for RGBA that is 32.
            final int bitCount = 8 * bytesPerPixel;
            putFrame(new PixelBuffer(width, height, pixels, bitCount));
            newBitmap.recycle();
        } finally {
            // Closing in finally frees the single ImageReader slot even when the bitmap work
            // throws.
            image.close();
        }
    }

    /**
     * Wall-clock time of the last image actually processed; 0 lets the first image through.
     */
    private long lastImageTime;

    // True when less than one frame interval has passed since the last frame.
    public final boolean isFrameTooSoon() {
        long now = Calendar.getInstance().getTimeInMillis();
        // A zero or negative gap never counts as too soon. This covers the same millisecond and
        // lastImageTime being ahead of the clock.
        if (now - lastImageTime <= 0) {
            return false;
        }
        // The interval is integer milliseconds: at 15 fps it is 66, so an image 50 ms after the
        // last one is dropped. A frame rate of 0 makes the division throw, which the catch in
        // updateImage logs.
        return now - lastImageTime < 1000 / castShareConfig.getFrameRate();
    }

    public final void updateFrame() {
        // A stuck-frame request takes this same path.
        if (getScreenShareCaptureType() == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
            updateTexture();
        } else {
            updateImage();
        }
    }

    public final void updateTexture() {
        surfaceLock.lock();
        try {
            if (castShareConfig == null) {
                HCLog.e(TAG, " updateTexture mCastShareConfig is null ");
                return;
            }
            // Marks the start of frame counting.
            FrameRateCounter.getInstance().start();
            // Latches the newest frame into the external texture, using the EGL context made
            // current on this thread.
            captureTexture.updateTexImage();
            // Resized each frame, so a width or height changed by changeCastResolutionIfNeed is
            // used at once.
            frameFilter.resize(castShareConfig.getWidth(), castShareConfig.getHeight());
            frameFilter.bind();
            GLES20.glViewport(0, 0, castShareConfig.getWidth(), castShareConfig.getHeight());
            textureProgram.draw(textureId, GlUtil2.getIdentityMatrix(), GlUtil2.getIdentityMatrix());
            if (highResolution) {
                frameFilter.generateMipmap();
            }
            frameFilter.unbind();
            // The frame carries eglCore's context and the frame buffer's texture id.
            putFrame(new BufferFrame(eglCore.getEglContext(), frameFilter.getTextureId(),
                    castShareConfig.getWidth(), castShareConfig.getHeight()));
        } catch (Exception e) {
            HCLog.e(TAG, " updateTexture error : " + e.getMessage());
        } finally {
            surfaceLock.unlock();
        }
    }

    public final void updateImage() {
        surfaceLock.lock();
        try {
            if (castShareConfig == null) {
                HCLog.e(TAG, " updateImage mCastShareConfig is null ");
                return;
            }
            if (imageReader == null) {
                HCLog.e(TAG, " updateImage mImageReader is null ");
                return;
            }
            // Returns the newest image and skips older ones; it is null when no new image has
            // arrived.
            final Image image = imageReader.acquireLatestImage();
            if (image == null) {
                HCLog.e(TAG, " updateImage image is null ");
                return;
            }
            if (isFrameTooSoon()) {
                // An image that comes too soon is closed so the single slot stays free.
                image.close();
                return;
            }
            lastImageTime = System.currentTimeMillis();
            FrameRateCounter.getInstance().start();
            processImage(image);
        } catch (Exception e) {
            HCLog.e(TAG, "  updateImage error : " + e);
        } finally {
            surfaceLock.unlock();
        }
    }

    public final void dispatchMessage(Message msg) {
        // Runs for every message that passes the capturing check. The stuck-frame code renders the
        // current content again; the other two codes stop audio capture or start audio mixing.
        if (msg.what == MESSAGE_FRAME_COLLECT_STUCK) {
            updateFrame();
        } else if (msg.what == MESSAGE_AUDIO_CAPTURE_STOP) {
            stopAudioCapture();
        } else if (msg.what == MESSAGE_AUDIO_MIX) {
            startAudioMix();
        }
    }

    public final void putFrame(MediaFrameBase mediaFrame) {
        // When 20 or more frames are waiting, all of them are dropped so that the newest frame is
        // not delayed behind stale ones and the put has room.
        if (frameQueue.size() >= 20) {
            HCLog.w(TAG, " putFrame the queue is full ");
            frameQueue.clear();
        }
        try {
            frameQueue.put(mediaFrame);
        } catch (InterruptedException e) {
            HCLog.e(TAG, " putFrame error " + e);
        }
    }

    public final void createVirtualDisplay() {
        HCLog.i(TAG, " enter createVirtualDisplay ");
        if (mediaProjection == null) {
            HCLog.e(TAG, " createVirtualDisplay mMediaProjection is null ");
            // When target and device are API 34 or later, the intent was already cleared, so the
            // projection cannot be made again and the whole capture is stopped.
            if (ThreadManager.getTargetSdkVersion() >= 34 && Build.VERSION.SDK_INT >= 34) {
                sendEmptyMessage(MESSAGE_STOP_PROJECTION);
            }
            return;
        }
        if (castShareConfig == null) {
            HCLog.e(TAG, " createVirtualDisplay mCastShareConfig is null ");
            return;
        }
        final VideoCaptureType captureType = castShareConfig.getCaptureType();
        HCLog.i(TAG, " createVirtualDisplay captureType : " + captureType);
        UTHandleForCast.getInstance().setCastType(CastType.CAST_TYPE_SCREEN).setOptimalSize(
                new Size(castShareConfig.getWidth(), castShareConfig.getHeight()));
        try {
            // The texture buffer is set to the current size before the display is created, which
            // covers a new start after a resize below API 34.
            if (captureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE && captureTexture != null) {
                captureTexture.setDefaultBufferSize(castShareConfig.getWidth(), castShareConfig.getHeight());
            }
            // The display renders at the config size into captureSurface for textures, or into the
            // ImageReader surface otherwise. Any exception here, including a missing surface, is
            // logged and reported as a TYPE_ERROR event.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenSharing",
                    castShareConfig.getWidth(), castShareConfig.getHeight(), getScreenDensity(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    captureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE ? captureSurface : imageReader.getSurface(),
                    new VirtualDisplayCallback(), captureHandler);
            UTHandleForCast.getInstance().reportEvent(UTHandleForCast.CastUtExecuteType.TYPE_START);
            FrameRateCounter.getInstance().enable();
            FrameRateCounter.getInstance().addListener(frameStatListener);
            // Resetting the time keeps the stuck check off until this display delivers its first
            // frame.
            lastFrameTime = 0;
        } catch (Exception e) {
            HCLog.e(TAG, " createVirtualDisplay error : " + e);
            UTHandleForCast.getInstance().setErrorMsg(e.toString()).reportEvent(
                    UTHandleForCast.CastUtExecuteType.TYPE_ERROR);
        }
        HCLog.i(TAG, " leave createVirtualDisplay ");
    }

    public class VirtualDisplayCallback extends VirtualDisplay.Callback {
        @Override
        public void onPaused() {
        }

        @Override
        public void onResumed() {
        }

        @Override
        public void onStopped() {
            HCLog.i(TAG, " VirtualDisplayCallback onStopped mReloadingVirtualDisplay : "
                    + reloadingVirtualDisplay.get());
            // Only a stop caused by updateVirtualDisplay leads to a new display, which
            // createVirtualDisplay builds from the updated config; other stops are only logged.
            if (reloadingVirtualDisplay.get()) {
                reloadingVirtualDisplay.set(false);
                sendEmptyMessage(MESSAGE_START_PROJECTION);
            }
        }

        public VirtualDisplayCallback() {
            HCLog.i(TAG, " VirtualDisplayCallback constructor ");
        }
    }

    public final void stopProjection() {
        HCLog.i(TAG, " enter stopProjection ");
        // Audio stops first because its recorder captures through the projection; the display is
        // released before the projection is stopped.
        stopAudioCapture();
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        FrameRateCounter.getInstance().removeListener(frameStatListener);
        FrameRateCounter.getInstance().disable();
        lastFrameTime = 0;
        HCLog.i(TAG, " leave stopProjection ");
    }

    public final void stopAudioCapture() {
        // Below API 29 nothing is done, and stopAudioMix is not called either.
        if (!isAudioCaptureApiSupported()) {
            return;
        }
        HCLog.i(TAG, " stopProjection isSupportAudioCaptureApi true ");
        PrivateSdkApi.getDeviceMgrApi().stopAudioMix();
        if (audioRecord != null) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception ex) {
                HCLog.e(TAG, " stopProjection stop mAudioRecord error : " + ex);
            }
            // The field is cleared even when stop or release threw.
            audioRecord = null;
        }
    }

    public final void changeCastResolutionIfNeed(Size newResolution) {
        HCLog.i(TAG, " enter changeCastResolutionIfNeed resolution : " + newResolution);
        // Sizes of zero or less are rejected. A size equal to the current one changes nothing.
        if (newResolution.getWidth() <= 0 || newResolution.getHeight() <= 0) {
            HCLog.e(TAG, " changeCastResolutionIfNeed invalid resolution ");
            return;
        }
        if (castShareConfig.getWidth() != newResolution.getWidth()
                || castShareConfig.getHeight() != newResolution.getHeight()) {
            // The shared config is changed in place before the display is updated, so the next
            // frames and any new display use the new size.
            castShareConfig.setWidth(newResolution.getWidth());
            castShareConfig.setHeight(newResolution.getHeight());
            updateVirtualDisplay();
        }
        HCLog.i(TAG, " leave changeCastResolutionIfNeed ");
    }

    public final void updateVirtualDisplay() {
        // Without a display only the config changes, and the next createVirtualDisplay picks it
        // up.
        if (virtualDisplay != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // On API 34 and later the display is kept and resized in place. In image mode the
                // ImageReader is released first because initImageReader only creates one when the
                // field is null, and the new reader must exist before setSurface reads its surface.
                if (getScreenShareCaptureType() == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
                    if (captureTexture != null) {
                        captureTexture.setDefaultBufferSize(castShareConfig.getWidth(), castShareConfig.getHeight());
                    }
                } else {
                    releaseImageReader();
                    initImageReader();
                    virtualDisplay.setSurface(imageReader.getSurface());
                }
                virtualDisplay.resize(castShareConfig.getWidth(), castShareConfig.getHeight(), getScreenDensity());
            } else {
                // Below API 34 the display is released with the flag set. onStopped then queues a
                // new start, and in image mode the reader is rebuilt at the new size first.
                reloadingVirtualDisplay.set(true);
                virtualDisplay.release();
                virtualDisplay = null;
                if (getScreenShareCaptureType() == VideoCaptureType.CAPTURE_TYPE_IMAGE_RENDER) {
                    releaseImageReader();
                    initImageReader();
                }
            }
        }
    }

    public final void releaseCapture() {
        // With no config this releases the ImageReader path, matching the fallback in
        // getScreenShareCaptureType.
        VideoCaptureType captureType = getScreenShareCaptureType();
        if (captureType == VideoCaptureType.CAPTURE_TYPE_TEXTURE) {
            releaseEgl();
        } else if (captureType == VideoCaptureType.CAPTURE_TYPE_IMAGE_RENDER) {
            releaseImageReader();
        }
    }

    public final void releaseEgl() {
        HCLog.i(TAG, " enter releaseEgl ");
        surfaceLock.lock();
        try {
            releaseEglCapture();
            releaseEglContext();
        } catch (Exception e) {
            HCLog.e(TAG, " releaseEgl error " + e);
        } finally {
            surfaceLock.unlock();
        }
        HCLog.i(TAG, " leave releaseEgl ");
    }

    public final void releaseEglCapture() {
        HCLog.i(TAG, " enter releaseEglCap ");
        if (eglSurface != null) {
            // The EGL surface is made current so the GL objects below are released in their own
            // context.
            eglSurface.makeCurrent();
        }
        if (captureTexture != null) {
            // The frame listener is detached first, so no frame message arrives for a texture that
            // is being released.
            captureTexture.setOnFrameAvailableListener(null);
        }
        if (captureSurface != null) {
            captureSurface.release();
            captureSurface = null;
        }
        if (captureTexture != null) {
            captureTexture.release();
            captureTexture = null;
        }
        if (frameFilter != null) {
            frameFilter.destroy();
            frameFilter = null;
        }
        // textureId is reset to 0 so a second release skips this step.
        if (textureId > 0) {
            if (textureProgram != null) {
                textureProgram.setTextureUnit(textureId);
            }
            textureId = 0;
        }
        HCLog.i(TAG, " leave releaseEglCap ");
    }

    public final void releaseEglContext() {
        HCLog.i(TAG, " enter releaseEglContext ");
        if (textureProgram != null) {
            // The program is released while the context is still current; makeNothingCurrent
            // follows.
            textureProgram.release(true);
            textureProgram = null;
        }
        if (eglCore != null) {
            eglCore.makeNothingCurrent();
        }
        if (eglSurface != null) {
            eglSurface.refresh();
            eglSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
        HCLog.i(TAG, " leave releaseEglContext ");
    }

    public final void releaseImageReader() {
        HCLog.i(TAG, " enter releaseImageReader ");
        // Under surfaceLock so that closing the reader does not overlap with an updateImage that
        // is using it.
        surfaceLock.lock();
        try {
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } catch (Exception e) {
            HCLog.e(TAG, " releaseImageReader error " + e);
        } finally {
            surfaceLock.unlock();
        }
        HCLog.i(TAG, " leave releaseImageReader ");
    }
}
