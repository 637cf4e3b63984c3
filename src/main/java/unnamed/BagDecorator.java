/*
 * Wraps a BagCollection and passes every bag-specific call (count, counted add and remove, unique
 * set) to it. The plain collection methods come from the commons-collections decorator base.
 */
package unnamed;

import java.util.Set;

public abstract class BagDecorator extends org.apache.commons.collections.collection.AbstractCollectionDecorator implements BagCollection {
    public BagDecorator() {
    }

    public BagDecorator(BagCollection decorated) {
        super(decorated);
    }

    /**
     * Casts the wrapped collection on each call, so the decorated object must implement
     * BagCollection or these calls fail.
     */
    public BagCollection getBag() {
        return (BagCollection) getCollection();
    }

    @Override
    public int getCount(Object object) {
        return getBag().getCount(object);
    }

    @Override
    public boolean remove(Object object, int count) {
        return getBag().remove(object, count);
    }

    @Override
    public Set uniqueSet() {
        return getBag().uniqueSet();
    }

    @Override
    public boolean add(Object object, int count) {
        return getBag().add(object, count);
    }
}
