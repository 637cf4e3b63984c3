/*
 * Builds the routing table that maps cloudlink router URLs to the fully qualified names of the
 * activities that open them. Each call to bind returns a new map with thirteen entries. Most keys
 * carry an "action" query that picks the conference screen. Two keys, camera direction and network
 * detection, are plain paths with no query.
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

/**
 * Router table mapping router urls to activity class names.
 */
public class RouterBinding_1725084928278 {
    /**
     * @return map
     */
    public HashMap<String, String> bind() {
        // A new map is made on each call, so a caller can change the result without affecting
        // later calls.
        HashMap<String, String> urlClass = new HashMap<>();
        // Lookups match the whole key string, including the query, so
        // "conf?action=confparticipant" and "conf?action=inmeeting" are separate routes.
        urlClass.put("cloudlink://hwmeeting/conf?action=confparticipant", "com.huawei.hwmconf.presentation.view.activity.ParticipantActivity");

        urlClass.put("cloudlink://hwmeeting/cameradirection", "com.huawei.hwmconf.presentation.view.activity.CameraDirectionActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=inmeeting", "com.huawei.hwmconf.presentation.view.activity.InMeetingActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=phoneverifyinput", "com.huawei.hwmconf.presentation.view.activity.PhoneVerifyInputActivity");

        // The key is case-sensitive: "subtitlesRecord" keeps its capital R, so a lowercase URL
        // would not match.
        urlClass.put("cloudlink://hwmeeting/conf?action=subtitlesRecord", "com.huawei.hwmconf.presentation.view.activity.SubtitlesRecordActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=transferchairparticipant", "com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=virtualbg", "com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=languagechannel", "com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=phoneverification", "com.huawei.hwmconf.presentation.view.activity.PhoneVerificationActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=webinarconfparticipant", "com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity");

        urlClass.put("cloudlink://hwmeeting/networkdetection", "com.huawei.hwmconf.presentation.view.activity.NetworkDetectionActivity");

        // This entry points to a class in the chat package, not the conference package that the
        // other entries use.
        urlClass.put("cloudlink://hwmeeting/conf?action=confmsg", "com.huawei.hwmchat.view.activity.ConfMsgActivity");

        urlClass.put("cloudlink://hwmeeting/conf?action=confsetting", "com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity");

        return urlClass;
    }
}
