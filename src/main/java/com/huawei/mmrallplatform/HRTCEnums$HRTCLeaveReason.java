/*
 * Reasons a user left the room, from a voluntary leave to server failures, removal, dismissal and
 * region limits.
 */
package com.huawei.mmrallplatform;

/**
 * Constants have no explicit values, so any use of ordinal() depends on this exact order.
 */
public enum HRTCEnums$HRTCLeaveReason {
    HRTC_LEAVE_REASON_USER_LEAVE_ROOM, /**< 用户主动离开 */
    HRTC_LEAVE_REASON_SERVER_ERROR, /**< 服务器错误 */
    HRTC_LEAVE_REASON_BREAKDOWN, /**< 服务器宕机导致的离开 */
    HRTC_LEAVE_REASON_SERVICE_UNREACHABLE, /**< 服务器不可达 */
    HRTC_LEAVE_REASON_INTERNAL_ERROR, /**< 内部错误 */
    HRTC_LEAVE_REASON_KICKED_OFF,
    HRTC_LEAVE_REASON_SIGNATURE_EXPIRED, /**< 签名过期 */
    HRTC_LEAVE_REASON_RECONNECT_FAILED,
    HRTC_LEAVE_REASON_NETWOKT_TEST, /**< 质量测试导致的离开 */
    HRTC_LEAVE_REASON_USER_REMOVED, /**< 用户被移除 */
    HRTC_LEAVE_REASON_ROOM_DISMISSED, /**< 会议结束 */
    HRTC_LEAVE_REASON_REGION_NOT_COVERED	 /**< 区域未覆盖离会 */
}
