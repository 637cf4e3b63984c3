/*
 * Maps Android permission names to pairs of string resource IDs that describe those permissions.
 * Both maps have the same ten keys, and each value is a two-element array. Index 0 holds a title
 * or permission name and index 1 a prompt or description text. get returns null for a permission
 * absent from a map, so callers must check before indexing.
 */
package com.huawei.hwmconf.presentation.constant;

import android.Manifest;

import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.Map;

public class PermissionConstant {
    /**
     * Built with double-brace initialization: an anonymous HashMap subclass whose initializer
     * block runs the put calls once, at class load. The map stays mutable and unsynchronized.
     * Index 0 is a dialog title resource and index 1 names the permission inside that dialog.
     */
    public static final Map<String, int[]> permissionPromptIds = new HashMap<String, int[]>() {
        {
            // Camera and microphone use hwmconf_system_permission_dialog_title, while every later
            // entry uses hwmconf_no_system_permission_dialog_title.
            put(Manifest.permission.CAMERA, new int[] {
                R.string.hwmconf_system_permission_dialog_title, R.string.hwmconf_permission_camera });
            put(Manifest.permission.RECORD_AUDIO, new int[] {
                R.string.hwmconf_system_permission_dialog_title, R.string.hwmconf_permission_audio });

            put(Manifest.permission.POST_NOTIFICATIONS, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_mine_message_notification });
            put(Manifest.permission.READ_CONTACTS, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_contacts });
            put(Manifest.permission.READ_PHONE_STATE, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_launcher_permission_phone });
            // Read and write storage share identical arrays, as do image and video media below, so
            // either key of a pair yields the same prompt text.
            put(Manifest.permission.READ_EXTERNAL_STORAGE, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_launcher_permission_storage });
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_launcher_permission_storage });
            put(Manifest.permission.READ_MEDIA_IMAGES, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_launcher_permission_images });
            put(Manifest.permission.READ_MEDIA_VIDEO, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_launcher_permission_images });
            put(Manifest.permission.BLUETOOTH_CONNECT, new int[] {
                R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_bluetooth });
        }
    };

    /**
     * Index 0 is the permission's display name and index 1 its description. The storage, image and
     * video entries all use hwmconf_phone_permission_des as their description.
     */
    public static final Map<String, int[]> permissionInfoIds = new HashMap<String, int[]>() {
        {
            put(Manifest.permission.CAMERA, new int[] {
                R.string.hwmconf_camera_permission, R.string.hwmconf_camera_permission_desc });
            put(Manifest.permission.RECORD_AUDIO, new int[] {
                R.string.hwmconf_microphone_permission, R.string.hwmconf_microphone_permission_desc });
            put(Manifest.permission.POST_NOTIFICATIONS, new int[] {
                R.string.hwmconf_notifications_permission, R.string.hwmconf_notifications_permission_desc });
            put(Manifest.permission.READ_CONTACTS, new int[] {
                R.string.hwmconf_address_book_permission, R.string.hwmconf_address_book_permission_desc });
            put(Manifest.permission.READ_PHONE_STATE, new int[] {
                R.string.hwmconf_phone_state_permission, R.string.hwmconf_phone_state_perm_desc });
            put(Manifest.permission.READ_EXTERNAL_STORAGE, new int[] {
                R.string.hwmconf_storage_permission, R.string.hwmconf_phone_permission_des });
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new int[] {
                R.string.hwmconf_storage_permission, R.string.hwmconf_phone_permission_des });
            put(Manifest.permission.READ_MEDIA_IMAGES, new int[] {
                R.string.hwmconf_images_permission, R.string.hwmconf_phone_permission_des });
            put(Manifest.permission.READ_MEDIA_VIDEO, new int[] {
                R.string.hwmconf_images_permission, R.string.hwmconf_phone_permission_des });
            // Bluetooth connect is described through the nearby-equipment text, not through a
            // Bluetooth-specific description.
            put(Manifest.permission.BLUETOOTH_CONNECT, new int[] {
                R.string.hwmconf_bluetooth_permission, R.string.hwmconf_nearby_equipment_des });
        }
    };

}
