/*
 * Turns an invite outcome reported by the SDK into the short status text shown for an attendee. A
 * static table ties each failure result to a string resource, and many results share the same
 * message. getInviteResultText returns empty text for success or null. It returns the generic "not
 * joined" text for any result the table lacks, and the mapped string otherwise.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.InviteResult;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder;

public class ConfAttendeeInviteResultUtils {
    /**
     * Several results collapse onto one message. For example, CONF_PORTAL_PARTICIPANT_UNAVAILABLE
     * and CONF_PARTICIPANT_CALL_FAILED both show the no-answer text, and both "belong" variants
     * show the external-calling text. Success has no entry because getInviteResultText returns
     * before any lookup.
     */
    public static final Map<InviteResult, Integer> RESULT_STRING_MAP =
            new HashMap<InviteResult, Integer>() {
                 {
                     put(InviteResult.CONF_PARTICIPANT_NO_EXIST,
                             R.string.hwmconf_attendee_state_user_not_exists);
                     put(InviteResult.CONF_PARTICIPANT_BUSY,
                             R.string.hwmconf_attendee_state_busy);
                     put(InviteResult.CONF_PARTICIPANT_NO_ANSWER,
                             R.string.hwmconf_attendee_state_no_answer);
                     put(InviteResult.CONF_PORTAL_PARTICIPANT_UNAVAILABLE,
                             R.string.hwmconf_attendee_state_no_answer);
                     put(InviteResult.CONF_PARTICIPANT_REJECT,
                             R.string.hwmconf_attendee_state_reject);
                     put(InviteResult.CONF_CHAIR_HANGUP,
                             R.string.hwmconf_attendee_state_hungup);
                     put(InviteResult.CONF_PORTAL_ASSISTANT_HANGUP,
                             R.string.hwmconf_attendee_state_hungup);
                     put(InviteResult.CONF_ONLY_ALLOW_INVITATIONS_FROM_BELONG_ORG,
                             R.string.hwmconf_attendee_state_firbit_calling_from_extern);
                     put(InviteResult.CONF_PSTN_SERVICE_UNAVAILABLE,
                             R.string.hwmconf_attendee_state_pstn_unavailable);
                     put(InviteResult.CONF_UNABLE_CALL_DIRECTLY,
                             R.string.hwmconf_attendee_state_unable_call_direct);
                     put(InviteResult.CONF_PARTICIPANT_CALL_FAILED,
                             R.string.hwmconf_attendee_state_no_answer);
                     put(InviteResult.CONF_USER_STATE_ABNORMAL,
                             R.string.hwmconf_attendee_state_not_joined);
                     put(InviteResult.CONF_SERVER_ABNORMAL,
                             R.string.hwmconf_attendee_state_not_joined);
                     put(InviteResult.CONF_JOINC_CONF_FAILED,
                             R.string.hwmconf_attendee_state_not_joined);
                     put(InviteResult.CONF_MMR_PARTICIPANT_REACH_MAX_NUM,
                             R.string.hwmconf_attendee_state_not_joined);
                     put(InviteResult.CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH,
                             R.string.hwmconf_attendee_state_not_joined);
                     put(InviteResult.CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH,
                             R.string.hwmconf_attendee_state_not_joined);
                     put(InviteResult.CONF_PORTAL_PARTICIPANT_MEDIA_RESOURCE_NOT_ENOUGH,
                             R.string.hwmconf_attendee_state_not_joined);
                     put(InviteResult.CONF_ONLY_ALLOW_INVITATIONS_FROM_BELONG_CROP,
                             R.string.hwmconf_attendee_state_firbit_calling_from_extern);
                     put(InviteResult.CONF_PARTICIPANT_LEAVE,
                             R.string.hwmconf_attendee_state_left);
                     put(InviteResult.CONF_HAS_IN_AUDIENCE_LIST,
                             R.string.hwmconf_attendee_state_already_in_audience);
                     put(InviteResult.CONF_HAS_IN_WAITING_ROOM_LIST,
                             R.string.hwmconf_attendee_state_already_in_waiting);
                 }
            };

    /**
     * The order of checks is success or null first, giving empty text, then a missing key, then a
     * key mapped to null. The last two give the same "not joined" fallback, so a caller gets text
     * for every non-success result.
     */
    public static String getInviteResultText(InviteResult result) {
        if (result == null || result == InviteResult.CONF_INVITESUCCESS) {
            return "";
        }
        // New InviteResult values the table does not know land here and show as "not joined"
        // rather than as empty text.
        if (!RESULT_STRING_MAP.containsKey(result)) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_attendee_state_not_joined);
        }
        Integer resId = RESULT_STRING_MAP.get(result);
        // This guards a key whose value is null. Every entry here holds a resource id, but the map
        // is public and mutable.
        if (resId == null) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_attendee_state_not_joined);
        }
        // The string is resolved against the app resources at call time, so it follows the locale
        // current at that moment.
        return AppContextHolder.getResources().getString(resId);
    }
}
