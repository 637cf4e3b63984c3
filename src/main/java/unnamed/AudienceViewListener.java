/*
 * Callback contract through which meeting-view events reach a listener. It covers layout and
 * view-type switches, attendee list and per-attendee changes (hand, mute, video, focus, removal),
 * media state, multi-picture state, recording and audience size. Most callbacks name the affected
 * ConfMeetingView.
 */
package unnamed;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

public interface AudienceViewListener {

    void onLayoutTypeChanged(ConfMeetingView view, AudienceLayoutType type);

    void onAttendeeListChanged(ConfMeetingView view, AttendeeList attendeeList);

    void onAttendeeUpdated(ConfMeetingView view);

    void onAttendeeRemoved(ConfMeetingView view);

    void onHandStateChanged(ConfMeetingView view, boolean isHand);

    void onAttendeeVideoClosed(ConfMeetingView view);

    void onAttendeeVideoOpened(ConfMeetingView view);

    void onAttendeeMuted(ConfMeetingView view);

    void onAttendeeUnmuted(ConfMeetingView view);

    void onAttendeeFocused(ConfMeetingView view);

    void onAttendeeStateCleared(ConfMeetingView view);

    /**
     * Unlike most callbacks, this one carries no view, so the listener must reset whatever it
     * holds for all views.
     */
    void onViewReset();

    void onViewTypeChanged(Constants.ViewType viewType);

    void onVideoStateChanged(ConfMeetingView view, boolean state);

    void onAudioStateChanged(ConfMeetingView view, boolean state);

    /**
     * The state comes before the view here, the reverse of the other callbacks.
     */
    void onMultiPicStateChanged(ServerMultiPicState state, ConfMeetingView view);

    /**
     * This is the only query in the contract, and implementations must return a value rather than
     * react.
     */
    boolean isAudienceLayoutEnabled();

    void onRecordingStateChanged(ConfMeetingView confMeetingView, boolean recording);

    void onAudienceSizeChanged(ConfMeetingView view, ShowAudienceSizeInfo info);
}
