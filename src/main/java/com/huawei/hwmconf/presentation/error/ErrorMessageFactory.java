/*
 * Turns SDK and server error codes, and conference-end reasons, into localized text for the user,
 * and decides which errors are reported as events. Each error lookup first asks ErrorMsgHelper for
 * a configured ErrorConfig message. It falls back to the static tables only when that step yields
 * nothing. Four static collections are filled once at class initialization: two maps keyed by
 * SDKERR, one map keyed by raw integer codes, and a set of codes left out of reporting. Resource
 * IDs become text through the context returned by AppContextHolder at call time, and
 * getErrorMessage reads both the integer and the enum tables while getMessageForError reads only
 * the enum table.
 */
package com.huawei.hwmconf.presentation.error;

import android.text.TextUtils;

import com.huawei.hwmbiz.login.model.config.ErrorConfig;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.ErrorMsgHelper;
import unnamed.ThreadManager;

/**
 * 错误码转换
 */

public class ErrorMessageFactory {

    /**
     * Numeric value of UISDK_COMMON_ERROR, read once when the class loads, so callers can compare
     * raw int codes against it without converting to the enum. No method in this class reads it.
     */
    public static final int commonErrorCode = SDKERR.UISDK_COMMON_ERROR.getValue();

    // 会议结束原因对应的提示语
    public static final Map<SDKERR, Integer> reasonStringIds = new HashMap<SDKERR, Integer>() {
        {
            // End-reason table read only by getReasonMessage. It is filled by double-brace
            // initialization: an anonymous HashMap subclass whose instance initializer runs these
            // put calls. SDK_CONFCTRL_E_ERR_END_EXPIRATION and CMS_PARTICIPANT_CONF_NOT_EXIST are
            // also keys in errorStringIds with the same strings, so their reason text and error
            // text match only while both entries are kept in step.
            put(SDKERR.SDK_CONFCTRL_CONF_END_TIMEOUOT, R.string.hwmconf_reason_session_timer_timeout);
            put(SDKERR.SDK_CONFCTRL_CONF_END_NOSTREAM, R.string.hwmconf_reason_nostream_hangup);
            put(SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF, R.string.hwmconf_reason_stop_conf_hangup);
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_EXPIRATION, R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST, R.string.hwmconf_meeting_not_exist_or_ended);
        }
    };

    // SDK错误码对应的提示语
    public static final Map<SDKERR, Integer> errorStringIds = new HashMap<SDKERR, Integer>() {
        {
            // Enum-keyed table shared by getErrorMessage and getMessageForError. Many keys share
            // one string, so the message alone does not identify the code. A HashMap keeps one
            // value per key, so a second put of the same enum would silently replace the earlier
            // string.
            put(SDKERR.SDK_SVN_DETECT_FAILED, R.string.hwmconf_create_join_detect_port_fail);
            put(SDKERR.CMS_CLIENT_NOT_SUPPORT, R.string.hwmconf_waiting_room_the_version_is_too_early);
            put(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL, R.string.hwmconf_conf_resource_is_used_in_other_conf);
            put(SDKERR.CMS_WAITING_USER_LIMIT, R.string.hwmconf_waiting_room_people_limited);
            put(SDKERR.CMS_AUDIENCE_VMR_LOGIC_RESOURCE_NOT_ENOUGH, R.string.hwmconf_attendees_reached_max);
            put(SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER, R.string.hwmconf_client_not_support);
            put(SDKERR.CMS_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH, R.string.hwmconf_panelists_reached_max);
            put(SDKERR.CMS_CONF_ROLE_AUTHENTICATION_FAILED, R.string.hwmconf_join_failed_on_no_right);
            put(SDKERR.CMS_CONF_LINK_LOGIN_LOCKED, R.string.hwmconf_conf_frequent_operations);
            put(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED, R.string.hwmconf_id_psd_not_exist);
            put(SDKERR.CMS_AUTH_INVALID_RANDOM, R.string.hwmconf_session_has_expired);
            put(SDKERR.CMS_SEND_VERIFY_CODE_FAIL, R.string.hwmconf_send_verification_code_failed);
            put(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED, R.string.hwmconf_input_verification_much);
            put(SDKERR.CMS_CONF_NOT_ON_LOCAL_STATION, R.string.hwmconf_join_mismatched_site);
            put(SDKERR.CMS_CONF_DATA_NOT_FOUND, R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_VMR_DATA_NOT_FOUND, R.string.hwmconf_resource_recycled);
            put(SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS, R.string.hwmconf_conf_not_allow_anonymous);
            put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG, R.string.hwmconf_conf_only_allow_in_company);
            put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED, R.string.hwmconf_conf_only_allow_invited);
            put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED_AND_USER_IN_ORG, R.string.hwmconf_joinconf_auth_failed_tips);
            put(SDKERR.CMS_CONF_BAD_REQUEST, R.string.hwmconf_status_request_error);
            put(SDKERR.CMS_VMR_CONF_CONFLICT, R.string.hwmconf_error_conf_time_conflict);
            put(SDKERR.SDK_ERR_SWITCH_ROLE_CONF_PAUSE, R.string.hwmconf_lang_native_switch_role_err_webinar_is_pause);

            // Like CMS_DISABLE_ROLE_SWITCH_OVER above and CMS_PARTICIPANT_NOT_SUPPORT_COHOST
            // below, these two rejections show the generic hwmconf_client_not_support text.
            put(SDKERR.CMS_WAITING_ROOM_ADD_MEMBER_FAILED, R.string.hwmconf_client_not_support);
            put(SDKERR.CMS_PARTICIPANT_NOT_SUPPORT_INVITE_SHARE, R.string.hwmconf_client_not_support);

            put(SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE, R.string.hwmconf_terminal_not_support_invite_share);
            put(SDKERR.SDK_ERR_RTC_LIB_LOAD_FAILED, R.string.hwmconf_err_rtc_lib_load_failed);


            put(SDKERR.CMS_VMR_ONLY_ALLOW_CHAIR_START_CONF, R.string.hwmconf_join_failed_on_not_allow);
            put(SDKERR.CMS_CONF_CLOSED_RECENTLY, R.string.hwmconf_meeting_has_ended);
            put(SDKERR.CMS_VMR_DATA_STATUS_ILLEGAL, R.string.hwmconf_vmr_resource_is_unavailable);
            put(SDKERR.CMS_WEBINAR_VMR_DATA_STATUS_ILLEGAL, R.string.hwmconf_webinar_resource_is_unavailable);
            put(SDKERR.CMS_STARTED_FAIL_WEBINAR_RESOURCE_NOT_ENOUGH, R.string.hwmconf_webinar_is_being_used);//webinar直播资源不足
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_CONF_NOT_FIND_CANMOVESITE_EXCEPTION, R.string.hwmconf_insufficient_media_resources);
            put(SDKERR.CMS_CONF_START_TIME_OVER_MAX_SCHEDULE_TIME, R.string.hwmconf_exceeds_allowed_range);
            put(SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_ORG_CONCURRENT_PARTICIPANTS_NUMBER_IS_ZERO, R.string.hwmconf_error_no_resource_book_conf);

            put(SDKERR.CMS_AUTH_SLIDE_GET_IMAGE_FAILED, R.string.hwmconf_get_slider_failed);
            put(SDKERR.CMS_AUTH_VERIFY_CODE_EXPIRED, R.string.hwmconf_apply_verification);
            put(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL, R.string.hwmconf_verification_code_error);
            put(SDKERR.CMS_NOT_ALLOWED_GUEST_FIRST_JOIN, R.string.hwmconf_error_vmr_is_not_start);

            put(SDKERR.CMS_CONF_MODIFY_FAIL_AS_CONF_ALREADY_STARTED, R.string.hwmconf_is_held);
            // These two are the only enum keys whose strings getMessageForError formats with 100.
            // getErrorMessage formats by the raw codes 111072102 and 111072103 instead, so their
            // strings are used as format patterns.
            put(SDKERR.CMS_OVER_MAX_ALLOW_HAND_NUMBER, R.string.hwmconf_handsup_attendees_reached_max);
            put(SDKERR.CMS_OVER_MAX_ALLOW_SPEAK_NUMBER, R.string.hwmconf_allow_to_unmute_attendees_reached_max);
            put(SDKERR.SDK_LOGIN_TIMEOUT, R.string.hwmconf_request_time_out_try_again);
            put(SDKERR.SDK_ACCESS_ERROR, R.string.hwmconf_sip_disconnect_join_error);

            put(SDKERR.CMS_PARTICIPANT_CONF_IS_LOCKED, R.string.hwmconf_has_been_locked);
            put(SDKERR.SDK_LOGIN_CA_VERIFY_FAILED, R.string.hwmconf_certificate_verify_failed);
            put(SDKERR.CMS_CONF_START_TIME_LESS_THAN_CURRENT_TIME, R.string.hwmconf_book_start_time_err_tip);

            put(SDKERR.CMS_CONF_SMS_ILLEGAL, R.string.hwmconf_attendee_number_is_error);
            put(SDKERR.CMS_CONF_CANCEL_FAIL_AS_CONF_STARTED, R.string.hwmconf_cannot_cancel_tip);
            put(SDKERR.CMS_SITE_CALL_NUMBER_IS_EMPTY, R.string.hwmconf_attendee_number_is_empty);
            put(SDKERR.CMS_SITE_CALL_NUMBER_ILLEGAL_URI, R.string.hwmconf_attendee_admission_number_error);
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);
            put(SDKERR.CMS_PARTICIPANT_AUTHENTICATION_FAILED, R.string.hwmconf_id_psd_not_exist);
            put(SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_PARTICIPANT_APPLY_RESOURCE_FAILED, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_CONF_ATTENDEES_NUMBER_EXCEED_LIMIT, R.string.hwmconf_create_fail_reason_five);
            put(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST, R.string.hwmconf_meeting_not_exist_or_ended);
            put(SDKERR.CMS_PARTICIPANT_NOT_SUPPORT_COHOST, R.string.hwmconf_client_not_support);
            put(SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER, R.string.hwmconf_notify_join_failed_max_participant);
            put(SDKERR.SDK_CALL_REASON_CODE_403_FORBIDDEN, R.string.hwmconf_join_fail_tip);

            // Timeout, DNS, request and auth failures from conference control all collapse to the
            // same hwmconf_calling_failed text, so the user cannot tell them apart.
            put(SDKERR.SDK_CONFCTRL_TIMEOUT, R.string.hwmconf_calling_failed);
            put(SDKERR.SDK_CONFCTRL_DNS_ERROR, R.string.hwmconf_calling_failed);
            put(SDKERR.SDK_CONFCTRL_REQUEST_FAILED, R.string.hwmconf_calling_failed);
            put(SDKERR.SDK_CONFCTRL_AUTH_FAILED, R.string.hwmconf_calling_failed);
            put(SDKERR.USG_VMR_PWD_SAME_AS_CHAIRMAN_PWD, R.string.hwmconf_error_same_as_chairman_pwd);
            put(SDKERR.USG_VMR_PWM_SAME_AS_MEETING_PWD, R.string.hwmconf_error_same_as_meeting_id);

            put(SDKERR.SDK_CONFCTRL_CONF_END_SELF_END, R.string.hwmconf_is_ended);
            put(SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF, R.string.hwmconf_chair_end_conf);
            put(SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF, R.string.hwmconf_timeover_end_conf);
            put(SDKERR.CMS_MEDIARES_MEDIA_RESOURCE_NOT_ENOUGH, R.string.hwmconf_insufficient_media_resources);
            put(SDKERR.CMS_RECORD_RESOURCE_NOT_ENOUGH, R.string.hwmconf_insufficient_record_resources);
            put(SDKERR.RTC_SDK_JOIN_ROOM_FAIL, R.string.hwmconf_rtc_joinmeeting_error018);
            put(SDKERR.RTC_SDK_JOIN_ROOM_STATUS_BUSY, R.string.hwmconf_rtc_joinmeeting_error019);
            put(SDKERR.RTC_SDK_JOIN_ROOM_SERVER_ERROR, R.string.hwmconf_rtc_joinmeeting_error020);
            put(SDKERR.RTC_SDK_JOIN_ROOM_AUTH_FAIL, R.string.hwmconf_rtc_joinmeeting_error022);
            put(SDKERR.RTC_SDK_JOIN_ROOM_URL_NOT_RIGHT, R.string.hwmconf_rtc_joinmeeting_error022);
            put(SDKERR.SDK_CONFCTRL_CONF_END_CONCLUDE, R.string.hwmconf_joinbeforehost_meeting_cancelled);
            put(SDKERR.SDK_CONFCTRL_CONF_END_TIMEOUT_HANGUP, R.string.hwmconf_joinbeforehost_wait_timeout);
            put(SDKERR.SDK_CONFCTRL_CONF_END_NETWORK_FAILED, R.string.hwmconf_joinbeforehost_network_exception);
            put(SDKERR.SDK_CONFCTRL_E_ERR_HTTP_BUSY, R.string.hwmconf_rtc_joinmeeting_error020);
            put(SDKERR.SDK_LOGIN_E_ERR_HTTP_BUSY, R.string.hwmconf_rtc_joinmeeting_error020);
            put(SDKERR.RTC_SDK_ROOM_FULL, R.string.hwmconf_participants_number_limit_tips);
            put(SDKERR.RTC_SDK_NETWORK_FAILED, R.string.hwmconf_join_conf_fail_network_abnormal);
            put(SDKERR.SDK_CONF_EXIST, R.string.hwmconf_meeting_already_exists);

            put(SDKERR.CMS_ACCESS_NUMBER_NOT_FOUND, R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_PARTICIPANT_DATA_NOT_FOUND, R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_PARTICIPANT_NOT_EXIST, R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_CONFERENCE_NOT_FOUND, R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_MEDIARES_CONF_NOT_EXIST, R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_MMR_PARTICIPANT_REACH_MAX_NUM, R.string.hwmconf_participant_reach_max_num);
            put(SDKERR.CMS_ORG_NOT_BUY_RECSPACE, R.string.hwmconf_record_error_not_buy_recspace);
            put(SDKERR.CMS_ORG_RECSPACE_NOT_ENOUGH, R.string.hwmconf_record_error_not_enough);
            put(SDKERR.CMS_RECORD_START_EXCEPTION, R.string.hwmconf_record_error_start_exception);
            put(SDKERR.CMS_RECORD_PAUSED_EXCEPTION,  R.string.hwmconf_record_error_paused_exception);
            put(SDKERR.CMS_RECORD_STOP_EXCEPTION, R.string.hwmconf_record_error_stop_exception);
            put(SDKERR.CMS_LIVE_START_EXCEPTION, R.string.hwmconf_live_error_start_exception);
            put(SDKERR.CMS_LIVE_STOP_EXCEPTION, R.string.hwmconf_live_error_stop_exception);

            put(SDKERR.CMS_CONF_STATUS_ILLEGAL, R.string.hwmconf_conf_status_illegal);
            put(SDKERR.CMS_CONF_USER_EXPIRATION, R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_CONF_ORG_EXPIRATION, R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_CONF_SP_EXPIRATION, R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_LOGIN_ACCOUNT_DISABLED, R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_EXPIRATION, R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_LOGICRES_RECORED_NUM_RESOURCE_NOT_ENOUGH, R.string.hwmconf_cloud_recording_ports_used_up);
            put(SDKERR.SDK_CONFCTRL_E_ERR_NOT_SUPPORT_OFFLINE_JOIN, R.string.hwmconf_join_conf_failed);
            put(SDKERR.CMS_CONF_NETWORK_ERR_NEED_RESTART_SHARE, R.string.hwmconf_net_exception_need_restart_sharing);
            put(SDKERR.CMS_CONF_NUM_OVER_MAX_ALLOWED, R.string.hwmconf_query_vmr_request_none);
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP, R.string.hwmconf_open_camera_and_rejoin_conf);
            put(SDKERR.CMS_CONF_NUM_UP_TO_LIMIT, R.string.hwmconf_max_number_of_meetings_tip);
            put(SDKERR.CMS_CONF_MANAGER_SERVER_REGION_CHANGING, R.string.hwmconf_offline_server_change_area);
            put(SDKERR.CMS_CONF_FORBID_AUDIENCE_JOIN, R.string.hwmconf_offline_server_change_area);
            put(SDKERR.CMS_CTRL_HANGUP_CONF_CONFLICT, R.string.hwmconf_multi_terminal_join_conflict);
            put(SDKERR.CMS_LIVE_STOP_SENSITIVE_WORDS, R.string.hwmconf_contain_sensitive_word);
            put(SDKERR.SDK_CALL_NOT_SUPPORT_MCU_CALL_AND_CONF, R.string.hwmconf_mcu_not_supported);

            put(SDKERR.CMS_CONF_SERVER_FLOW_CONTROL, R.string.hwmconf_rtc_joinmeeting_error020);
            put(SDKERR.USG_APPID_ACCOUNT_DISABLED, R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_USER_TOKEN_AUTH_FAILED, R.string.hwmconf_sip_disconnect_join_error);
            put(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL, R.string.hwmconf_meeting_already_exists);
            put(SDKERR.SDK_LOGIN_CURLE_COULDNT_CONNECT, R.string.hwmconf_network_error);


            // 点对点呼叫错误码
            put(SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF, R.string.hwmconf_p2p_conf_callee_refused);
            // The portal participant codes below reuse the callee texts. No response and timeout
            // give the timeout text, busy and refused both give the refused text, not-exist has
            // its own text, and unavailable gives hwmconf_p2p_conf_callee_unlogin.
            put(SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF, R.string.hwmconf_p2p_conf_callee_timeout);

            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_NO_RESPONSE, R.string.hwmconf_p2p_conf_callee_timeout);
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_TIMEOUT, R.string.hwmconf_p2p_conf_callee_timeout);
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_NOT_EXIST, R.string.hwmconf_p2p_conf_callee_not_exist);
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_UNAVAILABLE, R.string.hwmconf_p2p_conf_callee_unlogin);
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_BUSY, R.string.hwmconf_p2p_conf_callee_refused);
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_REFUSED, R.string.hwmconf_p2p_conf_callee_refused);


            put(SDKERR.CMS_CONF_MANAGER_SHARE_VMR_NOT_ENOUGH, R.string.hwmconf_crop_share_vmr_has_been_run_out);
            put(SDKERR.CMS_CONF_MANAGER_NO_UPSCALE_VMR, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.SDK_LOGINLOGIC_NETWORK_ERROR, R.string.hwmconf_network_err_check_conn);
            put(SDKERR.CMS_FORBIDDEN_MOBILE_INVITE_SHARE, R.string.hwmconf_conf_forbidden_invit_share);
            put(SDKERR.CMS_ONLY_ALLOW_INVITATIONS_FROM_BELONG_ORG, R.string.hwmconf_unsupport_external_member_invite_to_conf);

            put(SDKERR.CMS_NOT_SUPPORT_AUX_CONF, R.string.hwmconf_need_upgrade_higher_version);
            put(SDKERR.CMS_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF, R.string.hwmconf_not_allow_join_external_conf);
            put(SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF, R.string.hwmconf_callee_not_allow_join_external_conf);
            put(SDKERR.USG_PROJECTION_CODE_ILLEGAL, R.string.hwmconf_verification_code_is_out_of_date);
            put(SDKERR.USG_PROJECTION_IP_BEEN_LOCKED, R.string.hwmconf_share_code_has_incorrect_to_limit);
            put(SDKERR.USG_PROJECTION_DOUBLE_CHECK_REACH_MAX_TIME, R.string.hwmconf_verification_code_has_incorrect_to_limit);
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_FAILED, R.string.hwmconf_projection_fail);
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_CANCEL, R.string.hwmconf_host_has_stop_share);
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_BY_RECEIVER, R.string.hwmconf_host_has_stop_share);
            put(SDKERR.CMS_CONF_INVITE_USER_EXPIRATION, R.string.hwmconf_p2p_conf_callee_user_expiration);
            put(SDKERR.CMS_SITE_CALL_NUMBER_LENGTH_TOO_LONG, R.string.hwmconf_attendee_number_is_error);
            put(SDKERR.CMS_CONTENT_MODERATION_FAILED, R.string.hwmconf_inappropriate_content);
            put(SDKERR.USG_VERIFY_ACTIVATION_CREDENTIAL_FAILED, R.string.hwmconf_app_qr_code_expired_or_not_exist);
            put(SDKERR.USG_NOT_ALLOW_ACTIVATE_DEVICE, R.string.hwmconf_not_allow_activate_device);
            put(SDKERR.USG_SITE_MISMATCHED, R.string.hwmconf_activate_device_site_mismatched);
            put(SDKERR.CMS_CONF_LOCKED, R.string.hwmconf_been_lock_success);
            put(SDKERR.CMS_SMS_SEND_FREQUENTLY, R.string.hwmconf_text_messages_frequently);
            put(SDKERR.CMS_SMS_EXCEEDED_DAILY_LIMIT_OF_ENTERPRISE, R.string.hwmconf_text_messages_exceed);
            put(SDKERR.CMS_RESTRICT_GUEST_INVITE_WHEN_WAITING_ROOM, R.string.hwmconf_restrict_guest_invite);
            put(SDKERR.CMS_REQUEST_INCLUDE_SPECIAL_CHARACTER, R.string.hwmconf_name_contains_invalid_char);
            put(SDKERR.CMS_AUDIO_SITE_NOT_SUPPORT, R.string.hwmconf_voice_sites_not_support);

            // 级联错误码
            put(SDKERR.CMS_USG_CORP_CASCADE_CONF_NOT_CONFIG, R.string.hwmconf_settled_error_4042);
            // The cascade entries, from the one above through
            // CMS_USG_CALL_CONF_INSUFFICIENT_RESOURCES, each map to a distinct
            // hwmconf_settled_error string, eleven in all. Unlike most groups in this table, no
            // two cascade codes share a text.
            put(SDKERR.CMS_USG_CORP_NOT_CONFIG_SIP_FOR_CASCADE_CONF, R.string.hwmconf_settled_error_4043);
            put(SDKERR.CMS_USG_CORP_NO_RESOURCE_FOR_CASCADE_CONF, R.string.hwmconf_settled_error_4044);
            put(SDKERR.CMS_USG_CREATING_CASCADE_CONF, R.string.hwmconf_settled_error_4045);
            put(SDKERR.CMS_USG_PRE_CORP_CODE_ERROR, R.string.hwmconf_settled_error_4046);
            put(SDKERR.CMS_USG_CORP_HAS_NOT_SUPPORT_CASCADE_CONF, R.string.hwmconf_settled_error_4047);
            put(SDKERR.CMS_USG_CORP_NOT_IN_TRUST_LIST, R.string.hwmconf_settled_error_4048);
            put(SDKERR.CMS_USG_CALL_CONF_CTRL_INTERFACE_FAILED, R.string.hwmconf_settled_error_4049);
            put(SDKERR.CMS_USG_CALL_CONF_CTRL_INTERFACE_RESPONSE_EXCEPTION, R.string.hwmconf_settled_error_4050);
            put(SDKERR.CMS_USG_CALL_CONF_NEED_PASSWORD, R.string.hwmconf_settled_error_4051);
            put(SDKERR.CMS_USG_CALL_CONF_INSUFFICIENT_RESOURCES, R.string.hwmconf_settled_error_4052);

            put(SDKERR.CMS_SHARE_WEBINAR_NOT_ENOUGH, R.string.hwmconf_corp_conference_resource_not_enough);
            put(SDKERR.CMS_SHARE_WEBINAR_AUDIENCE_RESOURCE_NOT_ENOURH, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_CONF_NOT_STARTED, R.string.hwmconf_joinbeforehost_wait_host_toast);

        }
    };

    // 不上报的错误码
    public static final Set<SDKERR> silentErrors = new HashSet<SDKERR>() {
        {
            // Only reportError reads this set, so these codes still get messages through the
            // lookup methods. Membership is tested on the value of SDKERR.enumOf, so a raw code is
            // silenced only when it converts to one of these two constants.
            add(SDKERR.CMS_AUTH_INVALID_UUID);
            add(SDKERR.USG_INVALID_TOKEN);
        }
    };

    // 整型错误码对应的提示语
    public static final Map<Integer, Integer> codeStringIds = new HashMap<Integer, Integer>() {
        {
            // Raw integer codes, read only by getErrorMessage, through both its guard and its
            // lookup. Keys range from small values such as 3 and 14 up to nine-digit codes. Many
            // appear in both an eight-digit and a nine-digit form mapped to the same string, for
            // example 11070005 and 111070005. Lookups pass an int that autoboxes to Integer, so
            // keys compare by value.
            put(14, R.string.hwmconf_sip_disconnect_join_error);
            put(17, R.string.hwmconf_is_ended);
            put(842, R.string.hwmconf_has_been_locked);

            put(90000003, R.string.hwmconf_is_ended);

            put(90000005, R.string.hwmconf_calling_failed);

            put(90000006, R.string.hwmconf_has_not_started);

            put(90000007, R.string.hwmconf_has_been_locked);

            put(90000008, R.string.hwmconf_ca_cert_is_not_trusted);

            put(90000009, R.string.hwmconf_not_allow_anonymous_remind);

            put(90000157, R.string.hwmconf_create_join_detect_port_fail);
            put(11070005, R.string.hwmconf_error_conf_is_not_exist);
            put(111070005, R.string.hwmconf_error_conf_is_not_exist);

            put(11071005, R.string.hwmconf_error_conf_time_conflict);
            put(111071005, R.string.hwmconf_error_conf_time_conflict);

            put(111071013, R.string.hwmconf_book_start_time_err_tip);
            put(11071025, R.string.hwmconf_attendee_number_is_error);
            put(111071025, R.string.hwmconf_attendee_number_is_error);

            put(11071058, R.string.hwmconf_error_vmr_is_not_start);
            put(111071058, R.string.hwmconf_error_vmr_is_not_start);

            put(11071060, R.string.hwmconf_error_no_resource_book_conf);
            put(111071060, R.string.hwmconf_error_no_resource_book_conf);

            put(11071067, R.string.hwmconf_cannot_cancel_tip);
            put(111071067, R.string.hwmconf_cannot_cancel_tip);

            put(11072031, R.string.hwmconf_attendee_number_is_empty);
            put(111072031, R.string.hwmconf_attendee_number_is_empty);

            put(11072033, R.string.hwmconf_attendee_admission_number_error);
            put(111072033, R.string.hwmconf_attendee_admission_number_error);

            put(11072050, R.string.hwmconf_has_been_locked);
            put(111081007, R.string.hwmconf_has_been_locked);

            put(11072065, R.string.hwmconf_id_psd_not_exist);
            put(111072067, R.string.hwmconf_record_storage_space_full);

            put(11076003, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);
            put(111076003, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);

            put(11081006, R.string.hwmconf_id_psd_not_exist);
            put(111081006, R.string.hwmconf_id_psd_not_exist);

            put(15022001, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(115022001, R.string.hwmconf_corp_conference_resource_has_been_run_out);

            put(285212898, R.string.hwmconf_create_fail_reason_one);
            put(285212899, R.string.hwmconf_create_fail_reason_two);
            put(285212900, R.string.hwmconf_create_fail_reason_three);
            put(285212901, R.string.hwmconf_create_fail_reason_four);
            put(111071066, R.string.hwmconf_create_fail_reason_five);
            // 111071074 is put here and again a few lines below. HashMap keeps the last value, so
            // getErrorMessage(111071074) resolves hwmconf_conf_only_allow_in_company, not
            // hwmconf_only_allow_enterprise_remind.
            put(111071074, R.string.hwmconf_only_allow_enterprise_remind);
            put(195, R.string.hwmconf_lang_native_switch_role_err_webinar_is_pause);    //角色切换失败，webinar会议已暂停
            put(111071073, R.string.hwmconf_conf_not_allow_anonymous);
            put(11071073, R.string.hwmconf_conf_not_allow_anonymous);
            put(111071074, R.string.hwmconf_conf_only_allow_in_company);
            put(11071074, R.string.hwmconf_conf_only_allow_in_company);
            put(111071075, R.string.hwmconf_conf_only_allow_invited);
            put(11071075, R.string.hwmconf_conf_only_allow_invited);
            put(11071065, R.string.hwmconf_is_held);
            put(111071065, R.string.hwmconf_is_held);

            put(111070001, R.string.hwmconf_status_request_error);
            put(111081002, R.string.hwmconf_meeting_not_exist_or_ended);
            put(11071059, R.string.hwmconf_error_vmr_number_has_reach_limit);
            put(111071059, R.string.hwmconf_error_vmr_number_has_reach_limit);
            put(111072065, R.string.hwmconf_id_psd_not_exist);
            put(95, R.string.hwmconf_join_failed_on_not_allow);
            put(111071004, R.string.hwmconf_join_failed_on_not_allow);
            put(103, R.string.hwmconf_error_vmr_is_not_start);
            put(91, R.string.hwmconf_join_failed_on_no_right);
            put(111070010, R.string.hwmconf_join_failed_on_no_right);
            put(201080006, R.string.hwmconf_error_same_as_chairman_pwd);
            put(201080017, R.string.hwmconf_error_same_as_meeting_id);
            // These three keys come from SDKERR.getValue() during initialization, not from
            // literals. If one equals a literal key in this map, whichever put runs later sets the
            // value.
            put(SDKERR.UISDK_JOINCONF_NEED_PASSWORD.getValue(), R.string.hwmconf_id_psd_not_exist);
            put(SDKERR.RTC_SDK_ROOM_FULL.getValue(), R.string.hwmconf_participants_number_limit_tips);
            put(SDKERR.RTC_SDK_NETWORK_FAILED.getValue(), R.string.hwmconf_join_conf_fail_network_abnormal);
            put(157, R.string.hwmconf_create_join_detect_port_fail);
            put(111100001, R.string.hwmconf_get_slider_failed);
            put(111100003, R.string.hwmconf_session_has_expired);
            put(112, R.string.hwmconf_is_ended);
            put(111071072, R.string.hwmconf_meeting_has_ended);
            put(111100010, R.string.hwmconf_input_verification_much);
            put(111100008, R.string.hwmconf_apply_verification);
            put(111100009, R.string.hwmconf_verification_code_error);
            put(111100007, R.string.hwmconf_send_verification_code_failed);
            put(11071014, R.string.hwmconf_exceeds_allowed_range);
            put(111071014, R.string.hwmconf_exceeds_allowed_range);
            put(111100012, R.string.hwmconf_join_mismatched_site);
            put(111071053, R.string.hwmconf_conf_frequent_operations);
            put(111072203, R.string.hwmconf_panelists_reached_max);
            put(111072202, R.string.hwmconf_attendees_reached_max);
            // 111072102 and 111072103 are the codes getErrorMessage passes through String.format
            // with 100. The strings they map to are treated as format patterns, not plain text.
            put(111072102, R.string.hwmconf_handsup_attendees_reached_max);
            put(111072103, R.string.hwmconf_allow_to_unmute_attendees_reached_max);
            put(111073007, R.string.hwmconf_vmr_resource_is_unavailable);
            put(111073013, R.string.hwmconf_webinar_resource_is_unavailable);
            put(111072204, R.string.hwmconf_webinar_is_being_used);

            put(111072111, R.string.hwmconf_client_not_support);
            put(111072106, R.string.hwmconf_client_not_support);
            put(420000001, R.string.hwmconf_terminal_not_support_invite_share);
            put(11070009, R.string.hwmconf_failed_verify_auth_info);
            put(111072019, R.string.hwmconf_insufficient_media_resources);
            put(111072207, R.string.hwmconf_client_not_support);
            put(111076004, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(111071106, R.string.hwmconf_conf_resource_is_used_in_other_conf);
            put(3, R.string.hwmconf_request_time_out_try_again);
            put(111112008, R.string.hwmconf_waiting_room_the_version_is_too_early);
            put(111112001, R.string.hwmconf_client_not_support);
            put(111081010, R.string.hwmconf_waiting_room_people_limited);
            put(990000022, R.string.hwmconf_join_room_auth_fail);  //鉴权失败
            put(189, R.string.hwmconf_err_rtc_lib_load_failed);

            put(403, R.string.hwmconf_join_fail_tip);

            put(111072101, R.string.hwmconf_notify_join_failed_max_participant);
            put(10006, R.string.hwmconf_login_err_account_pwd_err_new);
            put(10007, R.string.hwmconf_login_err_account_locked);
        }
    };

    /**
     * Reports eventName with the code, as a decimal string, through ThreadManager, passing null as
     * the middle argument. The code is skipped when SDKERR.enumOf converts it to a member of
     * silentErrors. For example, the value of USG_INVALID_TOKEN is dropped, while other codes are
     * passed on whether or not the tables give them a message.
     */
    public static void reportError(String eventName, int errorCode) {
        if (!silentErrors.contains(SDKERR.enumOf(errorCode))) {
            ThreadManager.getInstance().reportEvent(eventName, null, String.valueOf(errorCode));
        }
    }

    /**
     * Resolves a raw int code to text in three steps. The ErrorMsgHelper configured message comes
     * first. If that is empty, codeStringIds is tried, then errorStringIds through SDKERR.enumOf.
     * When both tables match, the enum table's string wins because it is assigned last. A code
     * matched nowhere gets back the initial "" or the empty value the helper returned.
     */
    public static String getErrorMessage(int errorCode) {
        // Starts empty, so a code with no config and no table entry yields "".
        String errorMsg = "";
        // Every call is logged with its code before any lookup, so the record also covers codes
        // that end up with no message.
        ThreadManager.getInstance().recordApiCall("GetErrorMessage", errorCode);

        ErrorConfig config = ErrorMsgHelper.getErrorConfig(errorCode);
        // A null config skips straight to the tables with errorMsg still "".
        if (config != null) {
            errorMsg = ErrorMsgHelper.getErrorMessage(config);

            // A non-empty configured message overrides both tables. When the config exists but its
            // message is empty, errorMsg keeps that empty value and the tables are still tried.
            if (!TextUtils.isEmpty(errorMsg)) {
                return errorMsg;
            }
        }

        // The guard is false only when the enum has no errorStringIds entry and codeStringIds maps
        // the code to 0. A missing key makes get(errorCode) == null true, which short-circuits
        // before the third test unboxes, so the third test never meets null. Example: 10006,
        // assuming no enum entry, fails the first test, has a non-null entry, and the nonzero
        // resource ID passes the third test.
        if (errorStringIds.containsKey(SDKERR.enumOf(errorCode)) ||
            codeStringIds.get(errorCode) == null ||
            codeStringIds.get(errorCode) != 0) {
            // The null check repeats because the guard may have passed on the enum table alone. It
            // keeps a code absent from codeStringIds from unboxing null.
            if (codeStringIds.get(errorCode) != null &&
                codeStringIds.get(errorCode) != 0) {
                // Looks the resource ID up at call time, so the text follows the context's current
                // locale.
                errorMsg = AppContextHolder.getContext().getString(codeStringIds.get(errorCode));
            }
            // The null check on enumOf skips codes with no enum constant. Because this assignment
            // runs after the codeStringIds one, a code present in both tables ends with the
            // errorStringIds text.
            if (SDKERR.enumOf(errorCode) != null &&
                errorStringIds.get(SDKERR.enumOf(errorCode)) != null) {
                errorMsg = AppContextHolder.getContext().getString(errorStringIds.get(SDKERR.enumOf(errorCode)));
            }

            // Only these two raw codes are formatted, with 100 as the single argument. If no table
            // matched and errorMsg is "", the result stays "". String.format leaves a pattern
            // without specifiers unchanged and ignores the extra argument.
            if ((errorCode == 111072102 || errorCode == 111072103)) {
                errorMsg = String.format(errorMsg, 100);
            }

            // Holds the table text, the formatted text, or the empty value left from the steps
            // above when neither table had a usable entry.
            return errorMsg;
        } else {
            // Reached only when codeStringIds maps the code to 0 and the enum table has nothing.
            // Table text is never loaded here, so the result is "" or the helper's empty value.
            return errorMsg;
        }
    }

    /**
     * Enum counterpart of getErrorMessage. The config comes first, then only errorStringIds.
     * codeStringIds is never consulted, so an error known only as an integer key gives "". A null
     * argument returns "" before any helper call, and unlike getErrorMessage this method does not
     * call recordApiCall.
     */
    public static String getMessageForError(SDKERR sdkErr) {
        if (sdkErr == null) {
            return "";
        }

        String errorMsg;
        // The config is keyed by the enum's int value, so the same configured messages apply here
        // as in getErrorMessage.
        ErrorConfig config = ErrorMsgHelper.getErrorConfig(sdkErr.getValue());

        if (config != null) {
            errorMsg = ErrorMsgHelper.getErrorMessage(config);
            // Only a non-empty configured message returns early. An empty one falls through to the
            // enum table.
            if (!TextUtils.isEmpty(errorMsg)) {
                return errorMsg;
            }
        } else {
            errorMsg = "";
        }

        // Returns a literal "" rather than errorMsg, so an empty value from the helper never leaks
        // out of this method.
        if (!errorStringIds.containsKey(sdkErr)) {
            return "";
        }

        // containsKey above ensures get returns one of the Integer IDs put at initialization, so
        // the unboxing here does not meet null.
        errorMsg = AppContextHolder.getContext().getString(errorStringIds.get(sdkErr));
        // Same 100 substitution that getErrorMessage applies to 111072102 and 111072103, but
        // tested by enum identity instead of raw code.
        if (sdkErr == SDKERR.CMS_OVER_MAX_ALLOW_HAND_NUMBER || sdkErr == SDKERR.CMS_OVER_MAX_ALLOW_SPEAK_NUMBER) {
            errorMsg = String.format(errorMsg, 100);
        }

        return errorMsg;
    }

    /**
     * Reads only reasonStringIds and has no ErrorMsgHelper step, so configured messages do not
     * apply to end reasons. A null reason, or one missing from the table, gives "". A reason such
     * as SDK_CONFCTRL_E_ERR_CHAIR_END_CONF, which appears only in errorStringIds, also gives ""
     * here.
     */
    public static String getReasonMessage(SDKERR reason) {
        if (reason != null && reasonStringIds.get(reason) != null) {
            return AppContextHolder.getContext().getString(reasonStringIds.get(reason));
        }
        return "";
    }

    /**
     * Fixed text for repeated wrong passwords. It is not tied to any code, does no config lookup
     * and does no logging.
     */
    public static String getTooManyPasswordErrorMessage() {
        return AppContextHolder.getContext().getString(R.string.hwmconf_input_tomuch_error_pwd);
    }
}
