/*
 * Holds one shared constant, DEFAULT_LEVEL, set to 1 in a static initializer.
 */
package unnamed;

public class Constants2 {
    public static final int DEFAULT_LEVEL;
    static {
        DEFAULT_LEVEL = 0x00000001;
    }
}
