/*
 * Callbacks for six lifecycle stages, each receiving the LifecycleHolder involved. The interface
 * extends LifecycleObserver, so implementers are also lifecycle observers.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
public interface LifecycleCallbacks extends LifecycleObserver {

    void onCreate(LifecycleHolder lifecycleHolder);

    void onStart(LifecycleHolder lifecycleHolder);

    void onResume(LifecycleHolder lifecycleHolder);

    void onPause(LifecycleHolder lifecycleHolder);

    void onStop(LifecycleHolder lifecycleHolder);

    void onDestroy(LifecycleHolder lifecycleHolder);
}
