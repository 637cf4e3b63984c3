/*
 * Answers share-related questions about the current conference from SDK state, and performs share
 * setup steps. The share gate checks share mode, a mobile-view ban, the local role, an invitation
 * and finally the lock state, which isAuxShareLocked resolves using the multi-sharing flags. Other
 * helpers build the foreground service type for screen recording, tell whether a share is on
 * screen or being watched, open the screen capture consent screen, and map a render mode onto the
 * SDK frame mode. Every method is static and reads SDK state on each call instead of caching it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjectionManager;

import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderMode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.ShareRenderFrameMode;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;

public class ConfShareUtil {
    public static final String TAG = "com.huawei.hwmconf.sdk.util.ConfShareUtil";

    /**
     * 判断共享是否受限，true 表示当前不可发起共享
     *
     * @return boolean
     */
    public static boolean isShareAllowed() {
        // A true result means sharing cannot start; a self share mode that does not support
        // sharing settles it first.
        if (NativeSDK.getConfStateApi().getSelfShareMode() == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            return true;
        } else {
            // 是否在禁止移动端查看演示，如果在禁止也返回true
            boolean isForbiddenMobileViewShare = NativeSDK.getConfStateApi().getSupportForbiddenMobileViewShare() && NativeSDK.getConfStateApi().getForbiddenMobileViewShareState();
            HCLog.info(TAG, "getSupportForbiddenMobileViewShare " + NativeSDK.getConfStateApi().getSupportForbiddenMobileViewShare() + " getForbiddenMobileViewShareState " + NativeSDK.getConfStateApi().getForbiddenMobileViewShareState());
            if (isForbiddenMobileViewShare) {
                return true;
            } else {
                // 没有禁止直接通过角色判断
                boolean isHostOrCohost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
                // Hosts and co-hosts may share without the lock state being consulted.
                if (isHostOrCohost) {
                    return false;
                } else {
                    // 判断是否被邀请共享
                    boolean isInvitedShare = NativeSDK.getConfStateApi().getSelfIsInvitedShare();
                    // For other roles, an invitation to share bypasses the lock check.
                    if (isInvitedShare) {
                        return false;
                    } else {
                        // 如果不是被邀请共享， 直接查询会议共享锁定状态
                        return isAuxShareLocked();
                    }
                }
            }
        }
    }

    /**
     * 会议共享锁定状态
     *
     * @return
     */
    public static boolean isAuxShareLocked() {
        // Both values are read up front; with multi-sharing switched off, the conference lock
        // alone decides.
        boolean multiSharingSwitchOn = DataConfSDK.getPrivateDataConfApi().isMultiSharingEnabled();
        boolean confIsShareLocked = NativeSDK.getConfStateApi().getConfIsShareLocked();

        if (!multiSharingSwitchOn) {
            return confIsShareLocked;
        } else {
            boolean enableMultiSharing = DataConfSDK.getPrivateDataConfApi().getEnableMultiSharing();
            boolean supportMultiSharing = DataConfSDK.getPrivateDataConfApi().getSupportMultiSharing();

            HCLog.info(TAG, " checkAuxShareButtonStatus "
                + "enableMultiSharing : " + enableMultiSharing
                + " , supportMultiSharing : " + supportMultiSharing
                + " , confIsShareLocked : " + confIsShareLocked);

            // 多流合并开启且支持时，代表允许共享
            if (supportMultiSharing && enableMultiSharing) {
                // When multi-sharing is both enabled and supported, sharing stays open even with
                // the conference lock on; if either flag is false, the lock decides.
                return false;
            } else {
                return confIsShareLocked;
            }
        }
    }

    public static int getScreenRecorderServiceType() {
        // Media projection is always part of the type; camera and microphone are ORed in per
        // granted permission, so with only audio granted the result is media projection OR
        // microphone.
        int foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION;
        // 判断是否获取到相机权限，有则服务类型增加FOREGROUND_SERVICE_TYPE_CAMERA
        if (CLPermissionHelper.isTypeGranted(AppContextHolder.getContext(), "CAMERA_PERMISSION")) {
            foregroundServiceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
        }
        if (CLPermissionHelper.isTypeGranted(AppContextHolder.getContext(), "AUDIO_PERMISSION")) {
            foregroundServiceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        }
        HCLog.info(TAG, "getScreenRecorderServiceType, foregroundServiceType=" + foregroundServiceType);
        return foregroundServiceType;
    }

    /**
     * 判断当前界面是否有数据会议共享
     *
     * @return boolean
     */
    public static boolean hasDataConfShare() {
        // True only when the local user is neither casting nor screen sharing and at least one aux
        // sharer exists.
        return !CastShareManager.getInstance().isCastSharing() && !ScreenShareManager.getInstance().isScreenSharing() && !DataConfSDK.getPrivateDataConfApi().getAuxSharerList().isEmpty();
    }

    /**
     * 是否正在看共享
     *
     * @return boolean
     */
    public static boolean isWatchingShare() {
        // 判定当前界面是否已经有数据会议共享
        if (hasDataConfShare()) {
            // A data conference share counts as watching without the watch status being checked.
            return true;
        }
        // 判断是否正在看屏幕共享
        return isWatchingActive(NativeSDK.getConfShareApi().getWatchingShareStatus());
    }

    /**
     * MMR 会议中主持人或联席主持人是否可抢共享
     *
     * @return boolean
     */
    public static boolean isShareBlockedForMmr() {
        // 1:不允许抢共享
        boolean disablePreemptShare =
            UsgConfigCache.getInstance(AppContextHolder.getContext()).getSwitchConfig().getDisablePreemptShare() == 1;
        // When the config value is 1, this returns false for every role; any other value falls
        // through to the role and server-type check.
        if (disablePreemptShare) {
            return false;
        }
        // 判断当前角色是否为主持人或联席主持人
        boolean isSelfHostCohost = ConfRoleUtil.isSelfHostOrCohost();

        // True only for a host or co-host in a conference whose server type is MMR.
        return isSelfHostCohost
            && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MMR;
    }

    /**
     * 请求屏幕分享权限
     *
     * @param activity 发起请求的界面
     * @return false 表示没有可处理该请求的界面
     */
    public static boolean requestScreenSharePermission(Activity activity) {
        if (activity == null) {
            HCLog.error(TAG, " requestScreenSharePermission activity is null ");
            // A null activity is logged and still returns true; false is returned only when no
            // activity resolves the capture intent.
            return true;
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mediaProjectionManager != null) {
            try {
                Intent intent = mediaProjectionManager.createScreenCaptureIntent();
                // The package restriction narrows which activities can resolve the intent, and
                // isIntentAvailable confirms one does before it is started.
                intent.setPackage(activity.getPackageName());
                if (ActivityUtil.isIntentAvailable(activity, intent)) {
                    // The result arrives in the activity's onActivityResult under request code
                    // 115, which the receiving code must match.
                    activity.startActivityForResult(intent, 115);
                } else {
                    return false;
                }
            } catch (Exception e) {
                // A failure to create or start the intent is logged and reported as a share error,
                // and the method still returns true.
                HCLog.error(TAG, " requestScreenSharePermission failed : " + e);
                ShareStateHelper.notifyShareError(DataConfConstant.ConfShareErrorCode.REQUEST_MEDIA_PROJECTION_FAILED
                    .getErrorCode());
            }
        }
        return true;
    }

    /**
     * 设置共享渲染模式
     *
     * @param mode 共享渲染模式
     */
    public static void setShareRenderMode(DataRenderMode mode) {
        // Only the low-speed mode maps to the eco frame mode; every other value, null included,
        // maps to normal.
        ShareRenderFrameMode renderFrameMode = (mode == DataRenderMode.RENDER_MODE_LOW_SPEED)
            ? ShareRenderFrameMode.SHARE_RENDER_FRAME_MODE_ECO : ShareRenderFrameMode.SHARE_RENDER_FRAME_MODE_NORMAL;
        PrivateSdkApi.getConfShareApi().setShareRenderFrameMode(renderFrameMode);
    }

    public static boolean isWatchingActive(ShareWatchingStatus watchStatus) {
        // Only the start and receiving statuses count as actively watching; any other status, or
        // null, gives false.
        return watchStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_START
            || watchStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV;
    }
}
