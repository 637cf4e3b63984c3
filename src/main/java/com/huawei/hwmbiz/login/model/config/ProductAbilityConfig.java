/*
 * Holds one platform and device model's media and display abilities as a serializable bean: codec
 * choices, 1080p and screen share support, remote control support, and caps on how many video
 * views each layout shows. All fields are public and have plain getters and setters, so callers
 * can also read the fields directly. The one derived value is the data sharing decode mode, which
 * falls back to the general hardware decode mode while it is unset.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

import unnamed.BaseModel;

public class ProductAbilityConfig extends BaseModel implements Serializable{
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    public static final long serialVersionUID = 7518782451079830865L;
    public String platform;
    public String model;
    public boolean isHardCodecForced; //是否强制开启硬件解码
    public int hardCodecMode; //硬件解码方式
    /**
     * Zero here means unset; see getDataHardCodecMode for the fallback.
     */
    public int dataHardCodecMode; //数据共享硬解方式
    public boolean is1080pSupported; //平台是否支持1080p
    public boolean isScreenShareSupported; //是否支持屏幕共享
    public int maxCustomVideoViewCount;//会议当中最多显示视频个数
    public int maxPresenterVideoViewCount; // 用于SPK最大显示数
    public int maxGalleryVideoViewCount; // 用于画廊模式最大显示数
    public boolean isRemoteControlSupported; //是否支持远程控制

    /**
     * Returns hardCodecMode whenever dataHardCodecMode is 0, which is also the int default. For
     * example, with hardCodecMode 2 and dataHardCodecMode 0 it returns 2, and with
     * dataHardCodecMode 3 it returns 3. Reading the public field directly skips this fallback.
     */
    public int getDataHardCodecMode() {
        if (dataHardCodecMode == 0) {
            return hardCodecMode;
        }
        return dataHardCodecMode;
    }

    public int getHardCodecMode() {
        return hardCodecMode;
    }

    public int getMaxCustomVideoViewCount() {
        return maxCustomVideoViewCount;
    }

    public int getMaxGalleryVideoViewCount() {
        return maxGalleryVideoViewCount;
    }

    public int getMaxPresenterVideoViewCount() {
        return maxPresenterVideoViewCount;
    }

    public String getModel() {
        return model;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isHardCodecForced() {
        return isHardCodecForced;
    }

    public boolean isIs1080pSupported() {
        return is1080pSupported;
    }

    public boolean isRemoteControlSupported() {
        return isRemoteControlSupported;
    }

    public boolean isScreenShareSupported() {
        return isScreenShareSupported;
    }

    /**
     * Passing 0 clears the override, so getDataHardCodecMode follows hardCodecMode again.
     */
    public void setDataHardCodecMode(int dataHardCodecMode) {
        this.dataHardCodecMode = dataHardCodecMode;
    }

    public void setHardCodecForced(boolean hardCodecForced) {
        isHardCodecForced = hardCodecForced;
    }

    public void setHardCodecMode(int hardCodecMode) {
        this.hardCodecMode = hardCodecMode;
    }

    public void setIs1080pSupported(boolean is1080pSupported) {
        this.is1080pSupported = is1080pSupported;
    }

    public void setMaxCustomVideoViewCount(int maxCustomVideoViewCount) {
        this.maxCustomVideoViewCount = maxCustomVideoViewCount;
    }

    public void setMaxGalleryVideoViewCount(int maxGalleryVideoViewCount) {
        this.maxGalleryVideoViewCount = maxGalleryVideoViewCount;
    }

    public void setMaxPresenterVideoViewCount(int maxPresenterVideoViewCount) {
        this.maxPresenterVideoViewCount = maxPresenterVideoViewCount;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRemoteControlSupported(boolean remoteControlSupported) {
        isRemoteControlSupported = remoteControlSupported;
    }

    public void setScreenShareSupported(boolean screenShareSupported) {
        isScreenShareSupported = screenShareSupported;
    }

    @Override
    public String toString() {
        // Prints the raw dataHardCodecMode field, so a 0 can show here even though
        // getDataHardCodecMode would return hardCodecMode.
        return "ProductAbilityConfig{" + "platform='" + platform + '\'' + ", model='" + model + '\''
            + ", isHardCodecForced=" + isHardCodecForced + ", hardCodecMode=" + hardCodecMode + ", dataHardCodecMode="
            + dataHardCodecMode + ", is1080pSupported=" + is1080pSupported + ", isScreenShareSupported="
            + isScreenShareSupported + ", maxCustomVideoViewCount=" + maxCustomVideoViewCount
            + ", maxPresenterVideoViewCount=" + maxPresenterVideoViewCount + ", maxGalleryVideoViewCount="
            + maxGalleryVideoViewCount + ", isRemoteControlSupported=" + isRemoteControlSupported + '}';
    }
}
