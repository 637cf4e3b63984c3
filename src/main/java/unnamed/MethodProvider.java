package unnamed;

import java.lang.reflect.Method;

/**
 * Used to provide an underlying Java method handle
 */
public interface MethodProvider extends NamedType {

    /**
     * Each implementation decides which reflective Method it returns.
     */
    public Method getMethod();
}
