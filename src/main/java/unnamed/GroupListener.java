package unnamed;

/**
 * A member of a ListenerGroup, told each time the group notifies.
 */
public interface GroupListener {
    void onNotify();
}
