package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.model.result.VoteInfo;

/**
 * IHwmPrivateConfStateNotifyCallback: listener interface; the SDK calls these methods on every registered listener.
 */
public interface IHwmPrivateConfStateNotifyCallback {
    void onAnnotationPermissionChanged(AnnotationPermission annotationPermission);

    void onChipEncryptInconsistentNotify();

    void onConfEventInfoNotify(String eventInfo);

    void onConfSupportAiRecordChanged(boolean enable);

    void onVoteInfoNotify(VoteInfo voteInfo);
}
