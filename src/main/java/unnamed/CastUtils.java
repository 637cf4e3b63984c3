/*
 * Kotlin-style checked casts for lists and function types. Failed casts throw a ClassCastException
 * with the message "X cannot be cast to Y". Before throwing, the stack trace is trimmed so it
 * starts at the caller, not inside this class. Function arity comes from a fixed chain of
 * interface checks.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;

public class CastUtils {
    public static <T extends Throwable> T sanitizeStackTrace(T t) {
        // Drops the frames up to the last one of this class, so the trace starts at the caller.
        StackTraceElement[] stack = t.getStackTrace();
        // Stays -1 when no frame belongs to this class, and then the whole trace is kept. For
        // frames [CastUtils, CastUtils, Caller], last becomes 1 and only Caller remains.
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (CastUtils.class.getName().equals(stack[i].getClassName())) {
                last = i;
            }
        }
        t.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return t;
    }

    /**
     * A plain cast, so null passes and comes back as null. Only a real type mismatch is rethrown,
     * with the trimmed trace.
     */
    public static List asList(Object obj) {
        try {
            return (List) obj;
        } catch (ClassCastException e) {
            throw sanitizeStackTrace(e);
        }
    }

    public static List asMutableList(Object obj) {
        // Rejects objects marked KMappedMarker that lack KMutableList, even though they do
        // implement java.util.List.
        if (obj instanceof KMappedMarker && !(obj instanceof KMutableList)) {
            throwCastError(obj, "kotlin.collections.MutableList");
        }
        return asList(obj);
    }

    public static Object asFunction(Object obj, int arity) {
        // Null passes as any function type.
        if (obj == null || isFunctionOfArity(obj, arity)) {
            return obj;
        }
        throwCastError(obj, "kotlin.jvm.functions.Function" + arity);
        // Not reached, because throwCastError always throws. The return only satisfies the
        // compiler.
        return null;
    }

    /**
     * Checks the interfaces in a fixed order and the first match wins, so an ArityFunction's own
     * getArity takes priority. Returns -1 when none matches.
     */
    public static int getFunctionArity(Object obj) {
        if (obj instanceof ArityFunction) {
            return ((ArityFunction) obj).getArity();
        }
        if (obj instanceof NoArgFunction) {
            return 0;
        }
        if (obj instanceof OneArgFunction) {
            return 1;
        }
        if (obj instanceof TwoArgFunction) {
            return 2;
        }
        if (obj instanceof TriFunction) {
            return 3;
        }
        if (obj instanceof Function4) {
            return 4;
        }
        if (obj instanceof Function5) {
            return 5;
        }
        if (obj instanceof Function6) {
            return 6;
        }
        if (obj instanceof Function7) {
            return 7;
        }
        if (obj instanceof Function8) {
            return 8;
        }
        if (obj instanceof NineArgFunction) {
            return 9;
        }
        if (obj instanceof TenParamFunction) {
            return 10;
        }
        if (obj instanceof Function11) {
            return 11;
        }
        if (obj instanceof Function12) {
            return 12;
        }
        if (obj instanceof Function13) {
            return 13;
        }
        if (obj instanceof Function14) {
            return 14;
        }
        if (obj instanceof Function15) {
            return 15;
        }
        if (obj instanceof Function16) {
            return 16;
        }
        if (obj instanceof Function17) {
            return 17;
        }
        if (obj instanceof Function18) {
            return 18;
        }
        if (obj instanceof Function19) {
            return 19;
        }
        if (obj instanceof Function20) {
            return 20;
        }
        if (obj instanceof Function21) {
            return 21;
        }
        if (obj instanceof Function22) {
            return 22;
        }
        return -1;
    }

    public static boolean isFunctionOfArity(Object obj, int arity) {
        // The object must also be a TypedResult. Without it the result is false, even when the
        // arity matches.
        return (obj instanceof TypedResult) && getFunctionArity(obj) == arity;
    }

    public static void throwCastError(Object obj, String className) {
        throwCastException((obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + className);
    }

    public static void throwCastException(String message) {
        // rethrowCastException throws by itself, so this outer throw never runs. Its declared
        // return type lets callers write it inside a throw expression.
        throw rethrowCastException(new ClassCastException(message));
    }

    public static ClassCastException rethrowCastException(ClassCastException e) {
        throw sanitizeStackTrace(e);
    }
}
