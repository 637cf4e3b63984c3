/*
 * Wraps PrivilegedValues.create() as a raw PrivilegedAction returning its result.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class PrivilegedInvoker implements PrivilegedAction {
    @Override
    public Object run() {
        return PrivilegedValues.create();
    }
}
