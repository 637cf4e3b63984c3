/*
 * Maps a reflective Type to a value of T through resolve.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver<T> {

    T resolve(Type type);

}
