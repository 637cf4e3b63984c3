/*
 * Drives an Android MediaCodec AVC or HEVC encoder in one of two input modes and passes each
 * encoded unit to a native object through procEncodedStream. In byte mode, onFrame copies YUV
 * planes into input buffers whose indices onInputBufferAvailable has queued in indexList. In GL
 * mode, processFrame posts a draw to the mHandler looper thread, which owns all EGL state, blits
 * the producer's texture into the codec's input surface, and rebuilds the codec through
 * updateEncoder when size or orientation changes. Output arrives through asynchronous callbacks on
 * a second thread and is assembled in streamBuffer, with saved codec config placed in front of key
 * frames. Three static probes configure a throwaway 640x480 encoder and read capabilities back
 * from its output format. Calls run in this order: init, then frames and run-time setters, then
 * reinit or onEglContextChanged for mode changes, and uninit last; the started flag gates input,
 * output handoff and several setters while the codec is rebuilt.
 */
package com.huawei.media.video.codec;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.media.video.gles.Texture2dProgram;
import com.huawei.media.video.gles.FullFrameBlit;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.EglFrameBuffer;
import unnamed.SurfaceOutput;
import unnamed.GlUtil2;
import unnamed.MediaLogger;
import unnamed.RefreshableView;
import unnamed.TextureFrameProcessor;

/**
 * Overrides processFrame and onEglContextChanged from TextureFrameProcessor. It reads mTextureId,
 * mTextureWidth, mTextureHeight, mOrientation and mTimeStamp, which are declared there and
 * describe the current input texture.
 */
public class KirinEncoder extends TextureFrameProcessor {
    public static final String TAG = "HmeKirinEncoder";
    public static final String CODEC_ENC_KEY_FRAME = "vendor.venc.example-ext-is-force-key-frame";

    /**
     * Capacity of mSpsBuffer. Codec config output larger than this makes the copy throw, and that
     * output buffer is dropped by the catch in the output path.
     */
    public static final int SPS_BUFFER_SIZE = 300; // 300 byte
    /**
     * TIMESTAMP_CREATE_BASE and TIMESTAMP_CREATE_INIT build synthetic presentation times in
     * microseconds when mIsQComCodec is set. Frame n of a 30 fps stream gets 132 + 1000000 * n /
     * 30, so frame 1 gets 33465.
     */
    public static final int TIMESTAMP_CREATE_BASE = 1000000;
    public static final int TIMESTAMP_CREATE_INIT = 132;
    /**
     * Counters are logged when count % 300 == 1, that is on the 1st, 301st, 601st event and so on.
     */
    public static final int PRINT_FRAME_INTERVAL = 300;  // 300 frames interval to print log
    /**
     * Capacity of streamBuffer, which holds one encoded unit plus any config placed in front of
     * it. A larger unit makes put throw, and that unit is dropped.
     */
    public static final int ENC_OUT_BUFFER_SIZE = 4147200;
    /**
     * These vendor keys are passed through MediaFormat at configure time or through setParameters
     * bundles at run time. Some of them are read back from the output format by the probe methods.
     */
    public static final String CODEC_ENC_TRIPLE_SVC = "vendor.venc.example-ext-triple-svc";
    public static final String CODEC_ENC_RATECTRL = "vendor.venc.example-ext-extern-rc";
    public static final String CODEC_ENC_AUX_PAGEDETECT = "vendor.venc.example-ext-is-aux-pagedetect";
    /**
     * Codec name prefixes, matched with startsWith against MediaCodecList names by the vendor
     * checks.
     */
    public static final String PREFIX_HISI = "OMX.hisi.video";
    public static final String PREFIX_QCOM = "OMX.qcom.video";
    public static final String PREFIX_EXYNOS = "OMX.Exynos";
    public static final String PREFIX_MTK = "OMX.MTK.VIDEO";
    /**
     * Frame-rate key used on API 28 and later. Older releases get the "HISIExt-video-fps" key
     * instead, in both setRateInner and markoruseLTRFrameInner.
     */
    public static final String VENDOR_KEY_FPS = "vendor.hisi.FrameRate";
    /**
     * Bundle key for the packed mark/use request built by markoruseLTRFrameInner.
     */
    public static final String VENDOR_KEY_LTRPARAMS = "vendor.hisi.LTRParams";
    public static final String VENDOR_KEY_NON_REF_P_FRAMES_SUPPORTED = "vendor.hisi.hisi-ext-codec-non-ref-p-frames-supported";
    public static final String VENDOR_KEY_EXT_CODEC_CONFIGURE = "vendor.hisi.hisi-ext-codec-vendor-configure";
    public static final String VENDOR_KEY_LOWBITRATE = "vendor.hisi.LowBitrate";
    public static final String VENDOR_KEY_SETLOWBITRATE = "vendor.hisi.SetLowBitrate";
    public static final String CODEC_ENC_SVC_RC = "vendor.venc.example-ext-svc-rc";
    public static final String VENDOR_KEY_SETMAXLTRFFRAMENUM = "vendor.hisi.SetLTRFrameNum";
    /**
     * Scene-mode key. The probes set it to 1, and startEncoder sets it to mSenceMode.
     */
    public static final String VENDOR_KEY_VTMODE = "vendor.hisi.SceneMode";
    /**
     * SupportMoreLTRF is read back by the low-bitrate probe. UseMoreLTRF is set at configure time
     * when more long-term references are requested.
     */
    public static final String VENDOR_SUPPORT_MORELTRF = "vendor.hisi.SupportMoreLTRF";
    public static final String VENDOR_USE_MORELTRF = "vendor.hisi.UseMoreLTRF";
    /**
     * DEVICE_TYPE_UNKOWN marks mDeviceType as not yet resolved. The other three values are the
     * results getDeviceType can produce.
     */
    public static final int DEVICE_TYPE_UNKOWN = -1;
    public static final int DEVICE_TYPE_MOBILE = 0;
    public static final int DEVICE_TYPE_IDEAHUB = 1;
    public static final int DEVICE_TYPE_B2 = 2;
    /**
     * Process-wide cache filled by the first getDeviceType call and never reset afterwards.
     */
    public static int mDeviceType = DEVICE_TYPE_UNKOWN;
    /**
     * Set as a side effect of supportLowBitRateFeature from the probe codec's output format. It
     * keeps its previous value when that key is absent.
     */
    public static int mSupportMoreLTRF = 0;
    // used to encoder
    public MediaCodec encoder = null;
    public MediaFormat mediaFormat = null;
    // buffer to save out data
    public ByteBuffer streamBuffer = null;
    /**
     * Last codec config output, kept so it can be placed in front of later key frames.
     */
    public ByteBuffer mSpsBuffer = null;
    /**
     * Gates frame input, output handoff and several setters. It is false while the encoder is
     * being rebuilt or torn down.
     */
    public boolean started = false;
    /**
     * Handle passed to procEncodedStream. uninit sets it to 0 so that output still in flight is
     * not handed on.
     */
    public volatile long mNativeObject = 0;
    // native platform variable
    public int mType;
    /**
     * Free input buffer indices reported by onInputBufferAvailable in byte mode. onFrame consumes
     * them oldest first; listLock guards them, and stopEncoder empties the list.
     */
    public LinkedList<Integer> indexList = null;
    public final ReentrantLock listLock = new ReentrantLock();
    public int mWidthIn;
    public int mHeightIn;
    public int mFps;
    public int mTargetWidth;
    public int mTargetHeight;
    public int mBitrate;
    /**
     * Overwritten by init: VBR when mIsData is set, CBR otherwise.
     */
    public int mBitrateMode = 2;
    public int mProfile;
    public boolean mEnableLtrf;
    /**
     * Sent to the codec under a none-ref frame key. When nonzero it also selects the temporal
     * layering schema: 2 requests three layers, and any other nonzero value requests two.
     */
    public int mCodecPframeNum;
    /**
     * A value of 1 sets VENDOR_KEY_LOWBITRATE and 2 sets VENDOR_KEY_SETLOWBITRATE at configure
     * time. Any other value sets neither.
     */
    public int mEnableLowBr;
    // used for OpenGl
    public EglCore mEglCore = null;
    /**
     * EGL window surface wrapping the codec's input surface. processFrame draws into it.
     */
    public SurfaceOutput mWindowSurface = null;
    /**
     * A 180x180 surface made current whenever no window surface is. It lets GL objects be created
     * and released without the codec surface.
     */
    public RefreshableView mOffScreenSurface = null;
    /**
     * Codec input surface from createInputSurface in GL mode. Each GL-mode startEncoder releases
     * and replaces it.
     */
    public Surface mInputSurface = null;
    public FullFrameBlit mFullFrameBlit = null;
    /**
     * Scratch matrices that getMatrixVideoP fills on each frame, on mHandler's thread.
     */
    public float[] mDisplayProjectionMatrix = new float[16];
    public float[] mProjectionM = new float[16];
    public float[] mModelViewM = new float[16];
    /**
     * Looper on the EncInputHandler thread. In GL mode, every EGL step, encoder rebuild and
     * parameter change is posted here, so they run in posting order on one thread.
     */
    public Handler mHandler = null;
    /**
     * Looper on the EncCallbackHandler thread, which receives the MediaCodec callbacks. It must
     * exist before startEncoder runs.
     */
    public Handler mEncCallbackHandler = null;
    /**
     * Monitor and flag for the post-and-wait handshake in processFrame and uninit. The flag is
     * cleared before posting and set, with notifyAll, when the posted task ends.
     */
    public final Object mHandlerWait = new Object();
    public boolean mHandlerWaitNotified = false;
    /**
     * Created only in byte mode. Byte-mode output processing is posted here, off the callback
     * thread.
     */
    public Handler mEncodeHandler = null;
    /**
     * A value of 2 scales the texture to cover the output and crops the overflow. Any other value
     * fits the texture inside the output; see getMatrixVideoP.
     */
    public int mAspectMode = 2;
    /**
     * Mode the codec is currently configured for. startEncoder copies mUseOpenGlIn into it, so a
     * change to mUseOpenGlIn takes effect on the next start.
     */
    public boolean mUseOpenGl = false;
    public boolean mUseOpenGlIn;
    /**
     * mLastTime is the last presentation stamp sent to the surface, and processFrame keeps it
     * strictly increasing.
     */
    public long mCurrentTime = 0;
    public long mLastTime = 0;
    // EGL context shared with the texture producer
    public EGLContext mSharedEglContext = null;
    /**
     * Guards writes of started around encoder rebuilds and the started check in processFrame.
     */
    public final Object mEglStreamLock = new Object();
    /**
     * Counters used only in periodic log lines.
     */
    public int mInCount = 0;
    public int mInputBufferCount = 0;
    public int mBeforeProcCount = 0;
    public int mProcCount = 0;
    public int mOutCount = 0;
    public int mOutAvilibeCount = 0;
    public int mcReleaseCount = 0;
    public int mcReleaseFailCount = 0;
    // used for openGL mFrameBufferSmallMipmap
    public EglFrameBuffer mFrameBufferHalf = null;
    public EglFrameBuffer mFrameBufferQuarter = null;
    /**
     * When set, multiScaleTimes always returns 1.
     */
    public boolean mEnableMipmap = false;
    // used for scene mode
    public int mSenceMode = 1;
    /**
     * Last fps given to setRateInner. It is sent again with every LTR parameter bundle.
     */
    public int lastFrameRate = 30;
    /**
     * mUseMoreLtr is the requested more-LTR setting. mInitUseMoreLtr records the value the running
     * encoder was built with, and updateEncoder compares the two.
     */
    public boolean mUseMoreLtr = false;
    public boolean mInitUseMoreLtr = false;
    /**
     * Set after processFrame's first EGL setup. uninit and the reinit teardown clear it, so the
     * next frame sets EGL up again.
     */
    public boolean isEGLCreated = false;
    /**
     * Selects the external-texture program over the 2D one in eglInit.
     */
    public boolean mIsOes = false;
    /**
     * Data mode: selects VBR, enables the page-detect key, and drops oversized non-key frames.
     */
    public boolean mIsData = false;
    /**
     * Wall-clock milliseconds of the last key frame output and of the last key frame request.
     * requestKeyFrameInner throttles on both.
     */
    public long mLastKeyFrameTimeStamp = 0;
    public long mLastKeyFrameRequestTimeStamp = 0;
    /**
     * Set by getVendorCodec when vendorCodecCheck finds PREFIX_QCOM first. It forces AVC Baseline
     * and synthetic timestamps.
     */
    public boolean mIsQComCodec = false;
    /**
     * Frame counter for synthetic timestamps, never reset.
     */
    public long generateIndex = 0;
    // auto check vendor of codec in android system
    public VENDOR mCodecVendor = VENDOR.VENDOR_NONE;

