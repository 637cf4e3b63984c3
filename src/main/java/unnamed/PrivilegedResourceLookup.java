/*
 * Finds every resource with a given name as a PrivilegedAction, so a caller can run the search
 * under AccessController. With a loader it asks that loader; with a null loader it asks the system
 * class loader.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.Enumeration;

public final class PrivilegedResourceLookup implements PrivilegedAction {

    public final ClassLoader loader;
    public final String resourceName;

    public PrivilegedResourceLookup(ClassLoader classLoader, String resourceName) {
        this.loader = classLoader;
        this.resourceName = resourceName;
    }

    @Override
    public Object run() {
        Enumeration<URL> enums = null;
        try {
            if (this.loader != null) {
                enums = loader.getResources(this.resourceName);
            } else {
                enums = ClassLoader.getSystemResources(this.resourceName);
            }
        } catch (IOException e) {
            if (LoggerFactory.isDiagnosticsEnabled()) {
                LoggerFactory.logDiagnostic("Exception while trying to find configuration file " + resourceName + ":" + e.getMessage());
            }
        } catch (NoSuchMethodError e) {
            // ignored, no resources are returned
        }

        // An IOException or NoSuchMethodError leaves enums null, so null is returned rather than
        // an empty enumeration; only the IOException is logged, and only when diagnostics are
        // enabled.
        return enums;
    }
}
