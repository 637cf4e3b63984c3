/*
 * Attaches suppressed exceptions by reflection and supplies a per-thread Random. ReflectionCache
 * scans Throwable's public methods once, in its static initializer. addSuppressed invokes the
 * cached method and does nothing when no matching method was found.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import kotlin.random.Random;

public class SuppressionHelper {

    /**
     * Null arguments fail the not-null checks inside the try; that exception, or any thrown by
     * invoke, is rethrown unchanged by sneakyThrow without being declared.
     */
    public void addSuppressed(Throwable throwable, Throwable suppressed) {
        try {
            Intrinsics.checkNotNullParameter(throwable, "cause");
            Intrinsics.checkNotNullParameter(suppressed, "exception");
            Method addSuppressedMethod = SuppressionHelper.ReflectionCache.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(throwable, suppressed);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public Random defaultPlatformRandom() {
        return new ThreadLocalRandomImpl();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ReflectionCache {
        public static final ReflectionCache instance = new ReflectionCache();
        /**
         * Stays null when no matching method exists, which turns addSuppressed into a no-op.
         */
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        private ReflectionCache() {
        }
        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method addSuppressedFound = null;
            int i = 0;
            for (int length = throwableMethods.length; i < length; i++) {

                Method method = throwableMethods[i];

                // singleOrNull yields null for zero or several parameter types, so only the
                // addSuppressed overload taking exactly one Throwable matches.
                if (Intrinsics.areEqual(method.getName(), "addSuppressed") && Intrinsics.areEqual(ArraysKt.singleOrNull(method.getParameterTypes()), Throwable.class)) {
                    addSuppressedFound = method;
                    break;
                }
            }
            addSuppressedMethod = addSuppressedFound;
            Method getSuppressedFound = null;
            for (Method throwableMethod : throwableMethods) {
                // getSuppressed is matched by name alone, taking the first such method in
                // getMethods order.
                if (Intrinsics.areEqual(throwableMethod.getName(), "getSuppressed")) {
                    getSuppressedFound = throwableMethod;
                    break;
                }
            }
            getSuppressedMethod = getSuppressedFound;
        }
    }
}
