/*
 * Keeps the current Context and hands it to listeners: one added while a context is set gets it at
 * once, and every later setContext reaches all registered listeners.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextDispatcher {
    public final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;

    public ContextDispatcher() {
    }

    /**
     * Notifies before adding, so re-adding a listener already in the set calls it again but stores
     * it only once.
     */
    public void addListener(OnContextAvailableListener listener) {
        if (this.context != null) {
            listener.onContextAvailable(this.context);
        }

        this.listeners.add(listener);
    }

    public void setContext(Context context) {
        this.context = context;
        for (OnContextAvailableListener listener : this.listeners) {
            listener.onContextAvailable(context);
        }

    }

    /**
     * Only clears the value; no listener is told.
     */
    public void clearContext() {
        this.context = null;
    }

    public Context getContext() {
        return this.context;
    }

    public void removeListener(OnContextAvailableListener listener) {
        this.listeners.remove(listener);
    }
}
