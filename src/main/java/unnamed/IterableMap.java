/*
 * A Map type that can also hand out a Commons Collections MapIterator.
 */
package unnamed;

import org.apache.commons.collections.MapIterator;
import java.util.Map;

public interface IterableMap extends Map {

    MapIterator mapIterator();

}
