package unnamed;

public final class DelayedAction
extends ScheduledTask {
    public final NoArgFunction<UnitObject> action;

    public DelayedAction(String name, boolean flag, NoArgFunction<UnitObject> action) {
        super(name, flag);
        this.action = action;
    }

    /**
     * Runs the action every time the delay is read and always reports -1.
     */
    @Override
    public long getDelay() {
        this.action.invoke();
        return -1L;
    }
}
