/*
 * Holds login switch flags as public int fields with per-field defaults: the two interpretation
 * services start at 1 and all other flags start at 0. Accessors copy values unchanged with no
 * checks, and only setEnableServerMultiPicV2 returns the instance for chaining.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

import unnamed.MemberAlias;

/**
 * 免密登录开关配置
 *
 */
public class UsgLoginSwitchConfig implements Serializable {
    /**
     * Changing this value breaks deserialization of instances that were serialized under the old
     * value.
     */
    public static final long serialVersionUID = -1927684757707682731L;

    public int certRevoked = 0; // 是否验证证书撤销列表 0 - 不验证, 1 - 验证
    public int disable360Vrbk = 0; // 是否禁用VRBK 0 - 不禁用, 1 - 禁用
    public int disableHMEVrbk = 0; // 是否禁用VRBK 0 - 不禁用, 1 - 禁用
    public int disableLocalVo = 0; // 会控是否需要做语音激励 0-不禁用 1-禁用
    public int enableServerMultiPicV2 = 0; // 启用服务器合屏策略v2. 0--将使用会议模式中的默认合屏策略  1--将使用服务器合屏策略v2
    /**
     * The default 0 is the not-disabled state, so annotator names are shown.
     */
    public int disableShowAnnotatorName = 0; // 默认显示批注者名称
    // 序列化时使用 enableMmrInterpret_v2 作为字段名
    @MemberAlias("enableMmrInterpret_v2")
    public int enableMmrInterpret = 1; // MMR翻译服务 0-关闭 1-开启
    public int enableAudienceInterpret = 1; // 观众翻译服务 0-关闭 1-开启

    public int getCertRevoked() {
        return certRevoked;
    }

    public int getDisableLocalVo() {
        return disableLocalVo;
    }

    public int getDisableShowAnnotatorName() {
        return disableShowAnnotatorName;
    }

    public int getEnableAudienceInterpret() {
        return enableAudienceInterpret;
    }

    public int getEnableMmrInterpret() {
        return enableMmrInterpret;
    }

    public int getEnableServerMultiPicV2() {
        return enableServerMultiPicV2;
    }

    /**
     * Despite the is prefix, returns the raw int flag rather than a boolean; 1 means disabled.
     */
    public int isDisable360Vrbk() {
        return disable360Vrbk;
    }

    /**
     * Also returns the raw int flag, where 1 means disabled.
     */
    public int isDisableHMEVrbk() {
        return disableHMEVrbk;
    }

    public void setCertRevoked(int certRevoked) {
        this.certRevoked = certRevoked;
    }

    public void setDisable360Vrbk(int disable360Vrbk) {
        this.disable360Vrbk = disable360Vrbk;
    }

    public void setDisableHMEVrbk(int disableHMEVrbk) {
        this.disableHMEVrbk = disableHMEVrbk;
    }

    public void setDisableLocalVo(int disableLocalVo) {
        this.disableLocalVo = disableLocalVo;
    }

    public void setDisableShowAnnotatorName(int disableShowAnnotatorName) {
        this.disableShowAnnotatorName = disableShowAnnotatorName;
    }

    public void setEnableAudienceInterpret(int enableAudienceInterpret) {
        this.enableAudienceInterpret = enableAudienceInterpret;
    }

    public void setEnableMmrInterpret(int enableMmrInterpret) {
        this.enableMmrInterpret = enableMmrInterpret;
    }

    /**
     * 设置服务器合屏策略v2开关
     *
     * @param enableServerMultiPicV2 开关值
     * @return UsgLoginSwitchConfig
     */
    public UsgLoginSwitchConfig setEnableServerMultiPicV2(int enableServerMultiPicV2) {
        this.enableServerMultiPicV2 = enableServerMultiPicV2;
        // Returning this allows chained calls, while the other setters in this class return void.
        return this;
    }
}