    /**
     * Stores the native handle and the scene mode. Any scene mode other than 7 becomes 1, so 3
     * gives 1 and 7 gives 7. Nothing else is set up until init.
     */
    public KirinEncoder(long nativeObject, int senceMode) {
        mNativeObject = nativeObject;
        mSenceMode = senceMode != 7 ? 1 : senceMode;
        MediaLogger.info(TAG, "Enter KirinMediaCodecEncode:" + nativeObject);
    }

    /**
     * Resolves the board platform once and caches the result in mDeviceType. Two platform names
     * map to DEVICE_TYPE_IDEAHUB and one to DEVICE_TYPE_B2. Everything else, including the
     * "unknown" fallback from getPlatform, maps to DEVICE_TYPE_MOBILE.
     */
    public static int getDeviceType() {
        if (mDeviceType != DEVICE_TYPE_UNKOWN) {
            return mDeviceType;
        }
        String myPlatform = getPlatform();
        if (myPlatform.equalsIgnoreCase("honghu900") || myPlatform.equalsIgnoreCase("tianqiong")) {
            mDeviceType = DEVICE_TYPE_IDEAHUB;
        } else if (myPlatform.equalsIgnoreCase("bigfish")) {
            mDeviceType = DEVICE_TYPE_B2;
        } else {
            mDeviceType = DEVICE_TYPE_MOBILE;
        }
        return mDeviceType;
    }

    /**
     * Returns the default display's real pixel width when flag is true, otherwise its height. Real
     * metrics include the area taken by system decorations.
     */
    public static int getDisplay(Context cxt, boolean flag) {
        Log.i(TAG, "getDisplay in");
        DisplayMetrics mDm = new DisplayMetrics();
        WindowManager mWin = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
        mWin.getDefaultDisplay().getRealMetrics(mDm);
        int res = 0;
        if (flag) {
            res = mDm.widthPixels;
        } else {
            res = mDm.heightPixels;
        }
        Log.i(TAG, "getDisplay out: res :" + res);
        return res;
    }

    /**
     * Reads the ro.board.platform system property through reflection on
     * android.os.SystemProperties, which is not public API. Any failure is logged and "unknown" is
     * returned.
     */
    public static String getPlatform() {
        String res = "unknown";
        try {
            final Class<?> sysPropClass = Class.forName("android.os.SystemProperties");
            final Method method = sysPropClass.getDeclaredMethod("get", new Class[]{String.class});
            res = (String) method.invoke(sysPropClass, new Object[]{"ro.board.platform"});
        } catch (final Exception e) {
            MediaLogger.error(TAG, "getPlatform failed " + e.getMessage());
        }
        return res;
    }

