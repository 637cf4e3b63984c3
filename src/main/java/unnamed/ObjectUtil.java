package unnamed;

import java.util.Objects;

/**
 * Static helpers that delegate to java.util.Objects. The private constructor blocks instantiation.
 */
public class ObjectUtil {
    private ObjectUtil() {

    }

    public static boolean valuesEqual(final Object value1, final Object value2) {
        return ObjectsHelper.valuesEqual(value1, value2);
    }

    /**
     * The varargs arrive as one array and go to Objects.hash. No arguments gives 1, and a single
     * null argument gives 31.
     */
    public static int hashValues(final Object ... values) {
        return ObjectsHelper.hashValues(values);
    }

    /**
     * On null this throws NullPointerException with no message. Otherwise it returns the same
     * reference, so it can be used inline in an assignment.
     */
    public static <T> T requireObject(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    /**
     * Delegates to {@link Objects}.
     */
    public static class ObjectsHelper {
        private ObjectsHelper() {

        }

        /**
         * Return true if arguments are equal to each other and false otherwise. Consequently, if both
         * arguments are null, true is returned and if exactly one argument is null, false is returned.
         * Otherwise, equality is determined by using the equals method of the first argument.
         *
         * @param a an object
         * @param b an object to be compared with a for equality
         * @return true if the arguments are equal to each other and false otherwise
         * @see java.util.Objects
         */
        public static boolean valuesEqual(final Object a, final Object b) {
            return Objects.equals(a, b);
        }

        public static int hashValues(final Object ... values) {
            return Objects.hash(values);
        }
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    /**
     * A null obj returns defaultValue, which may itself be null.
     */
    public static String toStringOrDefault(Object obj, String defaultValue) {
        return obj != null ? obj.toString() : defaultValue;
    }
}
