package unnamed;

import android.app.Activity;

// A service slot of ServiceRegistry: whether the app is in the background and a meeting is on.
public interface CoreService {
    boolean isInBackground();

    boolean isActive();

    void onShareStateChanged(Activity activity, boolean stopped);
}
