/*
 * Raw Collection with get and remove accessors for queued work.
 */
package unnamed;

import java.util.Collection;

public interface WorkQueue extends Collection {

    Object get();

    Object remove();

}
