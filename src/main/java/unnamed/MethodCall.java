/*
 * Pairs a reflected method with its argument list and prints them as "DeclaringClass.method()
 * [args]".
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodCall {
    public final Method method;
    public final List<?> arguments;

    public MethodCall(Method method, List<?> arguments) {
        this.method = method;
        // The list is a read-only view, not a copy: changes to the caller's list still show, and a
        // null list throws here.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public String toString() {
        return String.format("%s.%s() %s", this.method.getDeclaringClass().getName(), this.method.getName(), this.arguments);
    }

    public Method getMethod() {
        return method;
    }
}
