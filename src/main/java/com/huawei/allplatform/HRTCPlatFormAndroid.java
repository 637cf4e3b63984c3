/*
 * Static bridge between a native real-time communication engine and Android services, with every
 * member static and no instance state. Calls go two ways: Java entry points forward requests to
 * audio-routing, screen-share, orientation, renderer and network helpers, while listeners and
 * receivers pass device, route, battery and network events down through the private native
 * declarations. Shared static state covers the context, a room reference count, a table of surface
 * indexes handed out to the engine, and file paths filled in by initGrsPath. setContext must run
 * before any method that reads mContext, and initGrsPath must run before the path getters return
 * anything but empty strings.
 */
package com.huawei.allplatform;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.huawei.allplatform.audiorouter.AudioRouterChangeReceiver;
import com.huawei.allplatform.audiorouter.HWAudioManager;
import com.huawei.allplatform.audioshare.AudioShareManager;
import com.huawei.allplatform.grs.GRSUtil;
import com.huawei.allplatform.grs.GrsPathConfig;
import com.huawei.allplatform.network.NetworkChangeManager;
import com.huawei.mmrallplatform.network.NetworkChangeReceiver;
import com.huawei.allplatform.screencapture.HRTCScreenShareManager;
import com.huawei.allplatform.utils.logger.HmeLogger;
import com.huawei.allplatform.utils.logger.Logger;
import com.huawei.sparkmedia.audio.AudioLogUtils;
import com.huawei.sparkmedia.video.LogUtils;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.codec.KirinEncoder;
import com.huawei.sparkrtc.hianalytics.qoe.HwRtcTaskManager;
import com.huawei.sparkrtc.models.HRTCBatteryStatus;
import com.huawei.sparkrtc.models.HRTCLogInfo;
import com.huawei.sparkrtc.models.HRTCOnStats;
import com.huawei.sparkrtc.models.HRTCVideoFrame;
import unnamed.PlatformNetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HRTCPlatFormAndroid {
    /**
     * Size limits for decodeJpegImage: the longer side may be at most 1920, the shorter side at
     * most 1200, and the shorter side at least 96, so 1920x1080 passes while 2000x1000 and 1920x80
     * are rejected.
     */
    private static final int RTCV_CAPTURE_WIDTH_MAX = 1920;
    private static final int RTCV_CAPTURE_HEIGHT_MAX = 1200;
    private static final int RTCV_CAPTURE_MIN = 96;
    /**
     * Number of slots in surfaceViewIndex; only indexes 1 to 27 are tracked because slot 0 is
     * never set or cleared.
     */
    private static final int SURFACE_SIZE = 28;
    /**
     * Length of a canonical UUID string (32 hex digits plus 4 hyphens), which is the most readUUID
     * will read.
     */
    private static final int UUID_LENGTH = 36;

    private static final String TAG = "RTC_SDK_PlatFormAndroid";

    /**
     * Guards battery receiver registration so that repeated register or unregister calls are
     * no-ops.
     */
    private static boolean isBatteryReceiverRegister;

    private static AudioRouterChangeReceiver audioRouterChangeReceiver;
    private static NetworkChangeManager networkManager;
    /**
     * Set only by initGrsPath; the path getters log an error while it is false but still return
     * whatever path was stored.
     */
    private static boolean isHaFileCopyComplete;

    /**
     * Empty until initGrsPath copies it from GRSUtil.
     */
    private static String aiModelFilePath = "";

    private static String haFilePath = "";

    /**
     * Marks which renderer indexes were handed out by surfaceToIndex, so setSurfaceNullFromIndex
     * only clears surfaces this class has seen.
     */
    private static boolean[] surfaceViewIndex = new boolean[SURFACE_SIZE];

    /**
     * Set by setContext; getAuxDisplayResolutionConfig, getSystemStatsInfo, initAudioRoute,
     * initLog and the battery and QoS methods read it, so it must be set first.
     */
    private static Context mContext;
    /**
     * Camera direction applied by setCurCameraIndexFront; starts at 1 and can be replaced through
     * setDefaultCameraIndex.
     */
    private static int defaultCameraDirect = 1;

    /**
     * Reference count of callers that enabled in-call audio routing; the audio manager is switched
     * into call mode only on the 0 to 1 transition and out on the 1 to 0 transition.
     */
    private static int joinedRoomCount = 0;

    /**
     * Registers the event and then asks the orientation singleton to recompute orientation
     * immediately, so a newly added event takes effect without waiting for the next sensor change.
     */
    public static void addOrientationEvent(String orientationEvent) {
        HRTCVideoOrientation.getInstance().addOrientationEvent(orientationEvent);
        HRTCVideoOrientation.getInstance().orientationChanged(true, false);
    }

    /**
     * Builds the XML fragment by plain concatenation; the values are inserted as given, without
     * escaping.
     */
    private static String basicTrackInfoToString(String accessNet, String carrier, String platform, String userAgent) {
        StringBuilder basicTrackInfo = new StringBuilder();
        basicTrackInfo.append("<rtc><basicTrackInfo>");
        basicTrackInfo.append("<accessNet>" + accessNet + "</accessNet>");
        basicTrackInfo.append("<carrier>" + carrier + "</carrier>");
        basicTrackInfo.append("<platform>" + platform + "</platform>");
        basicTrackInfo.append("<useragent>" + userAgent + "</useragent>");
        basicTrackInfo.append("<newUseragent>native-android</newUseragent>");
        basicTrackInfo.append("</basicTrackInfo></rtc>");
        return basicTrackInfo.toString();
    }

    /**
     * Decodes an image file into a planar YUV420 frame for the engine; any size violation or
     * decode failure yields an empty frame of width and height 0 instead of null, so callers must
     * check the dimensions.
     */
    public static HRTCVideoFrame decodeJpegImage(String file) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, newOpts);
        final int w = newOpts.outWidth;
        final int h = newOpts.outHeight;
        // Uses the dimensions from the bounds-only pass, so oversized images are rejected before
        // any pixel memory is allocated.
        if (Math.max(w, h) > RTCV_CAPTURE_WIDTH_MAX
                || Math.min(w, h) > RTCV_CAPTURE_HEIGHT_MAX || Math.min(w, h) < RTCV_CAPTURE_MIN) {
            Log.e(TAG, "image size invalid, width:" + w + ", height:" + h);
            return new HRTCVideoFrame(
                com.huawei.allplatform.HRTCEnums.HRTCVideoFrameFormat.HRTC_VIDEO_FRAME_FORMAT_YUV420P,
                    new byte[0], 0, 0);
        }
        // Switches the same options object back to a full decode; the width and height read above
        // are reused for the pixel buffers.
        newOpts.inJustDecodeBounds = false;
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeFile(file, newOpts);
        } catch (Exception e) {
            Log.e(TAG, "BitmapFactory.decodeFile failed!");
            return new HRTCVideoFrame(
                    com.huawei.allplatform.HRTCEnums.HRTCVideoFrameFormat.HRTC_VIDEO_FRAME_FORMAT_YUV420P,
                    new byte[0], 0, 0);
        }
        if (null == bmp) {
            Log.e(TAG, "BitmapFactory.decodeFile failed!");
            return new HRTCVideoFrame(
                    com.huawei.allplatform.HRTCEnums.HRTCVideoFrameFormat.HRTC_VIDEO_FRAME_FORMAT_YUV420P,
                    new byte[0], 0, 0);
        }

        // Bitmap to YUV420
        int[] argbData = new int[w * h];
        // Copies the pixels out with stride w and recycles the bitmap right away, because only the
        // ARGB array is used from here on.
        bmp.getPixels(argbData, 0, w, 0, 0, w, h);
        bmp.recycle();

        // The output is planar I420: a full Y plane of w*h bytes, then a U plane and a V plane of
        // ((w+1)/2)*((h+1)/2) bytes each. For 640x480 the Y plane is 307200 bytes, U starts at 307200, V starts
        // at 384000, and the total is 460800.
        final int chromaSize = ((w + 1) / 2) * ((h + 1) / 2);
        final byte[] yuv = new byte[w * h + 2 * chromaSize];
        int y = w * h;
        // y doubles as the U write cursor, starting right after the Y plane. uvIndex starts one
        // chroma plane later, where V begins.
        int uvIndex = chromaSize + y;
        int index = 0;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                final int val = argbData[j * w + i];

                // Masking with 0xffffff drops the alpha byte before the channels are extracted.
                final int r = (val & 0xffffff) >> 16 & 0xff;
                final int g = (val & 0xffffff) >> 8 & 0xff;
                final int b = (val & 0xffffff) & 0xff;

                // Full-range coefficients keep both chroma values inside 0 to 255 after
                // truncation: pure blue gives U = 0.5*255 + 128 = 255.5, stored as 255, and
                // red+green at 255 with blue 0 gives U = 0.5, stored as 0.
                final int U = (int) (-0.1687 * r - 0.3313 * g + 0.5 * b + 128);
                final int V = (int) (0.5 * r - 0.4187 * g - 0.0813 * b + 128);

                // Luma needs no clamp because the weights add up to 1.0, so white gives 0.299*255
                // + 0.587*255 + 0.114*255 = 255.
                final int Y = (int) (0.299 * r + 0.587 * g + 0.114 * b);

                yuv[index++] = (byte) Y;
                // Chroma is subsampled by taking the top-left pixel of each 2x2 block; even rows
                // and even columns number (h+1)/2 and (w+1)/2, so for a 5x3 image exactly 3*2 = 6
                // U and 6 V bytes fill the chroma planes.
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv[y++] = (byte) U;
                    yuv[uvIndex++] = (byte) V;
                }
            }
        }
        HRTCVideoFrame image = new HRTCVideoFrame(
                com.huawei.allplatform.HRTCEnums.HRTCVideoFrameFormat.HRTC_VIDEO_FRAME_FORMAT_YUV420P, yuv, w, h);
        return image;
    }

    /**
     * Reference-counted toggle: enable, enable, disable leaves the count at 1 and the call mode
     * on; only the next disable turns it off.
     */
    public static void enableAudioRouteInCall(boolean enabled) {
        int curScenario = HWAudioManager.getInstance().getCurrentScenario();
        Logger.i("HRTCEngine", "enableAudioRouteInCall "
                + " curScenario=" + curScenario + ", enable=" + enabled + ", joinedRoomCount=" + joinedRoomCount);
        if (enabled) {
            if (joinedRoomCount == 0) {
                HWAudioManager.getInstance().setInCall(curScenario, true);
                HWAudioManager.getInstance().checkUsbWiredHeadsetPluggedIn();
            }
            joinedRoomCount++;
        } else {
            joinedRoomCount--;
            // Clamps at zero so an unmatched disable cannot make later enables skip the setInCall
            // call.
            if (joinedRoomCount < 0) {
                joinedRoomCount = 0;
            }
            if (joinedRoomCount == 0) {
                HWAudioManager.getInstance().setInCall(curScenario, false);
            }
        }
    }

    /**
     * Returns the real display size ordered as [longer side, shorter side] regardless of
     * orientation, so a 1080x2340 portrait screen yields [2340, 1080].
     */
    public static int[] getAuxDisplayResolutionConfig() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int curRes[] = new int[2];
        curRes[0] = widthPixels > heightPixels ? widthPixels : heightPixels;
        curRes[1] = widthPixels > heightPixels ? heightPixels : widthPixels;
        return curRes;
    }

    public static String getBasicTrackInfo(Context context) {
        return basicTrackInfoToString(PlatformNetworkUtils.getNetworkType(context).toString(), PlatformNetworkUtils.getSimOperatorName(context),
                                      "android " + Build.VERSION.RELEASE, Build.BRAND + "-" + Build.MODEL);
    }
    
    /**
     * Returns an identifier that persists across calls by storing it in UUID.txt in the app files
     * directory: the first call writes a random UUID and later calls read it back. Returns null
     * when the directory path cannot be resolved.
     */
    public static String getDeviceUniqueId() {
        String path = null;
        try {
            path = getContext().getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            Logger.e(TAG, "get path error, " + e.getClass().getSimpleName());
            return null;
        }
        File uuidFile = new File(path, "UUID.txt");
        if (uuidFile.exists()) {
            return readUUID(uuidFile);
        }
        return writeUUID(uuidFile);
    }

    /**
     * Reports system and process memory use; requires mContext to be set.
     */
    public static HRTCOnStats getSystemStatsInfo() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long availableMem = mi.availMem;
        long totalMem = mi.totalMem;
        // Share of total RAM in use, as a percentage: 8 GiB total with 2 GiB available gives 75.0.
        // A zero total yields 0 rather than dividing by zero.
        float totalUsageRatio = totalMem == 0 ? 0 : (float) (totalMem - availableMem) / totalMem * 100;
        int pid = android.os.Process.myPid();
        int[] myPid = new int[1];
        myPid[0] = pid;
        android.os.Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(myPid);
        int appTotalMem =  memInfo[0].getTotalPss();
        // getTotalPss is in kilobytes while totalMem is in bytes, hence the factor 1024: 204800 KB
        // against 4 GiB gives 209715200 / 4294967296 * 100, about 4.88 percent.
        float appUsageRatio = totalMem == 0 ? 0 : (float) appTotalMem / totalMem * 1024 * 100;
        HRTCOnStats hrtcOnStats = new HRTCOnStats();
        hrtcOnStats.setMemoryAppUsageRatio(appUsageRatio);
        hrtcOnStats.setMemoryTotalUsageRatio(totalUsageRatio);
        hrtcOnStats.setMemoryAppUsageInKbytes(appTotalMem);
        return hrtcOnStats;
    }

    /**
     * Returns the AI model path captured by the last initGrsPath call, or an empty string if it
     * has not run.
     */
    public static String initAiModelPath() {
        // The HA initialization failed and no AI model was initialized
        if (!isHaFileCopyComplete) {
            Logger.e(TAG, "initAiModelPath failed");
        }
        return aiModelFilePath;
    }

    /**
     * Stores the scenario before initializing the audio manager, then installs a listener that
     * forwards device and route changes to the native layer. removeAudioRoute detaches the
     * listener kept in audioRouterChangeReceiver.
     */
    public static void initAudioRoute(int scene) {
        HWAudioManager.getInstance().setCurrentScenario(scene);
        HWAudioManager.getInstance().init(mContext, 0);
        audioRouterChangeReceiver = new AudioRouterChangeReceiver() {
            @Override
            public void onDeviceChanged(int netInt, String devName, String ipAddress, int audioType) {
                Logger.i(TAG, "onDeviceChanged type:" + netInt
                                + " ,btType:" + devName + " ,name:" + ipAddress + " ,state:" + audioType);
                HRTCPlatFormAndroid.onDeviceChange(netInt, devName, ipAddress, audioType);
            }

            @Override
            public void onAudioRouterChanged(int audioType) {
                HRTCPlatFormAndroid.onAudioRouteChange(audioType);
            }
        };
        HWAudioManager.getInstance().addRouterChangeListener(audioRouterChangeReceiver);
    }

    // GRS init
    public static GrsPathConfig initGrsPath(String rootPath, boolean usePreConnect) {
        // The local shadows the static flag so the static is assigned exactly once, after the
        // attempt finishes; a missing context or an exception from GRSUtil both leave it false.
        boolean isHaFileCopyComplete = false;
        Logger.i(TAG, "initGrsPath rev sdkVersion :" + rootPath);
        Logger.i(TAG, "copy start time = " + System.currentTimeMillis());
        try {
            if (getContext() != null) {
                isHaFileCopyComplete = GRSUtil.getInstance().init(getContext(), rootPath, usePreConnect);
            } else {
                Logger.w(TAG, "getContext is null");
            }
        } catch (Exception e) {
            Logger.w(TAG, "Configure the bottom-up file failed");
        }
        if (!isHaFileCopyComplete) {
            Logger.e(TAG, "initGrsPath failed");
        }
        HRTCPlatFormAndroid.isHaFileCopyComplete = isHaFileCopyComplete;
        // The paths are read from GRSUtil static fields after init, whether or not init succeeded,
        // so on failure they hold whatever GRSUtil left there.
        final String grsInRootPath = GRSUtil.grsInRootPath;
        final String caInFilePath = GRSUtil.caInFilePath;
        HRTCPlatFormAndroid.haFilePath = GRSUtil.haInFilePath;
        HRTCPlatFormAndroid.aiModelFilePath = GRSUtil.aiModelFilePath;
        return new GrsPathConfig(grsInRootPath, caInFilePath);
    }

    /**
     * Returns the HA file path captured by the last initGrsPath call, or an empty string if it has
     * not run.
     */
    public static String initHaPath() {
        // The HA initialization failed and no AI model was initialized
        if (!isHaFileCopyComplete) {
            Logger.e(TAG, "initHaPath failed");
        }
        return haFilePath;
    }

    public static void initLog(String logPath, int level) {
        // Logs only whether a non-empty path was supplied, not the path itself.
        Log.i(TAG, "initLog logPath:" + (logPath != null && logPath.length() != 0) + " level:" + level);
        long start = System.currentTimeMillis();
        int tLevel;
        // The level is an ordinal of HRTCLogLevel mapped to an Android priority, with unmatched
        // constants falling back to WARN. An out-of-range level skips initialization entirely and
        // installs no logger.
        if (level >= 0 && level < HRTCLogInfo.HRTCLogLevel.values().length) {
            HRTCLogInfo.HRTCLogLevel logLevel = HRTCLogInfo.HRTCLogLevel.values()[level];
            switch (logLevel) {
                case HRTC_LOG_LEVEL_ERROR:
                    tLevel = Log.ERROR;
                    break;
                case HRTC_LOG_LEVEL_WARNING:
                    tLevel = Log.WARN;
                    break;
                case HRTC_LOG_LEVEL_INFO:
                    tLevel = Log.INFO;
                    break;
                case HRTC_LOG_LEVEL_DEBUG:
                    tLevel = Log.DEBUG;
                    break;
                default:
                    tLevel = Log.WARN;
                    break;
            }
            Logger.init(mContext, logPath, tLevel);
            Logger.i(TAG, "Logger.init run time=" + (System.currentTimeMillis() - start));
            // One HmeLogger instance is shared by the video and audio logging utilities, so both
            // write through the logger initialized just above.
            HmeLogger logger = new HmeLogger();
            LogUtils.setLogger(logger);
            AudioLogUtils.setLogger(logger);
        }
    }

    /**
     * Checks that the renderer registered at this index is the very same SurfaceView object,
     * compared by reference rather than by equals.
     */
    public static boolean isSurfaceExist(SurfaceView view, int index) {
        if(view == null) {
            Logger.e("HRTCEngine", "IsSurfaceExist view is null, return false.");
            return false;
        }
        SurfaceView tmpView = (SurfaceView)ViERenderer.getSurfaceFromIndex(index);
        if((tmpView != null) && (tmpView == view)) {
            Logger.i("HRTCEngine", "IsSurfaceExist view is exist ");
            return true;
        }
        return false;
    }

    /**
     * Reads at most UUID_LENGTH bytes as UTF-8 and returns null if the file cannot be opened or
     * read.
     */
    public static String readUUID(File uuidFile) {
        String result = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(uuidFile);
            byte[] buffer = new byte[UUID_LENGTH];
            StringBuilder stringBuilder = new StringBuilder();
            if (fileInputStream.read(buffer) != -1) {
                stringBuilder.append(new String(buffer, "UTF-8"));
            }
            fileInputStream.close();
            result = stringBuilder.toString();
        } catch (FileNotFoundException exception) {
            Logger.e(TAG, "input stream failed");
        } catch (IOException exception) {
            Logger.e(TAG, "read failed");
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException exception) {
                    Logger.e(TAG, "close failed");
                }
            }
        }
        return result;
    }

    /**
     * Registers on the application context so the receiver is not tied to the lifetime of an
     * activity context. Both low-battery and battery-changed broadcasts are received, but only the
     * latter is forwarded.
     */
    public static void rtcRegisterBatteryChange() {
        if (mContext != null && !isBatteryReceiverRegister) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            try {
                mContext.getApplicationContext().registerReceiver(batteryReceiver, filter);
            } catch (Exception e) {
                Logger.e(TAG, "registerReceiver batteryReceiver exception:" + e.getMessage());
            }
            isBatteryReceiverRegister = true;
        }
    }

    /**
     * Creates a new listener on each call and keeps only the latest in networkManager, which
     * rtcUnregisterNetworkChange later removes; call this before unregistering.
     */
    public static void rtcRegisterNetworkChanged(Context context) {
        networkManager = new NetworkChangeManager();
        NetworkChangeReceiver.addListener(networkManager);
        NetworkChangeReceiver.register(context);
    }

    public static void rtcUnregisterBatteryChange() {
        if (mContext != null && isBatteryReceiverRegister) {
            try {
                mContext.getApplicationContext().unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                Logger.e(TAG, "unregisterReceiver batteryReceiver exception:" + e.getMessage());
            }
            isBatteryReceiverRegister = false;
        }
    }

    public static void rtcUnregisterNetworkChange(Context context) {
        NetworkChangeReceiver.removeListener(networkManager);
        NetworkChangeReceiver.unregister(context);
    }

    /**
     * Any scene other than the DEFAULT ordinal selects MUSIC audio-share parameters, so scene 0
     * keeps DEFAULT while 1 or 2 both choose MUSIC. The raw scene value is still passed on to the
     * audio manager unchanged.
     */
    public static void setAudioConfig(int audioSceneMode, int scene) {
        com.huawei.allplatform.HRTCEnums.HRTCAudioSceneType audioSceneType =
                com.huawei.allplatform.HRTCEnums.HRTCAudioSceneType.HRTC_AUDIO_SCENE_DEFAULT;
        if (audioSceneType.ordinal() != scene) {
            audioSceneType = com.huawei.allplatform.HRTCEnums.HRTCAudioSceneType.HRTC_AUDIO_SCENE_MUSIC;
        }
        AudioShareManager.getInstance().setAudioShareParams(audioSceneType);
        HWAudioManager.getInstance().setCurrentScenario(scene);
    }

    public static int setCameraDevice(int cameraID) {
        return HRTCVideoOrientation.getInstance().setCameraDevice(cameraID);
    }

    /**
     * Applies the default camera direction before adding the event, so the orientation recompute
     * triggered by addOrientationEvent already sees that direction.
     */
    public static void setCurCameraIndexFront(String orientationEvent) {
        HRTCVideoOrientation.getInstance().setCurCameraDirect(defaultCameraDirect);
        addOrientationEvent(orientationEvent);
    }

    /**
     * Values outside the HRTCSpeakerModel range are ignored and 0 is returned without touching the
     * audio manager.
     */
    public static int setDefaultSpeakerModel(int model) {
        if (model >= 0 && model < HRTCEnums.HRTCSpeakerModel.values().length) {
            HRTCEnums.HRTCSpeakerModel speakerModel = HRTCEnums.HRTCSpeakerModel.values()[model];
            return HWAudioManager.getInstance().setDefaultSpeakerMode(speakerModel);
        }
        return 0;
    }

    /**
     * Takes effect only while the orientation layout is EXTERN; in any other mode nothing changes
     * and -1 is returned.
     */
    public static int setExternalScreenRotationAndSize(int rotation, int width, int height) {
        int res = -1;
        if (HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN
               == HRTCVideoOrientation.getInstance().getlayoutDirect()) {
            Logger.i("HRTCEngine", "rotation:" + rotation + ", width:" + width + ", height:" + height);
            HRTCScreenShareManager.getInstance().setScreenSize(width, height);
            res = HRTCVideoOrientation.getInstance().rotationChanged(rotation, false, false);
        } else {
            Logger.e("HRTCEngine", "orientation mode is not extern mode");
        }
        return res;
    }

    public static void setLayoutDirect(int mode) {
        if (mode >= 0 && mode < HRTCEnums.HRTCOrientationMode.values().length) {
            HRTCEnums.HRTCOrientationMode orientationMode = HRTCEnums.HRTCOrientationMode.values()[mode];
            // When switching from EXTERN to another mode, the externally supplied screen size is
            // reset to 0x0 so it no longer overrides the screen-share size.
            if (orientationMode != HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN
                && HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_EXTERN == HRTCVideoOrientation.getInstance().getlayoutDirect()) {
                HRTCScreenShareManager.getInstance().setScreenSize(0, 0);
            }
            HRTCVideoOrientation.getInstance().setLayoutDirect(orientationMode);
        }
    }

    public static int setShareComputerScreenByNative(boolean enable) {
        Logger.i(TAG, "Called by Native: setShareComputerScreen: enable = " + enable);
        HRTCScreenShareManager.getInstance().enableScreenShare(enable);
        return 0;
    }

    public static int setShareComputerSoundByNative(boolean enable) {
        Logger.i(TAG, "Called by Native: setShareComputerSound: enable = " + enable);
        return HRTCScreenShareManager.getInstance().enableAudioShare(enable);
    }

    /**
     * Only the SPEAKER ordinal routes audio to the speakerphone; every other value routes it away
     * from the speakerphone.
     */
    public static int setSpeakerModel(int model) {
        boolean enable = model == HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_MODE_SPEAKER.ordinal();
        return HWAudioManager.getInstance().changeAudioRouter(enable);
    }

    /**
     * Clears a renderer surface only if surfaceToIndex marked it; index 0, out-of-range and
     * unmarked indexes are ignored.
     */
    public static void setSurfaceNullFromIndex(int index) {
        if(index > 0 && index < surfaceViewIndex.length && surfaceViewIndex[index]) {
            ViERenderer.setSurfaceNullFromIndex(index);
            surfaceViewIndex[index] = false;
        }
    }

    /**
     * Clears every index from 1 to 27 that is true in the argument, whether or not it was marked
     * here, so the array must have at least SURFACE_SIZE entries.
     */
    public static void setSurfaceNullWithIndexs(boolean[] indexs) {
        for(int i = 1; i < SURFACE_SIZE; i++) {
            if(indexs[i]) {
                ViERenderer.setSurfaceNullFromIndex(i);
                surfaceViewIndex[i] = false;
            }
        }
    }

    public static void startScreenShareNative() {
        Logger.i(TAG, "startScreenShareNative: jniStartScreenShare");
        jniStartScreenShare();
    }

    public static int startScreenShareService() {
        Logger.i(TAG, "startScreenShareService: start");
        return HRTCScreenShareManager.getInstance().start();
    }

    /**
     * Returns 0 for a null view, the same index this class never tracks. A valid index from the
     * renderer is recorded in surfaceViewIndex so it can be cleared later.
     */
    public static int surfaceToIndex(SurfaceView view) {
        if(view == null) {
            Logger.e("HRTCEngine", "surfaceToIndex view is null, return 0.");
            return 0;
        }
        int index = ViERenderer.getIndexOfSurface(view);
        if(index > 0 && index < surfaceViewIndex.length) {
            surfaceViewIndex[index] = true;
        }
        Logger.i("HRTCEngine", "surfaceToIndex  index=" + index);
        return index;
    }

    public static int switchCamera() {
        return HRTCVideoOrientation.getInstance().switchCamera();
    }

    /**
     * Creates the file if needed and writes the random UUID; the UUID is returned even when the
     * write fails, so that call still gets an identifier that was not saved.
     */
    public static String writeUUID(File uuidFile) {
        String uuid = UUID.randomUUID().toString();
        FileOutputStream fileOutputStream = null;
        try {
            uuidFile.createNewFile();
            fileOutputStream = new FileOutputStream(uuidFile);
            // Byte count equals character count here because a UUID string is ASCII, so UTF-8
            // encoding yields exactly 36 bytes.
            fileOutputStream.write(uuid.getBytes(StandardCharsets.UTF_8), 0, uuid.length());
        } catch (IOException exception) {
            Logger.e(TAG, "write failed");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException exception) {
                    Logger.e(TAG, "close failed");
                }
            }
        }
        return uuid;
    }

    /**
     * Reads battery extras with -1 as the default for any that are missing and hands them to the
     * native layer; exceptions while parsing are logged so the receiver never throws.
     */
    private static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.e(TAG, "batteryReceiver intent is null");
                return;
            }

            try {
                String action = intent.getAction();
                Logger.i(TAG, "batteryReceiver action : " + action);
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    int temDate = intent.getIntExtra("temperature", -1);
                    int status = intent.getIntExtra("status", -1);
                    int level = intent.getIntExtra("level", -1);
                    int health = intent.getIntExtra("health", -1);

                    // temperature:current battery temperature in tenths of a degree Centigrade
                    // status:current status constant, value:BatteryManager.BATTERY_STATUS_xx
                    // level:current battery level. also see plugged. health current health constant
                    HRTCBatteryStatus batteryStatus = new HRTCBatteryStatus(temDate, status, level, health);
                    jniNotifyBatteryStatus(batteryStatus);
                }
            } catch (Exception e) {
                Logger.e(TAG, "parse intent exception: " + e.getMessage());
            }
        }
    };

    public static SurfaceView createRenderer(Context context) {
        return ViERenderer.createRenderer(context, true);
    }

    public static int enableAAudio() {
        return HWAudioManager.getInstance().enableAAudio();
    }

    public static Context getContext() {
        return mContext;
    }

    public static int getDeviceType() {
        return KirinEncoder.getDeviceType();
    }

    public static String getRouteIPAddress() {
        return PlatformNetworkUtils.getRouteIpAddress();
    }

    public static void initWirelessNetQosTask() {
        HwRtcTaskManager.init(mContext);
    }

    public static int isSpeakerphoneEnabled() {
        return HWAudioManager.getInstance().isSpeakerphoneEnabled();
    }

    /**
     * Native entry points implemented by the engine; the public wrappers below only forward their
     * arguments to them.
     */
    private static native void jniNetworkChanged(int netType);

    private static native int jniNotifyBatteryStatus(HRTCBatteryStatus status);

    private static native void jniOnDeviceChange(int netInt, String devName, String ipAddress, int audioType);

    private static native void jniOnError(int errorCode, String errorMsg);

    private static native void jniOnRouteChanged(int audioType);

    private static native void jniOnSharePermissionsResult(boolean granted);

    public native static void jniPushAudioShareData(byte[] audioData, int size,
                                                  int sampleRate, int channelNum, int bitsLen);

    private static native int jniPushAuxExternalVideoFrame(int index, byte[] data, int width, int height);

    private static native int jniPushExternalDataFrameBuffer(int index, ByteBuffer buffer, int width, int height);

    private static native void jniStartScreenShare();

    private static native void jniStopScreenShare();

    /**
     * Called from the network change listener path to report the new network type to the engine.
     */
    public static void networkChanged(int netType) {
        jniNetworkChanged(netType);
    }

    private static void onAudioRouteChange(int audioType) {
        jniOnRouteChanged(audioType);
    }

    private static void onDeviceChange(int netInt, String devName, String ipAddress, int audioType) {
        jniOnDeviceChange(netInt, devName, ipAddress, audioType);
    }

    public static void onError(int errorCode, String errorMsg) {
        jniOnError(errorCode, errorMsg);
    }

    public static void onSharePermissionsResult(boolean granted) {
        jniOnSharePermissionsResult(granted);
    }

    public static void pushAudioShareData(byte[] audioData, int size,
                                          int sampleRate, int channelNum, int bitsLen) {
        jniPushAudioShareData(audioData, size, sampleRate, channelNum, bitsLen);
    }

    public static void pushAuxExternalVideoFrame(int index, byte[] frame, int width, int height) {
        jniPushAuxExternalVideoFrame(index, frame, width, height);
    }

    public static void pushExternalDataFrame(int index, ByteBuffer buffer, int width, int height) {
        jniPushExternalDataFrameBuffer(index, buffer, width, height);
    }

    /**
     * Detaches the listener installed by initAudioRoute; before that call the field is still null.
     */
    public static void removeAudioRoute() {
        HWAudioManager.getInstance().removeRouterChangeListener(audioRouterChangeReceiver);
    }

    public static void removeOrientationEvent(String orientationEvent) {
        HRTCVideoOrientation.getInstance().removeOrientationEvent(orientationEvent);
    }

    public static void setAuxAdaptScreen(boolean auxAdaptScreen) {
        HRTCScreenShareManager.getInstance().setAuxAdaptScreen(auxAdaptScreen);
    }

    /**
     * Must be called before any method that reads mContext; the reference is stored as given.
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * Takes effect only on the next setCurCameraIndexFront call.
     */
    public static void setDefaultCameraIndex(int cameraIndex) {
        defaultCameraDirect = cameraIndex;
    }

    public static void setScreenCapEncodeConfigs(int frameRate , int bitrate, int iFrameInterval) {
        HRTCScreenShareManager.getInstance().setScreenCapEncodeConfigs(frameRate, bitrate, iFrameInterval);
    }

    public static void setScreenCapIsSmoonth(boolean value) {
        HRTCScreenShareManager.getInstance().setScreenCapIsSmoonth(value);
    }

    public static int startScreenShare() {
        return HRTCScreenShareManager.startMediaShare();
    }

    public static void startWirelessNetQosTask() {
        HwRtcTaskManager.startTask();
    }

    public static int stopScreenShare(boolean isFromSelf) {
        return HRTCScreenShareManager.stopMediaShare(isFromSelf);
    }

    public static void stopScreenShareNative() {
        jniStopScreenShare();
    }

    public static void stopWirelessNetQosTask() {
        HwRtcTaskManager.stopTask();
    }
}
