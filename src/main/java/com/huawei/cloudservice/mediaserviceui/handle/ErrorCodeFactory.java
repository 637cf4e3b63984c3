/*
 * Maps numeric join and lookup result codes to user-facing messages. Each constant pairs a code
 * with a string resource, and getMsg scans the constants to resolve a code through the context
 * held by ConferenceJoiner.
 */
package com.huawei.cloudservice.mediaserviceui.handle;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import unnamed.StringResourceIds;
import unnamed.ConferenceJoiner;

public enum ErrorCodeFactory {
    ERR_400(400, StringResourceIds.wise_appid_error),
    ERR_401(401, StringResourceIds.wise_no_permission_join),
    ERR_404(404, StringResourceIds.conf_not_exist),
    ERR_2001(2001, StringResourceIds.conf_not_exist),//会议不存在
    ERR_12001(12001, StringResourceIds.conf_is_ended),//会议已结束
    ERR_2002(2002, StringResourceIds.conf_has_not_started),//会议未开始
    ERR_2005(2005, StringResourceIds.conf_is_ended),
    ERR_2006(2006, StringResourceIds.conf_input_join_code_error),//入会码错误
    ERR_2008(2008, StringResourceIds.conf_has_locked_tip),//"会议已被锁定"
    /**
     * Matched by code 11004.
     */
    ERR_11004(11004, StringResourceIds.conf_join_fail_tip),//加入会议失败
    ERR_2078(2078, StringResourceIds.conf_join_fail_no_permission),
    ERR_2043(2043, StringResourceIds.need_password),//需要输入密码
    /**
     * Resource 0 makes getString throw in getMsg; the exception is caught and logged, so this code
     * yields an empty string.
     */
    ERR_N_100(-100,0),//不需要toast
    ;


    private final int code;
    private final int resourceId;

    ErrorCodeFactory(int code, int resourceId) {
        this.code = code;
        this.resourceId = resourceId;
    }

    /**
     * The first constant whose code matches and whose string loads gives the result; an unknown
     * code, or a lookup that throws, yields an empty string, and a throwing lookup is logged.
     */
    public static String getMsg(int code) {
        for (ErrorCodeFactory get : values()) {
            if (get.code == code) {
                try {
                    return ConferenceJoiner.getInstance().getContext().getString(get.resourceId);
                } catch (Exception e) {
                    LogUI.logError("ErrorCodeFactory", e.getMessage());
                }
            }
        }
        return "";
    }

    public int getCode() {
        return code;
    }

}
