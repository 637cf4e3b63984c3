/*
 * Static wrappers around Kotlin standard-library set creation: an immutable one-element set, and a
 * SetBuilder that build converts into the finished set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Set;

import kotlin.collections.builders.SetBuilder;

public class SetUtils {
    public static final <T> Set<T> singleton(T element) {
        Set<T> singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
        return singleton;
    }

    public static final <E> Set<E> createBuilder(int size) {
        // size is passed to SetBuilder as its initial capacity.
        return new SetBuilder(size);
    }

    public static final <E> Set<E> build(Set<E> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Only sets returned by createBuilder pass this cast; any other set throws
        // ClassCastException, and null fails the check above first.
        return ((SetBuilder<E>) builder).build();
    }
}
