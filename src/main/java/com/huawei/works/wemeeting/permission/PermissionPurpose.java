/*
 * Maps each permission kind to a pair of Android string resource ids, a title and a content text,
 * that explain why the permission is needed; callers read the two public fields to fill a prompt
 * such as PermissionPurposeFloatWindow.
 */
package com.huawei.works.wemeeting.permission;

import com.huawei.works.wemeeting.R;

public enum PermissionPurpose {

    /**
     * 日历权限作用原因
     */
    CALENDAR(R.string.welink_permission_purpose_calendar_title, R.string.welink_permission_purpose_calendar_content),

    /**
     * 相机权限作用原因
     */
    CAMERA(R.string.welink_permission_purpose_camera_title, R.string.welink_permission_purpose_camera_content),

    /**
     * 联系人权限作用原因
     */
    CONTACTS(R.string.welink_permission_purpose_contacts_title, R.string.welink_permission_purpose_contacts_content),

    /**
     * 位置权限作用原因
     */
    LOCATION(R.string.welink_permission_purpose_location_title, R.string.welink_permission_purpose_location_content),

    /**
     * 麦克风权限作用原因
     */
    MICROPHONE(R.string.welink_permission_purpose_microphone_title, R.string.welink_permission_purpose_microphone_content),

    /**
     * 电话权限作用原因
     */
    PHONE(R.string.welink_permission_purpose_phone_title, R.string.welink_permission_purpose_phone_content),

    /**
     * 存储权限作用原因
     */
    STORAGE(R.string.welink_permission_purpose_storage_title, R.string.welink_permission_purpose_storage_content),

    /**
     * 悬浮窗权限作用原因
     */
    WINDOW(R.string.welink_permission_purpose_window_title, R.string.welink_permission_purpose_window_content),

    /**
     * 附近设备权限作用原因
     */
    NEARBY_DEVICES(R.string.welink_permission_purpose_nearby_devices_title, R.string.welink_permission_purpose_nearby_devices_content);

    /**
     * Resource id of the short heading; resolve it with a Context before display.
     */
    public final int titleResId;
    /**
     * Resource id of the longer explanation shown under the title.
     */
    public final int contentResId;

    /**
     * Each constant passes its title id first and its content id second; swapping them would swap
     * heading and body.
     */
    PermissionPurpose(int titleResId, int contentResId) {
        this.titleResId = titleResId;
        this.contentResId = contentResId;
    }
}
