package com.huawei.cloudservice.mediasdk.jni.callback;

import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;

import unnamed.WhiteboardAnnoCallback;

/**
 * WhiteboardListener
 *
 */
public class JniWhiteboardListener {
    /**
     * Every callback in this class calls this field directly with no null check. A null from
     * WrapperUtils.inject throws on the first event.
     */
    private final WhiteboardAnnoCallback listener;

    /**
     * Construction
     *
     * @param listener  listener
     */
    public JniWhiteboardListener(WhiteboardAnnoCallback listener) {
        this.listener = WrapperUtils.inject(listener);
    }

    /**
     * onOperStartAnnotation
     *
     * @param cmd cmd
     * @param jsonArg jsonArg
     */
    public void onOperStartAnnotation(int cmd, String jsonArg) {
        // cmd and jsonArg are not passed on; only the event itself reaches the listener.
        listener.onLocalWhiteboardCreated();
    }

    /**
     * onOperStopAnnotation
     *
     * @param cmd cmd
     */
    public void onOperStopAnnotation(int cmd) {
        listener.onLocalWhiteboardDestroyed();
    }

    /**
     * onStartAnnotation
     *
     * @param cmd cmd
     * @param jsonArg jsonArg
     */
    public void onStartAnnotation(int cmd, String jsonArg) {
        // Only jsonArg is forwarded, as a raw string; cmd is dropped.
        listener.onAnnoRemoved(jsonArg);
    }

    /**
     * onStopAnnotation
     *
     * @param cmd cmd
     */
    public void onStopAnnotation(int cmd) {
        listener.onWhiteboardDestroyed();
    }

    /**
     * onUpdateAnnotation
     *
     * @param cmd cmd
     * @param jsonArg  jsonArg
     */
    public void onUpdateAnnotation(int cmd, String jsonArg) {
        // The only callback that forwards cmd, together with jsonArg parsed into AnnoUpdateInfo.
        listener.onAnnoUpdated(cmd, StringUtils.fromJson(jsonArg, AnnoUpdateInfo.class));
    }
}
