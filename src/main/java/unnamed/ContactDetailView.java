package unnamed;

/**
 * Adds no methods to BaseJoinConfView.
 */
public interface ContactDetailView extends BaseJoinConfView {
}
