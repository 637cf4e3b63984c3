/*
 * Decides whether virtual background can run on this device and in this conference, picks the
 * background to apply at start-up, and checks user-picked images before use. initVirtualBackground
 * runs its setup once per initialized flag: it sets up audit state, then
 * applyInitialBackgroundStatus reads the saved item from ConfUiConfig, maps its type to a mode and
 * image path, and passes them to applyVirtualBackgroundConfig. That method may fall back to the
 * no-virtual item and ends by handing a VirtualBackgroundParam to VirtualBackgroundManager. Two
 * switches live in the "mjet_preferences" store, and the login user config can override the cloud
 * one. Image checks run from path or URI, to suffix and MIME type, to pixel bounds, and each
 * result maps to a localized message.
 */
package com.huawei.hwmconf.presentation.util;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.BgTypeErr;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfigCloudVirtualBackgroundType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BitmapUtil;
import unnamed.ConfUiConfig;
import unnamed.ConfUI;
import unnamed.CpuLevelChecker;
import unnamed.TupConfig;
import unnamed.AppContextHolder;
import unnamed.PreferenceUtil;
import unnamed.PermissionUtil;
import unnamed.DynamicModelManager;
import unnamed.AuditStateManager;
import unnamed.ActivityTracker;
import unnamed.VirtualBackgroundManager;
import unnamed.VirtualBackgroundParam;
import unnamed.TextPair;
import unnamed.UsgLoginConfigCache;
import unnamed.PrivateSdkApi;
import unnamed.UserCustomListStore;

public class VirtualBackgroundUtils {
    public static final String LOG_TAG = "VirtualBackgroundUtils";
    /**
     * Names of the built-in images. When cloud background is on and the manager's own virtual
     * background is off, applyVirtualBackgroundConfig restores the default unless the item's cloud
     * image name is in this list.
     */
    public static final List<String> BUILT_IN_IMAGE_NAMES = new ArrayList<String>() {
        {
            add("vbg_office");
            add("vbg_education");
            add("vbg_nature");
            add("vbg_technology");
            add("vbg_home");
            add("vbg_hw_office");
            add("vbg_hw_grass");
            add("vbg_hw_snow_mountain");
            add("vbg_hw_parachute");
            add("vbg_hw_reception_room");
        }
    };

    /**
     * Set by initVirtualBackground so later calls return early. resetInitialized clears it so the
     * next call runs the setup again.
     */
    public static boolean initialized = false;

    public static VirtualBackgroundItem currentItem = null;

    /**
     * Stores the user's choice. isCloudVirtualBackgroundEnabled only consults it when the server
     * config is neither force-enable nor disable.
     */
    public static void setCloudVirtualBackgroundEnabled(boolean enabled) {
        PreferenceUtil.writeBoolean("mjet_preferences",
            "ENABLE_CLOUD_VIRTUAL_BACKGROUND", enabled, AppContextHolder.getContext());
    }

    /**
     * The server config wins. Force-enable gives true and disable gives false, and disable is also
     * what a missing user config maps to. Any other type falls back to the stored preference,
     * which defaults to false.
     */
    public static boolean isCloudVirtualBackgroundEnabled() {
        ConfigCloudVirtualBackgroundType configCloudVirtualBgType = getConfigCloudVirtualBackgroundType();
        if (configCloudVirtualBgType == ConfigCloudVirtualBackgroundType
            .CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_FORCE_ENABLE) {
            return true;
        } else if (configCloudVirtualBgType == ConfigCloudVirtualBackgroundType
            .CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_DISABLE) {
            return false;
        }
        return PreferenceUtil.readBoolean("mjet_preferences",
                "ENABLE_CLOUD_VIRTUAL_BACKGROUND",
                false,
                AppContextHolder.getContext());
    }

    public static void setVirtualBackgroundTipsEnabled(boolean enabled) {
        PreferenceUtil.writeBoolean("mjet_preferences",
                "virtual_bg_effective_immediately_tips", enabled, AppContextHolder.getContext());
    }

