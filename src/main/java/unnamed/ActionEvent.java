package unnamed;

/**
 * Event-bus message that asks for a named action ("reloadContactList",
 * "close_float_window_and_end_conf_action" ...), with an optional request id and data.
 */
public class ActionEvent {
    public final String action;
    public final int requestId;
    public final Object data;

    public ActionEvent(String action) {
        this(action, 0, null);
    }

    public ActionEvent(String action, int requestId, Object data) {
        this.action = action;
        this.requestId = requestId;
        this.data = data;
    }
}
