package com.huawei.sparkrtc.hianalytics.qoe;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.huawei.allplatform.utils.logger.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The wireless network QoS task: while started, samples the Wi-Fi link (signal, speed, frequency)
 * every few seconds and writes it to the RTC log.
 */
public class HwRtcTaskManager {
    private static final String TAG = "HwRtcTaskManager";

    private static final long PERIOD_SECONDS = 5;

    private static Context context;

    private static ScheduledExecutorService executor;

    private static ScheduledFuture<?> task;

    public static synchronized void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static synchronized void startTask() {
        if (context == null || task != null) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        task = executor.scheduleAtFixedRate(HwRtcTaskManager::sample, 0, PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    public static synchronized void stopTask() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    private static void sample() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null) {
            return;
        }
        Logger.i(TAG, "wifi rssi " + info.getRssi() + ", link speed " + info.getLinkSpeed() + " Mbps, frequency "
                + info.getFrequency() + " MHz");
    }
}
