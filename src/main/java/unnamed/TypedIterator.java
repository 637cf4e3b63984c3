package unnamed;

import java.util.Iterator;

/**
 * Marker iterator interface.
 */
public interface TypedIterator extends Iterator {
}
