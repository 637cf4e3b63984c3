package unnamed;

import java.util.Map;

/**
 * Map whose contents can also be walked through mapIterator().
 */
public interface IterableMap extends Map {

    l64 mapIterator();

}
