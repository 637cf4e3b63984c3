/*
 * Implements the BreakoutRoomProvider hooks for a breakout conference. getParticipants builds the
 * leave and end actions from the current meeting info and login state, and filterParticipants
 * prunes the incoming list in place. The other list hooks, updateMeetingInfo and formatRoomName
 * return their argument unchanged. createBubbleTipMenu builds a new
 * BreakoutMainConfBubbleTipMenuLayout on each call.
 */
package unnamed;

import android.content.Context;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BreakoutMenuProvider implements BreakoutRoomProvider {

    @Override
    public List<ConfMenuItem> getParticipants() {
        // The order is fixed: the transfer-chair item, the leave item, a LeaveConfControl when
        // LoginStatusCache.isWeworkLogin() is true, then the end item. Example: a P2P meeting with
        // that login flag set gives three items: leave, LeaveConfControl and end. A null meeting
        // info also drops the transfer item.
        List<ConfMenuItem> participantsActionList = new ArrayList<>();
        TransferChairAndLeaveItem transferChairAndLeaveItem = new TransferChairAndLeaveItem();
        LeaveConfPopItem leaveConfPopItem = new LeaveConfPopItem();
        EndConfMenuItem endConfMenuItem = new EndConfMenuItem();
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null && !meetingInfo.getIsP2PConf()) {
            participantsActionList.add(transferChairAndLeaveItem);
        }
        participantsActionList.add(leaveConfPopItem);
        if (LoginStatusCache.isWeworkLogin()) {
            participantsActionList.add(new LeaveConfControl());
        }
        participantsActionList.add(endConfMenuItem);
        return participantsActionList;
    }

    @Override
    public List<ConfMenuItem> selectParticipants(List<ConfMenuItem> items) {
        return items;
    }

    @Override
    public List<ConfMenuItem> mergeParticipants(List<ConfMenuItem> originItems) {
        return originItems;
    }

    @Override
    public List<ConfMenuItem> updateParticipants(List<ConfMenuItem> items) {
        return items;
    }

    @Override
    public List<ConfMenuItem> sortParticipants(List<ConfMenuItem> items) {
        return items;
    }

    @Override
    public MeetingInfo updateMeetingInfo(MeetingInfo info) {
        return info;
    }

    @Override
    public List<ConfMenuItem> restoreParticipants(List<ConfMenuItem> cstList) {
        return cstList;
    }

    @Override
    public List<ConfMenuItem> filterParticipants(List<ConfMenuItem> filteredItems) {
        // Removes items whose id is R.id.hwmconf_participant_participants_add, but only while
        // ProjectionConfUtil.isLocalProjectConf() is true. It changes the caller's list through
        // the iterator, so that list must support remove, and the same list object is returned.
        Iterator<ConfMenuItem> iterator = filteredItems.iterator();
        while (iterator.hasNext()) {
            ConfMenuItem item = iterator.next();
            if (item.getId() != R.id.hwmconf_participant_participants_add) {
                continue;
            }
            if (ProjectionConfUtil.isLocalProjectConf()) {
                iterator.remove();
            }
        }
        return filteredItems;
    }

    @Override
    public String formatRoomName(String originName) {
        return originName;
    }

    @Override
    public BreakoutBubbleTipMenuLayout createBubbleTipMenu(Context context) {
        return new BreakoutMainConfBubbleTipMenuLayout(context);
    }
}
