/*
 * Holds the flat fields of one meeting tracking event and turns them into a hand-built JSON string
 * for a given page code. updateDate fills fields by name from a string map through reflection,
 * then getJsonStringByPageCode picks one builder per code; each builder starts its object with
 * getPublicField and adds the fields of that event kind. The result is the string that
 * ReportDataList stores in the custom context entry.
 */
package com.huawei.works.wemeeting.tracking.data;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.LogFileManager;

/**
 * 上报详细字段配置类
 */
public class ReportDataDetailed {
    public String meetingid;
    public String userid;
    /**
     * Not written by any JSON builder here; ReportDataList copies it into the page entry's
     * appData.uid.
     */
    public String uid;
    public String sid;
    public String version;
    public String sdkVersion;
    public String os;
    public String devicetype;
    public String devicename;
    public String clienttype;
    //SDK init
    public long duration;
    //JOIN_SUCCEEDED
    public String operate;
    public String role;
    public String mode;
    //JOIN_FAILED
    public String errorcode;
    public String errormsg;
    //RECONNECTION  JOIN_FAILED
    public String clientip;
    public String nettype;
    public int wifirssi;
    public String proxy;
    //LEAVE_MEETING
    public int retcode;
    public String retmsg;
    //INVITE  RECORD  SHARE_SCREEN  LIVE_STREAM  ANNOTATE  WAITING_ROOM  LOCK_MEETING
    public String event;
    public String status;
    //CALL_OUT
    public int callapp;
    public int callappfail;
    public int callpstn;
    public int callpstnfail;
    //HOST_CHANGE
    public String host;
    //HEADSET
    public String externalmic;
    public String audioType;
    //CONNECTION_QUALITY
    public String videoSend;
    public String videoRecv;
    public String audioSend;
    public String audioRecv;
    public String shareSend;
    public String shareRecv;

    public int jackConnectionType1;
    public String endpointDeviceName1;
    public String endpointDevice1;
    public int currentJackCount1;
    public int jackConnectionType2;
    public String endpointDeviceName2;
    public String endpointDevice2;
    public int currentJackCount2;
    public int endpointDeviceCount;
    public String iaccess;
    //POPUP_ALARM
    public String action;

    public String StatisticsWarning;

    /**
     * pageCode must not be null, since switching on a null enum throws NullPointerException.
     * PAGE_CLIENT_CRASH, PAGE_TE_JOIN and PAGE_CODE_NONE have no case and give an empty string.
     * Some cases pass a fixed event name, others first assign the event field, which stays changed
     * after the call.
     */
    public String getJsonStringByPageCode(ReportDataCo.PAGE_CODE pageCode) {
        switch (pageCode) {
            case PAGE_SDK_INIT:
                return getSdkInitStr();
            case PAGE_JOIN_SUCCEEDED:
                return getJoinSucceededStr();
            case PAGE_JOIN_FAILED:
                return getJoinFailedStr();
            case PAGE_RECONNECTION:
                return getReconnectionStr();
            case PAGE_LEAVE_MEETING:
                return getLeaveMeetingStr();
            case PAGE_CALLOUT:
                return getCallOutStr();
            case PAGE_INVITE:
                return getClientEvent("invite");
            case PAGE_BREAKOUT_ROOMS:
                return getClientEvent("breakout_rooms");
            case PAGE_RECORD:
                event = "record";
                return getClientEventAndStatus();
            case PAGE_SHARE_SCREEN:
                event = "share_screen";
                return getClientEventAndStatus();
            case PAGE_LIVE_STREAM:
                event = "live_stream";
                return getClientEventAndStatus();
            case PAGE_ANNOTATE:
                return getClientEvent("annotate");
            case PAGE_WAITING_ROOM:
                return getClientEvent("waiting_room");
            case PAGE_LOCK_MEETING:
                return getClientEvent("lock_meeting");
            case PAGE_HEADSET:
                return getHeadsetStr();
            case PAGE_STATISTICS_WARNING:
                return getStatisticsWarningStr();
            case PAGE_CONNECTION_QUALITY:
                return getConnectionQualityStr();
            case PAGE_CLIENT_EVENT:
                return getClientEventAndStatus();
            case PAGE_CLIENT_EVENT_HOST:
                // Adds host as an extra key after event, using the host field set beforehand.
                return getClientEvent("host_change", "host", host);
            case PAGE_POPUP_ALARM:
                return getPopupAlarm();
            case PAGE_CBM_CONFIG:
                return getCbmConfigStr();
            default:
                break;
        }
        return "";
    }


    /**
     * Starts with a comma, so it must follow another field; wifirssi is written as a bare number.
     */
    private String getNetworkInfoField() {
        return ",\"clientip\":\"" + escapeJson(clientip) + "\",\"nettype\":\"" + escapeJson(nettype) + "\",\"wifirssi\":" + wifirssi;
    }

    public String getHeadsetStr() {
        return "{" + getPublicField()
                + ",\"externalmic\":\"" + externalmic + "\""
                + ",\"audioType\":\"" + audioType + "\"" + "}";
    }

    public String getConnectionQualityStr() {
        return "{"
                + getPublicField()
                + getNetworkInfoField()
                + ",\"videoSend\":\"" + videoSend + "\""
                + ",\"videoRecv\":\"" + videoRecv + "\""
                + ",\"audioSend\":\"" + audioSend + "\""
                + ",\"audioRecv\":\"" + audioRecv + "\""
                + ",\"shareSend\":\"" + shareSend + "\""
                + ",\"shareRecv\":\"" + shareRecv + "\""
                + "}";
    }

