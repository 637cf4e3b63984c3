package com.huawei.allplatform.audiorouter;

/**
 * Listener of the RTC audio router: the output route and the device behind it.
 */
public interface AudioRouterChangeReceiver {
    /**
     * @param audioType output route: 0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth
     */
    void onAudioRouterChanged(int audioType);

    /**
     * @param deviceType device type (HRTCDeviceType ordinal)
     * @param btType Bluetooth type, "unknown" for other devices
     * @param deviceName device name
     * @param audioType reserved route value
     */
    void onDeviceChanged(int deviceType, String btType, String deviceName, int audioType);
}
