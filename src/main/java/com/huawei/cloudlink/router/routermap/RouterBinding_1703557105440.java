package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1703557105440 {
    /**
     * Builds a new map on every call, so callers may change the result freely. Keys are full route
     * URIs, including any query string; values are activity class names.
     */
    public HashMap<String, String> bind(){
        HashMap<String, String> mRouteMap = new HashMap<>();
    // The action parameter is part of the key, so lookups must match exactly, including case, as
    // in subtitlesRecord.
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=confparticipant", (String)"com.huawei.hwmconf.presentation.view.activity.ParticipantActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/cameradirection", (String)"com.huawei.hwmconf.presentation.view.activity.CameraDirectionActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=inmeeting", (String)"com.huawei.hwmconf.presentation.view.activity.InMeetingActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=phoneverifyinput", (String)"com.huawei.hwmconf.presentation.view.activity.PhoneVerifyInputActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=subtitlesRecord", (String)"com.huawei.hwmconf.presentation.view.activity.SubtitlesRecordActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=transferchairparticipant", (String)"com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=virtualbg", (String)"com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=languagechannel", (String)"com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=phoneverification", (String)"com.huawei.hwmconf.presentation.view.activity.PhoneVerificationActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=webinarconfparticipant", (String)"com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/networkdetection", (String)"com.huawei.hwmconf.presentation.view.activity.NetworkDetectionActivity");
    // This route targets an activity outside the hwmconf package.
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=confmsg", (String)"com.huawei.hwmchat.view.activity.ConfMsgActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/conf?action=confsetting", (String)"com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity");
    return mRouteMap;
}
}
