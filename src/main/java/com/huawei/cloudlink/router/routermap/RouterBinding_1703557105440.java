/*
 * Builds a lookup table from route URI strings to fully qualified activity class names, covering
 * conference screens and one chat message screen. Each call to bind creates and returns a new
 * HashMap, so a caller can merge or change the result without affecting later calls. Most keys
 * carry an action query parameter as part of the literal string, so routes that differ only in
 * that action value are separate entries.
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1703557105440 {
    public HashMap<String, String> bind(){
        // HashMap keeps one value per key, so a second put with the same route string would
        // silently replace the earlier class name; every key in this method must stay unique.
        HashMap<String, String> mRouteMap = new HashMap<>();
    mRouteMap.put("cloudlink://hwmeeting/conf?action=confparticipant", "com.huawei.hwmconf.presentation.view.activity.ParticipantActivity");
    mRouteMap.put("cloudlink://hwmeeting/cameradirection", "com.huawei.hwmconf.presentation.view.activity.CameraDirectionActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=inmeeting", "com.huawei.hwmconf.presentation.view.activity.InMeetingActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=phoneverifyinput", "com.huawei.hwmconf.presentation.view.activity.PhoneVerifyInputActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=subtitlesRecord", "com.huawei.hwmconf.presentation.view.activity.SubtitlesRecordActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=transferchairparticipant", "com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=virtualbg", "com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=languagechannel", "com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=phoneverification", "com.huawei.hwmconf.presentation.view.activity.PhoneVerificationActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=webinarconfparticipant", "com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity");
    // Like the camera direction route, this key uses its own path with no action query, unlike the
    // conf entries.
    mRouteMap.put("cloudlink://hwmeeting/networkdetection", "com.huawei.hwmconf.presentation.view.activity.NetworkDetectionActivity");
    // This target lives in the chat view package rather than the conference presentation package,
    // so the map spans modules.
    mRouteMap.put("cloudlink://hwmeeting/conf?action=confmsg", "com.huawei.hwmchat.view.activity.ConfMsgActivity");
    mRouteMap.put("cloudlink://hwmeeting/conf?action=confsetting", "com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity");
    return mRouteMap;
}
}
