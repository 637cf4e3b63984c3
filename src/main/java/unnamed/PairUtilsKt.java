/*
 * Builds a Kotlin Pair from two values, in the given order.
 */
package unnamed;

import kotlin.Pair;

public final class PairUtilsKt {
    public static final <A extends Object, B extends Object> Pair<A, B> pairOf(A a, B b) {
        return new Pair<>(a, b);
    }
}
