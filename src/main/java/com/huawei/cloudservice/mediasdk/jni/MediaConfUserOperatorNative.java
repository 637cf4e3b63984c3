package com.huawei.cloudservice.mediasdk.jni;

/**
 * User queries for one conference, addressed by confHandle. Lists and users come back as JSON
 * strings; like the other bridges, it adds no Java-side checks.
 */
public class MediaConfUserOperatorNative {
    public native String jniGetHandsUpUser(long confHandle);

    public native String jniGetUserDevices(long confHandle, String userId);

    public native String jniGetUserInfo(long confHandle, String combinedId);

    public native String jniGetUserInfo(long confHandle, int userId);

    public native String jniGetUserList(long confHandle);

    public native String jniGetWaitingRoomUsers(long confHandle);

    public native String jniCheckUserId(long confHandle, String userId);

    public native int jniGetMediaPermissionCount(long confHandle, boolean isHost);

    public native int jniGetMeetingTerminalCount(long confHandle);

    public native int jniGetMeetingUserCount(long confHandle);

    public native void jniUpdateRemarkName(long confHandle, String userId, String remarkName);

    public native void jniUpdateUserImage(long confHandle, String userId, String imagePath);
}
