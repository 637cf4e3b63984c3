/*
 * Gives the IHwmPrivateConfStateNotifyCallback methods empty bodies, so a subclass reacts only to
 * the conference-state changes it needs, such as annotation permission, AI-record support and
 * votes.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.VoteInfo;

/**
 * Empty adapter of IHwmPrivateConfStateNotifyCallback: subclasses override only the notifications they need.
 */
public class PrivateConfStateNotifyCallback implements IHwmPrivateConfStateNotifyCallback {
    @Override
    public void onAnnotationPermissionChanged(AnnotationPermission annotationPermission) {}

    @Override
    public void onChipEncryptInconsistentNotify() {}

    /**
     * The event info comes as a raw string, not a parsed object.
     */
    @Override
    public void onConfEventInfoNotify(String eventInfo) {}

    @Override
    public void onConfSupportAiRecordChanged(boolean enable) {}

    @Override
    public void onVoteInfoNotify(VoteInfo voteInfo) {}
}
