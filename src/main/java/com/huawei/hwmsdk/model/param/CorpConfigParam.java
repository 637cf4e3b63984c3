/*
 * Holds an enterprise configuration snapshot as a plain mutable bean: feature switches, numeric
 * limits, enum-typed modes, several strings and one list. Every field is public, and each has a
 * getter plus a setter that assigns the field and returns this. Callers can therefore write fields
 * directly or chain setters, as in new
 * CorpConfigParam().setEnablePstn(true).setMessageDisplayTime(5). No method validates or derives a
 * value, and no call order is required. A field that is never set keeps its Java default: false
 * for booleans, 0 for ints, and null for strings, enums and the list.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.enums.ConfigRenderMode;
import com.huawei.hwmsdk.enums.ConfigServerCodecType;
import com.huawei.hwmsdk.enums.PncType;
import com.huawei.hwmsdk.enums.UserType;
import com.huawei.hwmsdk.enums.VideoQualityType;
import com.huawei.hwmsdk.model.result.CommonConfig;

import java.util.List;

/**
 * 企业配置信息参数.
 *
 */
public class CorpConfigParam {

    /**
     * 是否支持显示弹幕.
     * 0:不支持，1:支持
     */
    public boolean barrageSwitch;


    /**
     * 是否支持会议摘要功能.
     * 0:不支持，1:支持
     */
    public boolean corpEnableSummary;

       /**
        * 是否显示入会提示.
        * 0：不显示，1：显示
        */
    public boolean corpEnableGuide;

    /**
     * 是否支持防截屏.
     * 0:不支持, 1:支持
     */
    public boolean corpEnableForbidScreenShots;

    /**
     * 是否开启新P2P会议入口 0:关闭,1:开启.
     */
    public boolean enableNewP2P;

    /**
     * 是否支持展示石墨文档.
     * 0:关闭, 1:开启,
     **/
    public boolean isDisplayShiMoDocument;

    /**
     * 是否支持在石墨文档应用中创建文档.
     * 0:关闭, 1:开启,
     **/
    public boolean enableShiMoDocsApplication;

    /**
     * 是否支持展示ar助手.
     * 0:关闭, 1:开启,
     **/
    public boolean enableArAssist;

    /**
     * 录制能力
     * 0:关闭, 1:开启,
     **/
    public boolean hasRecordPerm;

    /**
     * 录制能力是否开启AI字幕录制.
     * 0:关闭, 1:开启,
     **/
    public boolean enableAiConfRecord;

    /**
     * 是否开启发起标注功能.
     * 0:关闭,1:开启
     **/
    public boolean enableRequestAnnotation;

    /**
     * 信息显示时间（秒）.
     **/
    public int messageDisplayTime;

    /**
     * 是否开启PSTN.
     **/
    public boolean enablePstn;

    /**
     * 是否支持投屏.
     * true:开启, false:关闭
     **/
    public boolean enableProjection;

    /**
     * Boolean accessors here use a get prefix, not is, so a field such as isSMSEnable is read with
     * getIsSMSEnable; tools that look only for isX getters will not find them.
     */
    public boolean getEnableProjection() {
        return enableProjection;
    }

    /**
     * Assigns the field and returns this same instance, not a copy, so every setter in a chain
     * writes into one object and the chain's result can be passed on directly.
     */
    public CorpConfigParam setEnableProjection(boolean enableProjection) {
        this.enableProjection = enableProjection;
        return this;
    }

    public boolean getEnablePstn() {
        return enablePstn;
    }

    public CorpConfigParam setEnablePstn(boolean enablePstn) {
        this.enablePstn = enablePstn;
        return this;
    }

    /**
     * Returns the stored number of seconds without conversion; a value of 5 stays 5, so a caller
     * timing in milliseconds has to scale it to 5000 itself.
     */
    public int getMessageDisplayTime() {
        return messageDisplayTime;
    }

    /**
     * Any int is accepted, including 0 or a negative number; nothing here rejects or clamps it.
     */
    public CorpConfigParam setMessageDisplayTime(int messageDisplayTime) {
        this.messageDisplayTime = messageDisplayTime;
        return this;
    }

    public boolean getEnableRequestAnnotation() {
        return enableRequestAnnotation;
    }

    public CorpConfigParam setEnableRequestAnnotation(boolean enableRequestAnnotation) {
        this.enableRequestAnnotation = enableRequestAnnotation;
        return this;
    }

    /**
     * Kept apart from hasRecordPerm: setting this AI subtitle recording flag to true leaves
     * hasRecordPerm unchanged, so a caller that wants both must set both.
     */
    public boolean getEnableAiConfRecord() {
        return enableAiConfRecord;
    }

