/*
 * Shrinks a read-only set to its cheapest equivalent form: size 0 gives the shared Kotlin empty
 * set, size 1 gives a singleton of that element, and larger sets are returned as passed.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import kotlin.collections.EmptySet;

public class SetsKt2 {
  public static final <T> Set<T> optimizeReadOnlySet(Set<? extends T> set) {
    Set result;
    switch(set.size()) {
      case 0:
        result = emptySet();
        break;
      case 1:
        Object it = set.iterator().next();
        result = Collections.singleton(it);
        break;
      default:
        result = set;
    }

    return result;
  }

  public static final <T> Set<T> emptySet() {
    return EmptySet.INSTANCE;
  }

  public SetsKt2() {}
}
