/*
 * Specialises PrivateChatSelectAdapter for choosing a private-chat target in the waiting room.
 * Rows for guest attendees, as judged by AttendeeTypeChecker, act as the "everyone" entry. For
 * those rows, isDeptItem is true, the everyone label replaces the audience container, and the
 * target is the waiting-room all-staff identity from PrivateChatManager. Other rows show a host or
 * co-host caption, or no caption at all.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class WaitingRoomAllStaffItem extends PrivateChatSelectAdapter {

    public WaitingRoomAllStaffItem(PrivateChatSelectAdapter.AdapterListener adapterListener) {
        super(adapterListener);
    }

    @Override
    public boolean isDeptItem(AttendeeInfo attendeeInfo) {
        // The same guest check drives bindVisibility, so a row counted here is exactly a row
        // showing the everyone label.
        return AttendeeTypeChecker.isGuestAttendee(attendeeInfo);
    }

    @Override
    public AttendeeIdentity getEveryoneTarget() {
        return PrivateChatManager.INSTANCE.getWaitingRoomAllStaff();
    }

    @Override
    public void bindVisibility(ParticipantViewHolder holder, AttendeeInfo item) {
        boolean isGuest = AttendeeTypeChecker.isGuestAttendee(item);
        // Exactly one of the two views is visible per row. Guest rows show only the label, and all
        // others show only the container.
        holder.audienceCenterContainer.setVisibility(isGuest ? View.GONE : View.VISIBLE);
        holder.everyoneLabel.setVisibility(isGuest ? View.VISIBLE : View.GONE);
        // The text is set even when the label is hidden, so a recycled holder always carries the
        // waiting-room caption.
        holder.everyoneLabel.setText(R.string.hwmconf_waitingroom_all);
    }

    @Override
    public void bindState(ParticipantViewHolder holder, AttendeeInfo item) {
        if (item.getRole() == ConfRole.ROLE_HOST) {
            // 主持人
            holder.participantDescription.setVisibility(View.VISIBLE);
            holder.participantDescription.setText(R.string.hwmconf_is_chairman);
        } else if (item.getRole() == ConfRole.ROLE_COHOST) {
            holder.participantDescription.setVisibility(View.VISIBLE);
            holder.participantDescription.setText(R.string.hwmconf_co_host);
        } else {
            // Any other role hides the description, so a recycled row cannot keep a stale host
            // caption.
            holder.participantDescription.setVisibility(View.GONE);
        }
    }
}
