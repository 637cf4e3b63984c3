/*
 * Declares one conference: join and leave it, register conference and media listeners, and reach
 * its audio, video, share, user, controller and whiteboard operators. ConferenceNative mirrors
 * these calls on a native conference handle. It takes the join options as a string and returns a
 * native handle for each operator.
 */
package com.huawei.cloudservice.mediasdk.conference.api;

import com.huawei.cloudservice.mediasdk.capability.api.AbstractMediaListener;
import com.huawei.cloudservice.mediasdk.capability.api.MediaAudioOperator;
import com.huawei.cloudservice.mediasdk.capability.api.MediaShareOperator;
import com.huawei.cloudservice.mediasdk.capability.api.MediaVideoOperator;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.api.WhiteBoardApi;
import com.huawei.cloudservice.mediasdk.common.entry.DefaultConfig;
import com.huawei.cloudservice.mediasdk.common.entry.JoinOption;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConferenceStateInfo;

/**
 * 会议对象：入会、离会、事件监听及各能力操作入口
 */
public interface Conference {
    void clear();

    String getConferenceId();

    void setDefaultConfig(DefaultConfig defaultConfig);

    ConferenceInfo getConferenceInfo();

    /**
     * Returns a typed ConferenceStateInfo, the same type that ConferenceListener.onJoinConf
     * delivers alongside the join error code and the local user.
     */
    ConferenceStateInfo getConferenceStateInfo();

    int join(String topLevelDomain, JoinOption joinOption);

    void leave(boolean endConf);

    boolean isConferenceWithId(String meetingNumber);

    void registerListener(AbstractConferenceListener conferenceListener);

    void unRegisterListener(AbstractConferenceListener conferenceListener);

    void registerMediaListener(AbstractMediaListener mediaListener);

    void unRegisterMediaListener(AbstractMediaListener mediaListener);

    MediaAudioOperator getAudioOperator();

    MediaVideoOperator getVideoOperator();

    MediaShareOperator getShareOperator();

    ConfUserOperator getUserOperator();

    ConfController getConfController();

    WhiteBoardApi getWhiteBoardApi();
}
