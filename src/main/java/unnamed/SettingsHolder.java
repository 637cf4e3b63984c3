/*
 * Holds mutable settings flags and optional collaborators, with getters that fall back to shared
 * defaults when a field is unset: the LogSink factory instance for config and the
 * AndroidComponents dispatcher for session.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingsHolder {

    /**
     * One cached thread pool, creating threads on demand, shared by every instance as the default
     * executor.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * All five feature flags start true.
     */
    public boolean autoRefresh = true;

    public boolean autoSave = true;

    public boolean enableCache = true;

    public boolean enableLogging = true;

    public boolean enableSync = true;

    public ExecutorService executor = EXECUTOR;

    public LogSink config;

    public List<ClassBinder> listeners;

    public boolean connected;

    public boolean loggedIn;

    public boolean sessionValid;

    public PopupProvider session;

    public LogSink getConfig() {
        if (config != null) {
            return config;
        }
        return LogSink.LogSinkFactory.getInstance();
    }

    /**
     * Without an assigned session this uses the dispatcher of AndroidComponents, and
     * returns null when that holder is unavailable.
     */
    public PopupProvider getSession() {
        if (session != null) {
            return session;
        }
        if (AndroidComponents.isAvailable()) {
            return AndroidComponents.getInstance().dispatcher;
        }
        return null;
    }

}
