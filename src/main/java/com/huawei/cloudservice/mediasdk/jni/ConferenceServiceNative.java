package com.huawei.cloudservice.mediasdk.jni;

import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfDeleteCallback;
import com.huawei.cloudservice.mediasdk.jni.callback.ConfInfoCallback;
import com.huawei.cloudservice.mediasdk.jni.callback.ConfInfoListCallback;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConfConfigListener;

/**
 * Conference management of one service, addressed by serviceHandle. Parameters go in as JSON and
 * results come back through the callbacks; like the other bridges, it adds no Java-side checks.
 */
public class ConferenceServiceNative {
    public native void jniCreateConference(long serviceHandle, String param, ConfInfoCallback callback);

    public native void jniDeleteConference(long serviceHandle, String confId, ConfDeleteCallback callback);

    /**
     * Returns the native handle of the conference with this id.
     */
    public native long jniGetConference(long serviceHandle, String confId);

    /**
     * Creates a native conference instance and returns its handle.
     */
    public native long jniNewConferenceInstance(long serviceHandle, String appId, String confId);

    public native void jniDelConferenceInstance(long serviceHandle, String appId);

    public native void jniQueryConferenceById(long serviceHandle, String confId, boolean isQueryAll,
                                              ConfInfoCallback callback);

    public native void jniQueryConferenceByCode(long serviceHandle, String confId, String confCode,
                                                boolean isQueryAll, ConfInfoCallback callback);

    public native void jniQueryConferences(long serviceHandle, ConfInfoListCallback callback);

    public native void jniQueryProfile(long serviceHandle, String appId, String appToken,
                                       JniConfConfigListener listener);

    public native void jniUpdateConference(long serviceHandle, String appId, String param, ConfInfoCallback callback);

    public native void jniUpdateOngoingConference(long serviceHandle, String confId, String ongoingConfInfo,
                                                  ConfInfoCallback callback);
}
