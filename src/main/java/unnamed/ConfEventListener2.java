package unnamed;

/**
 * Adds no methods to BaseJoinConfView.
 */
public interface ConfEventListener2 extends BaseJoinConfView {
}
