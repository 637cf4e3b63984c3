/*
 * Three role constants; their ordinals 0, 1 and 2 follow declaration order.
 */
package com.huawei.mmr.models;

public enum HRTCUserInfo$HRTCRoleType {
    HRTC_ROLE_TYPE_JOINER,
    HRTC_ROLE_TYPE_PUBLISER,
    HRTC_ROLE_TYPE_PLAYER;
}
