/*
 * Reads one system property, returning the given default when it is unset, as a PrivilegedAction
 * that can be passed to AccessController.doPrivileged.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class GetSystemPropertyAction implements PrivilegedAction {
    public final String defaultValue;
    public final String propertyName;

    public GetSystemPropertyAction(String propertyName, String defaultValue) {
        this.propertyName = propertyName;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object run() {
        return System.getProperty(propertyName, defaultValue);
    }
}
