package unnamed;

import java.beans.IntrospectionException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Exclude properties from binding.
 */
public class PropertyExclusion implements PropertyMapperCallback {
    /**
     * Exclude the class property from binding
     */
    public static final PropertyExclusion DEFAULT_EXCLUSION =
            new PropertyExclusion(Collections.singleton("class"));

    /**
     * names of the properties to exclude from binding
     */
    public final Set<String> propertyNames;

    /**
     * Creates a new exclusion object with the given set of property names.
     *
     * @param propertyNames names of the properties to exclude from binding
     */
    public PropertyExclusion(Collection<String> propertyNames) {
        // An empty collection is allowed and excludes nothing.
        if (propertyNames == null) {
            throw new IllegalArgumentException("Property names must not be null!");
        }

        // The copy drops duplicates and ignores later changes to the caller's collection; the
        // returned view cannot be modified.
        this.propertyNames = Collections.unmodifiableSet(new HashSet<String>(propertyNames));
    }

    @Override
    public void configure(PropertyMapper binder) throws IntrospectionException {
        // One setBeanName call per name, in unspecified HashSet order.
        for (String key : getPropertyNames()) {
            binder.setBeanName(key);
        }
    }

    /**
     * Returns the property names
     *
     * @return the propertyNames
     */
    public Set<String> getPropertyNames() {
        return propertyNames;
    }
}
