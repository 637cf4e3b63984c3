package unnamed;

public final class DelayedAction
extends okhttp3.internal.concurrent.Task {
    public final NoArgFunction<UnitObject> action;

    public DelayedAction(String name, boolean flag, NoArgFunction<UnitObject> action) {
        super(name, flag);
        this.action = action;
    }

    /**
     * Runs the action on each run and always reports -1.
     */
    @Override
    public long runOnce() {
        this.action.invoke();
        return -1L;
    }
}
