/*
 * Java side of screen sharing: each call forwards to MediaShareOperatorNative with the stored
 * native handle, while the floating view, service binding and share settings go to
 * ScreenShareServiceClient. The deprecated start path sets the floating view class and checks the
 * foreground service and overlay permissions before starting natively; the other Intent-based
 * start overloads funnel into it. Stopping tears down the floating view, optionally returns to the
 * conference, unbinds the service, and only then stops the native share.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.capability.api.AbstractFloatingView;
import com.huawei.cloudservice.mediasdk.capability.api.MediaShareOperator;
import com.huawei.cloudservice.mediasdk.capability.bean.ShareInfo;
import com.huawei.cloudservice.mediasdk.capability.entry.HwShareConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.jni.MediaShareOperatorNative;
import com.huawei.media.video.ViERenderer;

public class ShareOperatorImpl implements MediaShareOperator {
    public final MediaShareOperatorNative nativeOperator = new MediaShareOperatorNative();

    public final ScreenShareServiceClient controller;

    public long handle;

    public ShareOperatorImpl(long handle, ConferenceImpl conference, ScreenShareServiceClient controller) {
        this.controller = controller;
        this.handle = handle;
    }

    /**
     * Asks the package manager whether this app holds the permission; a missing SDK context counts
     * as not granted.
     */
    public final boolean hasPermission(String permission) {
        Context context = MediaDataWrapper.getInstance().getContext();
        if (context == null) {
            Logger.e("MediaShareOperatorImpl", "context is null, check fail");
            return false;
        }
        int perm = context.getPackageManager().checkPermission(permission,
                context.getPackageName());
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int setupShareView(HwVideoCanvas canvas) {

        // A null canvas is rejected with 1 before reaching native code.
        if (canvas == null) {
            Logger.w("MediaShareOperatorImpl", "setupShareView, canvas is null");
            return 1;
        }

        return nativeOperator.jniSetupShareView(this.handle, canvas.getView(),
                canvas.getRenderMode(), canvas.getMirrorMode());
    }

    @Override
    @Deprecated
    public int startShare(Intent data) {
        // The intent is not used; this starts the same way as the no-argument overload.
        return startShare();
    }
    @Override
    public int stopShare() {
        return stopShare(true);
    }

    @Override
    @Deprecated
    public int startShare(Intent data, Class<? extends AbstractFloatingView> floatingViewClass) {
        Logger.i("MediaShareOperatorImpl", "startShare");
        // Set before the permission checks, so it sticks even when the start is refused.
        this.controller.setFloatingViewClass(floatingViewClass);
        // The FOREGROUND_SERVICE permission exists from API 28, so it is checked only from then
        // on; both permission failures return 7 without starting.
        if (Build.VERSION.SDK_INT >= 28) {
            if (!hasPermission(Manifest.permission.FOREGROUND_SERVICE)) {
                Logger.e("MediaShareOperatorImpl", "startShare, no Foreground perm");
                return 7;
            }
        }
        if (!(ScreenUtils.canDrawOverlays(MediaDataWrapper.getInstance().getContext().getApplicationContext()))) {
            Logger.e("MediaShareOperatorImpl", "startShare, can not DrawOverlays");
            return 7;
        }
        return nativeOperator.jniStartShare(this.handle);
    }

    @Override
    public int stopShare(boolean needNotify) {
        this.controller.clearFloatView();
        if (needNotify) {
            // Passing false skips returning to the conference but still unbinds the service and
            // stops the share.
            this.controller.backToConference(0);
        }
        this.controller.unbindService();
        return nativeOperator.jniStopShare(this.handle);
    }

    @Override
    public int startShare(ShareInfo shareInfo) {
        // Serialises the share description to JSON for the native call.
        return nativeOperator.jniStartShareV2(this.handle, StringUtils.toJson(shareInfo));
    }

    @Override
    public int startShare() {
        // Passes null for both arguments, so the controller receives a null floating view class.
        return startShare(null, null);
    }

    @Override
    public int adjustAudioShareVolume(int adjustMs) {
        return nativeOperator.jniAdjustAudioShareVolume(this.handle, adjustMs);
    }

    @Override
    public SurfaceView createShareView() {
        Context context = MediaDataWrapper.getInstance().getContext();
        SurfaceView surfaceView = ViERenderer.createRenderer(context, true);
        return surfaceView;
    }

    @Override
    public void enableAutoToApp(boolean enable) {
    }

    @Override
    public void enableAutoToHome(boolean enable) {
    }

    @Override
    public int enableLoopbackRecording(boolean enabled) {
        return nativeOperator.jniEnableLoopbackRecording(this.handle, enabled);
    }

    @Override
    public int muteRemoteShareStream(boolean mute) {
        return 0;
    }

    @Override
    public int releaseShareView() {
        return nativeOperator.jniReleaseShareView(this.handle);
    }

    @Override
    public int runOnShareProcess(int shareIdType, int runCode, String datas) {
        return 0;
    }

    @Override
    public int setShareParam(HwShareConfig config) {
        // The config is kept by the controller only; nothing goes to native code, and the method
        // always returns 0.
        this.controller.setShareConfig(config);
        return 0;
    }
}
