/*
 * Carries meeting feature switches as int flags whose meanings are given per field, plus one
 * string flag. Defaults differ per field. A new instance already has auto upgrade, organization
 * view, high resolution, the link join page and desktop share remote control at 1, and the
 * microphone and camera states at -1. Every getter and setter copies the value unchanged with no
 * range check. Only setEnableServerMultiPic returns the instance for chaining; the other setters
 * return void.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

@SuppressWarnings("PMD.TooManyFields")
public class SwitchConfig implements Serializable {
    /**
     * Changing this value breaks deserialization of instances that were serialized under the old
     * value.
     */
    public static final long serialVersionUID = -4333511764059684592L;
    /**
     * This is the only String switch here and it starts null, so code comparing it must allow for
     * null.
     */
    public String enableCHR;
    public int uploadKeyLogSwitch = 0; // 0-不开放用户自行上传关键日志的入口, 1-开放用户自行上传关键日志的入口
    public int ideahubActivationSwitch = 0; // 0-不开启激活码功能，1-开启激活码功能
    /**
     * Starts at -1, which matches neither listed state, so a new instance reports neither mute nor
     * free speech until a value is set.
     */
    public int confMicrophoneState = -1; // 会议麦克风状态：0-静音 1-自由发言
    /**
     * Starts at -1 like the microphone state, outside the two listed camera states.
     */
    public int confCameraState = -1; // 会议摄像头状态：0-关闭摄像头 1-打开摄像头
    public int inviteOpenCamera = 0; // 0-入会自动关闭视频 1-入会自动打开视频
    public int forceCloseCamera = 0; // 0-不强制管理员关摄像头 1-强制管理员关摄像头
    public int lagDetection = 0; // 0-关闭播放演示文稿卡顿检测 1-开启播放演示文稿卡顿检测
    public int sharingLocked = 0; // 0-桌面共享未锁定 1-桌面共享已锁定
    public int guestWaitingFeatureSwitch = 0; // 来宾等候特性开关 0-关闭 非0-开启
    public int autoUpgradeSwitch = 1; // 自动升级功能的开关 1-开启自动升级 非1-关闭自动升级
    public int organizationalStructureSwitch = 1; // 是否可以查看组织架构 0-不可查看 1-可以查看
    public int disableLive = 0; // 0-不禁用直播, 1-禁用直播
    /**
     * Starts at 1, so high resolution is on for a new instance.
     */
    public int enableHighResolution = 1; //模板占比内的合屏，是否开启高分辨率
    public int pictureRatioType = 1; //比例类型 0-16:9 1-全屏 2-4:3
    public int closeAudioTnr = 0; //0-打开降噪 1-关闭降噪
    /**
     * Starts at 1, unlike the neighbouring disable flags that start at 0.
     */
    public int enableLinkJoinConf = 1; //是否开启link入会页面
    public int disableWaitingRoomChat = 0; //是否禁止未入会用户在等候室聊天
    public int complaintDisable = 0; //是否禁用投诉按钮
    /**
     * Still read and written through getEnableServerMultiPic and setEnableServerMultiPic despite
     * the deprecation mark.
     */
    @Deprecated
    public int enableServerMultiPic = 0; //服务器合屏策略v1开关-即将废弃 0-关闭 1-开启

    /**
     * These share flags are plain ints with no validation, so values other than 0 and 1 are stored
     * as given.
     */
    public int disableDualScreen = 0; //禁用双流 0-不禁用 1-禁用
    public int disablePreemptShare = 0; //禁用抢占共享 0-不禁用 1-禁用
    public int enableDeviceController = 1; //启用桌面共享远程控制 0-不启用 1-启用

    /**
     * With the defaults of 0, renaming in the waiting room stays allowed, auto mute stays active
     * and cloud preview stays off.
     */
    public int disableWaitingRoomChangeName = 0; // 是否禁止更改等候室名字 0-可以更改 1-禁止更改
    public int disableAutoMute = 0; // 禁用会议的自动静音功能 0-会议默认有自动静音功能 1-禁用自动静音功能
    public int enableCloudVirtualPreview = 0; // 是否开启云端虚拟背景预览 0-关闭 1-开启

    public int getAutoUpgradeSwitch() {
        return autoUpgradeSwitch;
    }

    /**
     * Reads closeAudioTnr, so a return of 1 means noise reduction is off and 0 means it is on.
     */
    public int getCloseNoiseReductionSwitch() {
        return closeAudioTnr;
    }

    public int getComplaintDisable() {
        return complaintDisable;
    }

    /**
     * Can return -1 when nothing has been set, because of the field default.
     */
    public int getConfCameraState() {
        return confCameraState;
    }

    public int getConfMicrophoneState() {
        return confMicrophoneState;
    }

    public int getDisableAutoMute() {
        return disableAutoMute;
    }

    public int getDisableDualScreen() {
        return disableDualScreen;
    }

    public int getDisableLive() {
        return disableLive;
    }

    public int getDisablePreemptShare() {
        return disablePreemptShare;
    }

    public int getDisableWaitingRoomChangeName() {
        return disableWaitingRoomChangeName;
    }

    public int getDisableWaitingRoomChat() {
        return disableWaitingRoomChat;
    }

    public String getEnableCHR() {
        return enableCHR;
    }

    public int getEnableCloudVirtualPreview() {
        return enableCloudVirtualPreview;
    }

    public int getEnableDeviceController() {
        return enableDeviceController;
    }

    public int getEnableHighResolution() {
        return enableHighResolution;
    }

    public int getEnableLinkJoinConf() {
        return enableLinkJoinConf;
    }

    public int getEnableServerMultiPic() {
        return enableServerMultiPic;
    }

    public int getForceCloseCamera() {
        return forceCloseCamera;
    }

    public int getGuestWaitingFeatureSwitch() {
        return guestWaitingFeatureSwitch;
    }

    public int getIdeahubActivationSwitch() {
        return ideahubActivationSwitch;
    }

    public int getInviteOpenCamera() {
        return inviteOpenCamera;
    }

    public int getLagDetection() {
        return lagDetection;
    }

    public int getOrganizationalStructureSwitch() { return organizationalStructureSwitch; }

    /**
     * The accessor names differ from the field: getPictureRatio and setPictureRatio read and write
     * pictureRatioType.
     */
    public int getPictureRatio() {
        return pictureRatioType;
    }

    public int getSharingLocked() {
        return sharingLocked;
    }

    public int getUploadKeyLogSwitch() {
        return uploadKeyLogSwitch;
    }

    public void setAutoUpgradeSwitch(int autoUpgradeSwitch) {
        this.autoUpgradeSwitch = autoUpgradeSwitch;
    }

    /**
     * Writes closeAudioTnr, so passing 1 turns noise reduction off.
     */
    public void setCloseNoiseReductionSwitch(int closeNoiseReductionSwitch) {
        this.closeAudioTnr = closeNoiseReductionSwitch;
    }

    public void setComplaintDisable(int complaintDisable) {
        this.complaintDisable = complaintDisable;
    }

    public void setConfCameraState(int confCameraState) {
        this.confCameraState = confCameraState;
    }

    public void setConfMicrophoneState(int confMicrophoneState) {
        this.confMicrophoneState = confMicrophoneState;
    }

    public void setDisableAutoMute(int disableAutoMute) {
        this.disableAutoMute = disableAutoMute;
    }

    public void setDisableDualScreen(int disableDualScreen) {
        this.disableDualScreen = disableDualScreen;
    }

    public void setDisableLive(int disableLive) {
        this.disableLive = disableLive;
    }

    public void setDisablePreemptShare(int disablePreemptShare) {
        this.disablePreemptShare = disablePreemptShare;
    }

    public void setDisableWaitingRoomChangeName(int disableWaitingRoomChangeName) {
        this.disableWaitingRoomChangeName = disableWaitingRoomChangeName;
    }

    public void setDisableWaitingRoomChat(int disableWaitingRoomChat) {
        this.disableWaitingRoomChat = disableWaitingRoomChat;
    }

    /**
     * Accepts null, which puts the field back in its initial state.
     */
    public void setEnableCHR(String enableCHR) {
        this.enableCHR = enableCHR;
    }

    public void setEnableCloudVirtualPreview(int enableCloudVirtualPreview) {
        this.enableCloudVirtualPreview = enableCloudVirtualPreview;
    }

    public void setEnableDeviceController(int enableDeviceController) {
        this.enableDeviceController = enableDeviceController;
    }

    public void setEnableHighResolution(int enableHighResolution) {
        this.enableHighResolution = enableHighResolution;
    }

    public void setEnableLinkJoinConf(int enableLinkJoinConf) {
        this.enableLinkJoinConf = enableLinkJoinConf;
    }

    /**
     * 设置服务器合屏策略v1开关
     *
     * @param enableServerMultiPic 开关值
     * @return SwitchConfig
     */
    public SwitchConfig setEnableServerMultiPic(int enableServerMultiPic) {
        this.enableServerMultiPic = enableServerMultiPic;
        // Returning this lets a caller chain further calls on the same instance.
        return this;
    }

    public void setForceCloseCamera(int forceCloseCamera) {
        this.forceCloseCamera = forceCloseCamera;
    }

    public void setGuestWaitingFeatureSwitch(int guestWaitingFeatureSwitch) {
        this.guestWaitingFeatureSwitch = guestWaitingFeatureSwitch;
    }

    public void setIdeahubActivationSwitch(int ideahubActivationSwitch) {
        this.ideahubActivationSwitch = ideahubActivationSwitch;
    }

    public void setInviteOpenCamera(int inviteOpenCamera) {
        this.inviteOpenCamera = inviteOpenCamera;
    }

    public void setLagDetection(int lagDetection) {
        this.lagDetection = lagDetection;
    }

    public void setOrganizationalStructureSwitch(int organizationalStructureSwitch) {
        this.organizationalStructureSwitch = organizationalStructureSwitch;
    }

    /**
     * Values outside 0 to 2 are stored without a check.
     */
    public void setPictureRatio(int pictureRatio) {
        this.pictureRatioType = pictureRatio;
    }

    public void setSharingLocked(int sharingLocked) {
        this.sharingLocked = sharingLocked;
    }

    public void setUploadKeyLogSwitch(int uploadKeyLogSwitch) {
        this.uploadKeyLogSwitch = uploadKeyLogSwitch;
    }
}
