/*
 * Drives runtime permission requests and the prompts around them for an Android activity.
 * requestPermission resolves a permission type into platform permissions and either asks for one
 * directly or walks a queue one at a time. requestPermissions checks the grant, shows a settings
 * prompt when a rationale is due, or asks the system while a delayed explanation dialog covers
 * slow replies. Results pass through handleGrantResults, which routes by request code and answers
 * through PermissionCallback, sometimes after an extra front-camera probe. Settings prompts are
 * tracked per permission in a shared static list so that a new one replaces the old.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmconf.presentation.constant.PermissionConstant;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionUtil {

    public static final String TAG = "PermissionUtil";

    /**
     * One entry per permission whose settings prompt is on screen; showDialog adds entries and
     * each dialog's dismiss listener removes its own. It is a plain ArrayList with no locking.
     */
    public static final List<ShowedDialog> showedDialogs = new ArrayList<>();

    /**
     * Confirming opens this app's system details settings page through RouterUtil with the given
     * request code; cancelling only logs.
     */
    public static PermissionResultListener createGoSettingsListener(final Activity activity, final int requestCode) {
        return new PermissionResultListener() {
            @Override
            public void onConfirm() {
                HCLog.info(TAG, "goSystemSettingsDialogClickListener onConfirm.");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.getPackageName(), null));

                RouterUtil.launchActivity(activity, intent, requestCode);
            }

            @Override
            public void onCancel() {
                HCLog.info(TAG, "goSystemSettingsDialogClickListener onCancel.");
            }
        };
    }

    /**
     * 请求权限
     */
    public static void requestPermissionWithGrantListener(Activity activity,
                                                          String perm, final int requestCode,
                                                          final PermissionCallback clpPermissionGrentListener) {
        // Always allows the settings prompt on denial, unlike checkAndRequestPermission, where the
        // caller chooses.
        requestPermission(activity, perm, requestCode, true, clpPermissionGrentListener);
    }

    public static void requestPermissionWithCostLog(final Activity activity, final String permission,
                                                    final int requestCode, final boolean showSettingDialog,
                                                    final PermissionCallback callback) {
        // The start time lets onDeny measure how long the system request took before answering.
        final long statrTime = System.currentTimeMillis();
        requestPermissionInternal(activity, permission, requestCode, new PermissionCallback() {
            @Override
            public void onGrant() {
                callback.onGrant();
            }

            @Override
            public void onDeny() {
                if (showSettingDialog) {
                    long requestCostTime = System.currentTimeMillis() - statrTime;
                    // A denial reported in under 500 ms adds the go-settings prompt, for example
                    // after 120 ms; after 2000 ms only the callback runs. Either way onDeny still
                    // reaches the caller, and without showSettingDialog no timing is checked at
                    // all.
                    if (500L > requestCostTime) {
                        requestPermissionAgain(activity, permission, requestCode);
                    }
                    HCLog.info(getTag(), "call requestPermissionCostTime:" + requestCostTime);
                }
                callback.onDeny();
            }
        });
    }

    public static void requestPermissionAgain(Activity activity, String permission, int requestCode) {
        showGoSettingsDialog(activity, permission, requestCode);
    }

    public static void showGoSettingsDialog(Activity activity, String permission, int requestCode) {
        showPermissionSettingDialog(activity, permission, requestCode, createGoSettingsListener(activity, requestCode));
    }

    /**
     * 直接请求权限
     */
    public static void requestPermissions(Activity activity, String permission, int requestCode,
                                          boolean showSettingDialog, PermissionCallback clpPermissionGrentListener) {
        HCLog.info(TAG, "call requestPermissions");
        try {
            // An already granted permission short-circuits to onGrant with no dialog and no system
            // request.
            if (isPermissionGranted(permission)) {
                clpPermissionGrentListener.onGrant();
                return;
            }

            // 是否需要展示解释窗口
            if (EasyPermission.shouldShowRationale(activity, permission)) {
                // When a rationale is due, the settings prompt comes first instead of a direct
                // system request, and its confirm button then asks the system.
                showSettingDialogIfNeeded(activity, permission, requestCode, showSettingDialog, clpPermissionGrentListener);
                return;
            }

            requestPermissionWithCostLog(activity, permission, requestCode, showSettingDialog, clpPermissionGrentListener);
        } catch (IllegalArgumentException eParam) {
            HCLog.error(TAG, eParam.toString());
        }
    }

    public static void requestPermissionInternal(final Activity activity, String permission, int requestCode, final PermissionCallback callback) {
        // A one-element array lets both the result callback and the delayed task read and clear
        // the same dialog reference.
        final PermissionDialog[] mPermissionDialogArray = {createPermissionDialog(activity, permission)};

        EasyPermission.with(activity)
                .addPermission(permission)
                .setRequestCode(requestCode)
                .requestPermissions(new PermissionResultCallback() {
                    @Override
                    public void onPermissionResult(Map<String, CLGrantResult> grantResults, int requestCode) {
                        HCLog.info(getTag(), "request permission on grant:" + grantResults.toString() + " requestCode:" + requestCode);
                        // Clearing the slot after dismissing tells the delayed task that the
                        // result already came.
                        mPermissionDialogArray[0].dismiss();
                        mPermissionDialogArray[0] = null;
                        // Passes false for showSettingDialog, so a denied request code 105 drops
                        // the CAMERA entry from grantResults before onDeny.
                        handleGrantResultsCompat(activity, false, grantResults, requestCode, callback);
                    }
                });

        // 延迟展示权限说明弹窗，若期间已返回结果则不再展示
        MainThreadExecutor.getInstance().postDelayed(() -> {
            // With a reply at 200 ms the slot is already null when this runs at 500 ms, so nothing
            // shows; a reply at 900 ms dismisses a dialog already on screen.
            if (mPermissionDialogArray[0] != null) {
                mPermissionDialogArray[0].show();
            }
        }, 500L);
    }

    /**
     * Only delegates to pollPermission, so each callback in the chain starts the next request.
     */
    public static void requeuePermissions(Activity activity,
                                          boolean showSettingDialog, PermissionCallback clpPermissionGrentListener,
                                          int requestCode, Queue<String> permissions) {
        pollPermission(activity, showSettingDialog, clpPermissionGrentListener, requestCode, permissions);
    }

    public static void pollPermission(final Activity activity,
                                      final boolean showSettingDialog, final PermissionCallback clpPermissionGrentListener,
                                      final int requestCode, final Queue<String> permissions) {
        // Each step takes the next queued permission; an empty queue, or a null or empty entry,
        // ends the chain.
        final String permission = permissions.poll();
        if (!TextUtils.isEmpty(permission)) {
            // The caller's callback fires once per permission, so a queue of three yields three
            // onGrant or onDeny calls, and the next request starts only after the current one has
            // reported.
            requestPermissions(activity, permission, requestCode, showSettingDialog, new PermissionCallback() {
                @Override
                public void onGrant() {
                    HCLog.info(getTag(), "pollPermission, permission is onGrant:" + permission);
                    clpPermissionGrentListener.onGrant();
                    requeuePermissions(activity, showSettingDialog, clpPermissionGrentListener, requestCode, permissions);
                }

                @Override
                public void onDeny() {
                    HCLog.error(getTag(), "pollPermission, permission is onDeny:" + permission);
                    clpPermissionGrentListener.onDeny();
                    requeuePermissions(activity, showSettingDialog, clpPermissionGrentListener, requestCode, permissions);
                }
            });
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static void requestPermissionWithCurrentActivity(String permission, int requestCode,
                                                            boolean showSettingDialog, PermissionCallback callback) {
        // Uses whichever activity the tracker reports as resumed; with none, the callback is
        // denied at once.
        Activity activity = ActivityTracker.getInstance().getResumeActivity();
        if (activity == null) {
            callback.onDeny();
            HCLog.error(TAG, "no activity found");
            return;
        }

        requestPermissions(activity, permission, requestCode, showSettingDialog, callback);

    }

    public static void handleGrantResultsCompat(Activity activity, boolean showSettingDialog,
                                                Map<String, CLGrantResult> grantResults, int requestCode,
                                                PermissionCallback clpPermissionGrentListener) {
        handleGrantResults(activity, showSettingDialog, grantResults, requestCode, clpPermissionGrentListener);
    }

    /**
     * showSettingDialog 是否弹出系统权限设置对话框
     */
    public static void showSettingDialogIfNeeded(Activity activity, String permission, int requestCode,
                                                 boolean showSettingDialog, PermissionCallback clpPermissionGrantListener) {
        // Without the settings option, the rationale case counts as a denial straight away.
        if (!showSettingDialog) {
            clpPermissionGrantListener.onDeny();
            return;
        }

        showPermissionSettingDialog(activity, permission, requestCode, new PermissionResultListener() {
            @Override
            public void onConfirm() {
                // Confirming asks the system directly, skipping the grant check, the rationale
                // check and the 500 ms timing done in requestPermissions.
                requestPermissionInternal(activity, permission, requestCode, clpPermissionGrantListener);
            }

            @Override
            public void onCancel() {
                clpPermissionGrantListener.onDeny();
            }
        });
    }


    public static void handlePermissionResult(@NonNull Activity activity, @NonNull Map<String, CLGrantResult> grantResults,
                                              int requestCode, @NonNull PermissionCallback clpPermissionGrantListener,
                                              String permissionType) {
        // The outcome comes from a fresh check of the permission type; the grant map, activity and
        // request code are not read.
        boolean result = hasPermission(permissionType);
        if (!result) {
            clpPermissionGrantListener.onDeny();
        } else {
            clpPermissionGrantListener.onGrant();
        }
    }

    public static void handleGrantResults(@NonNull final Activity activity, boolean showSettingDialog,
                                          @NonNull Map<String, CLGrantResult> grantResults, int requestCode,
                                          @NonNull PermissionCallback clpPermissionGrantListener) {
        // A RECORD_AUDIO grant in the map enables local audio first, whatever the request code.
        if (grantResults.get(Manifest.permission.RECORD_AUDIO) == CLGrantResult.GRANT) {
            IncomingRingPlayer.getInstance().enableLocalAudio();
        }

        // Request codes 101, 102 and 105 are settled by handleSpecialRequestCode; all others go on
        // to handleRequestCode.
        if (handleSpecialRequestCode(activity, showSettingDialog, grantResults, requestCode, clpPermissionGrantListener)) {
            return;
        }
        handleRequestCode(activity, showSettingDialog, grantResults, requestCode, clpPermissionGrantListener);
    }

    public static void handleRequestCode(@NonNull Activity activity, boolean showSettingDialog, @NonNull Map<String, CLGrantResult> grantResults,
                                         int requestCode, @NonNull PermissionCallback clpPermissionGrantListener) {
        // Each known code rechecks one permission type: 117, 119, 104, 114 and 115 go through
        // handlePermissionResult, while 105 and 116 add the camera follow-up once granted. An
        // unknown code, such as the 110 from getMediaRequestCode, falls to handleGrantResult over
        // the whole map.
        if (requestCode == 105) {
            boolean hasAudioCamera = hasPermission("AUDIO_AND_CAMERA_PERMISSION");
            if (!hasAudioCamera) {
                if (!showSettingDialog) {
                    // Without the settings option, the CAMERA entry is removed from the caller's
                    // map before the denial is reported.
                    grantResults.remove(Manifest.permission.CAMERA);
                }
                clpPermissionGrantListener.onDeny();
            } else {
                checkAndRequestCameraPermission(clpPermissionGrantListener, showSettingDialog);
            }
        } else if (requestCode == 117) {
            handlePermissionResult(activity, grantResults, requestCode, clpPermissionGrantListener, "READ_MEDIA_IMAGES");
        } else if (requestCode == 119) {
            handlePermissionResult(activity, grantResults, requestCode, clpPermissionGrantListener, "READ_MEDIA_IMAGES_AND_VIDEO");
        } else if (requestCode == 104) {
            handlePermissionResult(activity, grantResults, requestCode, clpPermissionGrantListener, "STORAGE_PERMISSION");
        } else if (requestCode == 114) {
            handlePermissionResult(activity, grantResults, requestCode, clpPermissionGrantListener, "TAKE_PICTURE_PERMISSION");
        } else if (requestCode == 115) {
            handlePermissionResult(activity, grantResults, requestCode, clpPermissionGrantListener, "HICAR_ACCESS_PERMISSION");
        } else if (requestCode == 116) {
            boolean hasCamera = hasPermission("CAMERA_PERMISSION");
            if (!hasCamera) {
                clpPermissionGrantListener.onDeny();
            } else {
                checkAndRequestCameraPermission(clpPermissionGrantListener, showSettingDialog);
            }
        } else {
            HCLog.info(TAG, "unknown request code");
            handleGrantResult(grantResults, clpPermissionGrantListener);
        }
    }

    // 处理特殊requestCode
    public static boolean handleSpecialRequestCode(@NonNull Activity activity, boolean showSettingDialog, @NonNull Map<String, CLGrantResult> grantResults,
                                                   int requestCode, @NonNull PermissionCallback clpPermissionGrentListener) {
        // Returns true when it handled the code, so handleGrantResults stops there. 102 rechecks
        // AUDIO_PERMISSION, 101 rechecks CAMERA_PERMISSION with no camera follow-up, and 105
        // rechecks AUDIO_AND_CAMERA_PERMISSION.
        if (requestCode == 102) {
            handlePermissionResult(activity, grantResults, requestCode, clpPermissionGrentListener, "AUDIO_PERMISSION");
            return true;
        }

        if (requestCode == 101) {
            boolean hasCamera = hasPermission("CAMERA_PERMISSION");
            if (!hasCamera) {
                clpPermissionGrentListener.onDeny();
            } else {
                clpPermissionGrentListener.onGrant();
            }
            return true;
        }

        if (requestCode == 105) {
            boolean hasAudioCamera = hasPermission("AUDIO_AND_CAMERA_PERMISSION");
            if (!hasAudioCamera) {
                if (!showSettingDialog) {
                    // This mutates the map passed in, so after such a denial the caller sees
                    // grantResults without CAMERA.
                    grantResults.remove(Manifest.permission.CAMERA);
                }
                clpPermissionGrentListener.onDeny();
            } else {
                // A full grant still goes through the camera follow-up, which may report onDeny
                // after all.
                checkAndRequestCameraPermission(clpPermissionGrentListener, showSettingDialog);
            }
            return true;
        }

        return false;
    }

    public static void checkAndRequestCameraPermission(PermissionCallback callback, boolean showSettingDialog) {
        // When the overlay check applies, the answer waits for the front-camera probe; otherwise
        // the grant is reported at once.
        if (RomOverlayPermissionChecker.isOverlayCheckRequired()) {
            checkAndRequestFrontCameraPermission(callback, showSettingDialog);
        } else {
            callback.onGrant();
        }
    }

    public static void handleGrantResult(Map<String, CLGrantResult> grantResults, PermissionCallback clpPermissionGrantListener) {
        // Any value other than GRANT, a null value included, counts as a denial; an empty map
        // reports onGrant.
        boolean hasDenied = false;
        for (CLGrantResult grantResult : grantResults.values()) {
            if (grantResult != CLGrantResult.GRANT) {
                hasDenied = true;
                break;
            }
        }

        if (hasDenied) {
            clpPermissionGrantListener.onDeny();
        } else {
            clpPermissionGrantListener.onGrant();
        }
    }

    public static boolean isPermissionGranted(String permission) {
        // Checks one platform permission string, while hasPermission checks a named permission
        // type such as CAMERA_PERMISSION.
        return CLPermissionHelper.isGranted(AppContextHolder.getAppContext(), permission);
    }

    public static boolean hasPermission(String permission) {
        return CLPermissionHelper.isTypeGranted(AppContextHolder.getAppContext(), permission);
    }

    public static void showPermissionSettingDialog(Activity activity, String permission,
                                                   int requestCode, PermissionResultListener listener) {
        HCLog.info(TAG, "showPermissionSettingDialog ENTER");
        // A null activity returns without calling the listener, so the caller gets no answer.
        if (activity == null) {
            return;
        }

        // A saved never-show choice cancels through the listener instead of showing anything;
        // isNeverShowDialog honours it only for BLUETOOTH_CONNECT.
        if (isNeverShowDialog(permission)) {
            HCLog.info(TAG, "do not show permission dialog again：" + permission);
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }

        int[] permissionResourceIds = PermissionConstant.permissionPromptIds.get(permission);
        int[] permissionResourcInfoIds = PermissionConstant.permissionInfoIds.get(permission);
        if (permissionResourceIds != null && permissionResourcInfoIds != null) {
            // The title format comes from the first prompt id and takes the second prompt string
            // as its argument, and the content is the second info string. Without both id arrays,
            // only an error is logged and the listener is never called.
            String title = String.format(Locale.getDefault(), AppContextHolder.getResourceContext().getString(
                    permissionResourceIds[0]), AppContextHolder.getResourceContext().getString(
                    permissionResourceIds[1]));
            String content = AppContextHolder.getResourceContext().getString(permissionResourcInfoIds[1]);
            showDialog(activity, requestCode, title, content, permission, listener);
        } else {
            HCLog.error(TAG, "perm error");
        }
    }

    public static void removeShowedDialog(Dialog dialog) {
        HCLog.info(TAG, " removeShowedDialog dialog : " + dialog);
        // Matches by identity and removes every entry holding this dialog, using the iterator so
        // that removal during the loop is allowed.
        for (Iterator<ShowedDialog> iterator = showedDialogs.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getDialog() == dialog) {
                iterator.remove();
            }
        }
    }

    public static Dialog getShowedDialog(String permission) {
        HCLog.info(TAG, " getShowedDialog permission : " + permission);
        for (ShowedDialog showedDialog : showedDialogs) {
            // Returns the first entry for the permission that has a non-null dialog, or null when
            // there is none.
            if (TextUtils.equals(permission, showedDialog.getPermission()) && showedDialog.getDialog() != null) {
                HCLog.info(TAG, " getShowedDialog result : " + showedDialog.getDialog());
                return showedDialog.getDialog();
            }
        }
        HCLog.info(TAG, " getShowedDialog result : null ");
        return null;
    }

    public static Dialog showDialog(@NonNull final Activity activity,
                                    final int requestCode, String title, String message,
                                    final String permission, final PermissionResultListener permissionResultListener) {
        HCLog.info(TAG, " showDialog requestCode : " + requestCode + " , perm : " + permission);

        // Dismissing and untracking an earlier prompt for the same permission makes the new prompt
        // replace the old one.
        Dialog showDialog = getShowedDialog(permission);
        if (showDialog != null) {
            showDialog.dismiss();
            removeShowedDialog(showDialog);
        }

        String cancelText = AppContextHolder.getResourceContext().getString(R.string.hwmconf_cancel_text);
        String ok = AppContextHolder.getResourceContext().getString(R.string.hwmconf_system_permission_dialog_go_setting);
        // Both buttons dismiss first and store the checkbox state when the dialog is a
        // CheckBoxDialog. They then notify the listener, post a PermissionResultEvent whose flag
        // is true for cancel and false for go-to-settings, and report the choice.
        DialogButtonConfig.ButtonClickListener cancelListener = (dialog, view, which) -> {
            dialog.dismiss();
            if (dialog instanceof CheckBoxDialog) {
                saveNeverShowDialog(permission, ((CheckBoxDialog) dialog).isChecked());
            }

            if (permissionResultListener != null) {
                permissionResultListener.onCancel();
            }

            EventBus.getDefault().post(new PermissionResultEvent(true, requestCode));
            reportNoSystemPermission("no_system_permission_cancel", permission);
        };
        DialogButtonConfig.ButtonClickListener okListener = (dialog, view, which) -> {
            dialog.dismiss();
            if (dialog instanceof CheckBoxDialog) {
                saveNeverShowDialog(permission, ((CheckBoxDialog) dialog).isChecked());
            }

            if (permissionResultListener != null) {
                permissionResultListener.onConfirm();
            }

            EventBus.getDefault().post(new PermissionResultEvent(false, requestCode));
            reportNoSystemPermission("no_system_permission_go_setting", permission);
        };

        Dialog dialog;
        // Only BLUETOOTH_CONNECT gets the dual-action dialog with a hint text; every other
        // permission gets a plain confirm dialog.
        if (isBluetoothConnectPermission(permission)) {
            String hint = AppContextHolder.getResourceContext().getString(R.string.hwmconf_checkbox_message_permission_tips);
            dialog = ConfUI.getDialogFactory().createDualActionDialog(title, message, hint,
                    -1, false, cancelText, ok, cancelListener, okListener, activity);
        } else {
            dialog = ConfUI.getDialogFactory().createConfirmDialog(title, message, cancelText, cancelListener, ok, okListener, activity);
        }

        HCLog.info(TAG, " showDialog create new dialog : " + dialog);
        // A null dialog is returned untracked; a real one is untracked again by its dismiss
        // listener, which also fires for the dismiss done by its own buttons.
        if (dialog != null) {
            ShowedDialog showedDialog = new ShowedDialog(permission, dialog);
            showedDialogs.add(showedDialog);
            dialog.setOnDismissListener(dialog1 -> removeShowedDialog(dialog));
        }
        return dialog;
    }

    /**
     * 检查并请求权限
     *
     * @param activity             activity
     * @param clpPermissionListener 权限校验结果Listener
     */
    public static void checkAndRequestPermissionSimple(Activity activity,
                                                       String perm,
                                                       PermissionCallback clpPermissionListener) {
        // Always lets a denial lead on to the settings prompt.
        checkAndRequestPermission(activity, perm, true, clpPermissionListener);
    }

    /**
     * 检查并请求权限
     *
     * @param activity                 activity
     * @param isOpenSystemSettingDialog false-取消按钮点击后，不展示系统设置对话框，true-需要展示系统设置对话框
     * @param clpPermissionListener     权限校验结果Listener
     */
    public static void checkAndRequestPermission(Activity activity,
                                                 String perm,
                                                 boolean isOpenSystemSettingDialog,
                                                 PermissionCallback clpPermissionListener) {
        boolean hasPermission = hasPermission(perm);
        if (hasPermission) {
            // For these three camera-related types, a granted type still goes through the
            // front-camera probe before any answer when the RomUtils ROM check passes.
            if ("FRONT_CAMERA_PERMISSION".equals(perm)
                    || "AUDIO_AND_CAMERA_PERMISSION".equals(perm)
                    || "AUDIO_CAMERA_PHONE_STATE_PERMISSION".equals(perm)) {
                if (RomUtils.isVivo()) {
                    checkAndRequestFrontCameraPermission(clpPermissionListener, isOpenSystemSettingDialog);
                    return;
                }
            }

            clpPermissionListener.onGrant();
        } else {
            // Request code 0 makes requestPermission derive the code from the permission type.
            requestPermission(activity, perm, 0, isOpenSystemSettingDialog, clpPermissionListener);
        }
    }

    /**
     * 检查前置相机权限
     *
     * @param listener                  权限检查结果Listener
     * @param isOpenSystemSettingDialog 是否打开系统权限设置弹窗
     */
    public static void checkAndRequestFrontCameraPermission(final PermissionCallback listener, boolean isOpenSystemSettingDialog) {
        // A null listener only logs, since there is nobody to answer.
        if (listener == null) {
            HCLog.error(TAG, "checkAndRequestFrontCameraPermission listener is null");
            return;
        }

        if (isCameraGranted()) {
            listener.onGrant();
            return;
        }

        int openState = RomOverlayPermissionChecker.getOverlayState(AppContextHolder.getAppContext());
        // An overlay state of -1 reports a denial first and then, if allowed, opens the settings
        // prompt for CAMERA on the top activity with request code 0.
        if (openState == -1) {
            HCLog.info(TAG, "checkAndRequestPermission vivo front cam:" + openState);
            listener.onDeny();
            if (isOpenSystemSettingDialog) {
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                showPermissionSettingDialog(activity, Manifest.permission.CAMERA, 0, createGoSettingsListener(activity, 0));
            }
        } else {
            // 打开并释放前置摄像头
            Camera camera = null;
            try {
                // Opening and then releasing the front camera probes access; an exception or a
                // null camera reports a denial right away.
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } catch (RuntimeException e) {
                HCLog.error(TAG, "open front camera failed: " + e.toString());
            }
            if (camera == null) {
                listener.onDeny();
                return;
            }
            camera.release();
            // 监听摄像头控制状态的变化
            Uri newPermsption_cam_uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/pop_camera_control");
            ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
            // The answer is deferred until the provider reports a change. The observer unregisters
            // on the first change and then answers by isCameraGranted, so if no change ever comes,
            // no callback comes either.
            contentResolver.registerContentObserver(newPermsption_cam_uri, true, new ContentObserver(ConfMessageDispatcher.getInstance().getHandler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    contentResolver.unregisterContentObserver(this);
                    if (isCameraGranted()) {
                        listener.onGrant();
                    } else {
                        listener.onDeny();
                    }
                }
            });
        }
    }

    public static boolean isCameraGranted() {
        boolean isCameraPermissionGranted = hasPermission("CAMERA_PERMISSION");
        // When the RomUtils ROM check passes, a granted camera type also needs overlay state 0; a
        // granted type with state -1 returns false.
        if (isCameraPermissionGranted && RomUtils.isVivo()) {
            int openState = RomOverlayPermissionChecker.getOverlayState(AppContextHolder.getAppContext());
            isCameraPermissionGranted = openState == 0;
        }

        return isCameraPermissionGranted;
    }

    public static PermissionTips buildPermissionTips(String permission) {
        PermissionTips tips = new PermissionTips();
        // Without info ids for the permission, the tips stay as newly constructed, so the dialog
        // text is whatever PermissionTips holds by default.
        int[] pmResourcInfoIds = PermissionConstant.permissionInfoIds.get(permission);
        if (pmResourcInfoIds != null) {
            tips.setKey(AppContextHolder.getResourceContext().getString(pmResourcInfoIds[0]));
            tips.setValue(AppContextHolder.getResourceContext().getString(pmResourcInfoIds[1]));
        }

        return tips;
    }

    public static PermissionDialog createPermissionDialog(Activity activity, String permission) {
        PermissionTips helpTips = buildPermissionTips(permission);

        // This is the explanation dialog shown while the system request is pending;
        // requestPermissionInternal shows it after 500 ms and dismisses it on the result.
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.setTitle(helpTips.getKey());
        dialog.setMessage(helpTips.getValue());
        dialog.setUsageType(DialogUsageType.REQUEST_APP_PERMISSIONS_TIPS);
        dialog.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        return dialog;
    }

    /**
     * 保存是否不再显示权限弹窗
     *
     * @param permission 权限
     * @param isNeverShow 是否不再显示
     */
    public static void saveNeverShowDialog(String permission, boolean isNeverShow) {
        // Stored per permission in the mjet_preferences file; for BLUETOOTH_CONNECT the key is
        // never_show_dialog_permission_android.permission.BLUETOOTH_CONNECT.
        PreferenceUtil.putBoolean("mjet_preferences",
                "never_show_dialog_permission_" + permission, isNeverShow, AppContextHolder.getAppContext());
    }

    public static boolean isNeverShowDialog(String permission) {
        String neverShowKey = "never_show_dialog_permission_" + permission;
        // Returns false for every other permission without reading preferences, and false when
        // nothing was saved.
        return isBluetoothConnectPermission(permission) &&
                PreferenceUtil.getBoolean("mjet_preferences",
                        neverShowKey, false, AppContextHolder.getAppContext());
    }

    public static void reportNoSystemPermission(String type, String permission) {
        try {
            // Sends the type with a JSON body holding the permission; a JSONException is only
            // logged.
            ThreadManager.getInstance().reportEvent("ut_event_no_system_permission_dialog", type,
                    new JSONObject().put("permission", permission));
        } catch (JSONException e) {
            HCLog.error(TAG, e.toString());
        }
    }

    /**
     * 是否蓝牙连接权限
     *
     * @param permission 权限
     */
    public static boolean isBluetoothConnectPermission(String permission) {
        return Manifest.permission.BLUETOOTH_CONNECT.equals(permission);
    }

    public static void requestPermission(Activity activity, String perm, int requestCode,
                                         boolean isOpenSystemSettingDialog, PermissionCallback permissionCallback) {
        HCLog.info(TAG, "call requestPermission. type: " + perm);
        try {
            if (activity == null || permissionCallback == null) {
                HCLog.error(TAG, " requestPermission activity or clpPermissionGrentListener is null ");
                return;
            }

            // Code 0 asks CLPermissionHelper for the code tied to the permission type, and any
            // other code is used as given.
            int finalPermCode = requestCode == 0 ? CLPermissionHelper.getRequestCode(perm) : requestCode;
            String[] permissions = CLPermissionHelper.getPermissionsToRequest(activity, perm);
            // When the helper returns no list, the input itself is treated as a single platform
            // permission.
            if (permissions == null) {
                permissions = new String[]{perm};
            }
            if ("STORAGE_PERMISSION".equals(perm)) {
                // STORAGE_PERMISSION keeps only its first platform permission, so it always takes
                // the single-request path.
                permissions = new String[]{permissions[0]};
            }

            // One permission is requested directly; several are queued and asked one after
            // another, each result reaching the callback.
            if (permissions.length == 1) {
                PermissionUtil.requestPermissions(activity, permissions[0], finalPermCode, isOpenSystemSettingDialog, permissionCallback);
            } else {
                Queue<String> queuePermissions = new LinkedList<>();
                for (String permission : permissions) {
                    queuePermissions.offer(permission);
                }

                pollPermission(activity, isOpenSystemSettingDialog, permissionCallback, finalPermCode, queuePermissions);
            }
        } catch (IllegalArgumentException eParam) {
            HCLog.error(TAG, eParam.toString());
        }
    }

    public static int getMediaRequestCode() {
        // Both the app's target SDK and the device must be at least 33 to get 117; a target of 33
        // on a device at 32 gives 110.
        return ThreadManager.getTargetSdkVersion() >= 33 && Build.VERSION.SDK_INT >= 33 ? 117 : 110;
    }

    public static String getStoragePermission() {
        // Follows the same rule and names READ_MEDIA_IMAGES only when both levels reach 33.
        return ThreadManager.getTargetSdkVersion() >= 33 && Build.VERSION.SDK_INT >= 33 ?
                "READ_MEDIA_IMAGES" : "STORAGE_PERMISSION";
    }

    public static Dialog showAudioPermissionSettingDialog(Activity activity, boolean isOpenSystemSettingDialog) {
        if (activity == null) {
            HCLog.info(TAG, "showAudioPermissionSettingDialog activity is null.");
            return null;
        }
        PermissionTips tips = buildPermissionTips(Manifest.permission.RECORD_AUDIO);
        String title = tips.getKey();
        String content = tips.getValue();
        // Without the settings option, the tip text is replaced by formatted title and content
        // strings built around the audio permission name.
        if (!isOpenSystemSettingDialog) {
            title = String.format(Locale.getDefault(), AppContextHolder.getResourceContext()
                            .getString(R.string.hwmconf_system_permission_dialog_title),
                    AppContextHolder.getResourceContext().getString(R.string.hwmconf_permission_audio));
            content = String.format(Locale.getDefault(), AppContextHolder.getResourceContext()
                            .getString(R.string.hwmconf_unmute_system_permission_dialog_content),
                    AppContextHolder.getResourceContext().getString(R.string.hwmconf_permission_audio));
        }
        // Shown with request code 0 and the go-settings listener, so confirming opens the app
        // details settings.
        return showDialog(activity, 0, title, content, Manifest.permission.RECORD_AUDIO, createGoSettingsListener(activity, 0));
    }

    public static int getFloatWindowPermissionTip() {
        // Uses the first tip string when the DeviceInfoUtil vendor check passes on SDK 31 or
        // higher, and the general tip otherwise.
        return DeviceInfoUtil.isHuaweiDevice() && Build.VERSION.SDK_INT >= 31 ?
                R.string.hwmconf_apply_float_win_permission_tip_huawei_above_android_12 :
                R.string.hwmconf_apply_folat_win_permission_tip;
    }
}