    public CorpConfigParam setEnableAiConfRecord(final boolean enableAiConfRecord) {
        this.enableAiConfRecord = enableAiConfRecord;
        return this;
    }

    public boolean getHasRecordPerm() {
        return hasRecordPerm;
    }

    public CorpConfigParam setHasRecordPerm(final boolean hasRecordPerm) {
        this.hasRecordPerm = hasRecordPerm;
        return this;
    }

    public boolean getEnableArAssist() {
        return enableArAssist;
    }

    public CorpConfigParam setEnableArAssist(boolean enableArAssist) {
        this.enableArAssist = enableArAssist;
        return this;
    }

    /**
     * This flag and isDisplayShiMoDocument are separate fields; the code does not tie creating
     * documents to displaying them, so true here with false there is a state that can be reached.
     */
    public boolean getEnableShiMoDocsApplication() {
        return enableShiMoDocsApplication;
    }

    public CorpConfigParam setEnableShiMoDocsApplication(boolean enableShiMoDocsApplication) {
        this.enableShiMoDocsApplication = enableShiMoDocsApplication;
        return this;
    }

    public boolean getIsDisplayShiMoDocument() {
        return isDisplayShiMoDocument;
    }

    public CorpConfigParam setIsDisplayShiMoDocument(boolean isDisplayShiMoDocument) {
        this.isDisplayShiMoDocument = isDisplayShiMoDocument;
        return this;
    }

    public boolean getEnableNewP2P() {
        return enableNewP2P;
    }

    public CorpConfigParam setEnableNewP2P(boolean enableNewP2P) {
        this.enableNewP2P = enableNewP2P;
        return this;
    }

    public boolean getCorpEnableForbidScreenShots() {
        return corpEnableForbidScreenShots;
    }

    public CorpConfigParam setCorpEnableForbidScreenShots(boolean corpEnableForbidScreenShots) {
        this.corpEnableForbidScreenShots = corpEnableForbidScreenShots;
        return this;
    }

    public boolean getCorpEnableGuide() {
        return corpEnableGuide;
    }

    public CorpConfigParam setCorpEnableGuide(boolean corpEnableGuide) {
        this.corpEnableGuide = corpEnableGuide;
        return this;
    }

    public boolean getCorpEnableSummary() {
        return corpEnableSummary;
    }

    public CorpConfigParam setCorpEnableSummary(boolean corpEnableSummary) {
        this.corpEnableSummary = corpEnableSummary;
        return this;
    }

    /**
     * maxBitrateValue is declared below its accessors; Java methods may use fields declared later
     * in the class, so the order of members has no effect here.
     */
    public int getMaxBitrateValue() {
        return maxBitrateValue;
    }

    /**
     * Stores the bitrate as given, with no unit conversion and no upper bound.
     */
    public CorpConfigParam setMaxBitrateValue(int maxBitrateValue) {
        this.maxBitrateValue = maxBitrateValue;
        return this;
    }

    public String getManagePortalAddr() {
        return managePortalAddr;
    }

    /**
     * The address string is kept exactly as passed, null included, with no format check.
     */
    public CorpConfigParam setManagePortalAddr(String managePortalAddr) {
        this.managePortalAddr = managePortalAddr;
        return this;
    }

    /**
     * Reads an int that is separate from the boolean allowGuestStartConf; setting either one
     * leaves the other as it was.
     */
    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    public CorpConfigParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    /**
     * The two guest settings can be chained onto one object, e.g.
     * setAllowGuestStartConf(true).setAllowGuestStartConfTime(10), and both values then sit side
     * by side.
     */
    public CorpConfigParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    // 是否允许创建即时会议
    public boolean allowGuestStartConf;

    // 管理门户 地址
    public String managePortalAddr;

    // 最大码率
    public int maxBitrateValue;

    public boolean getEnableClientRecordInHdCloud() {
        return enableClientRecordInHdCloud;
    }

    public CorpConfigParam setEnableClientRecordInHdCloud(boolean enableClientRecordInHdCloud) {
        this.enableClientRecordInHdCloud = enableClientRecordInHdCloud;
        return this;
    }

    // 是否允许会议方式发起录制
    public boolean enableClientRecordInHdCloud;

    public String getCustomDomainList() {
        return customDomainList;
    }

    /**
     * The domain list is one String rather than a List; splitting it into separate domains is left
     * to whoever reads it.
     */
    public CorpConfigParam setCustomDomainList(String customDomainList) {
        this.customDomainList = customDomainList;
        return this;
    }

    // 自定义域名列表
    public String customDomainList;

