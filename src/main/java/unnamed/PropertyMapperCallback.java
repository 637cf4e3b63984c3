/*
 * Callback that configures a PropertyMapper and may throw IntrospectionException.
 */
package unnamed;

import java.beans.IntrospectionException;

public interface PropertyMapperCallback {
	void configure(PropertyMapper mapper) throws IntrospectionException;
}
