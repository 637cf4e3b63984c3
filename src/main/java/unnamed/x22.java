/*
 * Declares one method that maps a reflected Field to a String name.
 */
package unnamed;

import java.lang.reflect.Field;

public interface x22 {
    String translateName(Field field);
}
