package com.huawei.cloudlink.openapi.model;

/**
 * 界面控制水印开启项。
 *
 */
public enum WatermarkShowLevel {
    /**
     * 强制开启水印。
     */
    FORCE_OPEN_WATERMARK,

    /**
     * 会议中用户自行选择是否开启水印。
     */
    CHOOSE_OPEN_WATERMARK,

    /**
     * 不开启水印。
     */
    FORBIDDEN_OPEN_WATERMARK
}
