/*
 * Static pass-throughs to commons-beanutils PropertyUtils. They read a bean property by name,
 * fetch its descriptor, fetch the per-class mapped descriptor table, and test whether a property
 * exists. Results and checked exceptions come back exactly as PropertyUtils gives them.
 */
package unnamed;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.FastHashMap;

/**
 * Each method delegates to commons-beanutils' PropertyUtils and adds no checks of its own.
 */
public class BeanPropertyUtils {

    @Deprecated
    public static FastHashMap getFastHashMap(Class<?> clazz){
        return PropertyUtils.getMappedPropertyDescriptors(clazz);
    }

    public static Object getProperty(Object bean, String name)
            throws IllegalAccessException, InvocationTargetException,
            NoSuchMethodException {
        return PropertyUtils.getProperty(bean, name);
    }

    public static PropertyDescriptor getPropertyDescriptor(Object bean,
                                                           String name) throws IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        return PropertyUtils.getPropertyDescriptor(bean, name);
    }

    public static boolean hasProperty(Object bean, String property) {
        // A property counts as present when it has a getter or a setter, so read-only and
        // write-only properties both give true.
        return PropertyUtils.isReadable(bean, property)
                || PropertyUtils.isWriteable(bean, property);
    }
}
