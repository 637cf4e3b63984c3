/*
 * Reads the named system property inside a PrivilegedAction and returns its string, or null when
 * the property is unset.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class SerializationPropertyAction implements PrivilegedAction {
    @Override
    public Object run() {
        return System.getProperty("org.apache.commons.collections.enableUnsafeSerialization");
    }
}
