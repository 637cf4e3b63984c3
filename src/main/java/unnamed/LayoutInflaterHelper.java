/*
 * Non-instantiable helper that installs a Factory2 on the given LayoutInflater through
 * setFactory2.
 */
package unnamed;

import android.view.LayoutInflater;

public final class LayoutInflaterHelper {
    private LayoutInflaterHelper() {
    }

    public static void installFactory(LayoutInflater layoutInflater, LayoutInflater.Factory2 factory) {
        layoutInflater.setFactory2(factory);
    }
}
