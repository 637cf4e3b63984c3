/*
 * Builds a table from route URI strings to fully qualified activity class names, kept as plain
 * strings so no class is loaded here. Each bind() call creates and fills a fresh map, so a caller
 * that changes the result does not affect later calls.
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1691632019125 {

    /**
     * Returns a raw HashMap: keys and values are all String, but without type arguments a lookup
     * yields Object and callers must cast.
     */
    public HashMap bind() {

        HashMap mapping = new HashMap<>();

        // Most keys share one path and name the screen in the action query parameter, so the whole
        // string is the key; HashMap lookup is exact and case-sensitive, so confparticipant and
        // webinarconfparticipant are unrelated entries.
        mapping.put("cloudlink://hwmeeting/conf?action=confparticipant","com.huawei.hwmconf.presentation.view.activity.ParticipantActivity");
        // This key and networkdetection name the screen in the path itself rather than in an
        // action parameter.
        mapping.put("cloudlink://hwmeeting/cameradirection","com.huawei.hwmconf.presentation.view.activity.CameraDirectionActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=inmeeting","com.huawei.hwmconf.presentation.view.activity.InMeetingActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=subtitlesRecord","com.huawei.hwmconf.presentation.view.activity.SubtitlesRecordActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=phoneverifyinput","com.huawei.hwmconf.presentation.view.activity.PhoneVerifyInputActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=transferchairparticipant","com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=virtualbg","com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=phoneverification","com.huawei.hwmconf.presentation.view.activity.PhoneVerificationActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=languagechannel","com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=webinarconfparticipant","com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity");
        mapping.put("cloudlink://hwmeeting/networkdetection","com.huawei.hwmconf.presentation.view.activity.NetworkDetectionActivity");
        mapping.put("cloudlink://hwmeeting/conf?action=confsetting","com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity");
        // Every key in this method is distinct, so no put overwrites an earlier one.
        mapping.put("cloudlink://hwmeeting/conf?action=confmsg","com.huawei.hwmchat.view.activity.ConfMsgActivity");
        
        return mapping;
    }
}
