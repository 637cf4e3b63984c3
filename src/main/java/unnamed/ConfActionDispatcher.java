package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * A UI event of the second conference UI: an event type and up to four parameters, posted on the
 * default EventBus. InMeetingActivity and FloatingConfService receive it and hand it to their
 * processors, which switch on the type and read the parameters in order.
 */
public class ConfActionDispatcher {
    public final int eventType;

    public final Object[] params;

    public ConfActionDispatcher(int eventType, Object... params) {
        this.eventType = eventType;
        this.params = params == null ? new Object[0] : params;
    }

    public static void dispatch(int eventType, Object... params) {
        EventBus.getDefault().post(new ConfActionDispatcher(eventType, params));
    }

    public int getEventType() {
        return eventType;
    }

    public Object getFirstParam() {
        return getParam(0);
    }

    public Object getSecondParam() {
        return getParam(1);
    }

    public Object getThirdParam() {
        return getParam(2);
    }

    public Object getFourthParam() {
        return getParam(3);
    }

    private Object getParam(int index) {
        // A parameter the sender did not give reads as null.
        return index < params.length ? params[index] : null;
    }
}
