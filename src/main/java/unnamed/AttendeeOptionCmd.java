package unnamed;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

/**
 * An option that acts on one attendee. execute(Object) runs the base step, then hands the
 * attendee (null when the value is not a ConfUserInfo) to execute(ConfUserInfo), which tells
 * whether the action took effect.
 */
public abstract class AttendeeOptionCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        boolean done = execute(value instanceof ConfUserInfo ? (ConfUserInfo) value : null);
        Logger.i(tag(), "execute option:%s done:%s", getOption(), done);
    }

    public abstract boolean execute(ConfUserInfo userInfo);
}
