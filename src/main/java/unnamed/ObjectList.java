/*
 * Collects call arguments into one list, mixing single add calls with spread calls that unpack
 * containers, and hands them back as an array through toArray.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ObjectList {
    public final ArrayList<Object> items;

    public ObjectList(int expectedSize) {
        this.items = new ArrayList<>(expectedSize);
    }

    // Adds every element of an array, collection, iterable or iterator.
    public void spread(Object object) {
        // A null spread adds nothing, unlike add(null), which stores a null element.
        if (object == null) {
            return;
        }
        if (object instanceof Object[]) {
            Object[] rest = (Object[]) object;
            // Reserving room first avoids repeated growth while copying; an empty array skips both
            // steps.
            if (rest.length > 0) {
                this.items.ensureCapacity(this.items.size() + rest.length);
                Collections.addAll(this.items, rest);
            }
        } else if (object instanceof Collection) {
            // Collection is tested before Iterable so bulk addAll is used; other Iterables are
            // walked element by element.
            this.items.addAll((Collection) object);
        } else if (object instanceof Iterable) {
            for (Object element : (Iterable) object) {
                this.items.add(element);
            }
        } else if (object instanceof Iterator) {
            // The iterator is drained here, so the caller cannot replay it afterwards.
            Iterator iterator = (Iterator) object;
            while (iterator.hasNext()) {
                this.items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + object.getClass());
        }
    }

    public void add(Object object) {
        this.items.add(object);
    }

    public int size() {
        return this.items.size();
    }

    public Object[] toArray(Object[] array) {
        return this.items.toArray(array);
    }
}
