package unnamed;

/**
 * An annotation toolbar action: action is the tool (-1 none, 0 exit, 1 pen, 2 color, 3 erase,
 * 4 clear ...), actionType its kind and actionValue its argument (a color, a clear scope ...).
 */
public class AnnotSwitchState {
    public int action = -1;

    public int actionType;

    public int actionValue;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getActionValue() {
        return actionValue;
    }

    public void setActionValue(int actionValue) {
        this.actionValue = actionValue;
    }
}
