package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A comparator for Comparable objects that switches the two arguments.
 */
public final class ReverseComparator implements Comparator<Comparable<Object>> {
    private ReverseComparator() {}

    public static final ReverseComparator INSTANCE = new ReverseComparator();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Swapped arguments put larger values first. Null arguments are rejected before comparing.
        return b.compareTo(a);
    }

    @Override
    public final java.util.Comparator<Comparable<Object>> reversed() {
        // Reversing hands back the shared natural-order comparator instead of wrapping this one.
        return (Comparator<Comparable<Object>>) (Comparator) ComparisonsKt.naturalOrder();
    }
}
