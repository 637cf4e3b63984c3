/*
 * Maps a conference-end cause, given either as an integer code or as an SDK error, to one of seven
 * reasons that each carry a code and a Chinese detail text. Both lookups fall back to UNKONWN when
 * nothing matches.
 */
package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmsdk.enums.SDKERR;

public enum ConfEndedReason {
    LEAVE_CONF_HANGUP(0, "离开会议"),
    STOP_CONF_HANDUP(1, "会议已经结束"),
    REMOVE_BY_CHAIRMAN_HANDUP(2, "被主持人移出会场"),
    TIMEOUT(3, "网络中断"),
    NO_STREAM_HANDUP(4, "网络异常"),
    CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT(5,"企业资源已达上限"),
    UNKONWN(6, "未知原因");

    ConfEndedReason(int code, String detail){
        this.code = code;
        this.detail = detail;
    }

    public int code;
    public String detail;

    /**
     * Linear scan of values(); the codes are unique from 0 to 6, so the first match is the only
     * one. Any other code, such as 9 or -1, yields UNKONWN.
     */
    public static ConfEndedReason buildReason(int code){
        ConfEndedReason endedReason = UNKONWN;
        for(ConfEndedReason reason :ConfEndedReason.values()){
            if(reason.code == code){
                endedReason = reason;
                break;
            }
        }
        return endedReason;
    }

    /**
     * Several SDK errors collapse into one reason: both the stop-conference and self-end errors
     * give STOP_CONF_HANDUP, and four resource-shortage errors give
     * CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT. A null or unlisted error fails every == test and
     * leaves UNKONWN, and TIMEOUT is never returned by this overload.
     */
    public static ConfEndedReason buildReason(SDKERR sdkErr) {
        ConfEndedReason endedReason = UNKONWN;
        if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_LEAVE_CONF) {
            endedReason = LEAVE_CONF_HANGUP;
        } else if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF
            || sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_SELF_END) {
            endedReason = STOP_CONF_HANDUP;
        } else if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_NOSTREAM
            || sdkErr == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK) {
            endedReason = NO_STREAM_HANDUP;
        } else if (sdkErr == SDKERR.SDK_CONFCTRL_CONF_END_CHAIR_HANGUP) {
            endedReason = REMOVE_BY_CHAIRMAN_HANDUP;
        } else if (sdkErr == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH
            || sdkErr == SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH
            || sdkErr == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH
            || sdkErr == SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM) {
            endedReason = CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT;
        }
        return endedReason;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