    /**
     * True if any codec in MediaCodecList has a name starting with PREFIX_EXYNOS; the scan stops
     * at the first match. isHisiCodec and isMtkCodec below do the same with their own prefixes.
     */
    public static boolean isExynosCodec() {
        boolean ret = false;
        String codeName = null;
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            codeName = info.getName();
            if (codeName != null && codeName.startsWith(PREFIX_EXYNOS)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * supportLowBitRateFeature uses this to skip its probe entirely when no codec name starts with
     * PREFIX_HISI.
     */
    public static boolean isHisiCodec() {
        boolean ret = false;
        String codeName = null;
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            codeName = info.getName();
            if (codeName != null && codeName.startsWith(PREFIX_HISI)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Used together with isExynosCodec to rule out hardware encoding in supportHwEncode.
     */
    public static boolean isMtkCodec() {
        boolean ret = false;
        String codeName = null;
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            codeName = info.getName();
            if (codeName != null && codeName.startsWith(PREFIX_MTK)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Type 0 means AVC and 1 means HEVC; any other type returns false. If a PREFIX_EXYNOS or
     * PREFIX_MTK codec is present, it returns false before checking anything else. Otherwise it
     * returns true if any encoder lists the MIME type, compared case-insensitively.
     */
    public static boolean supportHwEncode(int type) {
        if (isExynosCodec() || isMtkCodec()) {
            return false;
        }
        String mimeType = "";
        if (type == 0) {
            mimeType = "video/avc";
        } else if (type == 1) {
            mimeType = "video/hevc";
        } else {
            return false;
        }
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                String[] types = info.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Probes by configuring a throwaway 640x480, 500 kbps, 30 fps encoder with the low-bitrate and
     * more-LTR keys, then reading them back from the output format. Returns 0 when no PREFIX_HISI
     * codec exists, when creation fails or when the key is absent. Returns -1 when creation throws
     * IllegalArgumentException, and the codec's reported value otherwise. Any type other than 0 is
     * probed as HEVC.
     */
    public static int supportLowBitRateFeature(int type) {
        Log.i(TAG, "#LOWBITRATE coming");
        if (!isHisiCodec()) {
            Log.i(TAG, "#LOWBITRATE is not hisi codec");
            return 0;
        }

        String mimeTypeSupportLowBr = "";
        if (type == 0) {
            mimeTypeSupportLowBr = "video/avc";
        } else {
            //video/hevc
            mimeTypeSupportLowBr = "video/hevc";
        }
        MediaCodec mc = null;
        try {
            mc = MediaCodec.createEncoderByType(mimeTypeSupportLowBr);
        } catch (IOException e1) {
            Log.i(TAG, "codec cannot be created");
            return 0;
        } catch (IllegalArgumentException e1) {
            Log.i(TAG, "supportLowBR, invalid para2");
            return -1;
        } catch (Exception e) {
            Log.i(TAG, "lowBR unsupport!");
            return 0;
        }
        int mWidth = 640;
        int mHeight = 480;
        // The probe format matches the one in supportNonRefPframes except for the keys under test.
        MediaFormat formatlow = MediaFormat.createVideoFormat(mimeTypeSupportLowBr, mWidth, mHeight);
        if (type == 0) {
            formatlow.setInteger(MediaFormat.KEY_PROFILE, 1);
            formatlow.setInteger(MediaFormat.KEY_LEVEL, 256);
        } else {
            formatlow.setInteger(MediaFormat.KEY_PROFILE, 1);
            formatlow.setInteger(MediaFormat.KEY_LEVEL, 1); //1.0
        }
        formatlow.setInteger(VENDOR_KEY_VTMODE, 1);
        formatlow.setInteger(MediaFormat.KEY_BITRATE_MODE, 2);
        formatlow.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
        formatlow.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        formatlow.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        formatlow.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 100);

        formatlow.setInteger(VENDOR_KEY_LOWBITRATE, 0);
        int supportLowBitrate = 0;
        //added for support moreLTR
        try {
            formatlow.setInteger(VENDOR_USE_MORELTRF, 1);
            MediaLogger.info(TAG, "mediacodec:encoder configure：" + formatlow.toString());
            mc.configure(formatlow, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            //added for support moreLTR
            MediaFormat outFormat = mc.getOutputFormat();
            // The more-LTR flag is read in its own try, so a missing key does not stop the
            // low-bitrate read below.
            try {
                mSupportMoreLTRF = outFormat.getInteger(VENDOR_SUPPORT_MORELTRF);
                Log.i(TAG, "#Is supportMoreLTRF:" + mSupportMoreLTRF);
            } catch (Exception e) {
                Log.e(TAG, "getMoreLTR exception");
            }
            Log.i(TAG, "#LowBitRateFeature outFormat.tostring:" + outFormat.toString());
            // getInteger throws when the key is absent, and the outer catch then leaves the result
            // at 0.
            supportLowBitrate = outFormat.getInteger(VENDOR_KEY_LOWBITRATE);
            Log.i(TAG, "#LowBitRateFeature find:" + supportLowBitrate);
        } catch (Exception e) {
            Log.e(TAG, "#LowBitRateFeature no find");
        } finally {
            // The probe codec is released on every path once it exists.
            mc.release();
        }
        return supportLowBitrate;
    }

    /**
     * Configures a throwaway encoder with VENDOR_KEY_EXT_CODEC_CONFIGURE set. It returns true only
     * when the output format carries VENDOR_KEY_NON_REF_P_FRAMES_SUPPORTED equal to 1; a missing
     * key falls through to false. Types other than 0 and 1 return false without creating a codec.
     */
    public static boolean supportNonRefPframes(int type) {
        String mimeType = "";
        if (type == 0) {
            mimeType = "video/avc";
        } else if (type == 1) {
            mimeType = "video/hevc";
        } else {
            return false;
        }

        MediaCodec mc = null;
        try {
            mc = MediaCodec.createEncoderByType(mimeType);
        } catch (IOException e) {
            Log.i(TAG, "codec cannot be created");
            return false;
        } catch (IllegalArgumentException e1) {
            Log.i(TAG, "support non-ref-p-frames, invalid para2");
            return false;
        }
        int mWidth = 640;
        int mHeight = 480;
        MediaFormat formatlow = MediaFormat.createVideoFormat(mimeType, mWidth, mHeight);
        if (type == 0) {
            formatlow.setInteger(MediaFormat.KEY_PROFILE, 1);
            formatlow.setInteger(MediaFormat.KEY_LEVEL, 256);
        } else {
            formatlow.setInteger(MediaFormat.KEY_PROFILE, 1);
            formatlow.setInteger(MediaFormat.KEY_LEVEL, 1); //1.0
        }
        formatlow.setInteger(VENDOR_KEY_VTMODE, 1);
        formatlow.setInteger(MediaFormat.KEY_BITRATE_MODE, 2);
        formatlow.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
        formatlow.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        formatlow.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        formatlow.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 100);
        try {
            formatlow.setInteger(VENDOR_KEY_EXT_CODEC_CONFIGURE, 1);
            MediaLogger.info(TAG, "mediacodec:encoder configure：" + formatlow.toString());
            mc.configure(formatlow, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            MediaFormat outFormat = mc.getOutputFormat();
            if (outFormat != null) {
                if (outFormat.containsKey(VENDOR_KEY_NON_REF_P_FRAMES_SUPPORTED)) {
                    return outFormat.getInteger(VENDOR_KEY_NON_REF_P_FRAMES_SUPPORTED) == 1;
                }
            } else {
                Log.i(TAG, VENDOR_KEY_NON_REF_P_FRAMES_SUPPORTED + " no find");
                return false;
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "not support non-ref-p-frames");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "not support non-ref-p-frames");
            return false;
        } finally {
            mc.release();
        }
        return false;
    }

    /**
     * Needs API 25 or later, where KEY_TEMPORAL_LAYERING exists. It asks a throwaway encoder for
     * android.generic.3 and returns true only if the output format reports exactly
     * android.generic.3+0. A null or different schema gives false.
     */
    public static boolean supportTemporalLayering(int type) {
        // support temporal layering only if level is android >=7.1
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false;
        }

        String mimeType = "";
        if (type == 0) {
            mimeType = "video/avc";
        } else if (type == 1) {
            mimeType = "video/hevc";
        } else {
            return false;
        }

        MediaCodec mc = null;
        try {
            mc = MediaCodec.createEncoderByType(mimeType);
        } catch (IOException e) {
            Log.i(TAG, "codec cannot be created");
            return false;
        } catch (IllegalArgumentException e1) {
            Log.i(TAG, "support non-ref-p-frames, invalid para2");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "create Encoder failed:" + e.toString());
            return false;
        }
        int mWidth = 640;
        int mHeight = 480;
        MediaFormat formatlow = MediaFormat.createVideoFormat(mimeType, mWidth, mHeight);
        if (type == 0) {
            formatlow.setInteger(MediaFormat.KEY_PROFILE, 1);
            formatlow.setInteger(MediaFormat.KEY_LEVEL, 256);
        } else {
            formatlow.setInteger(MediaFormat.KEY_PROFILE, 1);
            formatlow.setInteger(MediaFormat.KEY_LEVEL, 1); //1.0
        }
        formatlow.setInteger(MediaFormat.KEY_BITRATE_MODE, 2);
        formatlow.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
        formatlow.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        formatlow.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        formatlow.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 100);
        formatlow.setString(MediaFormat.KEY_TEMPORAL_LAYERING, "android.generic.3");
        try {
            MediaLogger.info(TAG, "mediacodec:encoder configure：" + formatlow.toString());
            mc.configure(formatlow, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            MediaFormat outFormat = mc.getOutputFormat();
            String schema = outFormat.getString(MediaFormat.KEY_TEMPORAL_LAYERING);
            if (schema == null) {
                Log.i(TAG, "Encoder does not support temporal layering");
            } else if (schema.contentEquals("android.generic.3+0")) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "not support temporal layering");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "not support temporal layering");
            return false;
        } finally {
            mc.release();
        }
        return false;
    }

    /**
     * Installs asynchronous callbacks on encoder, delivered on mEncCallbackHandler's thread.
     * MediaCodec needs setCallback before configure for asynchronous mode, which is why
     * startEncoder calls this first.
     */
    public final void addAsyncCallback() {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter addAsyncCallback.");
        encoder.setCallback(
                new MediaCodec.Callback() {
                    // Only byte mode stores the index for onFrame. In GL mode, frames enter
                    // through the input surface, so the index is ignored.
                    @Override
                    public void onInputBufferAvailable(MediaCodec mc, int inputBufferId) {
                        mInputBufferCount += 1;
                        if (mInputBufferCount % PRINT_FRAME_INTERVAL == 1) {
                            MediaLogger.info(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",onInputBufferAvailable, input frame Count:" + mInputBufferCount);
                        }
                        if (!mUseOpenGl) {
                            KirinEncoder.this.listLock.lock();
                            try {
                                if (encoder != null) {
                                    indexList.add(inputBufferId);
                                }
                            } finally {
                                KirinEncoder.this.listLock.unlock();
                            }
                        }
                    }

                    // Byte mode hands the buffer to the mEncodeHandler thread; GL mode processes
                    // it here on the callback thread.
                    @Override
                    public void onOutputBufferAvailable(final MediaCodec mc, final int outputBufferId, MediaCodec.BufferInfo info) {
                        mOutAvilibeCount += 1;
                        if (mOutAvilibeCount % PRINT_FRAME_INTERVAL == 1) {
                            MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + "w:" + mTargetWidth + ",h:" + mTargetHeight + ",onOutputBufferAvailable count:" + mOutAvilibeCount);
                        }
                        if (!mUseOpenGl) {
                            detailOutputBufferAvailable(mc, outputBufferId, info);
                        } else {
                            detailOutputBufferAvailableSync(mc, outputBufferId, info);
                        }
                    }

                    @Override
                    public void onError(MediaCodec mc, MediaCodec.CodecException e) {
                        MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ", callback error:" + e.getMessage());
                        // Only this error code triggers a full rebuild through restartEncoder on
                        // mHandler. Other errors are only logged.
                        if (e.getErrorCode() == -2147479543) {
                            restartEncoder();
                        }
                    }

                    // Format changes are ignored. Config data is taken from the
                    // BUFFER_FLAG_CODEC_CONFIG output buffer in the output path.
                    @Override
                    public void onOutputFormatChanged(MediaCodec mc, MediaFormat format) {
                    }
                }, mEncCallbackHandler);
    }

