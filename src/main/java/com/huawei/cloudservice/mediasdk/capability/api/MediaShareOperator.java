package com.huawei.cloudservice.mediasdk.capability.api;

import android.content.Intent;
import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.capability.bean.ShareInfo;
import com.huawei.cloudservice.mediasdk.capability.entry.HwShareConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;

/**
 * 辅流功能定义
 */
public interface MediaShareOperator {
    /**
     * The interface sets share stream parameters.
     *
     * @param configuration Set share stream parameters.
     * @return The method returns 0 when executed successfully.
     */
    int setShareParam(HwShareConfig configuration);

    /**
     * <h2/>Start Share.
     * This interface is used to start screen sharing or stop screen sharing, and the default floating window mode.
     * Users set an HwShareConfig object to tell the SDK screen sharing video parameters.
     *
     * @param configuration Stream parameter configuration.
     * @param declareFloatingViewClz Set the floating window.
     * @return The method returns 0 when executed successfully.
     * @deprecated Suggestion: Use the interface startShare(ShareInfo).
     */
    @Deprecated
    int startShare(Intent configuration, Class<? extends AbstractFloatingView> declareFloatingViewClz);

    /**
     * Start Share.
     * Default floating window mode.
     *
     * @param configuration Set up share information.
     * @return The method returns 0 when executed successfully.
     * @deprecated Suggestion: Use the interface startShare(ShareInfo).
     */
    @Deprecated
    int startShare(Intent configuration);

    /**
     * Stop Share.
     * The interface is no longer suggested:
     * Suggestion: Use stopShare(boolean clearFloatingView)
     *
     * @return The method returns 0 when executed successfully.
     */
    int stopShare();

    /**
     * Start Share.
     *
     * @return The method returns 0 when executed successfully.
     */
    int startShare();

    /**
     * Start Share.
     *
     * @param configuration Set up share information.
     * @return The method returns 0 when executed successfully.
     */
    int startShare(ShareInfo configuration);

    /**
     * 停止辅流采集.
     *
     * @param clearFloatingView Whether to stop capture and clean up the floating window.
     * @return The method returns 0 when executed successfully.
     */
    int stopShare(boolean clearFloatingView);

    /**
     * Run share process code
     *
     * @param type Set up run share process type.
     * 1: Get window information.(return json).
     * 2: Set window information.
     * 3: Switch to application.
     * @param supplements The Operate code.
     * @param content setting content.
     * @return The method returns 0 when executed successfully.
     */
    int runOnShareProcess(int type, int supplements, String content);


    /**
     * This interface is used to set the local share video rendering attributes. It is usually used for display.
     *
     * @param canvas Set rendering attributes.
     * @return The method returns 0 when executed successfully.
     */
    int setupShareView(HwVideoCanvas canvas);

    /**
     * This interface is used to create a new display surface for sharing video display.
     *
     * @return If the call is successful, the SurfaceView object is returned.
     */
    SurfaceView createShareView();

    /**
     * This interface is used to release the display surface which is created by [ CreateShareView ]. It will release ended share view. Card notification replies to the local view
     *
     * @return The method returns 0 when executed successfully.
     */
    int releaseShareView();

    /**
     * This interface is used to synchronize local audio and share packets for local recording of conference recording.
     *
     * @param enableLoopback The loopback recording function turns on or off.
     * - true: Turn on recorder
     * - false: Turn off recorder
     * @return The method returns 0 when executed successfully.
     */
    int enableLoopbackRecording(boolean enableLoopback);


    /**
     * This interface is used to adjust the sound of the local system.
     *
     * @param volume Adjustment system sound parameters.
     * volume range: [0~100], 0 means mute, 50 means original voice, 100 means 2 times original voice, the default setting is 50.
     * Because of the clipping, the volume will be 3-5dB lower than expected when the volume is [50~100]
     * @return The method returns 0 when executed successfully.
     */
    int adjustAudioShareVolume(int volume);

    /**
     * This interface is used to disable/enable the floating window (no display) during screen recording.
     *
     * @param enable The droplet is hidden.
     * - true: Order the floating window to disappear and hide the internal window.
     * - false: Look for the foreground window.
     * @return The method returns 0 when executed successfully.
     */
    int muteRemoteShareStream(boolean enable);

    /**
     * This interface is used to set the move flag of the floating ball by user click events.
     *
     * @param enable Define whether to return the application by clicking the floating window.
     * - true: When the floating ball is clicked, it returns to the application, which provides a safe window for the application.
     * - false: The default setting. When you click the floating window, it controls the movement of the floating window.
     */
    void enableAutoToApp(boolean enable);

    /**
     * This interface is used to set the move flag of the floating ball by user click events.
     *
     * @param enable Define whether to return home by clicking the floating window.
     * - true: When it returns to the main interface when floating the window,it provides a safe window for the application.
     * - false: The default setting. When you click the floating window, it controls the movement of the floating window.
     */
    void enableAutoToHome(boolean enable);
}
