package unnamed;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.collections.FastHashMap;

/**
 * Each method delegates to the object returned by c.d() and adds no checks of its own.
 */
public class BeanPropertyUtils {

    @Deprecated
    public static FastHashMap getFastHashMap(Class<?> clazz){
        return org.apache.commons.beanutils.c.d().h(clazz);
    }

    /**
     * Reflective exceptions are declared, so callers must handle access, invocation and
     * missing-method failures.
     */
    public static Object getProperty(Object bean, String name)
            throws IllegalAccessException, InvocationTargetException,
            NoSuchMethodException {
        return org.apache.commons.beanutils.c.d().k(bean, name);
    }

    public static PropertyDescriptor getPropertyDescriptor(Object bean,
                                                           String name) throws IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        return org.apache.commons.beanutils.c.d().l(bean, name);
    }

    public static boolean hasProperty(Object bean, String property) {
        return org.apache.commons.beanutils.c.d().t(bean, property);
    }
}
