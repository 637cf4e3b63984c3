package unnamed;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one instance per class and constructor arguments (usually the application). The first
 * lookup builds it with the public constructor that takes those arguments; later lookups return
 * the same object. A trailing boolean is the caller's flag, not a constructor argument, and a null
 * argument list means the no-argument constructor.
 */
public class ApiInstanceCache {
    public static final ApiInstanceCache INSTANCE = new ApiInstanceCache();

    public final Map<String, Object> services = new HashMap<>();

    public static ApiInstanceCache getInstance() {
        return INSTANCE;
    }

    public static ApiInstanceCache get() {
        return INSTANCE;
    }

    public static ApiInstanceCache getDefault() {
        return INSTANCE;
    }

    public <T> T getService(Class<?> cls, Object... args) {
        return lookup(cls, args);
    }

    public <T> T get(Class<?> cls, Object... args) {
        return lookup(cls, args);
    }

    public <T> T getApi(Class<?> cls, Object... args) {
        return lookup(cls, args);
    }

    public <T> T getOrCreate(Class<?> cls, Object... args) {
        return lookup(cls, args);
    }

    public <T> T create(Class<?> cls, Object... args) {
        return lookup(cls, args);
    }

    public <T> T createApi(Class<?> cls, Object... args) {
        return lookup(cls, args);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T lookup(Class<?> cls, Object[] args) {
        List<Object> ctorArgs = new ArrayList<>();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                boolean isFlag = i == args.length - 1 && args[i] instanceof Boolean;
                if (!isFlag) {
                    ctorArgs.add(args[i]);
                }
            }
        }
        StringBuilder key = new StringBuilder(cls.getName());
        for (Object arg : ctorArgs) {
            key.append('|').append(System.identityHashCode(arg));
        }
        Object service = services.get(key.toString());
        if (service == null) {
            service = newInstance(cls, ctorArgs.toArray());
            services.put(key.toString(), service);
        }
        return (T) service;
    }

    /**
     * Drops every held instance of the class, so the next lookup builds a new one.
     */
    public synchronized void release(Class<?> cls) {
        services.keySet().removeIf(key -> key.equals(cls.getName()) || key.startsWith(cls.getName() + "|"));
    }

    /**
     * Drops every held instance but the UnClearableApi ones (their state outlives a logout), so each next lookup
     * builds a new one.
     */
    public synchronized void release() {
        services.values().removeIf(service -> !(service instanceof UnClearableApi));
    }

    public static Object newInstance(Class<?> cls, Object[] ctorArgs) {
        for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != ctorArgs.length) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < types.length; i++) {
                if (ctorArgs[i] != null && !wrap(types[i]).isInstance(ctorArgs[i])) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                try {
                    constructor.setAccessible(true);
                    return constructor.newInstance(ctorArgs);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + cls.getName(), e);
                }
            }
        }
        throw new IllegalStateException("no constructor of " + cls.getName() + " takes " + ctorArgs.length + " arguments");
    }

    public static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        return type;
    }
}
