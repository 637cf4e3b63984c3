/*
 * Exposes conference-control operations as native methods on one shared instance, and every call
 * goes straight through JNI with no Java-side logic, checks or state. Arguments reach native code
 * as given, and results come back exactly as the native side returns them. The two callback
 * setters take a raw long handle, so notifications and results arrive through native code, not
 * through Java listeners.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.DevicePermission;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.model.param.InviteHardTerminalParam;

public class IHwmPrivateConfCtrl {

    /**
     * Built eagerly during class initialization, so getInstance never returns null.
     */
    public static final IHwmPrivateConfCtrl INSTANCE = new IHwmPrivateConfCtrl();

    public static IHwmPrivateConfCtrl getInstance() {
        return INSTANCE;
    }

    public native int setPrivateConfCtrlNotifyCallback(long callback);

    public native int setPrivateConfCtrlResultCallback(long callback);

    public native int inviteHardTerminalByScanQRCode(InviteHardTerminalParam param);

    public native int setMultiShareType(MultiShareType type);

    public native int aiConfRecord(boolean flag);

    public native int setDevicePermission(DevicePermission permission);

    public native int setExtendConfDuration(int min);

    public native String getConfExtendConfig();

    public native int resetConfData();

    public native int setAnnotationPermission(AnnotationPermission annoPermission);

    public native int setChatPermission(ChatPermission chatpermission);

    /**
     * The boolean and the enum are passed together, and Java does not check how they relate or
     * reject a null level.
     */
    public native int setDataShareWatchParam(boolean isOpened,GeneralWatchResolutionLevel rsl);
}
