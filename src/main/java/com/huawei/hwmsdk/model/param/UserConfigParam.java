/*
 * Holds three user settings: the cloud or local virtual background type, the server codec type and
 * an online linkage notification flag. Getters return them as stored, and each setter assigns one
 * field and returns this for chaining.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfigCloudVirtualBackgroundType;
import com.huawei.hwmsdk.enums.ConfigServerCodecType;

/**
 * 用户配置参数
 */
public class UserConfigParam {
    /**
     * Null until set, and the setter takes the enum value as it is.
     */
    public ConfigCloudVirtualBackgroundType cloudVirtualBackgroundType;
    /**
     * Typed as ConfigServerCodecType rather than boolean, and null until setEnableServerCodec
     * runs.
     */
    public ConfigServerCodecType enableServerCodec;
    /**
     * A primitive boolean, so a new instance reads false here until the setter is called.
     */
    public boolean onlineLinkageNotification;

    public ConfigCloudVirtualBackgroundType getCloudVirtualBackgroundType() {
        return cloudVirtualBackgroundType;
    }

    public ConfigServerCodecType getEnableServerCodec() {
        return enableServerCodec;
    }

    public boolean getOnlineLinkageNotification() {
        return onlineLinkageNotification;
    }

    /**
     * 设置虚拟背景云端/本地类型
     * @param cloudVirtualBackgroundType
     * @return UserConfigParam
     */
    public UserConfigParam setCloudVirtualBackgroundType(ConfigCloudVirtualBackgroundType cloudVirtualBackgroundType) {
        this.cloudVirtualBackgroundType = cloudVirtualBackgroundType;
        return this;
    }

    /**
     * 设置服务器编解码类型
     * @param enableServerCodec
     * @return UserConfigParam
     */
    public UserConfigParam setEnableServerCodec(ConfigServerCodecType enableServerCodec) {
        this.enableServerCodec = enableServerCodec;
        return this;
    }

    /**
     * 设置在线联动
     * @param onlineLinkageNotification
     * @return UserConfigParam
     */
    public UserConfigParam setOnlineLinkageNotification(boolean onlineLinkageNotification) {
        this.onlineLinkageNotification = onlineLinkageNotification;
        return this;
    }
}
