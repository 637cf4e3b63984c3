package unnamed;

/**
 * Base of the list adapters (CustomBaseAdapter); its subclasses call no member of it.
 */
public class BaseListAdapter {
}
