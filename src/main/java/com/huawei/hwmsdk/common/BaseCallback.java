package com.huawei.hwmsdk.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the callback objects handed to the native SDK. Each object gets a handle (getcPointer)
 * that the IHwm*.set*Callback(long) natives receive. The native library turns the handle back into
 * this object with fromPointer and calls its onXxx(String json) methods; getInterfaceName tells it
 * which callback interface ("IHwmLoginResultCallback" ...) the object serves.
 */
public class BaseCallback {
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    private static final Map<Long, BaseCallback> CALLBACKS = new ConcurrentHashMap<>();

    public final String interfaceName;

    public final long cPointer;

    public BaseCallback(String interfaceName) {
        this.interfaceName = interfaceName;
        this.cPointer = NEXT_POINTER.getAndIncrement();
        CALLBACKS.put(cPointer, this);
    }

    public long getcPointer() {
        return cPointer;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * The callback object registered under a handle, or null if the handle is unknown.
     */
    public static BaseCallback fromPointer(long cPointer) {
        return CALLBACKS.get(cPointer);
    }
}
