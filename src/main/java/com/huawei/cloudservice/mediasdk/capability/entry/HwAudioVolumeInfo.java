/*
 * Per-stream volume record, decoded in bulk from JSON whose list sits inside a JniListObject
 * envelope.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

import com.google.gson.reflect.TypeToken;

import com.huawei.cloudservice.mediasdk.common.bean.JniListObject;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class HwAudioVolumeInfo {
    /**
     * 音量
     */
    public int volume;
    /**
     * 用户ID
     */
    public int uid;
    /**
     * 流ID
     */
    public String combinedId;
    /**
     * 编码或用户属性，预留
     */
    public String userAtt;
    /**
     * 主讲收声
     */
    public int vad;

    /**
     * The anonymous TypeToken keeps the nested generic type for Gson despite erasure. A null
     * envelope or a null inner list gives a new empty ArrayList, so this method never returns
     * null.
     */
    public static List<HwAudioVolumeInfo> fromJsonList(String json) {
        JniListObject<List<HwAudioVolumeInfo>> jniListObject = StringUtils.fromJson(json, new TypeToken<JniListObject<List<HwAudioVolumeInfo>>>() {}.getType());
        List<HwAudioVolumeInfo> volumeInfos = jniListObject != null ? jniListObject.getList() : null;
        return volumeInfos != null ? volumeInfos : new ArrayList<>();
    }
}
