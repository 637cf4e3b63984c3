/*
 * Receives conference state callbacks from the native SDK and turns them into refreshes or
 * listener calls on the host config from BizApiRegistry. Self-related changes (attendee list,
 * cloud-record permission, role, sharing) call refreshSelfInfo. Audio quality and meeting info go
 * to the host config's listener when one is set. A meeting info change also refreshes the host's
 * meeting info and sends a legacy wrapper event first. The host config is looked up again on each
 * use, not kept in a field.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * Forwards native conference events to the host config. Every handler does nothing when
 * BizApiRegistry.getHostConfig() returns null.
 */
public class ConfStateNotifier extends ConfStateNotifyCallback {
    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {
        // A null list is ignored. The list contents are never read, so any change only triggers a
        // self-info refresh.
        if (attendeeList != null && BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshSelfInfo();
        }
    }

    @Override
    public void onAudioQualityNotify(AudioQualityInfo audioQualityInfo) {
        // Returning early on null means the listener never receives a null quality report.
        if (null == audioQualityInfo) {
            return;
        }
        if (null != BizApiRegistry.getHostConfig() && BizApiRegistry.getHostConfig().getListener() != null && audioQualityInfo != null) {
            BizApiRegistry.getHostConfig().getListener().onAudioQualityNotify(audioQualityInfo);
        }
    }

    @Override
    public void onJoinStatusChanged(JoinStatusType statusType) {
        // Only the waiting-room and audience-waiting states act. They pull the current meeting
        // info from the native conf state API, and every other status is ignored.
        if (statusType == JoinStatusType.JOIN_STATUS_WAITINGROOM || statusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            // With no meeting info available there is nothing to forward.
            if (meetingInfo == null) {
                return;
            }
            if (null != BizApiRegistry.getHostConfig() && BizApiRegistry.getHostConfig().getListener() != null) {
                BizApiRegistry.getHostConfig().getListener().onMeetingInfoChanged(meetingInfo);
            }
        }
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return;
        }

        // The wrapper is built before the host check, so the conversion runs even when no host
        // config exists.
        BookResult meetingInfoWrapper = BookResult.fromMeetingInfo(meetingInfo);
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshMeetingInfo();
        }


        // The listener gets onLegacyEvent with the wrapper before onMeetingInfoChanged with
        // the converted info. Both come from the same incoming meetingInfo.
        if (null != BizApiRegistry.getHostConfig() && BizApiRegistry.getHostConfig().getListener() != null) {
            BizApiRegistry.getHostConfig().getListener().onLegacyEvent(meetingInfoWrapper);
            BizApiRegistry.getHostConfig().getListener().onMeetingInfoChanged(meetingInfo);
        }

    }

    @Override
    public void onSelfHasCloudRecordPermissionChanged(boolean hasPermission) {
        // The new permission value is not passed on, and the role and sharing handlers below work
        // the same way. In each case the host config re-reads self info.
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshSelfInfo();
        }
    }

    @Override
    public void onSelfRoleChanged(ConfRole confRole) {
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshSelfInfo();
        }
    }

    @Override
    public void onSelfShareStateChanged(boolean isSharing) {
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().refreshSelfInfo();
        }
    }
}
