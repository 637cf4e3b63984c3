/*
 * Declares a target that reports its bean type and accepts a bean name and property descriptors.
 */
package unnamed;

import java.beans.PropertyDescriptor;

public interface PropertyMapper {
    Class<?> getBeanType();

    void setBeanName(String name);

    void setProperties(PropertyDescriptor[] propertyDescriptorArr);
}
