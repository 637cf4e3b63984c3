/*
 * Declares the operations an in-meeting screen offers to the code driving it: view setup and
 * teardown, UI refreshes, loading and control-bar visibility, and audio and recording state. It
 * also covers handling intents for invites, sharing, recording and breakout rooms, and the
 * conference-end callback with its SDK result.
 */
package unnamed;

import android.content.Intent;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

public interface InMeetingView {
    void initView();
    void initListener();
    void refreshUi();
    void updateState();
    void destroy();
    void showLoading();
    void hideLoading();
    void setAudioEnabled(boolean enable);
    void handleIntent(Intent intent);
    void handleInviteIntent(Intent intent);
    void updateAttendeeVideo(int viewType, boolean videoAvail);
    void handleShareIntent(Intent intent);
    void finishMeeting();
    void onConfEnd(SDKERR result, ConfEndInfo confEndInfo);
    void refreshAttendees();
    void handleRecordIntent(Intent intent);
    void setRecordingState(boolean isRecording);
    void showControlBar();
    void hideControlBar();
    void switchLayout();
    void handleBreakoutIntent(Intent intent);
}
