/*
 * Raw Iterator contract plus one extra accessor, getValue().
 */
package unnamed;

import java.util.Iterator;

public interface ValueIterator extends Iterator {

    @Override
    boolean hasNext();

    @Override
    Object next();

    @Override
    void remove();

    Object getValue();
}
