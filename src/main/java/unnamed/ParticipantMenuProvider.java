/*
 * Supplies the menu items for each participant-list state: all, waiting, joined, invite, failed
 * and kicked. Each method builds its list from new instances. The invite list is the only one that
 * reads runtime state, the China-site check, and the only one that adjusts an item before adding
 * it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call builds new lists of new item instances, so callers can change a list without
 * affecting later calls. The add order is the list order.
 */
public class ParticipantMenuProvider implements BreakoutUserListProvider {
    @Override
    public List<ConfMenuItem> getAllList() {
        // The list is a raw ArrayList, so the compiler does not check that the added objects are
        // ConfMenuItem.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CallAllMenuItem());
        return arrayList;
    }

    @Override
    public List<ConfMenuItem> getWaitingList() {
        ArrayList arrayList = new ArrayList();
        // ConferenceModule and CameraToolbarButton also appear in the invite list, as separate
        // instances, so changing one here does not touch the other.
        arrayList.add(new ConferenceModule());
        arrayList.add(new CameraToolbarButton());
        return arrayList;
    }

    @Override
    public List<ConfMenuItem> getJoinedList() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ShareMenuItem());
        arrayList.add(new AddParticipantMenuItem());
        return arrayList;
    }

    @Override
    public List<ConfMenuItem> getInviteList() {
        ArrayList arrayList = new ArrayList();
        MuteOption muteOption = new MuteOption();
        CameraToolbarButton createCallItem = new CameraToolbarButton();
        HandUpMenuItem handUpMenuItem = new HandUpMenuItem();
        // Mute, camera and hand items lead the invite list in that order.
        arrayList.add(muteOption);
        arrayList.add(createCallItem);
        // The value returned by setHandsDown(true) is added, not necessarily handUpMenuItem
        // itself.
        arrayList.add(handUpMenuItem.setHandsDown(true));
        arrayList.add(new AttendeeWatchItem());
        arrayList.add(new PrivateChatMenuItem());
        arrayList.add(new BroadcastSharingPopupItem());
        arrayList.add(new BroadcastMenuItem());
        arrayList.add(new ConferenceModule());
        arrayList.add(new AttendeeCountItem());
        arrayList.add(new LocalRecordPermissionItem());
        arrayList.add(new SetAttendeeMenuItem());
        arrayList.add(new ChairmanControlItem());
        arrayList.add(new SetChairmanItem());
        arrayList.add(new CoHostMenuItem());
        arrayList.add(new WaitingRoomMoveOption());
        arrayList.add(new RecallMenuItem());
        // CallOtherNumberItem is added only on the China site. Every item after it therefore sits
        // one position later there.
        if (BizApiRegistry.getSdkHandle().isChinaSite()) {
            arrayList.add(new CallOtherNumberItem());
        }
        // Without CallOtherNumberItem the list holds 20 items, with this one at index 16. On the
        // China site it holds 21, with this one at index 17.
        arrayList.add(new HangUpPopupItem());
        arrayList.add(new WaitingRoomAdmitOption());
        arrayList.add(new AttendeeReportItem());
        arrayList.add(new RemoveParticipantOption());
        return arrayList;
    }

    @Override
    public List<ConfMenuItem> getFailedList() {
        ArrayList arrayList = new ArrayList();
        // ChairmanControlItem is also in the invite list, as a different instance.
        arrayList.add(new ChairmanControlItem());
        arrayList.add(new RaiseHandMenuItem());
        arrayList.add(new LockMenuItem());
        return arrayList;
    }

    @Override
    public List<ConfMenuItem> getKickedList() {
        ArrayList arrayList = new ArrayList();
        // The kicked list always holds these six items in this order.
        arrayList.add(new MuteAllToolbarItem());
        arrayList.add(new MuteAllMenuItem());
        arrayList.add(new AllowUnmuteOption());
        arrayList.add(new LockParticipantItem());
        arrayList.add(new HandsDownItem());
        arrayList.add(new StartOrStopShareMenuItem());
        return arrayList;
    }
}
