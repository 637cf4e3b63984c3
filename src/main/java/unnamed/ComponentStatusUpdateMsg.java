package unnamed;

/**
 * A data-conference component's new status, from a "uc_component_status_update" message. A zero
 * component or status means there is nothing to act on.
 */
public class ComponentStatusUpdateMsg extends UpdateParamHolder {
    public final int component;

    public final int status;

    public ComponentStatusUpdateMsg(int component, int status) {
        this.component = component;
        this.status = status;
    }

    public int getComponent() {
        return component;
    }

    public int getStatus() {
        return status;
    }
}
