/*
 * Opens a named resource as a stream through the thread's context class loader, falling back to
 * the system class loader when none is set. run returns that stream, or null when the loader finds
 * nothing.
 */
package unnamed;

import java.security.PrivilegedAction;

/**
 * 资源加载工具类
 */
public final class ResourceLoaderAction implements PrivilegedAction {
    public final String resourceName;

    public ResourceLoaderAction(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public Object run() {
        ClassLoader threadCL = Thread.currentThread().getContextClassLoader();
        if (threadCL != null) {
            return threadCL.getResourceAsStream(resourceName);
        } else {
            return ClassLoader.getSystemResourceAsStream(resourceName);
        }
    }
}