    /**
     * Byte-mode output path. With no codec or no mEncodeHandler, the buffer is released at once
     * and nothing is handed on. Otherwise the copy, release and handoff run on the mEncodeHandler
     * thread, so in this mode streamBuffer is touched only from that thread.
     */
    public final void detailOutputBufferAvailable(final MediaCodec mc, final int outputBufferId, final MediaCodec.BufferInfo info) {
        if (encoder == null) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder is null");
            if (mc != null) {
                try {
                    mc.releaseOutputBuffer(outputBufferId, false);
                } catch (Exception e) {
                    MediaLogger.error(TAG, "detailOutputBufferAvailable: " + e.toString());
                }
                mcReleaseCount += 1;
                if (mcReleaseCount % PRINT_FRAME_INTERVAL == 1) {
                    MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",releaseOutputBuffer success count:"
                            + mcReleaseCount + ",failed count:" + mcReleaseFailCount);
                }
            } else {
                mcReleaseFailCount += 1;
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",releaseOutputBuffer failed,mc is null,failed count:" + mcReleaseFailCount);
            }
            return;
        }
        if (mEncodeHandler == null) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",detailOutputBufferAvailable failed,mEncodeHandler is null");
            if (mc != null) {
                try {
                    mc.releaseOutputBuffer(outputBufferId, false);
                } catch (Exception e) {
                    MediaLogger.error(TAG, "detailOutputBufferAvailable: " + e.toString());
                }
                mcReleaseCount += 1;
                if (mcReleaseCount % PRINT_FRAME_INTERVAL == 1) {
                    MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",releaseOutputBuffer success count:"
                            + mcReleaseCount + ",failed count:" + mcReleaseFailCount);
                }
            } else {
                mcReleaseFailCount += 1;
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",releaseOutputBuffer failed,mc is null,failed count:" + mcReleaseFailCount);
            }
            return;
        }
        // The output index stays owned by the codec until this posted task releases it in finally.
        mEncodeHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isKeyFrame = false;
                int streamLength = 0;
                try {
                    // The encoder may have been stopped between the callback and this task. The
                    // finally still tries to release the buffer through mc.
                    if (encoder == null || mc == null) {
                        MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder is null");
                        return;
                    }
                    if (!started) {
                        MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder is not started");
                        return;
                    }
                    ByteBuffer byteBuffer = mc.getOutputBuffer(outputBufferId);
                    // Config output, matched on the exact flag value, is copied into streamBuffer
                    // and kept there without a handoff, so the next frame is appended after it.
                    // The early return still runs the finally that releases the buffer.
                    if (info.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                        MediaLogger.info(TAG, "output: BUFFER_FLAG_CODEC_CONFIG.");
                        streamBuffer.clear();
                        streamBuffer.put(byteBuffer);

                        mSpsBuffer.clear();
                        // The put above drained byteBuffer to its limit. flip sets the limit to
                        // that end and the position to 0, so the same config bytes are read a
                        // second time into mSpsBuffer.
                        byteBuffer.flip();
                        mSpsBuffer.put(byteBuffer);

                        return;
                    }
                    // A key frame gets the saved config placed in front unless config is already
                    // waiting in streamBuffer. That happens for the first key frame after a config
                    // buffer.
                    if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                        MediaLogger.info(TAG, "output: BUFFER_FLAG_KEY_FRAME.");
                        mLastKeyFrameTimeStamp = System.currentTimeMillis();
                        isKeyFrame = true;
                        if (streamBuffer.position() == 0) {
                            // After the earlier put, mSpsBuffer's position equals its data length,
                            // and flip makes that the readable range. Reading it moves position
                            // back to the limit, so the same flip works on every later key frame;
                            // for example, 24 config bytes are placed in front each time.
                            mSpsBuffer.flip();
                            streamBuffer.put(mSpsBuffer);
                        }
                    }
                    streamBuffer.put(byteBuffer);
                } catch (Exception e) {
                    MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",onOutputBufferAvailable failed");
                    streamBuffer.clear();
                    return;
                } finally {
                    // Runs on every path above, including the early returns, so each output index
                    // obtained here is given back to the codec.
                    if (mc != null) {
                        try {
                            mc.releaseOutputBuffer(outputBufferId, false);
                        } catch (Exception e) {
                            MediaLogger.error(TAG, "post: " + e.toString());
                        }
                        mcReleaseCount += 1;
                        if (mcReleaseCount % PRINT_FRAME_INTERVAL == 1) {
                            MediaLogger.info(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",releaseOutputBuffer success count:"
                                    + mcReleaseCount + ",failed count:" + mcReleaseFailCount + ",diff:" + (mProcCount - mcReleaseCount));
                        }
                    } else {
                        mcReleaseFailCount += 1;
                        MediaLogger.info(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",releaseOutputBuffer failed,mc is null,failed count:" + mcReleaseFailCount);
                    }
                }
                // In data mode, an oversized non-key frame is dropped and an unthrottled key frame
                // request is made. The limit is mBitrate * 1024 / 8 bytes; at 2000 kbps it is
                // 256000 bytes. A bitrate of zero or less disables the check.
                if (mIsData && !isKeyFrame) {
                    if (streamBuffer.position() >= (mBitrate * 1024 / 8) && mBitrate > 0) {
                        MediaLogger.info(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",p frame is too large:" + streamBuffer.position() + ",bitRate:" + mBitrate + ", drop it and request a Key frame");
                        streamBuffer.clear();
                        requestKeyFrame(false);
                        return;
                    }
                }
                try {
                    // flip turns the written range into the readable range, so limit minus
                    // position is the number of bytes accumulated, config included.
                    streamBuffer.flip();
                    streamLength = streamBuffer.limit() - streamBuffer.position();
                } catch (Exception ex) {
                    MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ", flip exception");
                }
                // The handoff happens only while the native handle is set and the encoder is
                // started. The bytes stay in streamBuffer during the call and are discarded
                // afterwards.
                if (mNativeObject != 0 && started) {
                    procEncodedStream(mNativeObject, mTargetWidth, mTargetHeight, streamLength, isKeyFrame, info.presentationTimeUs);
                }
                streamBuffer.clear();
            }
        });
    }

    /**
     * GL-mode output path, run directly on the callback thread. It follows the same steps as the
     * byte-mode task: copy, release in finally, drop check, flip, handoff, clear.
     */
    public final void detailOutputBufferAvailableSync(MediaCodec mc, int outputBufferId, MediaCodec.BufferInfo info) {
        if (encoder == null) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder is null");
            if (mc != null) {
                try {
                    mc.releaseOutputBuffer(outputBufferId, false);
                } catch (Exception e) {
                    MediaLogger.error(TAG, "detailOutputBufferAvailableSync: " + e.toString());
                }
                mcReleaseCount += 1;
                if (mcReleaseCount % PRINT_FRAME_INTERVAL == 1) {
                    MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + encoder + ",releaseOutputBuffer success count:"
                            + mcReleaseCount + ",failed count:" + mcReleaseFailCount);
                }
            } else {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + encoder + ",releaseOutputBuffer failed,mc is null,failed count:" + mcReleaseFailCount);
            }
            return;
        }
        boolean isKeyFrame = false;
        try {
            if (mc == null) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder is null");
                return;
            }
            if (!started) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder is not started");
                return;
            }

            ByteBuffer byteBuffer = mc.getOutputBuffer(outputBufferId);
            if (info.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                // Unlike the byte-mode path, config is appended to whatever streamBuffer already
                // holds instead of starting a fresh unit.
                streamBuffer.put(byteBuffer);

                mSpsBuffer.clear();
                byteBuffer.flip();
                mSpsBuffer.put(byteBuffer);

                return;
            }
            if (info.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                mLastKeyFrameTimeStamp = System.currentTimeMillis();
                isKeyFrame = true;
                if (streamBuffer.position() == 0) {
                    mSpsBuffer.flip();
                    streamBuffer.put(mSpsBuffer);
                }
            }
            streamBuffer.put(byteBuffer);
        } catch (Exception e) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",onOutputBufferAvailable failed");
            streamBuffer.clear();
            return;
        } finally {
            // the output buffer is released before the stream is handed on
            if (mc != null) {
                try {
                    mc.releaseOutputBuffer(outputBufferId, false);
                } catch (Exception e) {
                    MediaLogger.error(TAG, "detailOutputBufferAvailableSync: " + e.toString());
                }
                mcReleaseCount += 1;
                if (mcReleaseCount % PRINT_FRAME_INTERVAL == 1) {
                    MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + encoder + ",releaseOutputBuffer success count:"
                            + mcReleaseCount + ",failed count:" + mcReleaseFailCount + ",diff:" + (mProcCount - mcReleaseCount));
                }
            } else {
                mcReleaseFailCount += 1;
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + encoder + ",releaseOutputBuffer failed,mc is null,failed count:" + mcReleaseFailCount);
            }
        }

        // Same drop rule as the byte-mode path: in data mode, non-key units of at least mBitrate *
        // 1024 / 8 bytes are discarded and a key frame is requested.
        if (mIsData && !isKeyFrame) {
            if (streamBuffer.position() >= (mBitrate * 1024 / 8) && mBitrate > 0) {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + encoder + ",p frame is too large:" + streamBuffer.position() + ",bitRate:" + mBitrate + ", drop it and request a Key frame");
                streamBuffer.clear();
                requestKeyFrame(false);
                return;
            }
        }

        // If flip throws, streamLength stays 0 and the handoff is made with a length of 0.
        int streamLength = 0;
        try {
            streamBuffer.flip();
            streamLength = streamBuffer.limit() - streamBuffer.position();
        } catch (Exception ex) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder:" + encoder + ", flip exception");
        }

        if (mNativeObject != 0 && started) {
            procEncodedStream(mNativeObject, mTargetWidth, mTargetHeight, streamLength, isKeyFrame, info.presentationTimeUs);
        }

        streamBuffer.clear();
    }

    /**
     * Creates the EGL core sharing mSharedEglContext, so the producer's texture names are valid
     * here. It then makes the off-screen surface current and builds the blit program and two
     * framebuffers, which need a current context. Runs on mHandler's thread; the caller attaches
     * the codec surface afterwards with eglUpdateSurface.
     */
    public final void eglInit() {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter eglInit");
        mEglCore = new EglCore(mSharedEglContext, 1);

        mOffScreenSurface = new RefreshableView(mEglCore, 180, 180);
        mOffScreenSurface.makeCurrent();

        if (mIsOes) {
            // External (OES) textures need the TEXTURE_EXT program; ordinary 2D textures use
            // TEXTURE_2D. The choice holds until the next eglInit.
            mFullFrameBlit = new FullFrameBlit(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        } else {
            mFullFrameBlit = new FullFrameBlit(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        }

        mFrameBufferHalf = new EglFrameBuffer(960, 540, false);
        mFrameBufferQuarter = new EglFrameBuffer(480, 270, false);
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",leave eglInit");
    }

    /**
     * Reverse of eglInit. GL objects are released while a context is still current, then nothing
     * is made current before the off-screen surface and the core are released. Each step nulls its
     * field, so a second call skips the parts already released.
     */
    public final void eglUninit() {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter eglUninit");
        if (mFullFrameBlit != null) {
            mFullFrameBlit.release(true);
            mFullFrameBlit = null;
        }
        if (mFrameBufferHalf != null) {
            mFrameBufferHalf.destroy();
            mFrameBufferQuarter.destroy();
            mFrameBufferHalf = null;
            mFrameBufferQuarter = null;
        }

        if (mEglCore != null) {
            mEglCore.makeNothingCurrent();
        }
        if (mOffScreenSurface != null) {
            mOffScreenSurface.refresh();
            mOffScreenSurface = null;
        }

        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",leave elgUinit");
    }

    /**
     * With a surface, wraps it in a window surface and makes that current for drawing. With null,
     * makes the off-screen surface current first, so the window surface is no longer current when
     * it is released. Callers pass null before stopping the codec and the new mInputSurface after
     * starting it.
     */
    public final void eglUpdateSurface(Surface surface) {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",eglUpdateSurface " + surface);
        if (surface != null) {
            mWindowSurface = new SurfaceOutput(mEglCore, surface, false);
            mWindowSurface.makeCurrent();
        } else {
            if (mOffScreenSurface != null) {
                mOffScreenSurface.makeCurrent();
                mWindowSurface.release();
                mWindowSurface = null;
            }
        }
    }

    /**
     * Builds display as projection times modelview for drawing the texture into a width x height
     * target. The steps are an orthographic pixel projection, a move to the centre, a 180 degree
     * flip about X, rotation by mOrientation, and scaling by half the chosen extents. At 90 or 270
     * degrees the quad's width lands on the output's height, so the comparisons swap width and
     * height.
     */
    public final void getMatrixVideoP(float[] display, int width, int height) {
        float targetWidth, targetHeight;

        if (mOrientation % 180 != 0) {
            if (mAspectMode == 2) {
                if (mTextureWidth * width > height * mTextureHeight) {
                    targetWidth = (mTextureWidth * width) / (1.0f * mTextureHeight);
                    targetHeight = width;
                } else {
                    targetWidth = height;
                    targetHeight = (mTextureHeight * height) / (1.0f * mTextureWidth);
                }
            } else {
                if (mTextureWidth * width <= height * mTextureHeight) {
                    targetWidth = (mTextureWidth * width) / (1.0f * mTextureHeight);
                    targetHeight = width;
                } else {
                    targetWidth = height;
                    targetHeight = (mTextureHeight * height) / (1.0f * mTextureWidth);
                }
            }
        } else {
            // Mode 2 covers the output. A 1280x720 texture drawn into 640x640 compares
            // 1280*640=819200 with 640*720=460800, so height stays 640 and width becomes
            // 1280*640/720, about 1138, cropping the sides. Other modes fit instead: the same case
            // gives width 640 and height 360.
            if (mAspectMode == 2) {
                if (mTextureWidth * height > width * mTextureHeight) {
                    targetWidth = (mTextureWidth * height) / (1.0f * mTextureHeight);
                    targetHeight = height;
                } else {
                    targetWidth = width;//设定宽为屏幕宽
                    targetHeight = (mTextureHeight * width) / (1.0f * mTextureWidth);
                }
            } else {
                if (mTextureWidth * height <= width * mTextureHeight) {
                    targetWidth = (mTextureWidth * height) / (1.0f * mTextureHeight);
                    targetHeight = height;
                } else {
                    targetWidth = width;//设定宽为屏幕宽
                    targetHeight = (mTextureHeight * width) / (1.0f * mTextureWidth);
                }
            }
        }
        Matrix.orthoM(mProjectionM, 0, 0, width, 0, height, -1, 1);
        Matrix.setIdentityM(mModelViewM, 0);
        Matrix.translateM(mModelViewM, 0, width / 2.0f, height / 2.0f, 0);
        // The flip about X mirrors the quad vertically before the orientation rotation is applied.
        Matrix.rotateM(mModelViewM, 0, 180, 1, 0, 0);
        Matrix.rotateM(mModelViewM, 0, mOrientation, 0, 0, 1);
        Matrix.scaleM(mModelViewM, 0, targetWidth / 2.0f, targetHeight / 2.0f, 1);
        Matrix.multiplyMM(display, 0, mProjectionM, 0, mModelViewM, 0);
    }

    /**
     * Only a PREFIX_QCOM match changes behaviour here: it sets mIsQComCodec, which forces AVC
     * Baseline and synthetic timestamps.
     */
    public final void getVendorCodec() {
        mCodecVendor = vendorCodecCheck();
        if (mCodecVendor == VENDOR.VENDOR_QC) {
            mIsQComCodec = true;
            MediaLogger.info(TAG, "it is Qcom codec.");
        }
    }

    /**
     * One-time setup: allocates the output buffers, starts the looper threads, waits for their
     * handlers and starts the encoder. started is set only if everything succeeded. Returns 0 when
     * already started, -10 if a buffer cannot be allocated, -11 if a handler is not ready after
     * about one second, otherwise startEncoder's code.
     */
    public int init(final int type, int width, int height, int bitrate, int fps, int profile, int pNum, boolean enableLTRF, int lowBr, boolean useOpenGl, boolean data) {
        mUseOpenGlIn = useOpenGl;
        mUseOpenGl = useOpenGl;
        mIsData = data;
        // mIsData also enables page detection in startEncoder and the oversized-frame drop in the
        // output paths.
        mBitrateMode = mIsData ? MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR : MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;
        if (getDeviceType() == DEVICE_TYPE_B2) {
            // for b2 ,we should make sure width and height 4-aligned
            width = (int) Math.ceil(width * 1.0 / 4) * 4;
            height = (int) Math.ceil(height * 1.0 / 4) * 4;
        }
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter init. width:" + width + ", height:" + height
                + ", bitrate:" + bitrate + ", fps:" + fps + ", profile:" + profile + ", pNum:" + pNum
                + ", enableLTRF:" + enableLTRF + ", lowBR:" + lowBr
                + ", useOpenGl:" + useOpenGl + ",isData:" + mIsData);
        if (started) {
            return 0;
        }
        getVendorCodec();
        try {
            streamBuffer = ByteBuffer.allocateDirect(ENC_OUT_BUFFER_SIZE);
            mSpsBuffer = ByteBuffer.allocateDirect(SPS_BUFFER_SIZE);
            mSpsBuffer.rewind();
        } catch (IllegalArgumentException exp) {
            MediaLogger.error(TAG, "Allocate buffer failed");
            mSpsBuffer = null;
            return -10;
        }
        indexList = new LinkedList<Integer>();
        streamBuffer.rewind();
        mType = type;
        mWidthIn = width;
        mHeightIn = height;
        mBitrate = bitrate;
        mFps = fps;
        mProfile = profile;
        mCodecPframeNum = pNum;
        mEnableLtrf = enableLTRF;
        mEnableLowBr = lowBr;
        mTargetWidth = mWidthIn;
        mTargetHeight = mHeightIn;
        // Each handler is created inside its new thread after Looper.prepare, so the fields are
        // filled asynchronously and polled below.
        Thread t = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                mHandler = new Handler();
                Looper.loop();
            }
        };
        t.setName("EncInputHandler");
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();

        Thread t2 = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                mEncCallbackHandler = new Handler();
                Looper.loop();
            }
        };
        t2.setName("EncCallbackHandler");
        t2.setPriority(Thread.MAX_PRIORITY);
        t2.start();

        // The output thread is needed only in byte mode, because GL mode processes output on the
        // callback thread.
        if (!useOpenGl) {
            Thread t3 = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    mEncodeHandler = new Handler();
                    Looper.loop();
                }
            };
            t3.setName("EncOutPutHandler");
            t3.setPriority(Thread.MAX_PRIORITY);
            t3.start();

        }
        // Polls every 10 ms, up to 100 times or about one second, for both handlers.
        for (int i = 0; i < 100 && (mHandler == null || mEncCallbackHandler == null); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                MediaLogger.error(TAG, "sleep message =" + ex.getMessage());
            }
        }
        if (mHandler == null || mEncCallbackHandler == null) {
            MediaLogger.error(TAG, "Create handler failed");
            return -11;
        }
        if (!useOpenGl) {
            for (int i = 0; i < 100 && mEncodeHandler == null; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    MediaLogger.error(TAG, "sleep message =" + ex.getMessage());
                }
            }
            if (mEncodeHandler == null) {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",Create mEncodeHandler failed");
                return -11;
            }
        }
        // The encoder starts last because addAsyncCallback needs mEncCallbackHandler and byte-mode
        // output needs mEncodeHandler.
        int ret = startEncoder();
        if (ret != 0) {
            return ret;
        }

        started = true;
        return 0;

    }

    /**
     * In GL mode the change is posted to mHandler so it is ordered with encoder rebuilds there. In
     * byte mode it runs on the caller's thread.
     */
    public void markoruseLTRFrame(final boolean mark, final boolean use, final int index) {
        if (mUseOpenGl) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    markoruseLTRFrameInner(mark, use, index);
                }
            });
        } else {
            markoruseLTRFrameInner(mark, use, index);
        }
    }

    /**
     * Packs the request into one int: mark sets bit 24, and use adds bit 16 plus the reference
     * index in the low bits. Mark and use with index 3 give 16777216 + 65536 + 3 = 16842755. The
     * bundle also carries lastFrameRate and is applied only while the encoder is started.
     */
    public final void markoruseLTRFrameInner(boolean mark, boolean use, int index) {
        int params = 0;
        if (mark) {
            params = params | (1 << 24);
        }
        if (use) {
            params = params + ((1 << 16) + index);
        }
        Bundle params2 = new Bundle();
        params2.putInt(VENDOR_KEY_LTRPARAMS, params);
        MediaLogger.info(TAG, "mediacodec:encoder Parameters：" + params2.toString());
        if (Build.VERSION.SDK_INT >= 28) {
            params2.putInt(VENDOR_KEY_FPS, lastFrameRate);
        } else {
            params2.putInt("HISIExt-video-fps", lastFrameRate);
        }
        try {
            if (encoder != null) {
                if (started) {
                    MediaLogger.info(TAG, "mediacodec:encoder Parameters：" + params2.toString());
                    encoder.setParameters(params2);
                }
            }
        } catch (Exception e) {
            MediaLogger.error(TAG, "markoruseLTRFrame exception");
        }
    }

    /**
     * Chooses a downscale step count from how much smaller the output is than the source. Long
     * sides and short sides are compared after normalising both to landscape. Only sources of at
     * least 1280x720 are considered: a smaller ceiling ratio above 4 gives 3, above 2 gives 2,
     * otherwise 1. For 1920x1080 to 320x180, both ratios are 6, giving 3.
     */
    public final int multiScaleTimes(int srcWidth, int srcHeight, int outWidth, int outHeight) {
        if (mEnableMipmap) {
            return 1;
        }

        int scaleTimes = 1;
        int sw = srcWidth;
        int sh = srcHeight;
        int ow = outWidth;
        int oh = outHeight;

        if (sw < sh) {
            int tmp;
            tmp = sw;
            sw = sh;
            sh = tmp;
        }

        if (ow < oh) {
            int tmp;
            tmp = ow;
            ow = oh;
            oh = tmp;
        }

        if ((sw >= 1280) && (sh >= 720)) {
            // (a + b - 1) / b is an integer ceiling; for 1920x1080 to 640x360, (1920 + 639) / 640
            // = 3 and (1080 + 359) / 360 = 3, giving 2.
            int scaleW = (sw + ow - 1) / ow;
            int scaleH = (sh + oh - 1) / oh;

            int scaleMin = scaleW < scaleH ? scaleW : scaleH;
            if (scaleMin > 4) {
                scaleTimes = 3;
            } else if (scaleMin > 2) {
                scaleTimes = 2;
            } else {
                scaleTimes = 1;
            }
        }
        return scaleTimes;
    }

    /**
     * The same context returns 0 and a null context returns -1. Otherwise started is cleared, and
     * the teardown (in GL mode) and the rebuild are both posted to mHandler, which runs them in
     * that order. started becomes true again only after the new EGL state is bound to the codec
     * surface.
     */
    @Override
    public int onEglContextChanged(final EGLContext eglContext, boolean enableMipMap) {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",enter onEglContextChanged");
        if (mSharedEglContext == eglContext) {
            return 0;
        }
        if (eglContext == null) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",context is null!");
            return -1;
        }
        started = false;
        this.mSharedEglContext = eglContext;
        this.mEnableMipmap = enableMipMap;
        if (mUseOpenGl) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        eglUpdateSurface(null);
                        eglUninit();
                    } catch (Exception ex) {
                        MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",processFrame post : failed message =" + ex.getMessage());
                    }
                }
            });
        } else {
            // Coming from byte mode, both flags must be true before startEncoder so it configures
            // COLOR_FormatSurface and creates mInputSurface. This restart runs on the caller's
            // thread.
            mUseOpenGl = true;
            mUseOpenGlIn = true;
            stopEncoder();
            startEncoder();
        }
        if (mSharedEglContext != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        eglInit();
                        eglUpdateSurface(mInputSurface);
                        started = true;
                    } catch (Exception ex) {
                        MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",processFrame post : failed message =" + ex.getMessage());
                    }
                }
            });

        }
        return 0;
    }

    /**
     * Byte-mode input. Returns 0 without encoding when not started. Returns -1 when no free input
     * buffer is recorded, so the frame is dropped, and 0 otherwise, even if queueing failed. yuv
     * and uv are copied back to back, and len is the size reported to the codec.
     */
    public int onFrame(byte[] yuv, byte[] uv, int len, long timestamp, int force) {
        if (!started) {
            MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder" + encoder + ",onFrame not start yet");
            return 0;
        }
        ByteBuffer inputBuffer = null;
        mInCount += 1;
        if (mInCount % PRINT_FRAME_INTERVAL == 1) {
            MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",onFrame, input frame Count:" + mInCount);
        }
        int index = 0;
        listLock.lock();
        try {
            // Indices are taken under listLock because onInputBufferAvailable adds them on the
            // callback thread.
            if (indexList.size() == 0) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",onFrame indexList size = 0");
                return -1;
            } else {
                index = indexList.remove().intValue();
            }
        } finally {
            listLock.unlock();
        }
        try {
            // A forced frame asks the codec for a sync frame before this input is queued, and
            // counts as a request for the throttle in requestKeyFrameInner.
            if (force != 0) {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",onFrame enc key frame");
                Bundle bundle = new Bundle();
                bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                encoder.setParameters(bundle);
                mLastKeyFrameRequestTimeStamp = System.currentTimeMillis();
            }
            inputBuffer = encoder.getInputBuffer(index);
            inputBuffer.clear();
            inputBuffer.put(yuv);
            inputBuffer.put(uv);
            // For mIsQComCodec, the caller's timestamp is replaced by an evenly spaced one from
            // generateIndex and mFps. At 25 fps, frame 2 gets 132 + 2000000 / 25 = 80132.
            if (mIsQComCodec) {
                long currentIndex = generateIndex++;
                timestamp = TIMESTAMP_CREATE_INIT + TIMESTAMP_CREATE_BASE * currentIndex / mFps;
            }
            encoder.queueInputBuffer(index, 0, len, timestamp, 0);
        } catch (Exception ex) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",onFrame exception");
        }
        return 0;
    }

    /**
     * Called once per texture. It captures the stamp, posts the draw to mHandler and blocks until
     * that task signals mHandlerWait or about 100 ms pass. The draw task sets up EGL on first use
     * and follows context changes. It lets updateEncoder rebuild the codec for size, orientation
     * or mode changes, then blits mTextureId into the codec's surface and presents it.
     */
    @Override
    public void processFrame(final EGLContext eglContext, final boolean isOes) {
        mCurrentTime = mTimeStamp;
        if (mCurrentTime == 0) {
            // Without a producer stamp, wall-clock milliseconds times 90 are used.
            mCurrentTime = System.currentTimeMillis() * 90;
        }
        synchronized (mEglStreamLock) {
            if (started == false) {
                return;
            }
        }
        // The flag is cleared before posting, so a value left set from an earlier round cannot end
        // this round's wait early.
        synchronized (mHandlerWait) {
            mHandlerWaitNotified = false;
        }
        mBeforeProcCount += 1;
        if (mBeforeProcCount % PRINT_FRAME_INTERVAL == 1) {
            MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",processTexture start inputFrame Count:" + mBeforeProcCount);
        }
        if (mHandler == null) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",processTexture failed,mHandler is null");
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                long start = 0;
                mProcCount += 1;
                if (mProcCount % PRINT_FRAME_INTERVAL == 1) {
                    start = System.currentTimeMillis();
                }

                // The first frame adopts the caller's context if onEglContextChanged has not set
                // one.
                if (mSharedEglContext == null) {
                    mSharedEglContext = eglContext;
                }

                if (mSharedEglContext == null) {
                    MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",processTexture mSharedEglContext is null");
                    return;
                }

                mIsOes = isOes;
                try {
                    // On the first frame, EGL and the window surface come up before updateEncoder,
                    // which may restart the codec and rebind the surface.
                    if (!isEGLCreated) {
                        eglInit();
                        eglUpdateSurface(mInputSurface);
                        isEGLCreated = true;
                        updateEncoder();
                    } else {
                        // A different context rebuilds EGL in place on this thread through the
                        // one-argument onEglContextChanged; that frame skips updateEncoder.
                        if (mSharedEglContext != eglContext) {
                            mSharedEglContext = eglContext;
                            onEglContextChanged(eglContext);
                        } else {
                            updateEncoder();
                        }
                    }
                    // the presentation time must increase
                    if (mCurrentTime <= mLastTime) {
                        // A stamp not past the last one is moved 90 past it: three frames
                        // stamped 9000 get 9000, 9090 and 9180.
                        mLastTime = mLastTime + 90;
                    } else {
                        mLastTime = mCurrentTime;
                    }
                    // Gets the size of the current output
                    final int imgTex = mTextureId;

                    // The size comes from the window surface, which wraps the codec's input
                    // surface.
                    mWindowSurface.makeCurrent();
                    int targetWidth = mWindowSurface.getWidth();
                    int targetHeight = mWindowSurface.getHeight();
                    // A zero size aborts the frame; the finally still wakes the caller.
                    if (targetWidth == 0 || targetHeight == 0) {
                        MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",processFrame params error,targetWidth:" + targetWidth + ",targetHeight:" + targetHeight);
                        return;
                    }
                    long swapStart = System.currentTimeMillis();
                    getMatrixVideoP(mDisplayProjectionMatrix, targetWidth, targetHeight);
                    GLES20.glViewport(0, 0, targetWidth, targetHeight);
                    mFullFrameBlit.draw(imgTex, mDisplayProjectionMatrix, GlUtil2.getIdentityMatrix());
                    // The stamp passed on is mLastTime * 1000, so it keeps the strictly increasing
                    // order set above.
                    mWindowSurface.egl.presentFrame(mWindowSurface.surface, mLastTime * 1000);
                    GlUtil2.checkGlError("draw done");
                    long swapDuration = System.currentTimeMillis() - swapStart;
                    // Draws taking over 30 ms are logged.
                    if (swapDuration > 30) {
                        MediaLogger.info(TAG, "kirinEncoder:" + KirinEncoder.this + ", swap time is too long, time is " + swapDuration);
                    }
                    if (mProcCount % PRINT_FRAME_INTERVAL == 1) {
                        long duration = System.currentTimeMillis() - start;
                        MediaLogger.info(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",processTexture inputFrame Count:" + mProcCount + ",use time:" + duration);
                    }
                } catch (Exception ex) {
                    MediaLogger.error(TAG, "kirinEncoder:" + KirinEncoder.this + ",encoder:" + String.valueOf(encoder) + ",processFrame post : failed message =" + ex.getMessage());
                } finally {
                    // Always signals the caller, whether the draw finished, returned early or
                    // threw.
                    synchronized (mHandlerWait) {
                        mHandlerWaitNotified = true;
                        mHandlerWait.notifyAll();
                    }
                }
            }
        });
        try {
            synchronized (mHandlerWait) {
                // Setting the flag after one timed wait ends the loop, so the caller waits at most
                // about 100 ms even if the task has not run. The next frame may then be posted
                // while this one is still queued.
                while (!mHandlerWaitNotified) {
                    mHandlerWait.wait(100);
                    mHandlerWaitNotified = true;
                }
            }
        } catch (InterruptedException ex) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",processFrame wait interrupted");
        }
    }

    /**
     * Hands one encoded unit to the native object identified by obj. It passes the unit's byte
     * length, key-frame flag, presentation time in microseconds and the encoder's target size. The
     * bytes sit in streamBuffer, flipped, during the call.
     */
    public native void procEncodedStream(long obj, int width, int height, int len, boolean isKeyFrame, long timestamp);

    @Override
    public void processFrame() {

    }

    /**
     * With useOpenGl, only the new size, bitrate, fps and more-LTR flag are stored, on mHandler,
     * and 0 is returned. The rebuild waits for updateEncoder in the next processFrame, which
     * restarts only for a size, mode or more-LTR change; a bitrate or fps change alone waits for a
     * later restart. Without useOpenGl, all settings are stored, GL state is torn down, and the
     * codec restarts in byte mode.
     */
    public int reinit(int mType, int width, int height, int bitrate, int fps, int profile, int pNum, boolean enableLTRF, int lowBr, boolean useOpenGl, boolean useMoreLtr) {

        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter reinit. width " + width + "  height " + height + " bitrate " + bitrate + " fps " + fps + " profile " + profile + " pNum " + pNum + " enableLTRF " + enableLTRF + " lowBr " + lowBr + " useOpenGl " + useOpenGl + " useMoreLtr " + useMoreLtr);
        if (useOpenGl) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getDeviceType() == DEVICE_TYPE_B2) {
                        // for b2 ,we should make sure width and height 4-aligned
                        mWidthIn = (int) Math.ceil(width * 1.0 / 4) * 4;
                        mHeightIn = (int) Math.ceil(height * 1.0 / 4) * 4;
                    } else {
                        mWidthIn = width;
                        mHeightIn = height;
                    }
                    mUseOpenGlIn = true;
                    mBitrate = bitrate;
                    mFps = fps;
                    mUseMoreLtr = useMoreLtr;
                    mUseMoreLtr = useMoreLtr;
                }
            });
            return 0;
        } else {
            this.mType = mType;
            if (getDeviceType() == DEVICE_TYPE_B2) {
                // for b2 ,we should make sure width and height 4-aligned
                mWidthIn = (int) Math.ceil(width * 1.0 / 4) * 4;
                mHeightIn = (int) Math.ceil(height * 1.0 / 4) * 4;
            } else {
                mWidthIn = width;
                mHeightIn = height;
            }
            mBitrate = bitrate;
            mFps = fps;
            mProfile = profile;
            mCodecPframeNum = pNum;
            mEnableLtrf = enableLTRF;
            mEnableLowBr = lowBr;
            mTargetWidth = mWidthIn;
            mTargetHeight = mHeightIn;
            mUseMoreLtr = useMoreLtr;
        }
        if (mUseOpenGl) {
            // Coming from GL mode, the EGL objects are released on mHandler's thread, which owns
            // them, before the codec behind their surface is stopped. The latch counts down even
            // if the teardown throws.
            final CountDownLatch eglReleased = new CountDownLatch(1);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        eglUpdateSurface(null);
                        eglUninit();
                        isEGLCreated = false;
                    } finally {
                        eglReleased.countDown();
                    }
                }
            });
            try {
                // As in uninit, the GL teardown is waited for at most about one second.
                eglReleased.await(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                MediaLogger.error(TAG, "reinit wait interrupted");
            }
        }
        stopEncoder();
        // Both flags are cleared so startEncoder configures YUV420Flexible input for onFrame.
        mUseOpenGlIn = false;
        mUseOpenGl = false;
        int ret = startEncoder();
        synchronized (mEglStreamLock) {
            if (ret == 0) {
                started = true;
            }
        }
        return ret;

    }

    /**
     * Same dispatch as the other setters: posted to mHandler in GL mode, run directly otherwise.
     */
    public void requestKeyFrame(final boolean needCheck) {
        if (mUseOpenGl) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestKeyFrameInner(needCheck);
                }
            });
        } else {
            requestKeyFrameInner(needCheck);
        }
    }

    /**
     * With needCheck, a request within 1000 ms of the last request or the last key frame output is
     * skipped; a key frame at 5000 ms blocks requests until 6000 ms. Without it, as in the
     * oversized-frame drop, only a missing or stopped encoder blocks the request. A sent request
     * updates mLastKeyFrameRequestTimeStamp.
     */
    public final void requestKeyFrameInner(boolean needCheck) {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",requestKeyFrameInner");
        long currentTimeStamu = System.currentTimeMillis();
        if (needCheck) {
            if ((currentTimeStamu - mLastKeyFrameRequestTimeStamp) < 1000) {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",requestKeyFrame quest is too repeated, less than one sec,return");
                return;
            }

            if ((currentTimeStamu - mLastKeyFrameTimeStamp) < 1000) {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",requestKeyFrame quest ,From the last iFrame less than one sec,return");
                return;
            }
        }

        if (encoder == null || !started) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            encoder.setParameters(bundle);
            mLastKeyFrameRequestTimeStamp = currentTimeStamu;
        } catch (Exception ex) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",requestKeyFrameInner exception");
        }
    }

    /**
     * Sets the codec's maximum long-term reference frame count at run time. It is dispatched like
     * the other setters and applied only while started.
     */
    public void setLTRFFrameNum(final int frameNum) {
        if (mUseOpenGl) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setLTRFFrameNumInner(frameNum);
                }
            });
        } else {
            setLTRFFrameNumInner(frameNum);
        }
    }

    public final void setLTRFFrameNumInner(int frameNum) {
        Log.i(TAG, "setLTRFFrameNumInner " + frameNum);
        try {
            if (encoder != null) {
                if (started) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(VENDOR_KEY_SETMAXLTRFFRAMENUM, frameNum);
                    encoder.setParameters(bundle);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setLTRFFrameNum exception");
        }
    }

    /**
     * Unlike the other setters, runs on the caller's thread in both modes and is not gated by
     * started. The maximum and minimum QP go in one bundle.
     */
    public void setQp(final int iMaxQp, final int iMinQp) {
        Bundle params = new Bundle();
        params.putInt("vendor.hisi.MaxQP", iMaxQp);
        params.putInt("vendor.hisi.MinQP", iMinQp);
        try {
            if (encoder != null) {
                Log.e(TAG, "setQp vendor.hisi.MaxQP" + iMaxQp + "setQp vendor.hisi.MinQP" + iMinQp);
                MediaLogger.info(TAG, "mediacodec:encoder Parameters：" + params.toString());
                encoder.setParameters(params);
            }
        } catch (Exception e) {
            Log.e(TAG, "setQp exception");
        }
    }

    /**
     * bitrate is in kbps. Dispatched like the other setters.
     */
    public void setRate(int bitrate, int fps) {
        MediaLogger.info(TAG, "setRate start:" + bitrate + ",fps:" + fps + ",isopenGL:" + (mUseOpenGl ? "1" : "0"));
        if (mUseOpenGl) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setRateInner(bitrate, fps);
                }
            });
        } else {
            setRateInner(bitrate, fps);
        }

    }

    /**
     * 1500 kbps becomes 1500000 in the bundle, and the fps key depends on the API level.
     * lastFrameRate is updated even when the encoder is absent or stopped, so later LTR bundles
     * carry the new rate.
     */
    public final void setRateInner(int bitrate, int fps) {
        MediaLogger.info(TAG, "setRateInner");
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate * 1000);
        if (Build.VERSION.SDK_INT >= 28) {
            params.putInt(VENDOR_KEY_FPS, fps);
            MediaLogger.info(TAG, "HME_setRate:sdk " + "bitrate:" + bitrate + "fps:" + fps);
        } else {
            params.putInt("HISIExt-video-fps", fps);
            MediaLogger.info(TAG, "HME_setRate: " + "bitrate:" + bitrate + "fps:" + fps);
        }
        try {
            if (encoder != null) {
                if (started) {
                    encoder.setParameters(params);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setRate exception");
        }
        lastFrameRate = fps;
    }

    /**
     * Creates, configures and starts a codec from the stored fields. Returns 0 on success, -1 if
     * an AVC codec cannot be created, -2 for HEVC, and -3 if configure or start fails. It
     * overwrites encoder without releasing the old one, so callers stop the previous codec first
     * and set started themselves.
     */
    public final int startEncoder() {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter startEncoder,deviceType:" + getDeviceType() + ",type:" + mType);

        // The requested mode takes effect here. It decides the colour format, whether an input
        // surface is created, and which output path the callbacks use.
        mUseOpenGl = mUseOpenGlIn;
        if (mType == 0) {// AVC
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidthIn, mHeightIn);
            // mIsQComCodec and DEVICE_TYPE_B2 force Baseline. Otherwise 66, 77 and 100 select
            // Baseline, Main and High, and any other value leaves the profile to the codec.
            if (mIsQComCodec || getDeviceType() == DEVICE_TYPE_B2) {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",B2 only support AVCProfileBaseline");
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            } else if (mProfile == 66) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            } else if (mProfile == 77) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileMain);
            } else if (mProfile == 100) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
            }
            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, 256);
            mediaFormat.setInteger("vendor.hisi.EnablePowerControlPerFrame", 1);
            try {
                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            } catch (IOException e) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder. createEncoderByType failed");
                return -1;
            } catch (IllegalArgumentException e) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder. invalid para");
                return -1;
            } catch (Exception e) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder failed:" + e.toString());
                return -1;
            }
        } else if (mType == 1) {// HEVC
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, mWidthIn, mHeightIn);
            mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain);
            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel1); //1.0
            // With LTR enabled, the HEVC codec is configured for up to 10 long-term reference
            // frames.
            if (mEnableLtrf) {
                mediaFormat.setInteger(VENDOR_KEY_SETMAXLTRFFRAMENUM, 10);
            }
            try {
                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
            } catch (IOException e1) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder. createEncoderByType failed");
                return -2;
            } catch (IllegalArgumentException e1) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder, invalid para2");
                return -2;
            } catch (Exception e) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder failed:" + e.toString());
                return -2;
            }
        }
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, mBitrateMode);
        // DEVICE_TYPE_B2 gets none of the vendor keys in this block.
        if (getDeviceType() != DEVICE_TYPE_B2) {
            // With LTR enabled or on API 28 and later, the vendor.hisi keys are used with
            // mSenceMode. Older releases without LTR use the HISIExt keys, with the scene mode
            // fixed at 1.
            if (mEnableLtrf || Build.VERSION.SDK_INT >= 28) {
                mediaFormat.setInteger(VENDOR_KEY_VTMODE, mSenceMode);
                mediaFormat.setInteger("vendor.hisi.NoneRefFrameNum", mCodecPframeNum);
            } else {
                mediaFormat.setInteger("HISIExt-enc-vtMode", 1);
                mediaFormat.setInteger("HISIExt-IpPmode", mCodecPframeNum);
            }
            MediaLogger.info(TAG, "kirinEncoder:" + this + ",startEncoder mEnableLowBr=" + mEnableLowBr);
            if (mEnableLowBr == 1) { // low br
                mediaFormat.setInteger(VENDOR_KEY_LOWBITRATE, 0);
            } else if (mEnableLowBr == 2) {
                MediaLogger.info(TAG, "HME_setLowBitRate Feature 2. ");
                mediaFormat.setInteger(VENDOR_KEY_SETLOWBITRATE, 0);
            }
            // enable vendor parameters
            mediaFormat.setInteger(CODEC_ENC_SVC_RC, 1);
            // The SVC and rate-control keys are set for every device type except DEVICE_TYPE_B2,
            // regardless of the other options.
            mediaFormat.setInteger(CODEC_ENC_TRIPLE_SVC, 1);
            mediaFormat.setInteger(CODEC_ENC_RATECTRL, 1);

            if (mIsData) {
                MediaLogger.info(TAG, "kirinEncoder:" + this + ",open CODEC_ENC_AUX_PAGEDETECT");
                mediaFormat.setInteger(CODEC_ENC_AUX_PAGEDETECT, 1);
            }
        }
        // On API 25 and later, mCodecPframeNum 2 requests three temporal layers and any other
        // nonzero value requests two; 0 requests none.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (mCodecPframeNum != 0)
                mediaFormat.setString(MediaFormat.KEY_TEMPORAL_LAYERING, (mCodecPframeNum == 2) ?
                        "android.generic.3" : "android.generic.2");
        }
        // mBitrate is in kbps, while the format takes bits per second.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitrate * 1000);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
        // With this interval, key frames in practice come from requestKeyFrame, onFrame's force
        // flag and the data-mode drop.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1800);//半小时发送一次关键帧
        if (mUseOpenGl) {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        } else {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        }
        // The callback must be set before configure for asynchronous mode.
        addAsyncCallback();
        try {
            // The more-LTR format key is applied only on DEVICE_TYPE_MOBILE. The maximum long-term
            // reference count of 10 is then set by setParameters right after configure.
            if (mUseMoreLtr && (getDeviceType() == DEVICE_TYPE_MOBILE)) {
                mediaFormat.setInteger(VENDOR_USE_MORELTRF, 1);
                MediaLogger.info(TAG, "mediacodec:encoder configure：" + mediaFormat.toString());
                encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                Bundle mBundle = new Bundle();
                mBundle.putInt(VENDOR_KEY_SETMAXLTRFFRAMENUM, 10);
                Log.i(TAG, "setUseMoreLTR.");
                //使用更多的长期参考帧
                MediaLogger.info(TAG, "mediacodec:encoder Parameters：" + mBundle.toString());
                encoder.setParameters(mBundle);
            } else {
                encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            }
            // createInputSurface is valid only between configure and start. The surface from a
            // previous start is released first.
            if (mUseOpenGl) {
                if (mInputSurface != null) {
                    mInputSurface.release();
                }
                mInputSurface = encoder.createInputSurface();
            }
            // The layering actually granted is read back and logged only on a mismatch; encoding
            // continues either way.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                if (mCodecPframeNum != 0) {
                    String schema = encoder.getOutputFormat().getString(
                            MediaFormat.KEY_TEMPORAL_LAYERING);
                    if (schema == null) {
                        MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder. Encoder does not support temporal layering");
                    } else if (!schema.contentEquals((mCodecPframeNum == 2) ? "android.generic.3+0" : "android.generic.2+0")) {
                        MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder. KEY_TEMPORAL_LAYERING doesn't equal" + ((mCodecPframeNum == 2) ? "android.generic.3+0" : "android.generic.2+0"));
                    }
                }
            }
            encoder.start();
        } catch (Exception e) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",startEncoder. configure|start failed " + e.getMessage());
            return -3;
        }
        MediaLogger.error(TAG, "kirinEncoder:" + this + ",encoder:" + String.valueOf(encoder) + ",startEncoder success");
        return 0;
    }

    /**
     * Stops and releases the codec and nulls encoder, so callbacks that still arrive release their
     * buffers and return. indexList is cleared because indices from the old codec are invalid for
     * the next one. A null encoder throws inside the try and is only logged; the result is always
     * 0.
     */
    public final int stopEncoder() {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter stopEncoder:" + encoder);
        try {
            try {
                encoder.stop();
            } catch (IllegalStateException e) {
                MediaLogger.error(TAG, "kirinEncoder:" + this + ",stopEncoder stop failed");
            }
            encoder.release();
            encoder = null;
            indexList.clear();
        } catch (Exception e) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",stopEncoder failed");
        }
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",stopEncoder finish");
        return 0;
    }

    /**
     * Shuts everything down. started and mNativeObject are cleared first so output in flight is
     * not handed on. EGL is then torn down on mHandler's thread, with a wait of at most about one
     * second, and the three loopers are stopped before the codec is released.
     */
    public void uninit() {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",Enter uninit");
        started = false;
        mNativeObject = 0;

        MediaLogger.info(TAG, "kirinEncoder:" + this + " mNativeObject is" + mNativeObject);
        if (mHandler != null) {
            synchronized (mHandlerWait) {
                mHandlerWaitNotified = false;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        eglUpdateSurface(null);
                        eglUninit();
                        isEGLCreated = false;
                    } finally {
                        synchronized (mHandlerWait) {
                            mHandlerWaitNotified = true;
                            mHandlerWait.notifyAll();
                        }
                    }
                }
            });
            try {
                synchronized (mHandlerWait) {
                    while (!mHandlerWaitNotified) {
                        mHandlerWait.wait(1000);
                        mHandlerWaitNotified = true;
                    }
                }
            } catch (InterruptedException ex) {
                MediaLogger.error(TAG, "uninit wait exception");
            }

            // mHandler's looper quits immediately and drops pending posts, while the other two use
            // quitSafely, which still delivers messages already due.
            mHandler.removeMessages(0, null);
            mHandler.removeCallbacks(null);
            mHandler.getLooper().quit();
        }

        if (mEncodeHandler != null) {
            mEncodeHandler.removeMessages(0, null);
            mEncodeHandler.removeCallbacks(null);
            mEncodeHandler.getLooper().quitSafely();
            mEncodeHandler = null;
        }

        if (mEncCallbackHandler != null) {
            mEncCallbackHandler.removeMessages(0, null);
            mEncCallbackHandler.removeCallbacks(null);
            mEncCallbackHandler.getLooper().quitSafely();
            mEncCallbackHandler = null;
        }

        // The codec is released last, on the caller's thread.
        stopEncoder();
    }

    /**
     * Runs on mHandler's thread for each frame. It first turns the stored size to match the
     * texture's orientation. It returns 0 unless the size, the GL mode or the more-LTR setting
     * differs from what the running codec was built with. Otherwise it clears started, drops the
     * window surface, restarts the codec and rebinds the surface to the new mInputSurface.
     */
    public final int updateEncoder() {
        int textureWidth = mTextureWidth;
        int textureHeight = mTextureHeight;
        // A texture shown at 90 or 270 degrees is compared with its sides swapped.
        if (mOrientation % 180 != 0) {
            textureWidth = mTextureHeight;
            textureHeight = mTextureWidth;
        }

        boolean wLargerH = textureWidth >= textureHeight;
        boolean mLagerH = mWidthIn >= mHeightIn;

        // Swaps only when the texture and the encoder lie strictly on opposite sides of square.
        // 720x1280 against 1280x720 swaps, while a square texture or a square encoder size never
        // swaps.
        if (wLargerH != mLagerH && (textureWidth <= textureHeight) != (mWidthIn <= mHeightIn)) {
            int tmp;
            tmp = mWidthIn;
            mWidthIn = mHeightIn;
            mHeightIn = tmp;
        }

        if (mTargetWidth == mWidthIn && mTargetHeight == mHeightIn) {
            // With mInitUseMoreLtr == mUseMoreLtr || mInitUseMoreLtr, only a false-to-true change
            // of more-LTR forces a restart; turning it off does not.
            if (mUseOpenGl == mUseOpenGlIn && (mInitUseMoreLtr == mUseMoreLtr || mInitUseMoreLtr)) {
                return 0;
            }
        }
        synchronized (mEglStreamLock) {
            started = false;
        }
        mTargetWidth = mWidthIn;
        mTargetHeight = mHeightIn;
        mInitUseMoreLtr = mUseMoreLtr;
        MediaLogger.info(TAG, "updateEncoder to " + mTargetWidth + " x " + mTargetHeight);
        // The window surface on the old codec's input surface is released before that codec is
        // stopped.
        eglUpdateSurface(null);

        stopEncoder();
        int ret = startEncoder();

        eglUpdateSurface(mInputSurface);

        synchronized (mEglStreamLock) {
            started = ret != 0 ? false : true;
        }
        return ret;
    }

    /**
     * The first codec in MediaCodecList order matching PREFIX_HISI, PREFIX_QCOM or PREFIX_EXYNOS
     * decides the vendor. PREFIX_MTK is not checked here, and no match gives VENDOR_NONE.
     */
    public final KirinEncoder.VENDOR vendorCodecCheck() {
        VENDOR codecVendor = VENDOR.VENDOR_NONE;
        String codeName = null;
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            codeName = info.getName();
            if (codeName.startsWith(PREFIX_HISI)) {
                codecVendor = VENDOR.VENDOR_HISI;
                break;
            } else if (codeName.startsWith(PREFIX_QCOM)) {
                codecVendor = VENDOR.VENDOR_QC;
                break;
            } else if (codeName.startsWith(PREFIX_EXYNOS)) {
                codecVendor = VENDOR.VENDOR_EXYNOS;
                break;
            }
        }
        if (codecVendor == VENDOR.VENDOR_NONE) {
            MediaLogger.info(TAG, "can not match vendor.");
        }
        return codecVendor;
    }

    /**
     * Public request path; it always applies the one-second throttle.
     */
    public void requestKeyFrame() {
        requestKeyFrame(true);
    }

    /**
     * Vendor families recognised by vendorCodecCheck.
     */
    public enum VENDOR {
        VENDOR_NONE,
        VENDOR_HISI,
        VENDOR_QC,
        VENDOR_EXYNOS
    }

    /**
     * Rebuilds EGL state synchronously on the current thread against the new context, which
     * mSharedEglContext already holds, then rebinds the codec surface. The codec itself keeps
     * running, and failures are only logged.
     */
    public final void onEglContextChanged(final EGLContext eglContext) {
        MediaLogger.info(TAG, "kirinEncoder:" + this + ",enter onEglContextChanged");
        try {
            eglUpdateSurface(null);
            eglUninit();
            eglInit();
            eglUpdateSurface(mInputSurface);
        } catch (Exception ex) {
            MediaLogger.error(TAG, "kirinEncoder:" + this + ",processFrame post : failed message =" + ex.getMessage());
        }
    }

    /**
     * Reports the mode the codec was last started in.
     */
    public boolean isUsingGl() {
        return mUseOpenGl;
    }

    /**
     * Rebuilds the codec on mHandler's thread with the current settings, as updateEncoder does but
     * without comparing anything first. started then reflects whether the new start succeeded.
     */
    public final void restartEncoder() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                eglUpdateSurface(null);
                stopEncoder();
                int ret = startEncoder();
                eglUpdateSurface(mInputSurface);
                synchronized (mEglStreamLock) {
                    started = ret == 0 ? true : false;
                }
            }
        });
    }
}
