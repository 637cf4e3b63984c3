package unnamed;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for cache bean descriptors by name.
 *
 */
public class PropertyDescriptorCache implements PropertyMapper
{

    /**
     * Empty array used as the target type for conversion to an array.
     */
    public static final PropertyDescriptor[] EMPTY_DESCRIPTORS =
        new PropertyDescriptor[0];

    /**
     * Bean class of the cached descriptors.
     */
    public final Class<?> beanClass;

    /**
     * Descriptors by name.
     */
    public final Map<String, PropertyDescriptor> descriptorsByName;

    /**
     * Creates a new instance of PropertyDescriptorCache.
     *
     * @param beanClass <code>Class</code> the descriptors are for.
     */
    public PropertyDescriptorCache(final Class<?> beanClass) {
        this.beanClass = beanClass;
        // Keyed by descriptor name, so a later descriptor with the same name replaces the earlier
        // one.
        descriptorsByName = new HashMap<String, PropertyDescriptor>();
    }

    /**
     * Add all specified descriptors to this cache.
     *
     * @param descriptors Descriptors to add to cache.
     */
    @Override
    public void setProperties(final PropertyDescriptor[] descriptors) {
        if (descriptors == null) {
            throw new IllegalArgumentException("Array with descriptors must not be null!");
        }

        // A null element throws from addDescriptor. Descriptors added before it stay in the cache.
        for (PropertyDescriptor descriptor : descriptors) {
            addDescriptor(descriptor);
        }

    }

    /**
     * Add descriptor to this cache.
     *
     * @param descriptor Descriptor to add.
     */
    public void addDescriptor(final PropertyDescriptor descriptor) {
        if (descriptor == null) {
            throw new IllegalArgumentException("Property descriptor must not be null!");
        }

        descriptorsByName.put(descriptor.getName(), descriptor);
    }

    @Override
    public Class<?> getBeanType() {
        return beanClass;
    }

    /**
     * Removes the descriptor with the given name from this cache.
     *
     * @param name Descriptor name.
     */
    @Override
    public void setBeanName(final String name) {
        // Removes the entry with this name; an unknown name changes nothing.
        descriptorsByName.remove(name);
    }

    /**
     * Get all cached descriptors.
     *
     * @return Descriptors.
     */
    public PropertyDescriptor[] getDescriptors() {
        // The empty array only gives toArray its element type, and a new sized array is returned
        // each call. The order is HashMap iteration order, not the order of insertion.
        return descriptorsByName.values().toArray(EMPTY_DESCRIPTORS);
    }
}
