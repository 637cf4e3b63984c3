/*
 * Wraps Android's dalvik.system.CloseGuard through reflection. CloseGuardFactory.create looks up
 * its static get, open(String) and warnIfOpen methods once and stores them in a helper, and the
 * helper invokes them on demand. A caller gets a guard object from open, keeps it, and later hands
 * it to warnIfOpen. When the class or a method is missing, or any call throws, open returns null
 * and warnIfOpen returns false; the failure is not propagated.
 */
package unnamed;

import java.lang.reflect.Method;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CloseGuardHelper {
    public final Method getMethod;
    public final Method openMethod;
    public final Method warnMethod;

    public CloseGuardHelper(Method getMethod, Method openMethod, Method warnMethod) {
        this.getMethod = getMethod;
        this.openMethod = openMethod;
        this.warnMethod = warnMethod;
    }

    /**
     * Calls the static get with no receiver, then open on the returned guard with closer as its
     * label. A null openMethod makes checkNotNull throw a NullPointerException, which the catch
     * turns into a null result.
     */
    public final Object open(String closer) {
        Intrinsics.checkNotNullParameter(closer, "closer");
        Method method = this.getMethod;
        if (null != method) {
            try {
                Object closeGuard = method.invoke(null);
                Method method2 = this.openMethod;
                Intrinsics.checkNotNull(method2);
                method2.invoke(closeGuard, closer);
                return closeGuard;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A null instance, as returned by a failed open, returns false without touching warnMethod.
     * True only means the reflective call returned without throwing.
     */
    public final boolean warnIfOpen(Object closeGuardInstance) {
        if (closeGuardInstance == null) {
            return false;
        }
        try {
            Method method = this.warnMethod;
            Intrinsics.checkNotNull(method);
            method.invoke(closeGuardInstance);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final CloseGuardFactory FACTORY = new CloseGuardFactory(null);

    public static final class CloseGuardFactory {
        private CloseGuardFactory() {
        }

        public final CloseGuardHelper create() {
            Method getMethod = null;
            Method openMethod = null;
            Method warnMethod = null;
            try {
                Class<?> cls = Class.forName("dalvik.system.CloseGuard");
                getMethod = cls.getMethod("get");
                openMethod = cls.getMethod("open", String.class);
                warnMethod = cls.getMethod("warnIfOpen");
            } catch (Exception e) {
                // If a lookup fails partway, get and open are reset so open returns early.
                // warnMethod is assigned last, so it is non-null only when every lookup succeeded.
                getMethod = null;
                openMethod = null;
            }
            return new CloseGuardHelper(getMethod, openMethod, warnMethod);
        }

        public CloseGuardFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
