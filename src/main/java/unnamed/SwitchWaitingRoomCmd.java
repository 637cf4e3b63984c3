package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 开启/关闭等候室
 */
public class SwitchWaitingRoomCmd extends BaseOption {
    @Override
    public String tag() {
        return "SwitchWaitingRoomOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.SWITCH_WAITING_ROOM;
    }

    /**
     * Callers send no state (the settings switch and the list menu both just ask to switch), so
     * the waiting room goes to the opposite of the conference's current state: 1 (open) becomes
     * 0, anything else 1. The new state is reported only when the controller accepted it.
     */
    @Override
    public void execute(Object object) {
        super.execute(object);
        Integer current = ConferenceDataManager.getInstance().getWaitingRoomState();
        int state = current != null && current == 1 ? 0 : 1;
        if (mSession.switchWaitingRoomState(state) == state) {
            TrackingManager.getInstance().reportWaitingRoom(state);
        }
    }
}
