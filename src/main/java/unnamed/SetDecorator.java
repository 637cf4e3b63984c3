/*
 * An abstract base for decorating a Set through the Commons Collections collection decorator;
 * getSet returns the wrapped collection cast back to Set.
 */
package unnamed;

import java.util.Set;

import org.apache.commons.collections.collection.AbstractCollectionDecorator;

public abstract class SetDecorator extends AbstractCollectionDecorator implements Set {
    public SetDecorator() {
    }

    public SetDecorator(Set set) {
        super(set);
    }

    public Set getSet() {
        return (Set) getCollection();
    }
}
