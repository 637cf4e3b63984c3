/*
 * Process-wide holder for the Application, reached through getInstance, which returns the single
 * instance created by the nested Holder class.
 */
package unnamed;

import android.app.Application;

public class AppContext {
    /**
     * Null until setApplication is called, and nothing in this class sets it otherwise.
     */
    public Application application;
    public boolean initialized = false;

    public AppContext() {}
    // 静态内部类，保证单例的懒加载和线程安全
    public static class Holder {
        public static final AppContext INSTANCE = new AppContext();
        public static AppContext getInstance() {
            return INSTANCE;
        }
    }
    public static AppContext getInstance() {
        return Holder.getInstance();
    }
    public Application getApplication() {
        return application;
    }
    public void setApplication(Application application) {
        this.application = application;
    }

}
