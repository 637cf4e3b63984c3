/*
 * Pairs each permission item shown to the user with the Android manifest permission string behind
 * it; getContent and the public content field both yield that string.
 */
package com.huawei.hwmbiz.perm;

import android.Manifest;

public enum PermissionManagementItemType
{
    MIC(Manifest.permission.RECORD_AUDIO),
    CAMERA(Manifest.permission.CAMERA),
    STORE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    ADDRESSBOOK(Manifest.permission.READ_CONTACTS),
    SUSPENDEDWINDOW(Manifest.permission.SYSTEM_ALERT_WINDOW),
    PHONE(Manifest.permission.READ_PHONE_STATE),
    NEARBYEQUIPMENT(Manifest.permission.BLUETOOTH_CONNECT);

    PermissionManagementItemType(String content)
    {
        this.content = content;
    }

    public final String getContent()
    {
        return content;
    }

    public final String content;
}
