/*
 * Collects the settings a participant supplies when joining a conference, from camera, mic and
 * role to encryption mode and per-profile video encoder configs. The constructor seeds encoder
 * profiles 2 through 6, and setStreamEncode adds or replaces entries. link() copies the current
 * profile ids into streamEncodeMapC, so that list reflects the map only as of the last link call.
 * clone() gives the copy its own collections and capture config, so a caller can alter options
 * without touching the original.
 */
package com.huawei.cloudservice.mediasdk.common.entry;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCaptureConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoEncoderConfig;
import com.huawei.cloudservice.mediasdk.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加入会议选项参数
 */
public class JoinOption implements Cloneable {
    private static final String TAG = "JoinOption";

    /**
     * 当前与会者的角色
     */
    private int role = 1;

    /**
     * camera状态，true:打开，false:关闭
     */
    private boolean cameraState;

    /**
     * mic开关状态，true:打开，false:关闭
     */
    private boolean micState;

    /**
     * 是否启用前置摄像头，true:前置，false:后置
     */
    private boolean frontCamera = true;

    /**
     * setParameters stores the caller's list reference and getParameters returns it. clone()
     * shares this list rather than copying it, and it is null until set.
     */
    private List<String> parameters;

    private String siteId;

    /**
     * 展示用昵称
     */
    private String nickName;

    /**
     * 用于维测链路定位的ID
     */
    private String traceId;

    /**
     * 行业属性
     */
    private int businessRole;

    /**
     * 普通用户token或者账号
     */
    private String businessToken;

    /**
     * 是否启用美颜
     */
    private boolean beautyOption;

    /**
     * 是否启用背景虚化
     */
    private boolean bgBlurOption;

    /**
     * 是否启用音频混合支持，true:开启，false:关闭
     */
    private boolean enableAudioObserver = false;

    /**
     * 是否启用视频混合支持，true:开启，false:关闭
     */
    private boolean enableVideoObserver = false;

    /**
     * 是否启用辅流渲染，true:开启，false:关闭
     */
    private boolean enableAuxiliaryExternalVideo = false;

    /**
     * 加密方式，默认是MEDIA_MODE
     */
    private int encryptMode = EncryptMode.MEDIA_MODE;

    /**
     * 是否启用BI上报
     */
    private boolean enableBIReport;

    /**
     * 视频流模式
     */
    private int streamMode = 1;

    /**
     * 流配置映射
     */
    private HashMap<Integer, HwVideoEncoderConfig> streamEncodeMap = new HashMap<>();

    /**
     * 流配置映射Codes
     */
    private List<Integer> streamEncodeMapC = new ArrayList<>();

    /**
     * Null unless set. When present, clone() replaces it in the copy with the result of its own
     * clone().
     */
    private HwVideoCaptureConfig videoCaptureConfig;

    /**
     * streamEncodeMapC stays empty after construction. Call link() before reading it; otherwise it
     * lists no profile ids even though five profiles are present.
     */
    public JoinOption() {
        // 默认各档位的编码配置，键与配置中的档位id一致
        streamEncodeMap.put(2,
            new HwVideoEncoderConfig(HwVideoEncoderConfig.VD_90X160, 15, 90,
                HwVideoEncoderConfig.OrientationMode.ORIENTATION_MODE_ADAPTIVE,
                2));
        streamEncodeMap.put(3,
            new HwVideoEncoderConfig(HwVideoEncoderConfig.VD_180X320, 15, 195,
                HwVideoEncoderConfig.OrientationMode.ORIENTATION_MODE_ADAPTIVE,
                3));
        streamEncodeMap.put(4,
            new HwVideoEncoderConfig(HwVideoEncoderConfig.VD_360X640, 15, 400,
                HwVideoEncoderConfig.OrientationMode.ORIENTATION_MODE_ADAPTIVE,
                4));
        streamEncodeMap.put(5,
            new HwVideoEncoderConfig(HwVideoEncoderConfig.VD_720X1280, 15, 1130,
                HwVideoEncoderConfig.OrientationMode.ORIENTATION_MODE_ADAPTIVE,
                5));
        streamEncodeMap.put(6,
            new HwVideoEncoderConfig(HwVideoEncoderConfig.VD_1080X1920, 15, 2080,
                HwVideoEncoderConfig.OrientationMode.ORIENTATION_MODE_ADAPTIVE,
                6));
    }

    /**
     * 内部构建
     */
    public void link() {
        // Clearing first keeps ids from doubling when link() runs more than once. With the
        // defaults plus setStreamEncode(7, cfg), a second call yields six ids, not eleven.
        streamEncodeMapC.clear();
        // Only the keys are copied. setStreamEncode calls made after this are not reflected until
        // link() runs again.
        streamEncodeMapC.addAll(streamEncodeMap.keySet());
    }

