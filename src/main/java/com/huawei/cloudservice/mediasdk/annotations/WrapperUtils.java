/*
 * Swaps an object for a wrapper class found by naming convention, and holds process-wide handlers
 * for logging, reporting and threads. inject finds the nearest superclass, or else direct
 * interface, annotated with WrapperClass, loads the class named by that type's canonical name plus
 * "Wrapper", creates it and hands it the original through setOrigin. On a reflective failure it
 * logs through the registered LogHandler, if any, and returns the object unchanged. The handler
 * fields are static, so each register call replaces what earlier callers set for the whole
 * process.
 */
package com.huawei.cloudservice.mediasdk.annotations;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 通过反射为对象注入包装类
 */
public class WrapperUtils {
    /**
     * Level passed to LogHandler for every inject failure.
     */
    private static final int LOG_LEVEL = 3;
    private static final String TAG = "WrapperUtils";
    public static final String SUFFIX = "Wrapper";

    public static final String SET_ORIGIN = "setOrigin";
    /**
     * Thread handlers keyed by int; registering a key twice keeps only the last handler.
     */
    private static HashMap<Integer, ThreadHandler> map = new HashMap<Integer, ThreadHandler>();
    private static LogHandler mLogHandler = null;
    private static ConfBiReportHandler biReportHandler = null;

    /**
     * Returns the first class up the superclass chain that carries WrapperClass. With none, the
     * recursion reaches Object and returns Object.class, which findAnnotationClassOrInterface
     * reads as not found; an interface, whose superclass is null, comes back as itself.
     */
    private static Class<?> findAnnotationClass(Class<?> origin) {
        Annotation[] annotations;
        Class<?> result = origin;
        boolean isFound = false;

        if (origin == Object.class) {
            return result;
        }

        if (origin.getAnnotations().length != 0) {
            annotations = origin.getAnnotations();
            for(Annotation a: annotations){
                if(a instanceof WrapperClass){
                    isFound = true;
                    break;
                }
            }
        }
        if (!isFound && origin.getSuperclass() != null) {
            result = findAnnotationClass(origin.getSuperclass());
        }
        return result;
    }

    /**
     * Annotated classes win over interfaces; only the direct interfaces of origin are checked, not
     * those of its superclasses, and if none match origin itself is returned.
     */
    public static Class<?> findAnnotationClassOrInterface(Class<?> origin) {
        Class<?> result = findAnnotationClass(origin);
        if (result != Object.class) {
            return result;
        }
        return findAnnotationInterface(origin);
    }

    public static Class<?> findAnnotationInterface(Class<?> origin) {
        for (Class<?> inter : origin.getInterfaces()) {
            if (inter.getAnnotation(WrapperClass.class) != null) {
                return inter;
            }
        }
        return origin;
    }


    /**
     * Example: for an object of class pkg.Child whose superclass pkg.Base carries WrapperClass, it
     * loads pkg.BaseWrapper, looks up its declared setOrigin(pkg.Base), builds it with the no-arg
     * constructor and returns that instance in place of the object. Null input returns null.
     */
    public static <T> T inject(T origin) {
        if (origin == null) {
            return null;
        }
        try {
            // With no annotated type found, the object's own class is used, so a wrapper named
            // after that class is still tried.
            Class<?> annotationClass = findAnnotationClassOrInterface(origin.getClass());
            String className = annotationClass.getCanonicalName() + SUFFIX;
            Class<?> delegateClass = Class.forName(className);
            // getDeclaredMethod needs the parameter type to be exactly the annotated type, not a
            // subtype of it.
            Method mToMethod = delegateClass.getDeclaredMethod(SET_ORIGIN, annotationClass);
            T proxy = (T) delegateClass.newInstance();
            mToMethod.invoke(proxy, origin);
            return proxy;
        } catch (ClassNotFoundException e) {
            if (mLogHandler != null) {
                mLogHandler.log(TAG, LOG_LEVEL, String.format("inject fail at:%s, forName exception:%s", origin.getClass().getName(), e.getMessage()));
            }
        } catch (NoSuchMethodException e) {
            if (mLogHandler != null) {
                mLogHandler.log(TAG, LOG_LEVEL, String.format("inject fail at:%s, getDeclaredMethod exception:%s", origin.getClass().getName(), e.getMessage()));
            }
        } catch (InstantiationException | IllegalAccessException e) {
            if (mLogHandler != null) {
                mLogHandler.log(TAG, LOG_LEVEL, String.format("inject fail at:%s, newInstance exception:%s", origin.getClass().getName(), e.getMessage()));
            }
        } catch (InvocationTargetException e) {
            if (mLogHandler != null) {
                mLogHandler.log(TAG, LOG_LEVEL, String.format("inject fail at:%s, invoke exception:%s", origin.getClass().getName(), e.getMessage()));
            }
        }
        // Reached only after a caught failure, so the caller gets the original object instead of a
        // wrapper.
        return origin;
    }

    public static ConfBiReportHandler getConfBiReportHandler() {
        return biReportHandler;
    }

    public static LogHandler getLogHandler() {
        return mLogHandler;
    }

    public static ThreadHandler getThreadHandler(int key) {
        // Returns null for a key that was never registered.
        return map.get(key);
    }

    public static void registerConfBiReportHandler(ConfBiReportHandler confBiReportHandler) {
        biReportHandler = confBiReportHandler;
    }

    public static void registerLogHandler(LogHandler logHandler) {
        mLogHandler = logHandler;
    }

    public static void registerThreadHandler(int key, ThreadHandler threadHandler) {
        map.put(key, threadHandler);
    }
}
