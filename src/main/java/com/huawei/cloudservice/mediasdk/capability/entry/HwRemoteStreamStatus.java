/*
 * Receive state of one remote stream, identified by user id and stream id, decoded in bulk from a
 * JSON list envelope.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

import com.google.gson.reflect.TypeToken;

import com.huawei.cloudservice.mediasdk.common.bean.JniListObject;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class HwRemoteStreamStatus {

    /**
     * 用户ID
     */
    public int uid;
    /**
     * 是否正在接收
     */
    public boolean isRecving;

    /**
     * 流ID
     */
    public String combinedId;


    /**
     * Parses through a TypeToken so Gson sees the nested generic type. A null envelope or null
     * inner list falls back to a new empty ArrayList, so callers never receive null.
     */
    public static List<HwRemoteStreamStatus> changeJsonList(String json) {
        JniListObject<List<HwRemoteStreamStatus>> jniListObject = StringUtils.fromJson(json, new TypeToken<JniListObject<List<HwRemoteStreamStatus>>>() {}.getType());
        List<HwRemoteStreamStatus> remoteStreamStatuses = jniListObject != null ? jniListObject.getList() : null;
        return remoteStreamStatuses != null ? remoteStreamStatuses : new ArrayList<>();
    }
}
