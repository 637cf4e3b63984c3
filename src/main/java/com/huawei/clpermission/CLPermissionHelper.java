/*
 * Maps named permission types to Android permission sets and request codes, and checks whether
 * those permissions are granted. On first use getPermissionsToRequest caches the app manifest's
 * requested permissions in a static field. It then drops listed "ignored" permissions that the
 * manifest does not declare, so they are never requested. isTypeGranted runs that filtered list
 * through PermissionUtils, and turns bad arguments into false after logging them. The lookup
 * tables live in the nested enum.
 */
package com.huawei.clpermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionUtils;
import unnamed.ThreadManager;

public class CLPermissionHelper {
    public static final String TAG = CLPermissionHelper.class.getSimpleName();
    /**
     * Permissions left out of a request when the manifest does not declare them
     */
    public static final String[] ignoredPermissions = new String[]{"android.permission.PROCESS_OUTGOING_CALLS"};
    /**
     * Filled lazily from PackageManager; it stays null if loading fails, so the load is retried on
     * the next request.
     */
    public static String[] manifestPermissions = null;

    /**
     * Maps a permission type to its permissions, dropping ignored ones that the manifest does not declare.
     */
    public static String[] getPermissionsToRequest(Context context, String permissionType) throws IllegalArgumentException{
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if(TextUtils.isEmpty(permissionType)){
            throw new IllegalArgumentException("permission type is null");
        }
        // An unknown type returns null without touching the manifest.
        String[] permissions = PermissionEnum.typeToSet(permissionType);
        if (permissions == null) {
            return null;
        }
        if (manifestPermissions == null) {
            loadManifestPermissions(context);
        }
        // When the manifest list is unavailable or empty, the enum's own array is returned
        // unfiltered, so callers receive the shared array itself.
        if(manifestPermissions == null || manifestPermissions.length ==0){
            return permissions;
        }
        List<String> lists = new ArrayList<>();
        // Example: "PHONE_PERMISSION" with a manifest declaring only READ_PHONE_STATE keeps
        // READ_PHONE_STATE and drops PROCESS_OUTGOING_CALLS with an error log. A permission
        // missing from the manifest that is not on the ignored list is still kept.
        for (String permission:permissions){
            if(isInManifest(permission)){
                lists.add(permission);
            }else {
                if(isIgnoredPermission(permission)){
                    HCLog.error(TAG, permission +" is not defined in manifest");
                }else {
                    lists.add(permission);
                }
            }
        }
        permissions = new String[lists.size()];
        lists.toArray(permissions);
        return permissions;
    }

    public static int getRequestCode(String permissionType) throws IllegalArgumentException{
        if(permissionType == null){
            throw new IllegalArgumentException("permission type is null");
        }
        // Unknown or empty types yield 0 rather than an exception.
        return PermissionEnum.typeToRequestCode(permissionType);
    }

    public static boolean isGranted(Context context, String permission){
        return PermissionUtils.hasPermissions(context, permission);
    }

    public static boolean isTypeGranted(Context context, String permissionType) {
        try {
            return PermissionUtils.hasPermissions(context, getPermissionsToRequest(context, permissionType));
        } catch (IllegalArgumentException e) {
            ThreadManager.getInstance().error(TAG, e.toString());
            return false;
        }
    }

    public static void loadManifestPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // PackageInfo.requestedPermissions is null when the app declares no permissions, which
            // leaves the cache null.
            manifestPermissions = pm.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the previous cache value is left unchanged.
            HCLog.error(TAG, "initPermissionsInManifest has exception");
        }
    }

    /**
     * Requires manifestPermissions to be non-null; getPermissionsToRequest only calls it after
     * checking that the list is non-empty.
     */
    public static boolean isInManifest(String permission) {
        for (String perm : manifestPermissions) {
            if (permission.equals(perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIgnoredPermission(String permission) {
        for (String ignoredPermission : ignoredPermissions) {
            if (permission.equals(ignoredPermission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each constant has a type string, a permission array and a request code. LAUNCH and
     * SDK_LAUNCH share code 107, so a result code cannot tell them apart. CAMERA and FRONT_CAMERA
     * request the same permission under different codes.
     */
    public enum PermissionEnum {
        NOTIFICATIONS("POST_NOTIFICATIONS", new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100),
        AUDIO("AUDIO_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO}, 102),
        CAMERA("CAMERA_PERMISSION", new String[]{Manifest.permission.CAMERA}, 101),
        FRONT_CAMERA("FRONT_CAMERA_PERMISSION", new String[]{Manifest.permission.CAMERA}, 116),
        PHONE_STATE("PHONE_PERMISSION", new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.PROCESS_OUTGOING_CALLS}, 103),
        STORAGE("STORAGE_PERMISSION", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 104),
        AUDIO_CAMERA("AUDIO_AND_CAMERA_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 105),
        AUDIO_PHONE_STATE("AUDIO_PHONE_STATE_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,Manifest.permission.PROCESS_OUTGOING_CALLS}, 112),
        AUDIO_CAMERA_PHONE_STATE("AUDIO_CAMERA_PHONE_STATE_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,Manifest.permission.PROCESS_OUTGOING_CALLS}, 113),
        TAKE_CAMERA("TAKE_CAMERA_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 106),
        LAUNCH("LAUNCH_PERMISSION", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS}, 107),
        SDK_LAUNCH("SDK_LAUNCH_PERMISSION", new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 107),
        TAKE_PICTURE("TAKE_PICTURE_PERMISSION", new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 114),
        READ_IMAGES("READ_MEDIA_IMAGES",new String[] {Manifest.permission.READ_MEDIA_IMAGES},117),
        READ_VIDEO("READ_MEDIA_VIDEO",new String[] {Manifest.permission.READ_MEDIA_VIDEO},118),
        READ_IMAGES_VIDEO("READ_MEDIA_IMAGES_AND_VIDEO",new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},119),
        HICAR_ACCESS("HICAR_ACCESS_PERMISSION", new String[]{"com.huawei.permission.DISTRIBUTED_VIRTUALDEVICE",Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 115);

        PermissionEnum(String permissionTypeStr, String[] permissionTypeSet, int permissionRequestCode) {
            this.permissionTypeStr = permissionTypeStr;
            this.permissionTypeSet = permissionTypeSet;
            this.permissionRequestCode = permissionRequestCode;
        }

        public String permissionTypeStr;
        public String[] permissionTypeSet;
        public int permissionRequestCode;

        /**
         * Linear search returning the first constant whose type string matches exactly; empty or
         * unknown input returns null.
         */
        public static String[] typeToSet(String type){
            if (TextUtils.isEmpty(type)){
                return null;
            }
            for (PermissionEnum val: PermissionEnum.values()) {
                if(val.permissionTypeStr.equals(type)){
                    return val.permissionTypeSet;
                }
            }
            return null;
        }

        /**
         * Same search as typeToSet, returning 0 for empty or unknown input.
         */
        public static int typeToRequestCode(String type){
            if (TextUtils.isEmpty(type)){
                return 0;
            }
            for (PermissionEnum val: PermissionEnum.values()) {
                if(val.permissionTypeStr.equals(type)){
                    return val.permissionRequestCode;
                }
            }
            return 0;
        }
    }
}
