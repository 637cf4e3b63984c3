package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application context as the media stack asks for it, together with that stack's listeners:
 * the one told when the app goes to or leaves the background, the result listeners and the
 * callback of the conference being joined. The context is the one AppContextHolder holds.
 */
public class AppContextProvider {

    /**
     * Told true when the app goes to the background and false when it comes back.
     */
    public interface BackgroundListener {
        void onBackgroundChanged(boolean background);
    }

    public static final AppContextProvider INSTANCE = new AppContextProvider();

    public BackgroundListener backgroundListener;

    public final List<BoolResultListener> resultListeners = new CopyOnWriteArrayList<>();

    public JoinCallback joinConfCallback;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    public Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public BackgroundListener getBackgroundListener() {
        return backgroundListener;
    }

    public void addCallback(BoolResultListener listener) {
        resultListeners.add(listener);
    }

    public void setCallback(JoinCallback callback) {
        joinConfCallback = callback;
    }
}
