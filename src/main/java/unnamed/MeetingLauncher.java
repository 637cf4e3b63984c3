/*
 * Joins a meeting by requesting join configuration for a meeting number and user name, then hands
 * the caller a JoinConfigInfo. join stores the callback and sends the request through NetHelper.
 * On a successful response, the listener parses the body into a StringQuad, applies its domain
 * fields to SDK settings and fills the info from the launcher's fields. If the request fails or
 * nothing parses, it falls back to an info built only from the launcher's fields. Either way, a
 * set callback receives a non-null info marked valid. setAccessCode must run before the response
 * arrives for the code to be included.
 */
package unnamed;

import android.text.TextUtils;

public class MeetingLauncher {

    public interface LaunchCallback {
        void onLaunch(JoinConfigInfo info);
    }

    private String accessCode;
    private String meetingNumber;
    private String userName;
    private String serverAddress;
    private LaunchCallback callback;

    public MeetingLauncher(String number, String userName) {
        this.meetingNumber = number;
        this.userName = userName;
    }

    public void join(LaunchCallback callback) {
        this.callback = callback;
        FourStringHolder joinRequest = new FourStringHolder();
        joinRequest.third = "false";
        joinRequest.first = meetingNumber;
        joinRequest.second = userName;
        joinRequest.fourth = serverAddress;
        NetHelper.requestConfig(joinRequest, joinListener);
    }

    public void setAccessCode(String code) {
        this.accessCode = code;
    }

    /**
     * Built when the launcher is constructed. It reads meetingNumber, userName and accessCode when
     * the response arrives, not when join is called.
     */
    private NetHelper.JoinConfigCallback joinListener = new NetHelper.JoinConfigCallback() {
        @Override
        public void onResult(boolean ok, String responseBody) {
            JoinConfigInfo config = null;

            if (ok && responseBody != null) {
                StringQuad configParam = JsonUtil.fromJson(responseBody, StringQuad.class);
                if (configParam != null) {
                    config = getJoinConfigInfo(configParam);
                }
            }

            if (config == null) {
                LogFileManager.logInfo("MeetingLaunch", "joinConfigInfo == null");
                config = buildJoinInfo();
                // The fallback is also marked valid, so valid alone does not show whether the
                // server response was used.
                config.valid = true;
            }

            if (callback != null) {
                callback.onLaunch(config);
            }
        }

        private JoinConfigInfo getJoinConfigInfo(StringQuad configParam) {
            LogFileManager.logDebug("MeetingLaunch", "getJoinConfigInfo body:" + configParam);
            JoinConfigInfo info = new JoinConfigInfo();
            info.meetingNumber = meetingNumber;
            info.accessCode = accessCode;
            info.userName = userName;

            if (!TextUtils.isEmpty(configParam.secondary)) {
                LogFileManager.logInfo("MeetingLaunch", "joinByAttendee join Shadow message:" + configParam.secondary);
            }

            // Domain settings are changed as a side effect of building the info, before the
            // callback runs.
            applyDomains(configParam);


            info.valid = true;

            // primary is the only response value copied into the info; serverAddress stays unset
            // on this path, unlike in buildJoinInfo.
            info.primary = configParam.primary;
            
            return info;
        }
    };

    private void applyDomains(StringQuad configParam) {
        String ccDomain = configParam.getQuaternary();
        String cmDomain = configParam.getTertiary();

        LogFileManager.logInfo("MeetingLaunch", "setDomain ccDomain:" + ccDomain + " cmDomain:" + cmDomain);

        if (!TextUtils.isEmpty(ccDomain)) {
            // Any non-empty value is passed through without checking its format.
            BizApiRegistry.getBizOpenApi().setGuaranteedIpAddresses(ccDomain);
        }

        if (!TextUtils.isEmpty(cmDomain)) {
                // Splits host and port on ':'. For example, "a.b:8443" gives host "a.b" and port
                // "8443", and with no colon the port defaults to "443". Parts after the second are
                // ignored.
                String[] domains = cmDomain.split(":");
                if (domains.length > 1) {
                    MeetingSdkInitializer.getConfig().setServerInfo(domains[0], domains[1]);
                } else {
                    MeetingSdkInitializer.getConfig().setServerInfo(cmDomain, "443");
                }
        }
    }

    private JoinConfigInfo buildJoinInfo() {
        JoinConfigInfo info = new JoinConfigInfo();
        info.meetingNumber = meetingNumber;
        info.accessCode = accessCode;
        info.userName = userName;

        info.serverAddress = serverAddress;

        return info;
    }
    
}
