/*
 * Wraps an int in a new Integer object on every call.
 */
package unnamed;

public final class BoxUtils {
    public static final Integer box(int i) {
        return new Integer(i);
    }
}
