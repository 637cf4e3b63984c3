package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * A class that has an Android lifecycle. These events can be used by custom components to
 * handle lifecycle changes without implementing any of the callback methods. See {@link
 * Lifecycle} for more information.
 */
public interface LifecycleHolder {

    /**
     * Returns the Lifecycle of the provider.
     *
     * @return The lifecycle of the provider.
     */
    Lifecycle getLifecycle();
}
