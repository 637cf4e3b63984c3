/*
 * Collects constants for the conference presentation layer: two fixed lists of SDK error codes,
 * small enums that pair an integer code with a Chinese description, and pixel sizes resolved once
 * from dimension resources. The error lists serve membership checks against an SDKERR result.
 * Callers read the enum codes and descriptions through public fields or getters.
 */
package com.huawei.hwmconf.presentation.constant;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;

/**
 * Holds only static members. Both error lists come from Arrays.asList, so they are fixed-size, add
 * or remove throws UnsupportedOperationException, and contains is a linear scan. Every entry of
 * NEED_LOGIN_ERRORS also appears in restrictedErrors.
 */
public class Constants {
    // 会议限制条件
    public static final List<SDKERR> restrictedErrors = Arrays.asList(
        SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS,
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG,
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED,
        SDKERR.CMS_MMR_PARTICIPANT_REACH_MAX_NUM,
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED_AND_USER_IN_ORG,
        SDKERR.CMS_WAITING_USER_LIMIT,
        SDKERR.SDK_SVN_DETECT_FAILED,
        SDKERR.CMS_CONF_USER_EXPIRATION,
        SDKERR.CMS_CONF_ORG_EXPIRATION,
        SDKERR.CMS_CONF_SP_EXPIRATION,
        SDKERR.CMS_LOGIN_ACCOUNT_DISABLED,
        SDKERR.SDK_CONFCTRL_E_ERR_END_EXPIRATION,
        SDKERR.CMS_CONF_FORBID_AUDIENCE_JOIN,
        SDKERR.SDK_CALL_NOT_SUPPORT_MCU_CALL_AND_CONF,
        SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER,
        SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH,
        SDKERR.CMS_PARTICIPANT_APPLY_RESOURCE_FAILED,
        SDKERR.CMS_VMR_DATA_NOT_FOUND,
        SDKERR.CMS_CONF_MANAGER_SHARE_VMR_NOT_ENOUGH,
        SDKERR.CMS_CONF_MANAGER_NO_UPSCALE_VMR,
        SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM,
        SDKERR.CMS_NOT_SUPPORT_AUX_CONF,
        SDKERR.CMS_SHARE_WEBINAR_NOT_ENOUGH,
        SDKERR.CMS_SHARE_WEBINAR_AUDIENCE_RESOURCE_NOT_ENOURH
    );

    // Join restrictions that signing in can lift (anonymous or outside-org users)
    public static final List<SDKERR> NEED_LOGIN_ERRORS = Arrays.asList(
        SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS,
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG,
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED_AND_USER_IN_ORG
    );
    /**
     * Each code equals ordinal() minus one; for example DATA has ordinal 2 and code 1. Reordering
     * the constants breaks that match but leaves the stored codes unchanged.
     */
    public enum ViewType {
        NONE(-1, "悬浮窗类型未知"),
        VIDEO(0, "悬浮窗显示视频"),
        DATA(1, "悬浮窗显示共享"),
        WAIT_ROOM(2, "悬浮窗显示观众等候室"),
        WAIT_BEFORE_CONF(3, "会前等待（普通会议等候室准入、网络研讨会未开启观众观看）");
        /**
         * The fields are public and not final, so they can be read directly as well as through the
         * getters. An assignment changes the value for every user of the constant.
         */
        public String desc;
        public int viewTypeCode;
        ViewType(int viewTypeCode, String desc) {
            this.viewTypeCode = viewTypeCode;
            this.desc = desc;
        }
        public String getDesc() {
            return desc;
        }

        public int getViewTypeCode() {
            return viewTypeCode;
        }
    }

    /**
     * The unknown direction uses -1, outside the 0 and 1 of the two real directions.
     */
    public enum RotationOrientationType {
        SCREEN_ROTATION_CLOCKWISE(0, "顺时针"),
        SCREEN_ROTATION_ANTICLOCKWISE(1, "逆时针"),
        SCREEN_ROTATION_UNKNOWN(-1, "未知方向");
        public int typeCode;
        public String desc;
        RotationOrientationType(int typeCode, String desc) {
            this.typeCode = typeCode;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public int getTypeCode() {
            return typeCode;
        }
    }

    /**
     * value holds the number passed as code to the constructor.
     */
    public enum P2PConfType {
        NOT_P2P_CONF(0, "不是P2P会议"),
        VIDEO_P2P_CONF(1, "视频P2P会议"),
        AUDIO_P2P_CONF(2, "语音P2P会议");
        public int value;
        public String desc;
        P2PConfType(int code, String desc) {
            this.value = code;
            this.desc = desc;
        }
        /**
         * The video flag is checked only when isP2P is true. For example, (false, true) gives
         * NOT_P2P_CONF with value 0, and (true, false) gives AUDIO_P2P_CONF with value 2.
         */
        public static P2PConfType getP2PConfType(boolean isP2P, boolean isVideo) {
            if (!isP2P) {
                return NOT_P2P_CONF;
            }
            return isVideo ? VIDEO_P2P_CONF : AUDIO_P2P_CONF;
        }
    }

    //dp转px
    public static class DimenSizes {
        /**
         * Each size is read when DimenSizes is first touched, so AppContextHolder.getContext()
         * must already return a context at that moment. getDimensionPixelSize converts the
         * dimension to whole pixels for the display density at that time, and the value stays
         * fixed afterwards.
         */
        public static final int dp80Size = AppContextHolder.getContext().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_80);
        public static final int dp28Size = AppContextHolder.getContext().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_28);
        public static final int dp78Size = AppContextHolder.getContext().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_78);
        public static final int dp30Size = AppContextHolder.getContext().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_30);
    }

    /**
     * The codes 0, 2 and 3 are not contiguous, so a code cannot be derived from ordinal().
     * callType repeats each constant's own name as a string.
     */
    public enum PermitCallType {
        PERMIT_EVERYONE("PERMIT_EVERYONE", 0, "允许所有人入会"),
        PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2, "仅允许企业内人员入会"),
        PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3, "仅允许会议邀请人员入会");

        public String callType;

        public int callTypeCode;

        public String desc;

        PermitCallType(String callType, int callTypeCode, String desc) {
            this.callType = callType;
            this.callTypeCode = callTypeCode;
            this.desc = desc;
        }
        public String getCallType() {
            return callType;
        }

        public int getCallTypeCode() {
            return callTypeCode;
        }
        public String getDesc() {
            return desc;
        }
    }

    /**
     * index matches ordinal() for both constants: 0 for GUEST_PAGE and 1 for AUDIENCE_PAGE.
     */
    public enum PageType {
        GUEST_PAGE(0),
        AUDIENCE_PAGE(1);

        public int index;

        PageType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
