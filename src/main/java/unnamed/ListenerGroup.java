/*
 * Keeps a mutable list of GroupListener objects and notifies them in reverse order, last added
 * first; an empty list gives last index -1, so nothing is called.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerGroup {

    public final ArrayList<GroupListener> listeners;

    public ListenerGroup() {
        listeners = new ArrayList<>();
    }

    public final void notifyAllListeners() {
        int index = kotlin.collections.CollectionsKt.getLastIndex(listeners);
        if (0 > index) {
            return;
        }
        do {
            listeners.get(index).onNotify();
            --index;
        } while (-1 < index);
    }

}
