package com.huawei.imsdk.msg.data;

/**
 * The device that an IM device-status notice is about (for example the one that took over the login).
 * Listeners receive it and pass it on; the code reads none of its fields.
 */
public class DeviceInfo {
}
