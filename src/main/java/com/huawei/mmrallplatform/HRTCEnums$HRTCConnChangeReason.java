/*
 * Reasons given for a change in room connection state. They cover joining and reconnecting and
 * their outcomes, keep-alive timeout and leaving. They also cover server, authentication, address,
 * reachability and internal errors, plus removal, room dismissal and unsupported regions.
 */
package com.huawei.mmrallplatform;

/**
 * Declaration order fixes each ordinal, so inserting or reordering constants shifts the ordinal of
 * every later one.
 */
public enum HRTCEnums$HRTCConnChangeReason {
    HRTC_CONN_CHANGED_CONNECTING, /**< 连接中 */
    HRTC_CONN_CHANGED_JOIN_SUCCESS, /**< 连接成功 */
    HRTC_CONN_CHANGED_RECONNECTING, /**< 重连中 */
    HRTC_CONN_CHANGED_RECONNECT_SUCCESS, /**< 重连成功 */
    HRTC_CONN_CHANGED_JOIN_FAILED, /**< 连接失败 */
    HRTC_CONN_CHANGED_RECONNCET_FAILED,
    HRTC_CONN_CHANGED_INTERRUPTED,
    HRTC_CONN_CHANGED_KEEP_ALIVE_TIMEOUT, /**< 保活超时 */
    HRTC_CONN_CHANGED_LEAVE_ROOM, /**< 离开房间 */
    HRTC_CONN_CHANGED_JOIN_ROOM_SERVER_ERROR, /**< 服务器错误 */
    HRTC_CONN_CHANGED_SFU_BREAKDOWN, /**< 服务器故障断连 */
    HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_FAILED, /**< 鉴权不通过 */
    HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_RETRY, /**< 鉴权时重试 */
    HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_CLOCK_SYNC, /**< 鉴权时时钟不同步 */
    HRTC_CONN_CHANGED_JOIN_ROOM_URL_NOT_RIGHT, /**< 连接地址不对 */
    HRTC_CONN_CHANGED_JOIN_ROOM_SERVICE_UNREACHABLE, /**< 服务器不可达 */
    HRTC_CONN_CHANGED_INTERNAL_ERROR, /**< 内部错误 */
    HRTC_CONN_CHANGED_KICKED_OFF,
    HRTC_CONN_CHANGED_SIGNATURE_EXPIRED, /**< 签名过期 */
    HRTC_CONN_CHANGED_USER_REMOVED, /**< 用户被移除 */
    HRTC_CONN_CHANGED_ROOM_DISMISSED, /**< 会议结束 */
    HRTC_CONN_CHANGED_REGION_NOT_COVERED	   /**< 区域未覆盖 */
}
