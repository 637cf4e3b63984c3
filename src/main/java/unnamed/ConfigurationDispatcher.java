/*
 * Keeps a single shared instance with a list of listeners and calls each listener in the order it
 * registered. The listener list is copy-on-write, so a listener may add or remove listeners during
 * dispatch without breaking the loop.
 */
package unnamed;

import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the in-meeting activity's configuration changes (rotation, screen size) on to every
 * registered {@link ConfigurationListener}.
 */
public class ConfigurationDispatcher {
    public static final ConfigurationDispatcher instance = new ConfigurationDispatcher();

    public final List<ConfigurationListener> listeners = new CopyOnWriteArrayList<>();

    public static ConfigurationDispatcher getInstance() {
        return instance;
    }

    public void addListener(ConfigurationListener listener) {
        // Null is ignored, and so is a listener already in the list, so each listener gets exactly
        // one call per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConfigurationListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(Configuration newConfig) {
        // The loop walks a snapshot of the list, so a listener removed during a dispatch still
        // gets this change.
        for (ConfigurationListener listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }
}
