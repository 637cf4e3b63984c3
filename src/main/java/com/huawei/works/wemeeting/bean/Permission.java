package com.huawei.works.wemeeting.bean;

/**
 * One row of the permission overview: the Android permission, its shown name and purpose, and
 * whether it is granted now.
 */
public class Permission {
    private final String permission;
    private final String permissionName;
    private final String permissionDesc;
    private boolean granted;

    public Permission(String permission, String permissionName, String permissionDesc, boolean granted) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionDesc = permissionDesc;
        this.granted = granted;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
}
