/*
 * Picks the VideoStatusView used for the local camera window. The static block registers one
 * shared instance per WindowType, and getStrategy returns the cloud one when
 * VirtualBackgroundManager reports cloud background as usable, otherwise the local one.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.localwindow;

import java.util.HashMap;
import java.util.Map;

import unnamed.VideoStatusView;
import unnamed.CameraStateCallback;
import unnamed.LocalWindowListener;
import unnamed.VirtualBackgroundManager;

/**
 * 起本地窗或者云窗的回调监听工厂
 */
public class LocalWindowStrategyFactory {
    /**
     * Filled once when the class loads; every caller gets the same two instances.
     */
    public static final Map<WindowType, VideoStatusView> STRATEGIES = new HashMap<>();

    public enum WindowType {
        LOCAL_WINDOW, CLOUD_WINDOW
    }

    static {
        STRATEGIES.put(WindowType.LOCAL_WINDOW, new LocalWindowListener());
        STRATEGIES.put(WindowType.CLOUD_WINDOW, new CameraStateCallback());
    }

    public static VideoStatusView getStrategy() {
        // The choice is made on each call, so it follows the current cloud-background capability.
        WindowType windowType = VirtualBackgroundManager.getInstance().canUseCloudBackground() ?
            WindowType.CLOUD_WINDOW : WindowType.LOCAL_WINDOW;
        return STRATEGIES.get(windowType);
    }
}
