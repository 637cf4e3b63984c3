/*
 * Gson reflection-access helpers: an accessibility check that uses AccessibleObject.canAccess when
 * the runtime has it and otherwise allows everything, and a resolver that takes the first decisive
 * verdict from a list of ReflectionAccessFilter.
 */
package unnamed;

import com.google.gson.ReflectionAccessFilter;
import com.google.gson.ReflectionAccessFilter.FilterResult;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

public class ReflectionAccessUtils {
    public abstract static class AccessChecker {
        public abstract boolean canAccess(AccessibleObject accessibleObject, Object object);

        public static final AccessChecker instance;

        // Java 9及以上通过反射调用AccessibleObject.canAccess，否则始终允许访问
        static {
            AccessChecker checker;
            if (com.google.gson.internal.JavaVersion.isJava9OrLater()) {
                try {
                    // canAccess exists only from Java 9, so it is looked up reflectively to keep
                    // this class loadable on older runtimes.
                    final Method canAccessMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                    checker = new AccessChecker() {
                        @Override
                        public boolean canAccess(AccessibleObject accessibleObject, Object object) {
                            try {
                                return (boolean) canAccessMethod.invoke(accessibleObject, object);
                            } catch (Exception e) {
                                // Any invocation failure, including an exception thrown inside
                                // canAccess, surfaces as an unchecked RuntimeException.
                                throw new RuntimeException("Failed invoking canAccess", e);
                            }
                        }
                    };
                } catch (NoSuchMethodException e) {
                    checker = null;
                }
            } else {
                checker = null;
            }
            // Null means the method was unavailable; the fallback reports every member as
            // accessible.
            instance = checker == null ? new AccessChecker() {
                @Override
                public boolean canAccess(AccessibleObject accessibleObject, Object object) {
                    return true;
                }
            } : checker;
        }

        /**
         * The private constructor leaves the anonymous subclasses here as the only
         * implementations.
         */
        private AccessChecker() {
        }
    }

    public static boolean canAccess(AccessibleObject accessibleObject, Object object) {
        return AccessChecker.instance.canAccess(accessibleObject, object);
    }

    public static FilterResult resolveFilterResult(List<ReflectionAccessFilter> filters, Class<?> topClass) {
        for (ReflectionAccessFilter filter : filters) {
            FilterResult result = filter.check(topClass);
            // INDECISIVE defers to the next filter; e.g. [INDECISIVE, BLOCK_ALL] yields BLOCK_ALL,
            // and an empty or all-indecisive list yields ALLOW.
            if (result != FilterResult.INDECISIVE) {
                return result;
            }
        }

        return FilterResult.ALLOW;
    }

    private ReflectionAccessUtils() {
    }
}
