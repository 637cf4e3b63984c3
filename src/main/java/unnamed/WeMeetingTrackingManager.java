/*
 * Collects meeting analytics into one shared report and posts it as JSON. Setters and
 * initDetailedData fill a single ReportDataDetailed record; each send method builds an event map
 * and calls sendReport, which merges the map into that record, refreshes the one-entry report
 * list, serializes it and posts it on a background thread. Posts that fail are queued in
 * pendingRequests and resent after the next successful direct post. Every event writes into the
 * same shared objects, and initDetailedData fills the session id and device fields that later
 * reports carry.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.tracking.data.ReportDataBase;
import com.huawei.works.wemeeting.tracking.data.ReportDataCo;
import com.huawei.works.wemeeting.tracking.data.ReportDataDetailed;
import com.huawei.works.wemeeting.tracking.data.ReportDataList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import us.zoom.sdk.ZoomSDK;

public class WeMeetingTrackingManager {

    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static WeMeetingTrackingManager instance;

    /**
     * The unlocked null check is the fast path; the second check inside the class lock stops two
     * threads that both saw null from creating two instances.
     */
    public static WeMeetingTrackingManager getInstance() {
        if (instance == null) {
            synchronized (WeMeetingTrackingManager.class) {
                if (instance == null) {
                    instance = new WeMeetingTrackingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Serialized report bodies whose post failed; PostTrackingCallback.onFailure appends to it and
     * flushPending drains it.
     */
    private ArrayList<String> pendingRequests;
    /**
     * Report envelope with exactly one ReportDataBase at index 0, which buildPerfReport and
     * initDetailedData read directly.
     */
    private ReportDataList<ReportDataBase> reportData;
    /**
     * Assigned inside createReportList rather than here, and passed to every updateData call.
     */
    private ReportDataList reportDataCo;
    private ReportDataDetailed detailed;

    /**
     * Guards sendJoinSucceeded so the success event goes out once per session; initDetailedData
     * clears it.
     */
    private boolean joinReported;
    /**
     * Epoch milliseconds set by markStartTime; zero until then.
     */
    private long startTime;

    private WeMeetingTrackingManager() {
        detailed = new ReportDataDetailed();
        // createReportList also fills reportDataCo, so it must run here before any report is
        // built.
        reportData = createReportList();
        pendingRequests = new ArrayList<>();
    }

    /**
     * Takes the label and IP from DeviceUtils when a network is available, otherwise records
     * NoNetwork with an empty IP; ssid and bssid are always passed as null here.
     */
    public void refreshNetworkInfo() {
        if (DeviceUtils.isNetworkAvailable()) {
            LogFileManager.logInfo("TrackingManager", "updateNetworkInfo network is connect");
            updateNetworkInfo(DeviceUtils.getNetworkLabel(), DeviceUtils.getIpAddress(WeApp.getContext()), null, null);
        } else {
            LogFileManager.logInfo("TrackingManager", "updateNetworkInfo NoNetwork");
            updateNetworkInfo("NoNetwork", null, null, null);
        }
    }

    /**
     * Only nettype and clientip are stored, with null mapped to an empty string; ssid and bssid
     * are only logged.
     */
    public void updateNetworkInfo(String nettype, String clientip, String ssid, String bssid) {
        LogFileManager.logDebug("TrackingManager", "updateNetworkInfo nettype:" + nettype + " ipaddr:" + clientip + " ssid:" + ssid + " bssid:" + bssid);
        if (nettype != null)
            detailed.nettype = nettype;
        else
            detailed.nettype = "";
        if (clientip != null)
            detailed.clientip = clientip;
        else
            detailed.clientip = "";
    }

    public void setWifiRssi(int wifiRssi) {
        detailed.wifirssi = wifiRssi;
    }

    public void setSdkVersion(String sdkVersion) {
        detailed.sdkVersion = sdkVersion;
    }

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Measured from markStartTime; if that was never called, startTime is 0 and the result is the
     * current epoch time in milliseconds.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public int getWifiRssi() {
        return detailed.wifirssi;
    }

    public void setMeetingId(String confId) {
        detailed.meetingid = confId;
    }

    /**
     * Builds a session id from the meeting id padded to 10 characters, 12 hex characters of a
     * random UUID and the current Unix seconds. Meeting id 12345 takes the prefix 00000 and
     * becomes 0000012345, giving 0000012345 plus 12 hex characters plus 10-digit seconds, 32
     * characters in all; an empty or null id uses ten zeros. An id longer than 10 is kept whole,
     * since %10s pads but never truncates, so the sid grows longer.
     */
    private String generateSid(String meetingId) {
        String ret;
        String meetingIdNew;
        if (TextUtils.isEmpty(meetingId))
            meetingId = "0000000000";

        if (meetingId.length() < 10) {
            String prefix = "0000000000".substring(meetingId.length());
            meetingIdNew = prefix + meetingId;
        } else {
            meetingIdNew = meetingId;
        }
        String uuid = UUID.randomUUID().toString();
        String userId = uuid.replace("-", "").substring(0, 12);
        long secs = System.currentTimeMillis() / 1000;
        ret = String.format(Locale.ROOT, "%10s%12s%010d", meetingIdNew, userId, secs);
        return ret;
    }

    /**
     * Creates the envelope with its schema string and a single empty ReportDataBase, and as a side
     * effect replaces reportDataCo with a fresh ReportDataCo.
     */
    private ReportDataList<ReportDataBase> createReportList() {
        ReportDataList list = new ReportDataList("dmm:com.huawei.his.hwa.analytics/payload_data/jsonschema/1-0-4");
        ReportDataBase data = new ReportDataBase();
        reportDataCo = ReportDataCo.createReportDataCo();
        list.data.add(data);
        return list;
    }

    /**
     * Returns early once joinReported is set, so repeated success callbacks within one session
     * send a single event; the flag is set before sending, so a failed post is queued for retry
     * rather than resent through this method.
     */
    public void sendJoinSucceeded(Context context, long meetTime) {
        if (this.joinReported == true) {
            LogFileManager.logInfo("TrackingManager", "sendTrackingJoinSucceeded not send");
            return;
        }
        this.joinReported = true;

        Map<String, String> eventData = new HashMap<>();
        eventData.put("duration", String.valueOf(meetTime));
        eventData.put("operate", "");
        eventData.put("mode", "normal");
        eventData.put("proxy", "");
        eventData.put("iaccess", "");

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_JOIN_SUCCEEDED, eventData);
    }

    /**
     * Unlike the success event there is no once-only guard; sendReport also posts a performance
     * report for this page code.
     */
    public void sendJoinFailed(Context context, long meetTime, int errcode, String errmsg) {

        Map<String, String> eventData = new HashMap<>();
        eventData.put("duration", String.valueOf(meetTime));
        eventData.put("errorcode", String.valueOf(errcode));
        eventData.put("errormsg", errmsg);
        eventData.put("proxy", "");
        eventData.put("iaccess", "");

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_JOIN_FAILED, eventData);
    }

    public void sendReconnection(Context context, long meetTime, int retcode, String retmsg) {

        Map<String, String> eventData = new HashMap<>();
        eventData.put("duration", String.valueOf(meetTime));
        eventData.put("retcode", String.valueOf(retcode));
        eventData.put("retmsg", retmsg);

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_RECONNECTION, eventData);
    }

    public void sendCbmConfig(Context context, long meetTime, int retcode, String retmsg) {

        Map<String, String> eventData = new HashMap<>();
        eventData.put("retcode", String.valueOf(retcode));
        eventData.put("retmsg", retmsg);
        eventData.put("duration", String.valueOf(meetTime));

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_CBM_CONFIG, eventData);
    }

    public void sendPopupAlarm(Context context, String event, String status) {

        Map<String, String> eventData = new HashMap<>();
        eventData.put("event", event);
        eventData.put("action", status);

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_POPUP_ALARM, eventData);
    }

    /**
     * Share-screen, meeting-status and generic client events all use PAGE_CLIENT_EVENT and differ
     * only in their event map keys and values.
     */
    public void sendShareScreen(Context context, boolean start) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("event", "share_screen");
        eventData.put("status", start ? "start" : "stop");

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_CLIENT_EVENT, eventData);
    }

    public void sendMeetingStatus(Context context, String status) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("event", "meeting_status");
        eventData.put("status", status);

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_CLIENT_EVENT, eventData);
    }

    public void sendSdkInit(Context context, long duration, boolean host) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("duration", String.valueOf(duration));
        eventData.put("role", host ? "host" : "guest");

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_SDK_INIT, eventData);
    }

    public void sendLeaveMeeting(Context context, int retcode, String retmsg) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("retcode", String.valueOf(retcode));
        eventData.put("retmsg", retmsg);

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_LEAVE_MEETING, eventData);
    }

    public void sendClientEvent(Context context, String event) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("event", event);

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_CLIENT_EVENT, eventData);
    }

    public void sendClientEventHost(Context context, String event) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("host", event);

        sendReport(context, ReportDataCo.PAGE_CODE.PAGE_CLIENT_EVENT_HOST, eventData);
    }

    /**
     * Public entry for callers that supply their own page code and event map; a null map skips the
     * merge in updateReport.
     */
    public void sendReportWithCode(Context context, ReportDataCo.PAGE_CODE pageCode, Map<String, String> eventData) {
        sendReport(context, pageCode, eventData);
    }

    /**
     * Order matters: updateReport changes the shared record before buildReportJson serializes it,
     * and the JSON string is fixed before postReport hands it to the background thread, so later
     * updates do not change what is sent.
     */
    private void sendReport(Context context, ReportDataCo.PAGE_CODE pageCode, Map<String, String> eventData) {
        updateReport(pageCode, eventData);
        String content = buildReportJson();
        postReport(content);

        // if send join fail. we should send performance immediately.
        if (pageCode == ReportDataCo.PAGE_CODE.PAGE_JOIN_FAILED) {
            String perfContent = buildPerfReport();
            if (perfContent != null)
                postReport(perfContent);
        }
    }

    /**
     * Reuses the current envelope: overwrites the first entry's co field with a performance block
     * built from its eid and the user id, serializes the whole list, then rewrites the type token.
     * Returns null only when entry 0 is null.
     */
    private String buildPerfReport() {
        ReportDataBase data = reportData.data.get(0);
        String ret = null;
        if (data != null) {
            String eid = data.eid;
            data.co = JsonUtil.toJson(ReportDataCo.createReportDataCoPerf(eid, detailed.uid));
            ret = JsonUtil.toJson(reportData);
            // String.replace changes every occurrence of the exact text "pv", into "perf" followed
            // by a perf_type field of hwa, so the match depends on the serializer writing no space
            // after that comma.
            ret = ret.replace("\"pv\",", "\"perf\", \"perf_type\":\"hwa\",");
        }
        return ret;
    }

    /**
     * Posts with flushOnSuccess true, so a success here triggers a resend of everything queued in
     * pendingRequests.
     */
    private void postReport(String reportBody) {
        WeMeetingTrackingManager.PostTrackingCallback listener = new WeMeetingTrackingManager.PostTrackingCallback(reportBody, true);
        postAsync(reportBody, listener);
    }

    /**
     * Starts a session record: copies the meeting and user ids, generates a new sid, fills app, OS
     * and device fields from DeviceUtils, clears sdkVersion and resets joinReported, then stamps
     * the sid onto entry 0 of the envelope.
     */
    public void initDetailedData(String confid, String user) {
        LogFileManager.logDebug("TrackingManager", "initDataDetailed meetingId:" + confid + " userId:" + user);
        detailed.meetingid = confid;
        detailed.uid = user;
        detailed.userid = user;
        detailed.sid = generateSid(confid);
        detailed.version = DeviceUtils.getAppVersion(WeApp.getContext());
        detailed.os = DeviceUtils.getOsVersionString();
        detailed.clienttype = "wemeeting-android";
        detailed.sdkVersion = "";
        detailed.devicetype = DeviceUtils.getDeviceModel();
        detailed.devicename = DeviceUtils.getDeviceName();
        // reset reported flag
        joinReported = false;

        ReportDataBase data = reportData.data.get(0);
        if (data != null)
            data.setSid(detailed.sid);
    }

    /**
     * Changes only the ids; unlike initDetailedData, it keeps the existing sid, device fields and
     * joinReported.
     */
    public void setUserInfo(String confId, String uid) {
        detailed.meetingid = confId;
        detailed.uid = uid;
        detailed.userid = uid;
    }

    /**
     * Merges a non-null event map into the shared record, then has the envelope refresh itself for
     * the page code from that record and reportDataCo; returns this for chaining.
     */
    public WeMeetingTrackingManager updateReport(ReportDataCo.PAGE_CODE page_code, Map<String, String> eventData) {
        if (eventData != null)
            detailed.updateDate(eventData);
        reportData.updateData(page_code, detailed, reportDataCo);
        return this;
    }

    public boolean hasNetwork() {
        return detailed.nettype != null;
    }

    /**
     * Serializes the envelope as it stands, so updateReport has to run first for the latest event
     * to be included.
     */
    public String buildReportJson() {
        return JsonUtil.toJson(reportData);
    }

    /**
     * Maps codes 0 to 17 here and passes every other code to getErrorMessageExt; for example 20
     * falls to the default branch and comes back as WEBINAR ENFORCE LOGIN, while 50 comes back as
     * Unknown.
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return "SUCCESS";
            case 1:
                return "INCORRECT MEETING NUMBER";
            case 2:
                return "TIMEOUT";
            case 3:
                return "NETWORK UNAVAILABLE";
            case 4:
                return "CLIENT INCOMPATIBLE";
            case 5:
                return "NETWORK ERROR";
            case 6:
                return "MMR ERROR";
            case 7:
                return "SESSION ERROR";
            case 8:
                return "MEETING OVER";
            case 9:
                return "MEETING NOT EXIST";
            case 10:
                return "USER FULL";
            case 11:
                return "NO MMR";
            case 12:
                return "LOCKED";
            case 13:
                return "RESTRICTED";
            case 14:
                return "RESTRICTED JBH";
            case 15:
                return "WEB SERVICE FAILED";
            case 16:
                return "REGISTER WEBINAR FULL";
            case 17:
                return "DISALLOW HOST RESGISTER WEBINAR";
            default:
                return getErrorMessageExt(errorCode);
        }
    }

    public static String getErrorMessageExt(int errorCode) {
        String ret;
        switch (errorCode) {
            case 18:
                ret = "DISALLOW PANELIST REGISTER WEBINAR";
                break;
            case 19:
                ret = "HOST DENY EMAIL REGISTER WEBINAR";
                break;
            case 20:
                ret = "WEBINAR ENFORCE LOGIN";
                break;
            case 21:
                ret = "EXIT WHEN WAITING HOST START";
                break;
            case 22:
                ret = "ERROR REMOVED BY HOST";
                break;
            case 99:
                ret = "INVALID ARGUMENTS";
                break;
            case 100:
                ret = "UNKNOWN";
                break;
            case 101:
                ret = "INVALID STATUS";
                break;
            default:
                ret = "Unknown";
        }
        return ret;
    }

    /**
     * Covers 0 to 8 and 2000 to 2007; any other value, such as 9 or 1999, yields Unknow.
     */
    public static String getEndReason(int reason) {
        String ret;
        switch (reason) {
            case 0:
                ret = "END BY SELF";
                break;
            case 1:
                ret = "KICK BY HOST";
                break;
            case 2:
                ret = "END_BY_HOST";
                break;
            case 3:
                ret = "END FOR JBHTIMEOUT";
                break;
            case 4:
                ret = "END FOR FREEMEET_TIMEOUT";
                break;
            case 5:
                ret = "END FOR NOATEENDEE";
                break;
            case 6:
                ret = "END BY HOST START ANOTHERMEETING";
                break;
            case 7:
                ret = "END BY SDK CONNECTION_BROKEN";
                break;
            case 8:
                ret = "END BY LOGIN TO JOIN";
                break;
            case 2000:
                ret = "END BY AVSERVICECITRIXCHANNELFAILURE";
                break;
            case 2001:
                ret = "END BY AVSERVICECITRIXPLUGINFAILURE";
                break;
            case 2002:
                ret = "END BY AVSERVICEAVZOOMMISSING";
                break;
            case 2003:
                ret = "END BY AVSERVICEAVZOOMLAUNCHFAILURE";
                break;
            case 2004:
                ret = "END BY AVSERVICEVERSIONDISMATCH";
                break;
            case 2005:
                ret = "END BY AVSERVICENORESPONSE";
                break;
            case 2006:
                ret = "END BY ENCRYPTED FORMAT INCOMPATIBLE";
                break;
            case 2007:
                ret = "END BY AVSERVICE CONNECTIONUNAVAILABLEFORTHINCLIENT";
                break;
            default:
                ret = "Unknow";
                break;
        }
        return ret;
    }

    /**
     * Covers 0 to 5 and 99; any other code yields Unknow.
     */
    public static String getAuthErrorMessage(int errorCode) {
        String ret;
        switch (errorCode) {
            case 0:
                ret = "Success";
                break;
            case 1:
                ret = "invalid arguments";
                break;
            case 2:
                ret = "illegal app key or secret";
                break;
            case 3:
                ret = "network unavailable";
                break;
            case 4:
                ret = "authret client incompatiblee";
                break;
            case 5:
                ret = "authert token wrong";
                break;
            case 99:
                ret = "device not supported";
                break;
            default:
                ret = "Unknow";
                break;
        }
        return ret;
    }

    /**
     * Snapshots and clears the queue before resending, so bodies that fail again are appended to
     * the emptied list for a later flush instead of to the list being iterated. Resends use
     * flushOnSuccess false, so their own success does not start another flush.
     */
    private void flushPending() {
        if (pendingRequests != null && pendingRequests.size() > 0) {
            ArrayList<String> copy = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
            for (String jsonStr : copy) {
                WeMeetingTrackingManager.PostTrackingCallback listener = new WeMeetingTrackingManager.PostTrackingCallback(jsonStr, false);
                postAsync(jsonStr, listener);
            }
        }
    }

    /**
     * Runs on the background thread from postAsync and blocks on execute. A non-null body means
     * onSuccess whatever the HTTP status, so only a missing body or an IOException, including one
     * raised while reading the body, queues the report.
     */
    private static void postJson(String jsonStr, WeMeetingTrackingManager.PostTrackingCallback callback) {
        try {
            LogFileManager.logDebug("TrackingManager", "postTrackingHisHwa jsonStr:" + jsonStr);
            OkHttpClient client = NetHelper.buildHttpClient();

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("Content-Type", "application/json");
            headerMap.put("charset", "UTF-8");
            headerMap.put("responseType", "text");
            Response response = client.newCall(new Request.Builder()
                    .url("https://analytics.example/p")
                    .headers(Headers.of(headerMap))
                    .post(RequestBody.create(mediaType, jsonStr))
                    .build()).execute();
            if (response.body() != null)
                callback.onSuccess(response.body().string());
            else {
                callback.onFailure("服务器返回空");
            }
        } catch (IOException e) {
            LogFileManager.logError("TrackingManager", "checkUpgrade:" + e);
            // Appending an empty string turns a null exception message into the text null instead
            // of passing null on.
            callback.onFailure(e.getMessage() + "");
        }
    }

    /**
     * AsyncTask.execute uses the default serial executor, so posts run one at a time, in
     * submission order, off the calling thread.
     */
    private void postAsync(String jsonStr, PostTrackingCallback callback) {
        AsyncTask.execute(() -> postJson(jsonStr, callback));
    }

    /**
     * Inner class rather than static so its callbacks can reach the outer pendingRequests and
     * flushPending.
     */
    class PostTrackingCallback {

        private String jsonStr;
        private boolean flushOnSuccess;

        PostTrackingCallback(String jsonStr, boolean flushOnSuccess) {
            this.jsonStr = jsonStr;
            this.flushOnSuccess = flushOnSuccess;
        }

        /**
         * Queues the exact body that failed, for resend by the next flushPending.
         */
        public void onFailure(String message) {
            LogFileManager.logDebug("TrackingManager", "PostTrackingCallback onFailure error:" + message);
            pendingRequests.add(jsonStr);
        }

        public void onSuccess(String retContent) {
            if (flushOnSuccess)
                WeMeetingTrackingManager.this.flushPending();
        }
    }

    /**
     * Reads the meeting SDK's version string using the application context from WeApp.
     */
    public static String getZoomVersion() {
        Context context = WeApp.getContext();
        return ZoomSDK.getInstance().getVersion(context);
    }
}
