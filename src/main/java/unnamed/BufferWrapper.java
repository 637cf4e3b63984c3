/*
 * Decorates a WorkQueue: collection methods reach it through the decorator base class, and get and
 * remove forward to the same queue through getBuffer, which casts the decorated collection back to
 * WorkQueue.
 */
package unnamed;

import org.apache.commons.collections.collection.AbstractCollectionDecorator;

public abstract class BufferWrapper extends AbstractCollectionDecorator implements WorkQueue {

    public BufferWrapper(WorkQueue buffer) {
        super(buffer);
    }

    public BufferWrapper() {
    }

    public WorkQueue getBuffer() {
        return (WorkQueue) getCollection();
    }

    @Override
    public Object get() {
        return getBuffer().get();
    }

    @Override
    public Object remove() {
        return getBuffer().remove();
    }
}
