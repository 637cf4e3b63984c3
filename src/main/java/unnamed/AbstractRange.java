package unnamed;

import kotlin.ranges.IntProgression;

/**
 * Kotlin's int progression (first, last, step) under the name the int range uses; it adds nothing.
 */
public class AbstractRange extends IntProgression {
    public AbstractRange(int first, int last, int step) {
        super(first, last, step);
    }
}
