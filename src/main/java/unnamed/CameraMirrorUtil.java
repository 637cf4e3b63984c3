/*
 * Switches left-right mirroring of the front camera on or off through the native device manager
 * and returns the SDK result, logging any result other than success.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 摄像头镜像工具类
 */
public class CameraMirrorUtil {
    public static final String TAG = "VideoMirrorUtil";

    /**
     * 前置摄像头镜像开关设置
     *
     * @param isEnableMirror true 开启镜像，false 关闭镜像
     * @return 设置结果
     */
    public static SDKERR controlCameraMirror(boolean isEnableMirror) {
        HCLog.i(TAG, " controlCameraMirrorType. isEnableMirror = " + isEnableMirror);
        // Only the front camera position is changed, and false selects no mirroring at all rather
        // than another mirror type.
        SDKERR controlCameraMirrorResult = NativeSDK.getDeviceMgrApi().setCameraMirrorType(CameraPosition.CAMERA_POSITION_FRONT,
                isEnableMirror ? CameraMirrorType.MIRROR_LEFT_RIGHT : CameraMirrorType.MIRROR_NONE);
        if (controlCameraMirrorResult != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, " setCameraMirrorType is failed, result: " + controlCameraMirrorResult);
        }
        return controlCameraMirrorResult;
    }
}
