/*
 * Packages a class name and loader as a PrivilegedAction whose run passes both to
 * LoggerFactory.loadClass and returns whatever that returns.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class ClassLoadAction implements PrivilegedAction {
    public final String className;
    public final ClassLoader classLoader;

    public ClassLoadAction(String className, ClassLoader classLoader2) {
        this.className = className;
        this.classLoader = classLoader2;
    }

    @Override // java.security.PrivilegedAction
    public Object run() {
        return LoggerFactory.loadClass(this.className, this.classLoader);
    }
}