    public boolean getIsSMSEnable() {
        return isSMSEnable;
    }

    /**
     * Writes only isSMSEnable; enablePstn and pstnNumber are separate fields and stay as they
     * were.
     */
    public CorpConfigParam setIsSMSEnable(boolean isSMSEnable) {
        this.isSMSEnable = isSMSEnable;
        return this;
    }

    //是否开启短信服务
    public boolean isSMSEnable;

    public int getConfigNumber() {
        return configNumber;
    }

    public CorpConfigParam setConfigNumber(int configNumber) {
        this.configNumber = configNumber;
        return this;
    }

    public int configNumber;

    public boolean getEnableConfNss() {
        return enableConfNss;
    }

    public CorpConfigParam setEnableConfNss(boolean enableConfNss) {
        this.enableConfNss = enableConfNss;
        return this;
    }

    public boolean enableConfNss;

    /**
     * Enum-typed fields such as this one start as null, not as a constant of the enum, so readers
     * must handle null until the setter has been called.
     */
    public ConfigRenderMode getConfigRenderMode() {
        return configRenderMode;
    }

    public CorpConfigParam setConfigRenderMode(ConfigRenderMode configRenderMode) {
        this.configRenderMode = configRenderMode;
        return this;
    }

    // 会议渲染模式
    public ConfigRenderMode configRenderMode;

    public UserType getUserType() {
        return userType;
    }

    public CorpConfigParam setUserType(UserType userType) {
        this.userType = userType;
        return this;
    }

    // 用户类型
    public UserType userType;

    /**
     * Like userType, adminType can be left null; nothing requires the two to be set together or in
     * a particular order.
     */
    public AdminType getAdminType() {
        return adminType;
    }

    public CorpConfigParam setAdminType(AdminType adminType) {
        this.adminType = adminType;
        return this;
    }

    // 管理员类型
    public AdminType adminType;

    /**
     * The share mode is a raw int rather than an enum, so any value, known or not, can be stored.
     */
    public int getShareProgrameType() {
        return shareProgrameType;
    }

    public CorpConfigParam setShareProgrameType(int shareProgrameType) {
        this.shareProgrameType = shareProgrameType;
        return this;
    }

    // 共享方式
    public int shareProgrameType;

    public PncType getPncTypeDataConf() {
        return pncTypeDataConf;
    }

    public CorpConfigParam setPncTypeDataConf(PncType pncTypeDataConf) {
        this.pncTypeDataConf = pncTypeDataConf;
        return this;
    }

    // 数据会议 pnc 类型
    public PncType pncTypeDataConf;

    public VideoQualityType getVideoQuality() {
        return videoQuality;
    }

