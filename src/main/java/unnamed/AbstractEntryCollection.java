/*
 * Gives a collection of map entries typed membership and removal. contains and remove answer false
 * for anything that is not a Map.Entry. Otherwise they hand the entry to matchesEntry, which
 * subclasses define, or to removeEntry, which by default falls back to the base class remove.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractEntryCollection<E extends Map.Entry<? extends K, ? extends V>, K, V>
		extends AbstractCollectionBase<E> {
	public final boolean containsEntry(E entry) {
		// Throws NullPointerException for a null entry before matchesEntry sees it.
		Intrinsics.checkNotNullParameter(entry, "element");
		return matchesEntry(entry);
	}

	@Override
	public final boolean contains(Object entry) {
		if (!(entry instanceof Map.Entry<?, ?>)) {
			return false;
		}
		// The cast is unchecked; only the Map.Entry test above guards it.
		return containsEntry((E) entry);
	}

	@Override
	public final boolean remove(Object entry) {
		if (!(entry instanceof Map.Entry<?, ?>)) {
			return false;
		}
		return removeEntry((Map.Entry<?, ?>) entry);
	}

	public abstract boolean matchesEntry(Map.Entry<? extends K, ? extends V> entry);

	public boolean removeEntry(Map.Entry<?, ?> entry) {
		return super.remove(entry);
	}
}
