package com.huawei.allplatform.screencapture;

import com.huawei.allplatform.HRTCPlatFormAndroid;
import com.huawei.allplatform.audioshare.AudioShareManager;
import com.huawei.allplatform.utils.logger.Logger;

/**
 * Screen share state of the RTC engine: what the native side asks to share (screen, sound), the
 * external screen size, the capture encode settings, and the start and stop of the share.
 */
public class HRTCScreenShareManager {
    private static final String TAG = "HRTCScreenShareManager";

    private static volatile HRTCScreenShareManager instance;

    private int screenWidth;
    private int screenHeight;
    private boolean screenShareEnabled = true;
    private boolean auxAdaptScreen;
    private int frameRate;
    private int bitrate;
    private int iFrameInterval;
    private boolean smooth;
    private boolean serviceStarted;
    private boolean sharing;

    public static HRTCScreenShareManager getInstance() {
        if (instance == null) {
            synchronized (HRTCScreenShareManager.class) {
                if (instance == null) {
                    instance = new HRTCScreenShareManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public synchronized void enableScreenShare(boolean enable) {
        screenShareEnabled = enable;
    }

    public int enableAudioShare(boolean enable) {
        return AudioShareManager.getInstance().enableAudioShare(enable);
    }

    public synchronized void setAuxAdaptScreen(boolean auxAdaptScreen) {
        this.auxAdaptScreen = auxAdaptScreen;
    }

    public synchronized void setScreenCapEncodeConfigs(int frameRate, int bitrate, int iFrameInterval) {
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.iFrameInterval = iFrameInterval;
    }

    public synchronized void setScreenCapIsSmoonth(boolean value) {
        smooth = value;
    }

    public synchronized int start() {
        Logger.i(TAG, "start: screen " + screenWidth + "x" + screenHeight + ", adapt " + auxAdaptScreen + ", fps "
                + frameRate + ", bitrate " + bitrate + ", gop " + iFrameInterval + ", smooth " + smooth);
        serviceStarted = true;
        return 0;
    }

    /**
     * Returns -1 when the share service has not been started or screen sharing is disabled.
     */
    public static int startMediaShare() {
        HRTCScreenShareManager manager = getInstance();
        synchronized (manager) {
            if (!manager.serviceStarted || !manager.screenShareEnabled) {
                Logger.e(TAG, "startMediaShare: service " + manager.serviceStarted + ", enabled " + manager.screenShareEnabled);
                return -1;
            }
            if (!manager.sharing) {
                manager.sharing = true;
                HRTCPlatFormAndroid.startScreenShareNative();
            }
        }
        return 0;
    }

    /**
     * A stop that the user asked for here is passed to the engine; a stop from the engine is not
     * sent back to it.
     */
    public static int stopMediaShare(boolean isFromSelf) {
        HRTCScreenShareManager manager = getInstance();
        synchronized (manager) {
            if (!manager.sharing) {
                return 0;
            }
            manager.sharing = false;
            manager.serviceStarted = false;
        }
        AudioShareManager.getInstance().enableAudioShare(false);
        if (isFromSelf) {
            HRTCPlatFormAndroid.stopScreenShareNative();
        }
        return 0;
    }
}
