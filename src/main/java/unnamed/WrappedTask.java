/*
 * Concrete subclass that only passes its view to BaseJoinConfPresenter and adds no behaviour of
 * its own.
 */
package unnamed;

public class WrappedTask extends BaseJoinConfPresenter {
    public WrappedTask(BaseJoinConfView holder) {
        super(holder);
    }
}