    /**
     * Has no leading comma or braces, so it must come first inside the object. Values are JSON
     * escaped, and a null field becomes the quoted text "null".
     */
    private String getPublicField() {
        return "\"meetingid\":\"" + escapeJson(meetingid) + "\""
                + ",\"userid\":\"" + escapeJson(userid) + "\""
                + ",\"version\":\"" + escapeJson(version) + "\""
                + ",\"sdkVersion\":\"" + escapeJson(sdkVersion) + "\""
                + ",\"os\":\"" + escapeJson(os) + "\""
                + ",\"devicetype\":\"" + escapeJson(devicetype) + "\""
                + ",\"devicename\":\"" + escapeJson(devicename) + "\""
                + ",\"clienttype\":\"" + escapeJson(clienttype) + "\"";
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added in front of a
     * quote is not doubled again: a"b becomes a\"b. Only these two characters are changed.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public String getPopupAlarm() {
        return "{" + getPublicField() + ",\"event\":\"" + event + "\"" + ",\"action\":\"" + action + "\"" + "}";
    }

    public String getClientEventAndStatus() {
        return "{" + getPublicField() + ",\"event\":\"" + event + "\"" + ",\"status\":\"" + status + "\"" + "}";
    }

    /**
     * A null argument falls back to the event field, so callers may pass null to reuse the stored
     * event name.
     */
    public String getClientEvent(String event) {
        if (event == null) {
            event = this.event;
        }
        return "{" + getPublicField() + ",\"event\":" + "\"" + event + "\"" + "}";
    }

    /**
     * key and value are inserted without escaping, so they are written exactly as given.
     */
    public String getClientEvent(String event, String key, String value) {
        return "{" + getPublicField() + ",\"event\":\"" + event + "\",\"" + key + "\":\"" + value + "\"" + "}";
    }

    public String getSdkInitStr() {
        return "{" + getPublicField() + ",\"duration\":" + duration + "}";
    }

    /**
     * Joins the network info with join details; duration is a bare number while the other values
     * are quoted.
     */
    public String getJoinSucceededStr() {
        return "{" + getPublicField()
                + getNetworkInfoField()
                + ",\"duration\":" + duration
                + ",\"operate\":\"" + operate + "\""
                + ",\"role\":\"" + role + "\""
                + ",\"mode\":\"" + mode + "\""
                + ",\"proxy\":\"" + proxy + "\""
                + "}";
    }

    public String getJoinFailedStr() {
        return "{" + getPublicField()
                + getNetworkInfoField()
                + ",\"errorcode\":" + errorcode + ""
                + ",\"errormsg\":\"" + escapeJson(errormsg) + "\""
                + ",\"duration\":" + duration
                + ",\"proxy\":\"" + escapeJson(proxy) + "\""
                + "}";
    }

    public String getReconnectionStr() {
        return "{" + getPublicField()
                + getNetworkInfoField()
                + ",\"duration\":" + duration
                + ",\"retcode\":" + retcode
                + ",\"retmsg\":\"" + escapeJson(retmsg) + "\"" + "}";
    }

    /**
     * Uses the same field layout as a reconnection event: network info, duration, retcode and
     * retmsg.
     */
    public String getCbmConfigStr() {
        return getReconnectionStr();
    }

    public String getLeaveMeetingStr() {
        return "{" + getPublicField()
                + ",\"retcode\":" + retcode
                + ",\"retmsg\":\"" + escapeJson(retmsg) + "\"" + "}";
    }

    public String getCallOutStr() {
        return "{" + getPublicField()
                + ",\"callapp\":" + callapp
                + ",\"callappfail\":" + callappfail
                + ",\"callpstn\":" + callpstn
                + ",\"callpstnfail\":" + callpstnfail + "}";
    }

    public String getStatisticsWarningStr() {
        return "{" + getPublicField() + ",\"StatisticsWarning\":" + "\"" + StatisticsWarning + "\"" + "}";

    }

    // Sets the field named by the key via reflection, parsing int and long fields from the string value
    private void hookSetValue(String name, String value) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a key must match a field
            // name exactly, case included; an unknown key is logged and skipped.
            Field field = getClass().getDeclaredField(name);
            field.setAccessible(true);
            String type = field.getType().getName();
            // Primitive field types report the names int and long; all other fields here are
            // String, so the value is stored as given.
            if (type.equals("int")) {
                // A non-numeric or null value makes parseInt throw NumberFormatException, which is
                // not caught here and ends the whole updateDate loop; for example "3" for retcode
                // sets 3, while "abc" throws.
                field.setInt(this, Integer.parseInt(value));
            } else if (type.equals("long")) {
                field.setLong(this, Long.parseLong(value));
            } else {
                field.set(this, value);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogFileManager.logError("ReportDataDetailed", "hookSetValue :" + e.getMessage());
        }
    }

    /**
     * Applies each map entry in the map's iteration order and returns this so the call can be
     * chained into getJsonStringByPageCode.
     */
    public ReportDataDetailed updateDate(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            hookSetValue(entry.getKey(), entry.getValue());
        }
        return this;
    }
}
