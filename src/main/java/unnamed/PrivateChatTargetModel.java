package unnamed;

import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whom the user's chat messages go to, and who is told when that changes. Besides real attendees
 * there are three stand-for targets, told apart by their user id as AttendeeTypeChecker reads it:
 * everyone in the meeting (-2), nobody (-1) and everyone in the waiting room (-3).
 */
public class PrivateChatTargetModel {
    public static final String TAG = "PrivateChatTargetModel";

    public final AttendeeIdentity everyoneTarget = createTarget(-2);

    public final AttendeeIdentity noneTarget = createTarget(-1);

    public final AttendeeIdentity waitingRoomAllStaffTarget = createTarget(-3);

    public final CopyOnWriteArrayList<ChatTargetChangeListener> listeners = new CopyOnWriteArrayList<>();

    public volatile AttendeeIdentity currentTarget = everyoneTarget;

    private static AttendeeIdentity createTarget(int userId) {
        AttendeeIdentity target = new AttendeeIdentity();
        target.setUserId(userId);
        target.setClientDeviceType(ClientDeviceType.CLIENT_DEVICE_UNKNOWN);
        return target;
    }

    public AttendeeIdentity getEveryoneTarget() {
        return everyoneTarget;
    }

    public AttendeeIdentity getNoneTarget() {
        return noneTarget;
    }

    public AttendeeIdentity getWaitingRoomAllStaffTarget() {
        return waitingRoomAllStaffTarget;
    }

    public AttendeeIdentity getCurrentTarget() {
        return currentTarget;
    }

    /**
     * The attendee as a chat target, with all its attendee data. A null attendee gives null.
     */
    public AttendeeIdentity getTargetFromAttendeeInfo(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null || attendeeInfo instanceof AttendeeIdentity) {
            return (AttendeeIdentity) attendeeInfo;
        }
        return JsonUtils.fromJson(JsonUtils.toJson(attendeeInfo), AttendeeIdentity.class);
    }

    /**
     * Listeners hear of the change only when the new target is another attendee than the current
     * one.
     */
    public void setTarget(AttendeeInfo attendeeInfo) {
        AttendeeIdentity newTarget = getTargetFromAttendeeInfo(attendeeInfo);
        AttendeeIdentity oldTarget = currentTarget;
        currentTarget = newTarget;
        if (oldTarget == null ? newTarget == null : oldTarget.equals(newTarget)) {
            return;
        }
        for (ChatTargetChangeListener listener : listeners) {
            listener.onChanged(oldTarget, newTarget);
        }
    }

    public void addListener(ChatTargetChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChatTargetChangeListener listener) {
        listeners.remove(listener);
    }
}
