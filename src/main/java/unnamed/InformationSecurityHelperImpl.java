/*
 * Keeps a flag saying whether the conference forbids screenshots and pushes it into a
 * ConfMeetingView. The constructor seeds the flag from the conference state API.
 * mScreenShotCallback updates the flag on SDK change events; pause() registers it and start()
 * removes it. Each accepted change and each resume() calls updateForbiddenScreenShotsStatus, which
 * calls refreshUi when the flag is set and showLoading otherwise. destroy() drops the view so
 * later updates only log.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;

public class InformationSecurityHelperImpl implements InformationSecurityHelper {
    public ConfMeetingView mInMeetingView;

    /**
     * Shared by the constructor, the SDK callback and updateForbiddenScreenShotsStatus; true only
     * for the ON and FORCED_ON types.
     */
    public boolean isConfForbiddenScreenShots;

    public final ConfStateNotifyCallback mScreenShotCallback = new ConfStateNotifyCallback() {

        @Override
        public void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType screenShotsEnableType) {
            HCLog.i("InformationSecurity", " onConfForbiddenScreenShotsEnableChanged forbiddenScreenShotsEnableType: "
                    + screenShotsEnableType);
            // While a third party controls screenshots (its policy is installed, which TupConfig's
            // screen share handle flag tracks), SDK changes are ignored and the flag keeps its last
            // value.
            if (TupConfig.isScreenShareHandle()) {
                HCLog.i("InformationSecurity", "ignore onConfForbiddenScreenShotsEnableChanged, "
                        + "isThirdPartyControlScreenshot is true");
                return;
            }
            // Any other value, null included, clears the flag.
            isConfForbiddenScreenShots = (screenShotsEnableType == ForbiddenScreenShotsEnableType
                    .FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON || screenShotsEnableType == ForbiddenScreenShotsEnableType
                    .FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON);
            updateForbiddenScreenShotsStatus();
        }
    };

    public InformationSecurityHelperImpl(ConfMeetingView view) {
        mInMeetingView = view;
        // Seeding from the SDK makes the flag current before the callback has delivered any
        // change.
        ForbiddenScreenShotsEnableType forbiddenScreenShotsEnableType =
                NativeSDK.getConfStateApi().getConfForbiddenScreenShotsEnable();
        isConfForbiddenScreenShots = (forbiddenScreenShotsEnableType == ForbiddenScreenShotsEnableType
                .FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON || forbiddenScreenShotsEnableType
                == ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON);
        HCLog.i("InformationSecurity", " new InformationSecurityHelperImpl: " + this
                + " isConfForbiddenScreenShots: " + isConfForbiddenScreenShots);
    }

    /*  监听移除接口 */
    @Override
    public void start() {
        HCLog.i("InformationSecurity", " removeListener ");
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mScreenShotCallback);
    }

    /*  监听添加接口 */
    @Override
    public void pause() {
        HCLog.i("InformationSecurity", " addListener ");
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mScreenShotCallback);
    }

    @Override
    public void resume() {
        HCLog.i("InformationSecurity", " onResume ");
        updateForbiddenScreenShotsStatus();
    }

    /**
     * Reapplies the stored flag to the view without querying the SDK, so the flag must already be
     * current.
     */
    public final void updateForbiddenScreenShotsStatus() {
        HCLog.i("InformationSecurity",
                " updateForbiddenScreenShotsStatus isConfForbiddenScreenShots: " +  isConfForbiddenScreenShots);
        // Null after destroy() or when constructed with null; a callback that still fires then
        // only logs.
        if (mInMeetingView == null) {
            HCLog.e("InformationSecurity", " updateForbiddenScreenShotsStatus mInMeetingView is null ");
            return;
        }
        if (isConfForbiddenScreenShots) {
            mInMeetingView.refreshUi();
        } else {
            mInMeetingView.showLoading();
        }
    }

    @Override
    public void destroy() {
        // Only the view is dropped; the flag and the callback registration are left as they are.
        mInMeetingView = null;
    }
}
