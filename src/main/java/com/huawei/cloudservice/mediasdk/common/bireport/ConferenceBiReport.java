package com.huawei.cloudservice.mediasdk.common.bireport;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 日志上报入口单例类（旧版）
 */
@Deprecated
public class ConferenceBiReport {
    private static final String TAG = "ConferenceBiReport";

    /**
     * Six zeroed slots. Nothing in this class writes to the array, so every copy handed out is all
     * zeros.
     */
    private static final long[] CONF_LAST_STAT_TIMES_MAINTAIN = new long[] {0, 0, 0, 0, 0, 0};

    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private ConferenceBiReport() {
    }

    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does once
     * and thread-safely; every call returns the same object.
     */
    public static ConferenceBiReport getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns a copy so callers cannot alter the shared static array; each call allocates a new
     * six-element array.
     */
    private long[] getLastStateTime() {
        return CONF_LAST_STAT_TIMES_MAINTAIN.clone();
    }

    /**
     * Discards its argument, so times passed here never show up in getLastStateTime.
     */
    private void setLastStateTime(long[] lastStatTimes) {
        // do nothing
    }

    /**
     * Empty body; keyValues is neither read nor kept, and the same holds for onOperationEvent.
     */
    private void onMaintainEvent(String eventId, String traceId, LinkedHashMap<String, String> keyValues) {
        // do nothing
    }

    private void onOperationEvent(String eventId, String traceId, LinkedHashMap<String, String> keyValues) {
        // do nothing
    }

    /**
     * Like every public method here, this has an empty body. Calls are accepted and ignored, with
     * no report sent, no state changed and no exception for null arguments.
     */
    public void clear() {
        // do nothing
    }

    /**
     * The time is not stored anywhere, and neither is the delay passed to setConnectDelay.
     */
    public void setRtcJoinTime(long timeInMillis) {
        // do nothing
    }

    public void setConnectDelay(long timeInMillis) {
        // do nothing
    }

    /**
     * 会议维测日志
     */
    public void maintainReportConfLog(final String tag, final LinkedHashMap<String, String> keyValues) {
        // do nothing
    }

    /**
     * 会议延迟日志上报
     *
     * @param context        context
     * @param remoteUserId   remoteUserId
     * @param userId         userId
     * @param connectionTime RTC建链时延
     */
    public void maintainReportConfDelay(Context context, ConferenceInfo remoteUserId, String userId,
        int connectionTime) {
        // do nothing
    }

    /**
     * 操作日志上报-> 模糊化
     *
     * @param confId      confId
     * @param remoteUID   remoteUID
     * @param localUserId localUserId
     * @param blurInfo    blurInfo
     * @param showResult  showResult
     * @param maxArea     maxArea
     * @param minArea     minArea
     */
    public void maintainReportConfBlurLog(final String confId, final String remoteUID,
        final String localUserId, final String blurInfo, boolean showResult, int maxArea,
        int minArea) {
        // do nothing
    }

    /**
     * 操作日志上报-> 创建会议的操作记录
     *
     * @param conferenceCallCenterInReq conferenceCallCenterInReq
     * @param createJsonInfo            createJsonInfo
     * @param confId                    confId
     */
    public void maintainReportCreateConf(Object conferenceCallCenterInReq, Object createJsonInfo,
        String confId) {
        // do nothing
    }

    /**
     * 操作日志上报-> 加入会议的操作记录
     *
     * @param context        context
     * @param confRole       confRole
     * @param confId         confId
     * @param userId         userId
     * @param maxArea        maxArea
     * @param minArea        minArea
     * @param connectionTime RTC建链时延
     */
    public void maintainReportJoinConf(Context context, int confRole, ConferenceInfo confId, String userId,
        String maxArea, String minArea, int connectionTime) {
        // do nothing
    }

    /**
     * 接口维测日志上报
     * 已废弃
     *
     * @param interfaceId         接口唯一id
     * @param interfaceInvokeTime 接口调用时间
     * @param confId              会议唯一id
     * @param remoteUserId        对端用户id
     * @param message             message
     * @param params              params 信息json
     * @param captureConfig       captureConfig
     */
    public void maintainReportConfApiRecord(String interfaceId, String interfaceInvokeTime, String confId,
        String remoteUserId, String message, String params, Map<String, String> captureConfig) {
        // do nothing
    }

    /**
     * 会议, 入会时长, 开会时长数据上报
     *
     * @param context                   context
     * @param enterConfStatisticsResult 入会接口返回信息
     * @param conferenceCallCenterInReq 会议创建回调信息
     * @param confId                    会议唯一id
     * @param totalParticipantsNumber   参会人数
     * @param remoteUserId              remoteUserId
     */
    public <T> void maintainReportConfStats(Context context, T enterConfStatisticsResult,
        ConferenceInfo conferenceCallCenterInReq, String confId, int totalParticipantsNumber,
        String remoteUserId) {
        // do nothing
    }

    /**
     * 操作录入日志, 会议操作
     * 已废弃
     *
     * @param confId         confID
     * @param conferenceType 入会方式
     */
    public void reportEntryTypeOperation(String confId, String conferenceType) {
        // do nothing
    }

    /**
     * 操作录入日志, 创建会议
     * 已废弃
     *
     * @param confId           confId
     * @param userId           userId
     * @param result           结果
     * @param firstCreateOrNot 是否第一次创建
     * @param conferenceType   conferenceType
     */
    public void reportCreateInfoOperation(String confId, String userId, int result, int firstCreateOrNot,
        String conferenceType) {
        // do nothing
    }

    /**
     * 操作录入日志, 加入会议
     * 已废弃
     *
     * @param confId               confId
     * @param conferenceProperties conferenceProperties
     */
    public void reportJoinInfoOperation(String confId, ConferenceInformation conferenceProperties) {
        // do nothing
    }

    /**
     * 操作录入日志, 离开/结束会议
     * 已废弃
     *
     * @param confId         confId
     * @param participantNum participantNum
     */
    public void reportLeaveOrEndInfoOperation(String confId, ConferenceInfo participantNum) {
        // do nothing
    }

    /**
     * 操作录入日志, 群组创建会议
     * 已废弃
     *
     * @param userId userId
     */
    public void biReportGroupCreateConfOperation(String userId) {
        // do nothing
    }

    /**
     * 会议网络质量上报
     * 已废弃
     *
     * @param type     网络类型
     * @param quality  网络质量
     * @param content1 内容1
     * @param content2 内容2
     */
    public void biReportConfOperationNetQuality(int type, int quality, String content1, String content2) {
        // do nothing
    }

    /**
     * 会议统计数据
     * 已废弃
     *
     * @param statisticsData statisticsData
     * @param content1       内容1
     * @param content2       内容2
     */
    public <T> void biReportConfOperationStats(T statisticsData, String content1, String content2) {
        // do nothing
    }

    /**
     * 卡片入会操作上报
     * 已废弃
     *
     * @param type    type
     * @param confId  confId
     * @param extInfo extInfo
     */
    public void biReportEnterCardConfOperation(int type, String confId, String extInfo) {
        // do nothing
    }

    /**
     * Public, so INSTANCE can also be read directly; both paths yield the same object.
     */
    public static class InstanceHolder {
        public static final ConferenceBiReport INSTANCE = new ConferenceBiReport();

        public static ConferenceBiReport getInstance() {
            return INSTANCE;
        }
    }
}