    /**
     * Defaults to true, so the tips show until setVirtualBackgroundTipsEnabled(false) has been
     * written.
     */
    public static boolean isVirtualBackgroundTipsEnabled() {
        return PreferenceUtil.readBoolean("mjet_preferences",
            "virtual_bg_effective_immediately_tips", true,
                AppContextHolder.getContext());
    }

    public static void initVirtualBackground() {
        HCLog.info(LOG_TAG, " initVirtualBackground start. ");
        if (initialized) {
            HCLog.info(LOG_TAG, " initVirtualBackground has init, return.");
            return;
        }
        // The flag is set before the audit init and the apply step. A repeat call therefore
        // returns early even when applyInitialBackgroundStatus bailed out because the feature was
        // unsupported.
        initialized = true;

        AuditStateManager.getInstance().init();
        applyInitialBackgroundStatus();
    }

    public static void resetInitialized() {
        initialized = false;
    }

    /**
     * Moves each item into the directory path by keeping only the part of the item's path from its
     * last separator. For example, path "/files/virtualBackground" and item "/old/a.jpg" give
     * "/files/virtualBackground/a.jpg". Items with an empty path are skipped. The list is
     * persisted only when at least one path changed.
     */
    public static void resetBackgroundPath(List<VirtualBackgroundItem> list, String path) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(path)) {
            return;
        }

        boolean changed = false;
        for (VirtualBackgroundItem item : list) {
            String temp = item.getPath();
            if (TextUtils.isEmpty(temp)) {
                continue;
            }

            // An item whose path already contains path is skipped and left as it is.
            if (temp.contains(path)) {
                continue;
            }
            // The substring starts at the last separator and includes it, so path must not end
            // with a separator or the result would contain two.
            item.setPath(path + temp.substring(temp.lastIndexOf(File.separator)));
            HCLog.info(LOG_TAG, " resetBackgroundPath:" + item.getPath());
            changed = true;
        }
        if (changed) {
            UserCustomListStore.getInstance(AppContextHolder.getContext()).saveItems(list);
        }
    }

    /**
     * Single-item form of the same relocation into the app files "virtualBackground" directory. It
     * then saves the item as the current config through setBackgroundStatus. When the path is
     * already inside that directory, nothing is saved.
     */
    public static void resetBackgroundStatus(VirtualBackgroundItem item) {
        if (item == null || TextUtils.isEmpty(item.getPath())) {
            return;
        }

        final String path = FileUtil.getAppFilesPath(AppContextHolder.getContext()) + File.separator
                + "virtualBackground";
        if (item.getPath().contains(path)) {
            return;
        }
        int index = item.getPath().lastIndexOf(File.separator);
        item.setPath(path + item.getPath().substring(index));
        HCLog.info(LOG_TAG, " resetBackgroundStatus:" + item.getPath());
        setBackgroundStatus(item);
    }

    /**
     * Builds a BACKGROUND_VIRTUAL-type item with no path, the "no virtual" label and its icon.
     * applyVirtualBackgroundConfig stores it as the fallback whenever it restores.
     */
    public static void setNoneBackground() {
        setBackgroundStatus(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_VIRTUAL.getType(),
                AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_no_virtual), null,
                R.drawable.virtual));
    }

    /**
     * ConfUiConfig holds the current item. getBackgroundStatus reads it back, and
     * applyInitialBackgroundStatus starts from it.
     */
    public static void setBackgroundStatus(VirtualBackgroundItem item) {
        HCLog.info(LOG_TAG, " setBackgroundStatus to config start.");
        ConfUiConfig.getInstance().setVirtualBackground(item);
    }

    public static VirtualBackgroundItem getBackgroundStatus() {
        HCLog.info(LOG_TAG, " getBackgroundStatus start.");
        // get info from config
        return ConfUiConfig.getInstance().getVirtualBackground();
    }

    /**
     * Maps an error to a localized message. It returns an empty string for model-loading success
     * and for any type not listed. Only the loading-model and frame-overtime cases also change
     * device state.
     */
    public static String getErrorDescription(BgTypeErr errorType) {
        String retStr = "";
        switch (errorType) {
            case BG_STATUS_LOADING_MODEL_OVERTIME:
            case BG_STATUS_LOADING_MODEL_FAILED:
                retStr = AppContextHolder.getResourceContext()
                        .getString(R.string.hwmconf_virtual_background_not_support);
                break;
            case BG_STATUS_LOADING_MODEL_SUCCESS:
                HCLog.info(LOG_TAG, " loading model success ");
                break;
            case BG_ERROR_IMG_PATH:
                retStr = AppContextHolder.getResourceContext()
                        .getString(R.string.hwmconf_virtual_image_already_deleted);
                break;
            case BG_ERROR_IMG_TYPE:
                // Image type and size errors share one message, filled with the same four numbers
                // that verifyImage and checkImageFromUri pass to checkImageSize.
                retStr = String.format(
                        AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_limit_condition),
                        4096, 4096, 160, 160);
                break;
            case BG_ERROR_IMG_SIZE:
                retStr = String.format(
                        AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_limit_condition),
                        4096, 4096, 160, 160);
                break;
            case BG_ERROR_SEGMENT_PATH:
                retStr = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_file_broken);
                break;
            case BG_ERROR_RELOADING_SEGMENT:
                retStr = AppContextHolder.getResourceContext().getString(R.string.hwmconf_restart_app_when_virtual);
                break;
            case BG_STATUS_LOADING_MODEL:
            case BG_STATUS_HANDLE_FRAME_OVERTIME:
                retStr = AppContextHolder.getResourceContext().getString(R.string.hwmconf_gpu_too_high);
                // Records whether the camera was on before it is switched with openCamera(false).
                // The camera state is read again for the switch, so both reads happen before the
                // call.
                ConfUiConfig.getInstance()
                    .setLoginChecked(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
                if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
                    NativeSDK.getDeviceMgrApi().openCamera(false);
                }
                break;
            case BG_ERROR_LOADING_SEGMENT_PROCESS:
                retStr = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_file_broken);
                break;
            default:
                HCLog.info(LOG_TAG, "cameraStartErrorType is " + errorType);
        }

        return retStr;
    }

    /**
     * Returns without touching VirtualBackgroundManager when the feature is unsupported. When
     * nothing is saved, it uses a BACKGROUND_NULL item with no path.
     */
    public static void applyInitialBackgroundStatus() {
        if (!isSupportVirtualBackground()) {
            HCLog.warning(LOG_TAG, "VirtualBackground init failed, not support");
            return;
        }

        VirtualBackgroundItem item = getBackgroundStatus();
        if (item == null ) {
            item = new VirtualBackgroundItem();
            item.setType(VirtualBackgroundType.BACKGROUND_NULL.getType());
            item.setPath(null);
        }

        String imagePath = null;
        int virtualBackgroundMode;
        // Types up to BACKGROUND_VIRTUAL carry no image. Exactly BACKGROUND_VIRTUAL gives OPEN,
        // and any lower type gives CLOSE. Larger types are image backgrounds and pass the item's
        // path on.
        if (item.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            virtualBackgroundMode = (item.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType())
                    ? VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN.getValue()
                    : VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE.getValue();
        } else {
            // image background mode
            virtualBackgroundMode = 2;
            imagePath = item.getPath();
        }

        // Validity is checked on the item's path for every type. When the image is missing, the
        // storage permission state is only logged, to help explain why.
        boolean isImageExist = BitmapUtil.isValidImage(item.getPath());
        if (!isImageExist) {
            Activity currentActivity = ActivityTracker.getInstance().getResumeActivity();
            if (currentActivity != null) {
                String permission = PermissionUtil.getStoragePermission();
                boolean permissionState = CLPermissionHelper.isTypeGranted(currentActivity,
                        permission);
                HCLog.info(LOG_TAG, permission + " permission is " + permissionState);
            }
            HCLog.info(LOG_TAG, " bitmap is not exist " + item.getPath());
        }
        applyVirtualBackgroundConfig(item, virtualBackgroundMode, imagePath, isImageExist);
    }

    /**
     * Decides isRestore by type range. Types strictly between BACKGROUND_VIRTUAL and
     * BACKGROUND_USER_CUSTOMIZE are built-in images. User-customized images also depend on the
     * avatar-load switch and the audit state. UISDK images must still be listed by the share
     * contact provider. Items that are kept have their path moved into the app directory before
     * the param is sent.
     */
    public static void applyVirtualBackgroundConfig(VirtualBackgroundItem item, int virtualBackgroundMode,
        String imagePath, boolean isImageExist) {
        boolean isCustomImageExist = false;
        boolean isAuditStateShouldDisabled = false;
        boolean isRestore = false;
        if (item.getType() > VirtualBackgroundType.BACKGROUND_VIRTUAL.getType() &&
            item.getType() < VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
            //内置背景
            if (ConfUI.getShareContactProvider().getVrbkImageMode()
                    == HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeReplaceAll ||
                !isImageExist) {
                // Replace-all mode discards any saved built-in choice, even when the file is
                // valid.
                isRestore = true;
            }
            if (!isRestore) {
                resetBackgroundStatus(item);
            }
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
            // 用户自定义背景
            isRestore = !ConfUI.isAvatarLoadEnabled() || !isImageExist;
            // When canAudit returns true for the item's audit state, the item is restored and
            // later cached in AuditStateManager.
            isAuditStateShouldDisabled = AuditStateManager.getInstance().canAudit(item.getAuditStateEnum());
            if (isAuditStateShouldDisabled) {
                isRestore = true;
            }
            if (!isRestore) {
                resetBackgroundStatus(item);
            }
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType()) {
            // UISDK图片
            isCustomImageExist = isCustomImageExist(item.getPath());
            // Both conditions must hold to keep a UISDK image: its path is still offered by the
            // provider and the file decodes.
            isRestore = !isCustomImageExist || !isImageExist;
        }

        String cloudImageName = item.getCloudImageName();
        if (VirtualBackgroundManager.getInstance().isSupportedAndNoException()
                && !VirtualBackgroundManager.getInstance().isVirtualBackgroundEnabled()
                && isCloudVirtualBackgroundEnabled()) {
            // This assignment replaces any earlier decision. An item restored above is kept again
            // if its cloud name is in BUILT_IN_IMAGE_NAMES. A null or unknown name restores.
            isRestore = !BUILT_IN_IMAGE_NAMES.contains(cloudImageName);
        }

        HCLog.info(LOG_TAG, "init to set virtualBackground status: " + item.getType()
            + " ,isAllowCustomVrbgByUser: " + ConfUI.isAvatarLoadEnabled()
            + " ,isCustomImageExist: " + isCustomImageExist
            + " ,isAuditStateShouldDisabled: " + isAuditStateShouldDisabled
            + " ,isRestore: " + isRestore);
        if (isRestore) {
            // A restore uses OPEN mode rather than CLOSE, together with the none item, an empty
            // cloud name and no image path.
            virtualBackgroundMode = VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN.getValue();
            setNoneBackground();
            cloudImageName = "";
            imagePath = null;
        }

        // canAudit being true already forces isRestore, so the item is cached exactly when it was
        // restored for audit reasons. Otherwise any earlier cached item is cleared.
        if (isRestore && isAuditStateShouldDisabled) {
            AuditStateManager.getInstance().cacheItem(item);
        } else {
            AuditStateManager.getInstance().cacheItem(null);
        }

        VirtualBackgroundParam virtualBackgroundParam = new VirtualBackgroundParam();
        // The int mode goes back through enumOf. For example, 2 is used for an image type that was
        // not restored.
        virtualBackgroundParam.setMode(VirtualBackgroundMode.enumOf(virtualBackgroundMode));
        virtualBackgroundParam.setImagePath(imagePath);
        virtualBackgroundParam.setImageName(cloudImageName);
        virtualBackgroundParam.setEnableVirtualBackground(isCloudVirtualBackgroundEnabled());
        VirtualBackgroundManager.getInstance().setVirtualBackground(virtualBackgroundParam);

    }

    /**
     * True only when some provider pair's second value equals path exactly. Null pairs and null
     * values are skipped, and a null path never matches because equals(null) is false.
     */
    public static boolean isCustomImageExist(final String path) {
        if (ConfUI.getShareContactProvider().getItems() == null
                || ConfUI.getShareContactProvider().getItems().isEmpty()) {
            return false;
        }

        for (TextPair item : ConfUI.getShareContactProvider().getItems()) {
            if (item != null && item.getSecond() != null && item.getSecond().equals(path)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks in this order: empty path, then suffix and MIME type with JPEG only, then a full
     * decode, then bounds. The bounds are at most 4096 by 4096 and at least 160 by 160. A decode
     * returning null is reported as a deleted image.
     */
    public static ImageCheckResult verifyImage(String path) {
        HCLog.info(LOG_TAG, " verifyImage path == " + path);
        if (TextUtils.isEmpty(path)) {
            return ImageCheckResult.RESULT_PATH_IS_NULL;
        }
        ImageCheckResult result = checkImage(path, false);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }
        Bitmap map = BitmapUtil.decodeFile(path, new BitmapFactory.Options());
        if (map == null) {
            HCLog.info(LOG_TAG, " verifyImage image has been deleted! ");
            return ImageCheckResult.RESULT_IMAGE_DELETED;
        }
        result = checkImageSize(map, 4096, 4096, 160, 160);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }
        return ImageCheckResult.RESULT_OK;
    }

    /**
     * Unlike verifyImage, this decodes from the URI first and also accepts PNG. The path is used
     * only for the suffix and MIME checks.
     */
    public static ImageCheckResult checkImageFromUri(Context context, String path, Uri uri) {
        HCLog.info(LOG_TAG, " checkImage path == " + path);
        if (TextUtils.isEmpty(path)) {
            return ImageCheckResult.RESULT_PATH_IS_NULL;
        }
        Bitmap map = BitmapUtil.decodeMediaBitmap(context, uri);
        if (map == null) {
            HCLog.info(LOG_TAG, " checkImage image has been deleted! ");
            return ImageCheckResult.RESULT_IMAGE_DELETED;
        }
        ImageCheckResult result = checkImage(path, true);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }

        result = checkImageSize(map, 4096, 4096, 160, 160);
        if (result != ImageCheckResult.RESULT_OK) {
            return result;
        }

        return ImageCheckResult.RESULT_OK;
    }

    /**
     * The suffix is everything after the first dot, since substring(0, index).length() + 1 equals
     * index + 1. For example, "bg.v2.png" gives "v2.png". The file's MIME type is then read too,
     * so a renamed non-image fails. path must be non-null, which callers ensure by checking for
     * empty first.
     */
    public static ImageCheckResult checkImage(String path, boolean isCheckPng) {
        int index = path.indexOf(".");
        if (index < 0) {
            HCLog.info(LOG_TAG, " checkImage format is invalid, find dot failed ! ");
            return ImageCheckResult.RESULT_FORMAT_INVALID;
        }
        String suffix = path.substring(path.substring(0, index).length() + 1);
        boolean format = isSupportedImageSuffix(suffix, isCheckPng);
        if (!format) {
            HCLog.info(LOG_TAG, " checkImage format is invalid! ");
            return ImageCheckResult.RESULT_FORMAT_INVALID;
        }

        format = isSupportedImageFile(path, isCheckPng);
        if (!format) {
            HCLog.info(LOG_TAG, " checkImage format is invalid! ");
            return ImageCheckResult.RESULT_FORMAT_INVALID;
        }

        return ImageCheckResult.RESULT_OK;
    }

    /**
     * Bounds are inclusive: a width of 4096 passes and 4097 fails. The maximum is tested first, so
     * an image that is both too wide and too short reports RESULT_SIZE_MAX_INVALID.
     */
    public static ImageCheckResult checkImageSize(Bitmap bitmap, int maxWidth,
                                             int maxHeight,
                                             int minWidth,
                                             int minHeight) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        if (width > maxWidth || height > maxHeight) {
            HCLog.info(LOG_TAG, "checkImageSize size max invalid!");
            return ImageCheckResult.RESULT_SIZE_MAX_INVALID;
        }
        if (width < minWidth || height < minHeight) {
            HCLog.info(LOG_TAG, "checkImageSize size min invalid!");
            return ImageCheckResult.RESULT_SIZE_MIN_INVALID;
        }

        return ImageCheckResult.RESULT_OK;
    }

    /**
     * 判断后缀名是否支持
     *
     * @param suffix 后缀
     * @param isCheckPng 是否对png特殊处理，true检查jpeg和png，false检查jpeg
     * @return 是否支持
     */
    public static boolean isSupportedImageSuffix(String suffix, boolean isCheckPng) {
        // Matching uses contains, not a suffix test, so "jpg.tmp" is accepted here and left to the
        // MIME check. Locale.ROOT keeps lowercasing independent of the device language.
        String temp = suffix.toLowerCase(Locale.ROOT);
        if (temp.contains("jpg") || temp.contains("jpeg")) {
            return true;
        }

        if (temp.contains("png") && isCheckPng) {
            return true;
        }
        return false;
    }

    /**
     * 判断文件格式是否支持
     *
     * @param path 文件地址
     * @param isCheckPng 是否对png特殊处理
     * @return 是否支持
     */
    public static boolean isSupportedImageFile(String path, boolean isCheckPng) {
        // inJustDecodeBounds makes the decoder read only the header and fill outMimeType without
        // allocating pixels. An undecodable file leaves the type unmatched, and the method returns
        // false.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapUtil.decodeFileWithOptions(path, options);
        String format = options.outMimeType;
        Log.i(LOG_TAG, "isSupportImageFile: " + format);
        if ("image/jpeg".equals(format)) {
            return true;
        }
        if (isCheckPng && "image/png".equals(format)) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前会议用户是否有虚拟背景权限
     *
     * @param confServerType 会议类型
     * @return boolean 是否开启虚拟背景
     */
    public static boolean isMmrVirtualBackgroundSupported(ConfServerType confServerType) {
        // The local variable is true when the switch value is 0, and only then is virtual
        // background allowed.
        boolean disable = UsgLoginConfigCache.getInstance(AppContextHolder.getContext())
                .getSwitchConfig().isDisable360Vrbk() == 0;
        if (!disable) {
            HCLog.info(LOG_TAG, "isSupportVirtualBackground, usg config enableMMRVrbk is false");
        }

        boolean exist = isLocalModelAvailable();

        // A null server type, as happens with no meeting info, is not MMR, so the method returns
        // false.
        final boolean mmrEnable = confServerType == ConfServerType.MMR;
        if (!mmrEnable || !exist || !disable) {
            HCLog.info(LOG_TAG, "<DynamicModel> isHuaweiMMRVirtualBackgroundModelExist:" + exist);
            return false;
        }

        return true;
    }

    /**
     * True only when the manager is supported without exception, cloud background is on, and the
     * top activity is VirtualBackgroundActivity.
     */
    public static boolean isVirtualBackgroundPreviewing() {
        if (!VirtualBackgroundManager.getInstance().isSupportedAndNoException()
                || !VirtualBackgroundUtils.isCloudVirtualBackgroundEnabled()) {
            return false;
        }

        Activity activity = ActivityTracker.getInstance().getTopActivity();
        return activity instanceof VirtualBackgroundActivity;
    }

    /**
     * The middle model counts on any CPU above low, and the high model only on a high-level CPU.
     * Either directory existing is enough.
     */
    public static boolean isLocalModelAvailable() {
        CpuLevel cpuLevel = CpuLevelChecker.getCpuLevel();
        return (CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_LOW)
                && FileUtil.isFileExist(DynamicModelManager.getVirtualBackgroundModelDir(ModelLevel.MIDDLE)))
                || (cpuLevel == CpuLevel.CALL_CPU_LEVEL_HIGH
                && FileUtil.isFileExist(DynamicModelManager.getVirtualBackgroundModelDir(ModelLevel.HIGH)));
    }

    /**
     * 判断当前机型是否支持虚拟背景功能
     *
     * @return boolean 是否支持虚拟背景
     */
    public static boolean isSupportVirtualBackground() {
        // Gates run in order: platform config, MCU conference, audience role, CPU level, AI
        // background capability, then the MMR and model check. The first failing gate returns
        // false.
        if (!TupConfig.isVirtualBackgroundSupported()) {
            return false;
        }

        //会议是否为MCU会议
        ConfServerType confServerType = null;
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            confServerType = meetingInfo.getConfServerType();
            if (confServerType == ConfServerType.MCU) {
                return false;
            }
        }
        //观众不允许使用虚拟背景
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return false;
        }
        boolean isMobilePhone = CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_LOW);
        if (!isMobilePhone) {
            HCLog.info(LOG_TAG, "isSupportVirtualBackground false, DEVICE_LEVEL_LOW");
            return false;
        }
        // A null capability counts as no background processing support.
        AICapability aiCapability = PrivateSdkApi.getDeviceMgrApi().getAICapability();
        boolean isSupportBgProcess = false;
        if (aiCapability != null) {
            isSupportBgProcess = aiCapability.getSupportBackgroundProcess();
        }
        HCLog.info(LOG_TAG, "isSupportVirtualBackground confServerType = " + confServerType);
        if (!isSupportBgProcess) {
            HCLog.info(LOG_TAG, "<DynamicModel> isSupportBackgroundProcess is false");
            return false;
        }
        return isMmrVirtualBackgroundSupported(confServerType);
    }

    public static String getDescriptionFromResult(ImageCheckResult result) {
        // Gson serializes the result only for the log line. A null result logs as "null" before
        // the null return.
        HCLog.info(LOG_TAG, " getDescriptionFromResult start. result = " + new Gson().toJson(result));
        if (result == null) {
            HCLog.info(LOG_TAG, " getDescriptionFromResult result == null! ");
            return null;
        }

        // RESULT_OK and any unlisted result keep this fixed English text instead of a localized
        // string.
        String desc = "the process is success.";
        switch (result) {
            case RESULT_FORMAT_INVALID:
                desc = AppContextHolder.getResourceContext()
                        .getString(R.string.hwmconf_virtual_add_image_format_failed);
                break;
            case RESULT_PATH_IS_NULL:
            case RESULT_IMAGE_DELETED:
                desc = AppContextHolder.getResourceContext()
                        .getString(R.string.hwmconf_virtual_image_already_deleted);
                break;
            case RESULT_SIZE_MAX_INVALID:
                desc = String.format(
                        AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_add_image_max_failed),
                        4096, 4096);
                break;
            case RESULT_SIZE_MIN_INVALID:
                desc = String.format(
                        AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_add_image_min_failed),
                        160, 160);
                break;
            default:
                break;
        }

        HCLog.info(LOG_TAG, " getDescriptionFromResult description = " + desc);
        return desc;
    }

    public static ConfigCloudVirtualBackgroundType getConfigCloudVirtualBackgroundType() {
        // A missing user config is treated as DISABLE, which makes isCloudVirtualBackgroundEnabled
        // return false whatever the preference says.
        UserConfigParam userConfigParam = PrivateSdkApi.getLoginApi().getUserConfigParam();
        if (userConfigParam == null) {
            HCLog.info(LOG_TAG, " getConfigCloudVirtualBackgroundType userConfigParam is null.");
            return ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_DISABLE;
        }
        return userConfigParam.getCloudVirtualBackgroundType();
    }
}
