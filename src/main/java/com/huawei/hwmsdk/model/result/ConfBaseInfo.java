/*
 * Holds the base details of one conference as a mutable record: identifiers, subject, times,
 * scheduler data, join addresses and passwords, feature switches and mode enums. Every field is
 * public. Each getter returns its field exactly as stored, and each setter assigns its field and
 * returns this, so setters can be chained in any order, e.g. new
 * ConfBaseInfo().setConfId(id).setConfSubject(s). No method validates, converts or cross-checks
 * values, and fields never set keep Java defaults (false, 0, null). Nested objects such as the
 * sub-conference list, cycle parameters and extended config are held by reference.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfCreateMode;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.MultiShareType;
import com.huawei.hwmsdk.enums.ShareState;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;

import java.util.List;

public class ConfBaseInfo
{
    /**
     * 是否高清会议
     */
    public boolean isHighResolution;

    /**
     * VMR会议ID
     */
    public String vmrConfId;

    /**
     * 会议id
     */
    public String confId;

    /**
     * 会议标题
     */
    public String confSubject;

    /**
     * 当前用户是否会议的创建者
     */
    public boolean isCreator;

    /**
     * 是否点对点会议
     */
    public boolean isP2PConf;

    /**
     * 是否芯片加密呼叫
     */
    public boolean isChipEncryptCall;

    /**
     * 会议的开始时间
     */
    public long startTime;

    /**
     * 会议的结束时间
     */
    public long endTime;

    /**
     * 周期会议的子会议参数
     */
    public List<SubCycleConfParam> subConfParam;

    /**
     * Server type enum. It stays null until setConfServerType or a direct assignment fills it.
     */
    public ConfServerType confServerType;

    /**
     * 会议的开始时间戳
     */
    public long startTimeStamp;

    /**
     * 会议的结束时间戳
     */
    public long endTimeStamp;

    /**
     * 会议当前状态
     */
    public ConfState confStateType;

    /**
     * 周期会议的子会议数量
     */
    public int subConfSize;

    /**
     * 预约者ID
     */
    public String scheduserUuid;

    /**
     * 预约者名字
     */
    public String scheduserName;

    /**
     * 高级配置参数
     */
    public ConfExtendConfig confExtendConfig;

    /**
     * 服务器当前时间
     */
    public long serverCurrentTime;

    /**
     * 会议是否支持端到端加密
     */
    public boolean isSupportE2E;

    /**
     * 直播录制类型
     */
    public String recordLiveType;

    /**
     * 观看直播的地址
     */
    public String liveRoomAddress;

    /**
     * 接入号码
     */
    public String accessNumber;

    /**
     * 观众加入会议的地址
     */
    public String audienceJoinUri;

    /**
     * 观众密码
     */
    public String audiencePwd;

    /**
     * 会议时区
     */
    public String timeZone;

    /**
     * 会议的会议类型
     */
    public ConferenceType conferenceType;

    /**
     * 会议媒体类型
     */
    public ConfMediaType mediaType;

    /**
     * 是否支持会议纪要
     */
    public boolean supportSummary;

    /**
     * 会议的水印功能开关
     */
    public boolean supportWatermark;

    /**
     * 会议的多流共享功能开关
     */
    public boolean supportMultiShare;

    /**
     * 会议的协作功能开关
     */
    public boolean enableCollaborate;

    /**
     * 在会议中自己的角色
     */
    public ConfRole selfConfRole;

    /**
     * 默认的会议纪要状态
     */
    public SummaryState defaultSummaryState;

    /**
     * 会议自定义参数
     */
    public String openCustomPara;

    /**
     * 会议App属性
     */
    public String appAttribute;

    /**
     * 是否使用会控临时令牌
     */
    public boolean isUseConfctrlTempToken;

    /**
     * 是否为外部体验会议
     */
    public boolean isExperienceConf;

    /**
     * 共享状态
     */
    public ShareState shareState;

    /**
     * 多流共享类型
     */
    public MultiShareType multiShareType;

    /**
     * 是否是网络研讨会
     */
    public boolean isWebinar;

    /**
     * 周期参数
     */
    public CycleConfParam cycleParam;

    /**
     * 快速创会模式
     */
    public ConfCreateMode immediatelyConfStartMode;

    /**
     * 自动静音类型
     */
    public AutoMuteType autoMuteMode;

    /**
     * 硬件终端自动静音类型
     */
    public AutoMuteType hardTerminalAutoMuteMode;

    /**
     * 会议并发人数
     */
    public int concurrentParticipants;

    /**
     * Conference UUID, kept apart from confId and vmrConfId. Nothing in this class relates the
     * three identifiers to each other.
     */
    public String confUuid;

    /**
     * 主持人密码
     */
    public String hostPwd;

    /**
     * 主持人joinUri
     */
    public String hostJoinUri;

    /**
     * 与会者密码
     */
    public String guestPwd;

    /**
     * 与会者joinUri
     */
    public String guestJoinUri;

    /**
     * Breakout identifier, held exactly as given. Nothing in this class links it to
     * breakoutConfLimit.
     */
    public String breakoutID;

    /**
     * 分组会议的数量上限
     */
    public int breakoutConfLimit;

    /**
     * @brief 构造函数
     */
    public ConfBaseInfo()
    {
    }

    /**
     * @param isHighResolution：是否高清会议
     */
    public ConfBaseInfo setIsHighResolution(boolean isHighResolution)
    {
        // Only this flag changes. Returning this lets the call be chained with any other setter of
        // the class.
        this.isHighResolution = isHighResolution;
        return this;
    }

    /**
     * @return isHighResolution：是否高清会议
     */
    public boolean getIsHighResolution()
    {
        // A freshly constructed instance returns false here until the setter or a direct field
        // write changes it.
        return isHighResolution;
    }
    
    /**
     * @param vmrConfId：vmrConfId
     */
    public ConfBaseInfo setVmrConfId(String vmrConfId)
    {
        // Accepts any string, including null or empty. It is not compared with confId or confUuid.
        this.vmrConfId = vmrConfId;
        return this;
    }

    /**
     * @return vmrConfId：vmrConfId
     */
    public String getVmrConfId()
    {
        return vmrConfId;
    }
    
    /**
     * @param confId：会议id
     */
    public ConfBaseInfo setConfId(String confId)
    {
        // Stored without checks. Because the field is public, code can also overwrite it without
        // going through this setter.
        this.confId = confId;
        return this;
    }

    /**
     * @return confId：会议id
     */
    public String getConfId()
    {
        return confId;
    }
    
    /**
     * @param confSubject：会议标题
     */
    public ConfBaseInfo setConfSubject(String confSubject)
    {
        // The subject is stored as given; no trimming or length limit is applied.
        this.confSubject = confSubject;
        return this;
    }

    /**
     * @return confSubject：会议标题
     */
    public String getConfSubject()
    {
        return confSubject;
    }
    
    /**
     * @param isCreator：当前用户是否会议的创建者
     */
    public ConfBaseInfo setIsCreator(boolean isCreator)
    {
        // Plain flag with no link to selfConfRole or scheduserUuid; each must be set on its own.
        this.isCreator = isCreator;
        return this;
    }

    /**
     * @return isCreator：当前用户是否会议的创建者
     */
    public boolean getIsCreator()
    {
        return isCreator;
    }

    /**
     * @param isP2PConf：是否点对点会议
     */
    public ConfBaseInfo setIsP2PConf(boolean isP2PConf)
    {
        // Not cross-checked against conferenceType or isWebinar, so contradictory combinations are
        // accepted.
        this.isP2PConf = isP2PConf;
        return this;
    }

    /**
     * @return isP2PConf：是否点对点会议
     */
    public boolean getIsP2PConf()
    {
        return isP2PConf;
    }
    
    /**
     * @param hostPwd：主持人密码
     */
    public ConfBaseInfo setHostPwd(String hostPwd)
    {
        // Stored as a plain string in a public field, so it can be read directly as well as
        // through getHostPwd.
        this.hostPwd = hostPwd;
        return this;
    }

    /**
     * @return hostPwd：主持人密码
     */
    public String getHostPwd()
    {
        return hostPwd;
    }
    
    /**
     * @param guestPwd：与会者密码
     */
    public ConfBaseInfo setGuestPwd(String guestPwd)
    {
        // Independent of hostPwd and audiencePwd; each password field is set separately.
        this.guestPwd = guestPwd;
        return this;
    }

    /**
     * @return guestPwd：与会者密码
     */
    public String getGuestPwd()
    {
        return guestPwd;
    }
    
    /**
     * @param hostJoinUri：主持人joinUri
     */
    public ConfBaseInfo setHostJoinUri(String hostJoinUri)
    {
        // The URI string is kept verbatim; no parsing or format check happens here.
        this.hostJoinUri = hostJoinUri;
        return this;
    }

    /**
     * @return hostJoinUri：主持人joinUri
     */
    public String getHostJoinUri()
    {
        return hostJoinUri;
    }
    
    /**
     * @param guestJoinUri：与会者joinUri
     */
    public ConfBaseInfo setGuestJoinUri(String guestJoinUri)
    {
        // Stored separately from hostJoinUri and audienceJoinUri; none is derived from another.
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    /**
     * @return guestJoinUri：与会者joinUri
     */
    public String getGuestJoinUri()
    {
        return guestJoinUri;
    }
    
    /**
     * @param isChipEncryptCall：isChipEncryptCall
     */
    public ConfBaseInfo setIsChipEncryptCall(boolean isChipEncryptCall)
    {
        // Only this flag changes. It is independent of isSupportE2E.
        this.isChipEncryptCall = isChipEncryptCall;
        return this;
    }

    /**
     * @return isChipEncryptCall：isChipEncryptCall
     */
    public boolean getIsChipEncryptCall()
    {
        return isChipEncryptCall;
    }
    
    /**
     * @param startTime：startTime
     */
    public ConfBaseInfo setStartTime(long startTime)
    {
        // startTime and startTimeStamp are separate fields; setting one leaves the other
        // unchanged. No ordering check is made against endTime, so an end before the start is
        // accepted.
        this.startTime = startTime;
        return this;
    }

    /**
     * @return startTime：startTime
     */
    public long getStartTime()
    {
        return startTime;
    }
    
    /**
     * @param endTime：endTime
     */
    public ConfBaseInfo setEndTime(long endTime)
    {
        // Any long is accepted, including 0 or a value smaller than startTime.
        this.endTime = endTime;
        return this;
    }

    /**
     * @return endTime：endTime
     */
    public long getEndTime()
    {
        return endTime;
    }
    
    /**
     * @param subConfParam：周期会议的子会议参数
     */
    public ConfBaseInfo setSubConfParam(List<SubCycleConfParam> subConfParam)
    {
        // Keeps the caller's list object itself, so later changes to that list show up through
        // getSubConfParam. subConfSize is not updated from it: after storing a 3-element list,
        // getSubConfSize still returns 0 unless setSubConfSize(3) is also called.
        this.subConfParam = subConfParam;
        return this;
    }

    /**
     * @return subConfParam：周期会议的子会议参数
     */
    public List<SubCycleConfParam> getSubConfParam()
    {
        // Returns the same list instance that was stored, or null if none was set.
        return subConfParam;
    }
    
    /**
     * @param confServerType：confServerType
     */
    public ConfBaseInfo setConfServerType(ConfServerType confServerType)
    {
        this.confServerType = confServerType;
        return this;
    }

    /**
     * @return confServerType：confServerType
     */
    public ConfServerType getConfServerType()
    {
        return confServerType;
    }
    
    /**
     * @param startTimeStamp：startTimeStamp（时间戳）
     */
    public ConfBaseInfo setStartTimeStamp(long startTimeStamp)
    {
        // Independent of startTime; nothing converts one into the other.
        this.startTimeStamp = startTimeStamp;
        return this;
    }

    /**
     * @return startTimeStamp：startTimeStamp（时间戳）
     */
    public long getStartTimeStamp()
    {
        return startTimeStamp;
    }
    
    /**
     * @param endTimeStamp：endTimeStamp（时间戳）
     */
    public ConfBaseInfo setEndTimeStamp(long endTimeStamp)
    {
        // Any long is accepted, with no check against startTimeStamp.
        this.endTimeStamp = endTimeStamp;
        return this;
    }

    /**
     * @return endTimeStamp：endTimeStamp（时间戳）
     */
    public long getEndTimeStamp()
    {
        return endTimeStamp;
    }
    
    /**
     * @param confStateType：会议当前状态
     */
    public ConfBaseInfo setConfStateType(ConfState confStateType)
    {
        // The enum is stored as given; no state transitions are enforced here.
        this.confStateType = confStateType;
        return this;
    }

    /**
     * @return confStateType：会议当前状态
     */
    public ConfState getConfStateType()
    {
        return confStateType;
    }
    
    /**
     * @param subConfSize：周期会议的子会议数量
     */
    public ConfBaseInfo setSubConfSize(int subConfSize)
    {
        // Not checked against the size of subConfParam, and negative values are accepted.
        this.subConfSize = subConfSize;
        return this;
    }

    /**
     * @return subConfSize：周期会议的子会议数量
     */
    public int getSubConfSize()
    {
        return subConfSize;
    }
    
    /**
     * @param scheduserUuid：预约者ID
     */
    public ConfBaseInfo setScheduserUuid(String scheduserUuid)
    {
        // The scheduler ID string is stored as given; no format check is made.
        this.scheduserUuid = scheduserUuid;
        return this;
    }

    /**
     * @return scheduserUuid：预约者ID
     */
    public String getScheduserUuid()
    {
        return scheduserUuid;
    }
    
    /**
     * @param scheduserName：预约者名字
     */
    public ConfBaseInfo setScheduserName(String scheduserName)
    {
        // Display name only; it is not linked to scheduserUuid by this class.
        this.scheduserName = scheduserName;
        return this;
    }

    /**
     * @return scheduserName：预约者名字
     */
    public String getScheduserName()
    {
        return scheduserName;
    }
    
    /**
     * @param confExtendConfig：高级配置参数
     */
    public ConfBaseInfo setConfExtendConfig(ConfExtendConfig confExtendConfig)
    {
        // Held by reference, so edits to the passed object are seen by later getters.
        this.confExtendConfig = confExtendConfig;
        return this;
    }

    /**
     * @return confExtendConfig：高级配置参数
     */
    public ConfExtendConfig getConfExtendConfig()
    {
        return confExtendConfig;
    }
    
    /**
     * @param serverCurrentTime：服务器当前时间
     */
    public ConfBaseInfo setServerCurrentTime(long serverCurrentTime)
    {
        // Raw long, stored as given. Nothing here compares it with startTime or endTime.
        this.serverCurrentTime = serverCurrentTime;
        return this;
    }

    /**
     * @return serverCurrentTime：服务器当前时间
     */
    public long getServerCurrentTime()
    {
        return serverCurrentTime;
    }
    
    /**
     * @param isSupportE2E：会议是否支持端到端加密
     */
    public ConfBaseInfo setIsSupportE2E(boolean isSupportE2E)
    {
        // Only this flag changes; it has no effect on isChipEncryptCall.
        this.isSupportE2E = isSupportE2E;
        return this;
    }

    /**
     * @return isSupportE2E：会议是否支持端到端加密
     */
    public boolean getIsSupportE2E()
    {
        return isSupportE2E;
    }
    
    /**
     * @param recordLiveType：直播录制类型
     */
    public ConfBaseInfo setRecordLiveType(String recordLiveType)
    {
        // A free-form String rather than an enum, so any text is accepted.
        this.recordLiveType = recordLiveType;
        return this;
    }

    /**
     * @return recordLiveType：直播录制类型
     */
    public String getRecordLiveType()
    {
        return recordLiveType;
    }

    /**
     * @param liveRoomAddress：观看直播的地址
     */
    public ConfBaseInfo setLiveRoomAddress(String liveRoomAddress)
    {
        // The address string is stored verbatim without parsing.
        this.liveRoomAddress = liveRoomAddress;
        return this;
    }

    /**
     * @return liveRoomAddress：观看直播的地址
     */
    public String getLiveRoomAddress()
    {
        return liveRoomAddress;
    }

    /**
     * 接入号码
     * @param accessNumber   accessNumber
     */
    public ConfBaseInfo setAccessNumber(String accessNumber)
    {
        // Kept as a String, so leading zeros or symbols in the number are preserved.
        this.accessNumber = accessNumber;
        return this;
    }

    /**
     * 接入号码
     * @return accessNumber   accessNumber
     */
    public String getAccessNumber()
    {
        return accessNumber;
    }

    /**
     * @param audienceJoinUri：观众加入会议的地址
     */
    public ConfBaseInfo setAudienceJoinUri(String audienceJoinUri)
    {
        // Stored separately from guestJoinUri and hostJoinUri.
        this.audienceJoinUri = audienceJoinUri;
        return this;
    }

    /**
     * @return audienceJoinUri：观众加入会议的地址
     */
    public String getAudienceJoinUri()
    {
        return audienceJoinUri;
    }

    /**
     * @param audiencePwd：观众密码
     */
    public ConfBaseInfo setAudiencePwd(String audiencePwd)
    {
        // Stored as a plain string in a public field, like the other passwords.
        this.audiencePwd = audiencePwd;
        return this;
    }

    /**
     * @return audiencePwd：观众密码
     */
    public String getAudiencePwd()
    {
        return audiencePwd;
    }

    /**
     * @param appAttribute：会议App属性
     */
    public ConfBaseInfo setAppAttribute(String appAttribute)
    {
        // Opaque string; this class neither parses nor validates it.
        this.appAttribute = appAttribute;
        return this;
    }

    /**
     * @return appAttribute：会议App属性
     */
    public String getAppAttribute()
    {
        return appAttribute;
    }

    /**
     * @param timeZone：会议时区
     */
    public ConfBaseInfo setTimeZone(String timeZone)
    {
        // A plain string. The time fields are not adjusted by it anywhere in this class.
        this.timeZone = timeZone;
        return this;
    }

    /**
     * @return timeZone：会议时区
     */
    public String getTimeZone()
    {
        return timeZone;
    }

    /**
     * @param isExperienceConf：是否为外部体验会议
     */
    public ConfBaseInfo setIsExperienceConf(boolean isExperienceConf)
    {
        // Only this flag changes.
        this.isExperienceConf = isExperienceConf;
        return this;
    }

    /**
     * @return isExperienceConf：是否为外部体验会议
     */
    public boolean getIsExperienceConf()
    {
        return isExperienceConf;
    }

    /**
     * @return conferenceType：会议的会议类型
     */
    public ConferenceType getConferenceType()
    {
        // Returns null until a type is set.
        return conferenceType;
    }

    /**
     * @param conferenceType：会议的会议类型
     */
    public ConfBaseInfo setConferenceType(ConferenceType conferenceType)
    {
        // Not reconciled with isP2PConf or isWebinar.
        this.conferenceType = conferenceType;
        return this;
    }

    /**
     * @return mediaType：会议媒体类型
     */
    public ConfMediaType getMediaType()
    {
        // Reads the field mediaType, which is written by setMediaType.
        return mediaType;
    }

    /**
     * @param confMediaType：会议媒体类型
     */
    public ConfBaseInfo setMediaType(ConfMediaType confMediaType)
    {
        // The parameter is named confMediaType but is written to the field mediaType; callers use
        // setMediaType/getMediaType.
        this.mediaType = confMediaType;
        return this;
    }

    /**
     * @return supportSummary：是否支持会议纪要
     */
    public boolean getSupportSummary()
    {
        // false by default.
        return supportSummary;
    }

    /**
     * @param supportSummary：是否支持会议纪要
     */
    public ConfBaseInfo setSupportSummary(boolean supportSummary)
    {
        // Independent of defaultSummaryState; enabling support does not set a state.
        this.supportSummary = supportSummary;
        return this;
    }

    /**
     * @return supportWatermark：是否支持水印
     */
    public boolean getSupportWatermark()
    {
        // false by default.
        return supportWatermark;
    }

    /**
     * @param supportWatermark：是否支持水印
     */
    public ConfBaseInfo setSupportWatermark(boolean supportWatermark)
    {
        // Only this flag changes.
        this.supportWatermark = supportWatermark;
        return this;
    }

    /**
     * @return supportMultiShare：是否支持多流
     */
    public boolean getSupportMultiShare()
    {
        // Returned as stored, with no link to multiShareType.
        return supportMultiShare;
    }

    /**
     * @param supportMultiShare：是否支持多流
     */
    public ConfBaseInfo setSupportMultiShare(boolean supportMultiShare)
    {
        // Setting this leaves multiShareType unchanged.
        this.supportMultiShare = supportMultiShare;
        return this;
    }

    /**
     * @return enableCollaborate：会议的协作功能开关
     */
    public boolean getEnableCollaborate()
    {
        // false by default.
        return enableCollaborate;
    }

    /**
     * 设置会议协作标志
     * @param enableCollaborate enableCollaborate
     */
    public ConfBaseInfo setEnableCollaborate(boolean enableCollaborate){
        // Same assign-and-return-this pattern as the other setters, despite the different brace
        // style.
        this.enableCollaborate = enableCollaborate;
        return this;
    }

    /**
     * @return 自己的会议角色ConfRole
     */
    public ConfRole getSelfConfRole()
    {
        // Returns null until a role is set.
        return selfConfRole;
    }

    /**
     * @param selfConfRole：自己的会议角色ConfRole
     */
    public ConfBaseInfo setSelfConfRole(ConfRole selfConfRole)
    {
        // Not reconciled with isCreator.
        this.selfConfRole = selfConfRole;
        return this;
    }

    /**
     * @return 默认的会议纪要状态
     */
    public SummaryState getDefaultSummaryState()
    {
        // Returns null until set.
        return defaultSummaryState;
    }

    /**
     * @param defaultSummaryState：默认的会议纪要状态
     */
    public ConfBaseInfo setDefaultSummaryState(SummaryState defaultSummaryState)
    {
        // Stored even when supportSummary is false.
        this.defaultSummaryState = defaultSummaryState;
        return this;
    }

    /**
     * @return openCustomPara：会议自定义参数
     */
    public String getOpenCustomPara()
    {
        // Opaque string returned verbatim.
        return openCustomPara;
    }

    /**
     * @param openCustomPara：会议自定义参数
     */
    public ConfBaseInfo setOpenCustomPara(String openCustomPara)
    {
        // Stored verbatim without parsing.
        this.openCustomPara = openCustomPara;
        return this;
    }

    /**
     * @return isUseConfctrlTempToken：是否使用会控临时令牌
     */
    public boolean getIsUseConfctrlTempToken()
    {
        // false by default.
        return isUseConfctrlTempToken;
    }

    /**
     * @param isUseConfctrlTempToken：是否使用会控临时令牌
     */
    public ConfBaseInfo setIsUseConfctrlTempToken(boolean isUseConfctrlTempToken)
    {
        // Only this flag changes.
        this.isUseConfctrlTempToken = isUseConfctrlTempToken;
        return this;
    }

    /**
     * 设置共享状态
     * 
     * @param shareState 共享状态
     */
    public ConfBaseInfo setShareState(ShareState shareState){
        // The enum is stored as given.
        this.shareState = shareState;
        return this;
    }

    /**
     * 获取共享状态
     * 
     * @return 共享状态
     */
    public ShareState getShareState(){
        // Returns null until set.
        return shareState;
    }

    /**
     * 多流共享类型
     * 
     * @return multiShareType, 多流共享类型
     */
    public MultiShareType getMultiShareType()
    {
        // Returns null until set.
        return multiShareType;
    }

    /**
     * 多流共享类型
     * 
     * @param multiShareType, 多流共享类型
     */
    public ConfBaseInfo setMultiShareType(MultiShareType multiShareType)
    {
        // Does not change supportMultiShare.
        this.multiShareType = multiShareType;
        return this;
    }

    /**
     * 是否是网络研讨会
     * 
     * @return true/false(是网络研讨会/不是网络研讨会)
     */
    public boolean getIsWebinar()
    {
        // false by default.
        return isWebinar;
    }

    /**
     * 是否是网络研讨会
     */
    public ConfBaseInfo setIsWebinar(boolean isWebinar)
    {
        // Not reconciled with conferenceType.
        this.isWebinar = isWebinar;
        return this;
    }
    public CycleConfParam getCycleParam()
    {
        // Returns the stored object itself, or null if none was set.
        return cycleParam;
    }

    public ConfBaseInfo setCycleParam(CycleConfParam cycleParam)
    {
        // Held by reference. Nothing links it to subConfParam or subConfSize.
        this.cycleParam = cycleParam;
        return this;
    }

    /**
     * 标识快速创会属性
     * 
     * @return 快速创会属性
     */
    public ConfCreateMode getImmediatelyConfStartMode()
    {
        // Returns null until set.
        return immediatelyConfStartMode;
    }

    /**
     * 标识快速创会属性
     *
     * @param immediatelyConfStartMode   immediatelyConfStartMode
     */
    public ConfBaseInfo setImmediatelyConfStartMode(
        ConfCreateMode immediatelyConfStartMode)
    {
        // The enum is stored as given.
        this.immediatelyConfStartMode = immediatelyConfStartMode;
        return this;
    }

    /**
     * 获取自动静音类型
     *
     * @return AutoMuteType
     */
    public AutoMuteType getAutoMuteMode()
    {
        // Returns null until set.
        return autoMuteMode;
    }

    /**
     * 设置自动静音类型
     *
     * @param autoMuteMode 自动静音类型
     */
    public ConfBaseInfo setAutoMuteMode(AutoMuteType autoMuteMode)
    {
        // Independent of hardTerminalAutoMuteMode; the two mute modes are set separately.
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    /**
     * 获取硬件终端自动静音类型
     *
     * @return AutoMuteType
     */
    public AutoMuteType getHardTerminalAutoMuteMode()
    {
        // Returns null until set, even when autoMuteMode has a value.
        return hardTerminalAutoMuteMode;
    }

    /**
     * 设置硬件终端自动静音类型
     *
     * @param hardTerminalAutoMuteMode 硬件终端自动静音类型
     */
    public ConfBaseInfo setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode)
    {
        // Does not change autoMuteMode.
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
        return this;
    }

    /**
     * 获取会议并发人数
     *
     * @return int
     */
    public int getConcurrentParticipants()
    {
        // 0 for a new instance.
        return concurrentParticipants;
    }

    /**
     * 设置会议并发人数
     *
     * @param concurrentParticipants 会议并发人数
     */
    public ConfBaseInfo setConcurrentParticipants(int concurrentParticipants)
    {
        // Any int is accepted, including 0 or negative values.
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    /**
     * 获取confUuid
     * @return String
     */
    public String getConfUuid()
    {
        // Returns null until set.
        return confUuid;
    }

    /**
     * 设置confUuid
     * @param confUuid confUuid
     */
    public ConfBaseInfo setConfUuid(String confUuid)
    {
        // The string is stored as given.
        this.confUuid = confUuid;
        return this;
    }

    /**
     * 获取 breakoutID
     * @return String
     */
    public String getBreakoutID()
    {
        // Returns null until set.
        return breakoutID;
    }

    /**
     * 设置 breakoutID
     * @param breakoutID breakoutID
     */
    public ConfBaseInfo setBreakoutID(String breakoutID)
    {
        // The identifier is stored as given.
        this.breakoutID = breakoutID;
        return this;
    }
    
    /**
     * 获取 分组会议的数量上限
     * @return 分组会议的数量上限
     */
    public int getBreakoutConfLimit()
    {
        // 0 for a new instance.
        return breakoutConfLimit;
    }
    
    /**
     * 设置 分组会议的数量上限
     * @param breakoutConfLimit 分组会议的数量上限
     */
    public ConfBaseInfo setBreakoutConfLimit(int breakoutConfLimit)
    {
        // Only stored; nothing in this class enforces the limit or checks it for a negative value.
        this.breakoutConfLimit = breakoutConfLimit;
        return this;
    }

}
