/*
 * Static Android helpers for the real-time engine. They hold the Context, attach and detach a
 * network change listener, forward network type changes to native code, and build an XML-style
 * string of network type, SIM operator, OS release and device brand and model. They also record in
 * a 100-slot array which renderer surface indices were handed out by surfaceToIndex, so that
 * setSurfaceNullFromIndex clears only those.
 */
package com.huawei.mmrallplatform;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;

import com.huawei.media.video.ViERenderer;
import com.huawei.mmrallplatform.network.NetworkChangeManager;
import com.huawei.mmrallplatform.network.NetworkChangeReceiver;

import unnamed.PlatformNetworkUtils;

public class HRTCPlatFormAndroid {
    public static Context mContext;
    /**
     * Only indices 0 to 99 are tracked. Higher indices are still returned by surfaceToIndex but
     * are never recorded, and index must be non-negative.
     */
    public static boolean[] surfaceViewIndex = new boolean[100];
    public static NetworkChangeManager networkManager;

    public static void setContext(Context contex) {
        mContext = contex;
    }

    /**
     * Each call creates a new manager and overwrites networkManager, so unregister removes only
     * the most recently registered one.
     */
    public static void rtcRegisterNetworkChanged(Context context) {
        networkManager = new NetworkChangeManager();
        NetworkChangeReceiver.addListener(networkManager);
        NetworkChangeReceiver.register(context);
    }

    public static void rtcUnregisterNetworkChange(Context context) {
        NetworkChangeReceiver.removeListener(networkManager);
        NetworkChangeReceiver.unregister(context);
    }

    public static String getRouteIPAddress() {
        return PlatformNetworkUtils.getRouteIpAddress();
    }

    /**
     * Values are appended as given, without XML escaping.
     */
    public static String getBasicTrackInfo(Context context) {
        String accessNet = PlatformNetworkUtils.getNetworkType(context).toString();
        String carrier = PlatformNetworkUtils.getSimOperatorName(context);
        // Platform becomes "android " followed by the OS release string, and useragent joins brand
        // and model with a hyphen.
        String platform = "android " + Build.VERSION.RELEASE;
        String useragent = Build.BRAND + "-" + Build.MODEL;
        String basicTrackInfo = basicTrackInfoToString(accessNet, carrier, platform, useragent);
        return basicTrackInfo;
    }

    /**
     * Wraps five child elements inside rtc and basicTrackInfo; the last, newUseragent, is always
     * the fixed text native-android.
     */
    public static String basicTrackInfoToString(String network, String carrier, String platform, String useragent) {
        StringBuilder sb = new StringBuilder();
        sb.append("<rtc>");
        sb.append("<basicTrackInfo>");
        sb.append("<accessNet>");
        sb.append(network);
        sb.append("</accessNet>");
        sb.append("<carrier>");
        sb.append(carrier);
        sb.append("</carrier>");
        sb.append("<platform>");
        sb.append(platform);
        sb.append("</platform>");
        sb.append("<useragent>");
        sb.append(useragent);
        sb.append("</useragent>");
        sb.append("<newUseragent>");
        sb.append("native-android");
        sb.append("</newUseragent>");
        sb.append("</basicTrackInfo>");
        sb.append("</rtc>");
        return sb.toString();
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setSurfaceNullFromIndex(int index) {
        Log.e("HRTCEngine", "setSurfaceNullFromIndex  index=" + index);
        // Clears the renderer surface only for an index this class marked as assigned. Repeated
        // calls, or indices never assigned, do nothing beyond the log line.
        if (index < surfaceViewIndex.length && surfaceViewIndex[index]) {
            ViERenderer.setSurfaceNullFromIndex(index);
            surfaceViewIndex[index] = false;
        }
    }

    public static int surfaceToIndex(SurfaceView surfaceView) {
        // A null surface returns 0 and marks no slot.
        if (surfaceView == null) {
            Log.e("HRTCEngine", "surfaceToIndex  34545633456t");
            return 0;
        }
        Log.e("HRTCEngine", "surfaceToIndex  213");
        int index = ViERenderer.getIndexOfSurface(surfaceView);
        if (index < surfaceViewIndex.length) {
            // Marking the slot lets a later setSurfaceNullFromIndex call clear this surface.
            surfaceViewIndex[index] = true; //surfaceView赋值给了某个音视频通道
        }
        Log.e("HRTCEngine", "surfaceToIndex  index=" + index);
        return index;
    }

    private static native void jniNetworkChanged(int type);

    /**
     * Public entry point that hands the network type to the private native method unchanged.
     */
    public static void networkChanged(int type) {
        jniNetworkChanged(type);
    }
}