    @Override
    public JoinOption clone() {
        JoinOption joinOption;
        try {
            // super.clone copies every field shallowly, so the two collections are replaced below.
            // Otherwise later setStreamEncode or link calls on the copy would change the original.
            joinOption = (JoinOption) super.clone();
            // The new HashMap is a separate map, but it holds the same HwVideoEncoderConfig
            // objects as the original's map.
            joinOption.streamEncodeMap = new HashMap<>(streamEncodeMap);
            joinOption.streamEncodeMapC = new ArrayList<>(streamEncodeMapC);
        } catch (CloneNotSupportedException e) {
            Logger.e(TAG, "clone failed");
            joinOption = new JoinOption();
        }
        // Checked on the copy. After a successful super.clone it holds the same reference as this
        // instance, and after the fallback it is null, so the capture config is cloned only when
        // one exists and the shallow copy succeeded.
        if (joinOption.videoCaptureConfig != null) {
            joinOption.videoCaptureConfig = videoCaptureConfig.clone();
        }
        return joinOption;
    }

    public int getBusinessRole() {
        return businessRole;
    }

    public String getBusinessToken() {
        return businessToken;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public String getNickName() {
        return nickName;
    }

    public List<String> getParameters() {
        return parameters;
    }

    public int getRole() {
        return role;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Returns the live map, so changes made through it alter this instance. Like setStreamEncode,
     * those changes need link() before they reach streamEncodeMapC.
     */
    public HashMap<Integer, HwVideoEncoderConfig> getStreamEncodeMap() {
        return streamEncodeMap;
    }

    public List<Integer> getStreamEncodeMapC() {
        return streamEncodeMapC;
    }

    public int getStreamMode() {
        return streamMode;
    }

    public String getTraceId() {
        return traceId;
    }

    public HwVideoCaptureConfig getVideoCaptureConfig() {
        return videoCaptureConfig;
    }

    public boolean isBeautyOption() {
        return beautyOption;
    }

    public boolean isBgBlurOption() {
        return bgBlurOption;
    }

    public boolean isCameraState() {
        return cameraState;
    }

    public boolean isEnableAudioObserver() {
        return enableAudioObserver;
    }

    public boolean isEnableAuxiliaryExternalVideo() {
        return enableAuxiliaryExternalVideo;
    }

    public boolean isEnableBIReport() {
        return enableBIReport;
    }

    public boolean isEnableVideoObserver() {
        return enableVideoObserver;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isMicState() {
        return micState;
    }

    public void setBeautyOption(boolean beautyOption) {
        this.beautyOption = beautyOption;
    }

    public void setBgBlurOption(boolean bgBlurOption) {
        this.bgBlurOption = bgBlurOption;
    }

    public void setBusinessRole(int businessRole) {
        this.businessRole = businessRole;
    }

    public void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    public void setCameraState(boolean cameraState) {
        this.cameraState = cameraState;
    }

    /**
     * 设置是否启用音频混合支持
     */
    public void setEnableAudioObserver(boolean enableAudioObserver) {
        this.enableAudioObserver = enableAudioObserver;
    }

    public void setEnableAuxiliaryExternalVideo(boolean enableAuxiliaryExternalVideo) {
        this.enableAuxiliaryExternalVideo = enableAuxiliaryExternalVideo;
    }

    public void setEnableBIReport(boolean enableBIReport) {
        this.enableBIReport = enableBIReport;
    }

    /**
     * 设置是否启用视频混合支持
     */
    public void setEnableVideoObserver(boolean enableVideoObserver) {
        this.enableVideoObserver = enableVideoObserver;
    }

    /**
     * Stored without checking against the EncryptMode constants.
     */
    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setMicState(boolean micState) {
        this.micState = micState;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 设置额外加入会议的参数
     * 保留字段
     */
    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }

    /**
     * Defaults to 1 until set; no range check is made.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Replaces any existing config for the same profileId. It does not update streamEncodeMapC, so
     * call link() afterwards if that list is read.
     */
    public void setStreamEncode(int profileId, HwVideoEncoderConfig encoderConfig) {
        streamEncodeMap.put(profileId, encoderConfig);
    }

    /**
     * Defaults to 1; stored as given with no validation.
     */
    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVideoCaptureConfig(HwVideoCaptureConfig videoCaptureConfig) {
        this.videoCaptureConfig = videoCaptureConfig;
    }

    /*
        目前支持的加密方式
        -1：FULL_MODE 全部流程加密
        -2：MEDIA_AND_DATA_MODE 媒体数据加密：媒体本身流数据 + 会议文档数据等；
        -3：MEDIA_AND_CMD_MODE 媒体信令加密：媒体所有信令，除过自定义以外的所有信令
        -4：MEDIA_MODE 纯媒体流加密：不包含2 和3 所延伸流数据内容、信令内容。仅本身media流
    */
    public @interface EncryptMode {
        /**
         * These are plain int constants, so the int fields that use them accept values outside 1
         * to 4 without complaint.
         */
        int FULL_MODE = 1;
        int MEDIA_AND_DATA_MODE = 2;
        int MEDIA_AND_CMD_MODE = 3;
        int MEDIA_MODE = 4;
    }
}
