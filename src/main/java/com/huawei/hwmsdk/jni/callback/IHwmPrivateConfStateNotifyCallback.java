package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.model.result.VoteInfo;

/**
 * IHwmPrivateConfStateNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfStateNotifyCallback {
    void onAnnotationPermissionChanged(AnnotationPermission arg0);

    void onChipEncryptInconsistentNotify();

    void onConfEventInfoNotify(String arg0);

    void onConfSupportAiRecordChanged(boolean arg0);

    void onVoteInfoNotify(VoteInfo arg0);
}