    public CorpConfigParam setVideoQuality(VideoQualityType videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    // 视频质量
    public VideoQualityType videoQuality;

    /**
     * The used count and vmrPkgCount are not checked against each other; a count of 5 with 7 used
     * is stored without complaint.
     */
    public int getVmrPkgUsedCount() {
        return vmrPkgUsedCount;
    }

    public CorpConfigParam setVmrPkgUsedCount(int vmrPkgUsedCount) {
        this.vmrPkgUsedCount = vmrPkgUsedCount;
        return this;
    }

    // vmr包已经使用的数量
    public int vmrPkgUsedCount;

    public boolean getEnableDetectMaxBWE() {
        return enableDetectMaxBWE;
    }

    public CorpConfigParam setEnableDetectMaxBWE(boolean enableDetectMaxBWE) {
        this.enableDetectMaxBWE = enableDetectMaxBWE;
        return this;
    }

    // 是否使能最大带宽探测
    public boolean enableDetectMaxBWE;

    public ConfigServerCodecType getConfigServerCodecType() {
        return configServerCodecType;
    }

    public CorpConfigParam setConfigServerCodecType(ConfigServerCodecType configServerCodecType) {
        this.configServerCodecType = configServerCodecType;
        return this;
    }

    // 服务器编码类型
    public ConfigServerCodecType configServerCodecType;

    /**
     * Returns the very list held by this object; adding to or clearing it changes what later
     * readers see here.
     */
    public List<CommonConfig> getCommonConfigs() {
        return commonConfigs;
    }

    /**
     * Keeps the caller's list reference without copying and accepts null; a list the caller
     * changes later also changes here.
     */
    public CorpConfigParam setCommonConfigs(List<CommonConfig> commonConfigs) {
        this.commonConfigs = commonConfigs;
        return this;
    }

    // 公共配置信息
    public List<CommonConfig> commonConfigs;

    public boolean getSupportController() {
        return supportController;
    }

    public CorpConfigParam setSupportController(boolean supportController) {
        this.supportController = supportController;
        return this;
    }

    // 是否支持控制
    public boolean supportController;

    /**
     * These five fields are declared together, and their accessors appear further down the class.
     */
    public boolean enableHighResolution;    //是否支持高分辨率
    public int vmrPkgCount;
    public String corpName;
    /**
     * forceWatermark and corpEnableWatermark are unrelated fields in this class; neither setter
     * updates the other.
     */
    public boolean forceWatermark;
    public boolean isCorpEnableInvitation;

    // 是否支持语音激励（voice Activity Detection）
    public boolean supportVad;

    public boolean getSupportVad() {
        return supportVad;
    }

    public CorpConfigParam setSupportVad(boolean supportVad) {
        this.supportVad = supportVad;
        return this;
    }

    public boolean supportMultiShare;//是否支持多路共享

    public boolean getSupportMultiShare() {
        return supportMultiShare;
    }

    public CorpConfigParam setSupportMultiShare(boolean supportMultiShare) {
        this.supportMultiShare = supportMultiShare;
        return this;
    }

    public boolean supportWaitingRoom;

    public boolean getSupportWaitingRoom() {
        return supportWaitingRoom;
    }

    public CorpConfigParam setSupportWaitingRoom(boolean supportWaitingRoom) {
        this.supportWaitingRoom = supportWaitingRoom;
        return this;
    }

    public boolean corpEnableWatermark;//企业水印使能开关

    public boolean getCorpEnableWatermark() {
        return corpEnableWatermark;
    }

    public CorpConfigParam setCorpEnableWatermark(boolean corpEnableWatermark) {
        this.corpEnableWatermark = corpEnableWatermark;
        return this;
    }


    public boolean supportCollaborateCapability;//是否支持共同浏览


    public boolean getSupportCollaborateCapability() {
        return supportCollaborateCapability;
    }

    public CorpConfigParam setSupportCollaborateCapability(boolean supportCollaborateCapability) {
        this.supportCollaborateCapability = supportCollaborateCapability;
        return this;
    }

    // 敏感词
    public String sensitiveWord;

    /**
     * Declared here, away from allowGuestStartConf and the accessors near the top of the class; it
     * is a plain int whose unit this class does not fix.
     */
    public int allowGuestStartConfTime;

    // PSTN号码
    public String pstnNumber;

    // 是否显示通讯录组织结构
    public boolean enableShowAddressBookStructure;

    public boolean getEnableHighResolution() {
        return enableHighResolution;
    }

    public CorpConfigParam setEnableHighResolution(boolean enableHighResolution) {
        this.enableHighResolution = enableHighResolution;
        return this;
    }

    public int getVmrPkgCount() {
        return vmrPkgCount;
    }

    public CorpConfigParam setVmrPkgCount(int vmrPkgCount) {
        this.vmrPkgCount = vmrPkgCount;
        return this;
    }


    public String getCorpName() {
        return corpName;
    }

    public CorpConfigParam setCorpName(String corpName) {
        this.corpName = corpName;
        return this;
    }

    public boolean getForceWatermark() {
        return forceWatermark;
    }

    public CorpConfigParam setForceWatermark(boolean forceWatermark) {
        this.forceWatermark = forceWatermark;
        return this;
    }

    public boolean getIsCorpEnableInvitation() {
        return isCorpEnableInvitation;
    }

    public CorpConfigParam setIsCorpEnableInvitation(boolean isCorpEnableInvitation) {
        this.isCorpEnableInvitation = isCorpEnableInvitation;
        return this;
    }


    /**
     * The sensitive-word value is a single String; no splitting or case handling happens here.
     */
    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public CorpConfigParam setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
        return this;
    }

    /**
     * The PSTN number is kept as a String, so leading zeros or a plus sign are kept as given.
     */
    public String getPstnNumber() {
        return pstnNumber;
    }

    public CorpConfigParam setPstnNumber(String pstnNumber) {
        this.pstnNumber = pstnNumber;
        return this;
    }

    public boolean getEnableShowAddressBookStructure() {
        return enableShowAddressBookStructure;
    }

    public CorpConfigParam setEnableShowAddressBookStructure(boolean enableShowAddressBookStructure) {
        this.enableShowAddressBookStructure = enableShowAddressBookStructure;
        return this;
    }

    /**
     * The accessors for barrageSwitch, the first field declared, come last and follow the same
     * get-and-chain pattern as the rest.
     */
    public boolean getBarrageSwitch() {
        return barrageSwitch;
    }

    public CorpConfigParam setBarrageSwitch(boolean barrageSwitch) {
        this.barrageSwitch = barrageSwitch;
        return this;
    }
}
