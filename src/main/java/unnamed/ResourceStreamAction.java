/*
 * Opens a named resource as a stream when run.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class ResourceStreamAction implements PrivilegedAction {
    public final ClassLoader loader;
    public final String resourceName;

    public ResourceStreamAction(ClassLoader loader, String resourceName) {
        this.loader = loader;
        this.resourceName = resourceName;
    }

    @Override
    public Object run() {
        // With a null loader, the system class loader is searched; the result is null when the
        // resource is not found.
        return this.loader != null ? this.loader.getResourceAsStream(this.resourceName) : ClassLoader.getSystemResourceAsStream(this.resourceName);
    }
}
