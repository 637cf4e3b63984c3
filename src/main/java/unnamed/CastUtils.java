package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class CastUtils {
    /**
     * Keeps the throwable's own type, so callers can throw the result directly.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T t) {
        return Intrinsics.sanitizeStackTrace(t, CastUtils.class.getName());
    }

    public static List asList(Object obj) {
        try {
            // Null passes through as a null list.
            return (List) obj;
        } catch (ClassCastException e) {
            throw sanitizeStackTrace(e);
        }
    }

    public static List asMutableList(Object obj) {
        // A read-only marked collection without the mutable marker is rejected, even when it
        // implements List.
        if (obj instanceof ReadOnlyCollectionMarker && !(obj instanceof MutableCollectionMarker)) {
            throwCastError(obj, "kotlin.collections.MutableList");
        }
        return asList(obj);
    }

    public static Object asFunction(Object obj, int arity) {
        // Null is accepted for any arity.
        if (obj == null || isFunctionOfArity(obj, arity)) {
            return obj;
        }
        throwCastError(obj, "kotlin.jvm.functions.Function" + arity);
        // Never reached, because throwCastError never returns normally.
        return null;
    }

    public static int getFunctionArity(Object obj) {
        // Checked first, so a declared arity wins over the fixed-arity interfaces below.
        if (obj instanceof ArityFunction) {
            return ((ArityFunction) obj).getArity();
        }
        if (obj instanceof NoArgFunction) {
            return 0;
        }
        if (obj instanceof Function110) {
            return 1;
        }
        if (obj instanceof BiFunction2) {
            return 2;
        }
        if (obj instanceof TriFunction) {
            return 3;
        }
        if (obj instanceof FourArgFunction) {
            return 4;
        }
        if (obj instanceof FiveArgFunction) {
            return 5;
        }
        if (obj instanceof SixArgFunction) {
            return 6;
        }
        if (obj instanceof SevenArgFunction) {
            return 7;
        }
        if (obj instanceof EightArgFunction) {
            return 8;
        }
        if (obj instanceof NineArgFunction) {
            return 9;
        }
        if (obj instanceof TenParamFunction) {
            return 10;
        }
        if (obj instanceof ElevenArgFunction) {
            return 11;
        }
        if (obj instanceof TwelveArgFunction) {
            return 12;
        }
        if (obj instanceof ThirteenArgFunction) {
            return 13;
        }
        if (obj instanceof FourteenArgFunction) {
            return 14;
        }
        if (obj instanceof FifteenArgFunction) {
            return 15;
        }
        if (obj instanceof SixteenArgFunction) {
            return 16;
        }
        if (obj instanceof SeventeenArgFunction) {
            return 17;
        }
        if (obj instanceof EighteenArgFunction) {
            return 18;
        }
        if (obj instanceof NineteenArgFunction) {
            return 19;
        }
        if (obj instanceof TwentyArgFunction) {
            return 20;
        }
        if (obj instanceof TwentyOneArgFunction) {
            return 21;
        }
        if (obj instanceof TwentyTwoArgFunction) {
            return 22;
        }
        // -1 for unknown types never matches a requested arity.
        return -1;
    }

    public static boolean isFunctionOfArity(Object obj, int i) {
        // The object must also be a TypedResult; a bare fixed-arity interface is not enough.
        return (obj instanceof TypedResult) && getFunctionArity(obj) == i;
    }

    public static void throwCastError(Object obj, String className) {
        throwCastException((obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + className);
    }

    public static void throwCastException(String message) {
        // rethrowCastException itself throws, so the outer throw never runs.
        throw rethrowCastException(new ClassCastException(message));
    }

    public static ClassCastException rethrowCastException(ClassCastException e) {
        throw sanitizeStackTrace(e);
    }
}
