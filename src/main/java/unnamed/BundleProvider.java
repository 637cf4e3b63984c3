/*
 * Supplies a Bundle through getBundle, which always returns null here.
 */
package unnamed;

import android.os.Bundle;

public class BundleProvider {
    public BundleProvider() {
    }

    public Bundle getBundle() {
        return null;
    }
}
