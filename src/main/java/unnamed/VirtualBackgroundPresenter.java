/*
 * Drives the in-meeting virtual background settings screen. It builds the list of choices, applies
 * the chosen background through VirtualBackgroundManager, and keeps the view's preview, loading
 * indicator and toasts in step with SDK results. initBackgroundList builds mBackgrounds in a fixed
 * order: none, virtual, optional defaults, configured cloud items, stored user images, then the
 * add tile. Each add, remove or refresh renames the custom entries, and add and remove also save
 * mUserCustomList through UserCustomListStore. A selection goes through applyVirtualBackground,
 * which stores the status, calls the SDK and refreshes the camera preview; the click and toggle
 * paths wrap this in a loading indicator that an SDK callback or a timeout clears. Camera and
 * audit changes arrive through the SDK device callback and EventBus, both registered in the
 * constructor and removed only by release.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.Toast;

import com.huawei.hwmconf.presentation.audit.AuditState;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.ConfigCloudVirtualBackgroundType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Methods that return the background list hand back the live mBackgrounds instance, not a copy.
 * refreshBackgroundList clears and refills that same instance, so the view and this presenter
 * share one list.
 */
public class VirtualBackgroundPresenter extends InMeetingBasePresenter {
    public static final String TAG = "VirtualBackgroundPresenter";

    /**
     * Cap on stored user images: canAddItem refuses once mUserCustomList holds this many entries.
     */
    private static final int ITEM_MAX_NUM = 5;
    /**
     * Milliseconds passed to Handler.postDelayed before mTimeoutRunnable hides the loading
     * indicator when no SDK result has arrived.
     */
    private static final int TIMEOUT_PERIOD = 10000;
    /**
     * Requested decode width for list thumbnails, passed with LIST_ITEM_HEIGHT to
     * BitmapUtil.decodeSampledBitmap by getThumbnailBitmap.
     */
    private static final int LIST_ITEM_WIDTH = 56;
    private static final int LIST_ITEM_HEIGHT = 76;

    /**
     * The displayed list, refilled in place by refreshBackgroundList. addItem assumes its last
     * entry is the add tile and inserts before it.
     */
    public List<VirtualBackgroundItem> mBackgrounds = new ArrayList<>();
    /**
     * Built-in image entries, created on the first initBackgroundList call and reused on later
     * rebuilds; they join the displayed list only in append mode or when no mode is set.
     */
    public List<VirtualBackgroundItem> mDefaultBackgrounds = new ArrayList<>();
    /**
     * Items converted from the configuration; replaced only when the configuration yields a
     * non-empty list.
     */
    public List<VirtualBackgroundItem> cloudBackgrounds = new ArrayList<>();

    public final ConfVirtualBackgroundView mVirtualBackgroundView;
    // 用户列表，不包含预置项
    public List<VirtualBackgroundItem> mUserCustomList = new ArrayList<>();

    /**
     * Registered with the device manager in the constructor and removed in release. Each camera
     * state change switches the preview between the live camera and the background image.
     */
    public final ConfDeviceNotifyCallback mDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onCameraStateChanged(DeviceStatus status) {
            refreshCameraState();
        }
    };

    /**
     * Fallback that hides the loading indicator. startLoadingTimeout posts it and
     * removeTimeoutCallback removes it when an SDK result arrives, so it runs only if no result
     * comes within TIMEOUT_PERIOD.
     */
    public Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVirtualBackgroundView != null) {
                mVirtualBackgroundView.dismissLoading();
            }
        }
    };

    /**
     * The list is built before the device callback and the EventBus subscriber are registered, so
     * handlers that read or rebuild mBackgrounds find it filled. initVirtualBackgroundParam then
     * seeds the utility state if no status is stored.
     */
    public VirtualBackgroundPresenter(ConfVirtualBackgroundView virtualBackgroundView) {
        super(virtualBackgroundView);
        mVirtualBackgroundView = virtualBackgroundView;
        initBackgroundList();
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mDeviceNotifyCallback);
        EventBus.getDefault().register(this);
        initVirtualBackgroundParam();
    }

    /**
     * When no background status is stored, the utility state is reset and initialised again; a
     * stored status leaves everything unchanged.
     */
    public final void initVirtualBackgroundParam() {
        VirtualBackgroundItem item = getCurrentVirtualBackgroundItem();
        if (item == null) {
            HCLog.info(TAG, " getVirtualStatus is null,  initVirtualBackgroundParam.");
            VirtualBackgroundUtils.resetInitialized();
            VirtualBackgroundUtils.initVirtualBackground();
        }
    }

    /**
     * 给列表项重命名
     */
    public void renameAllItems() {
        HCLog.info(TAG, "renameAllItem start.");
        if (mBackgrounds == null) {
            HCLog.info(TAG, " renameAllItem backgrounds == null, return!");
            return;
        }
        // Custom items are numbered from 1 in list order, and every other item takes its type's
        // name. For example none, virtual, custom, custom, add gives the two custom entries the
        // suffixes 1 and 2. Types with no branch in getNameFromType get an empty name.
        for (int customIndex = 1, itemIndex = 0; itemIndex < mBackgrounds.size(); ++itemIndex) {
            int type = mBackgrounds.get(itemIndex).getType();
            String name = type == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType() ?
                    (AppContextHolder.getResourceContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine)
                        + customIndex++) : getNameFromType(type);
            mBackgrounds.get(itemIndex).name = name;
        }
    }

    public boolean isVirtualBackgroundFeatureAvailable() {
        // True only when avatar loading is enabled and cloud virtual background is not both
        // supported and enabled. initBackgroundList uses it to decide whether stored user images
        // and the add tile are shown. If support and the cloud flag are both true, the result is
        // false whatever the avatar setting.
        return !(VirtualBackgroundManager.getInstance().isSupportedAndNoException() && isVirtualBackgroundAvailable()) &&
            ConfUI.isAvatarLoadEnabled();
    }

    /**
     * Acts only when the SDK reports support: camera mirroring is turned off and false is stored
     * under the mirror preference key, so the stored preference matches the camera.
     */
    public final void disableMirrorPreference() {
        if (VirtualBackgroundManager.getInstance().isSupportedAndNoException()) {
            CameraMirrorUtil.controlCameraMirror(false);
            PreferenceUtil.setBoolean("mjet_preferences",
                "ENABLE_OR_DISABLE_MIRROR", false, AppContextHolder.getAppContext());
        }
    }

    /**
     * A missing surface counts as different. Otherwise the surface is compared by reference with
     * the one held by the current local window strategy.
     */
    public boolean isViewDifferentFromLocalWindow() {
        SurfaceView view = mVirtualBackgroundView.getSurfaceView();
        if (view == null) {
            return true;
        }
        return view != LocalWindowStrategyFactory.getStrategy().getSurfaceView();
    }

    /**
     * 点击重试按钮事件
     *
     * @param item 选中项
     * @param isVideoFrameCache 视频帧缓存是否可用
     */
    public void onRetryClick(VirtualBackgroundItem item, boolean isVideoFrameCache) {
        if (item == null) {
            HCLog.error(TAG, "onRetryClick failed, virtualBackgroundItem is null");
            return;
        }
        // Only user-uploaded images carry audit states; any other item returns without feedback.
        if (!item.isUserCustomize()) {
            return;
        }
        // The checks run one after another, so if several states matched, the last matching tip
        // wins. An error state without a video frame cache starts a re-upload and sets no tip of
        // its own.
        String hint = "";
        if (AuditStateManager.getInstance().isPendingState(item.getAuditStateEnum())) {
            hint = AppContextHolder.getResourceContext().getString(R.string.hwmconf_vrbk_inauditing_tip);
        }
        if (AuditStateManager.getInstance().isDisabledState(item.getAuditStateEnum())) {
            hint = AppContextHolder.getResourceContext().getString(R.string.hwmconf_vrbk_audit_fail_tip);
        }
        if (AuditStateManager.getInstance().isHashErrorState(item.getAuditStateEnum())) {
            hint = AppContextHolder.getResourceContext().getString(R.string.hwmconf_vrbk_image_replaced_tip);
        }
        if (AuditStateManager.getInstance().isErrorState(item.getAuditStateEnum())) {
            if (isVideoFrameCache) {
                hint = AppContextHolder.getResourceContext().getString(R.string.hwmconf_vrbk_upload_fail_tip);
            } else {
                AuditStateManager.getInstance().uploadItem(item, false);
            }
        }
        if (!TextUtils.isEmpty(hint) && mVirtualBackgroundView != null) {
            mVirtualBackgroundView.showToast(hint, Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }

    /**
     * 删除背景历史记录
     *
     * @param virtualBackgroundItem 要删除的背景Item
     * @return 最新的列表
     */
    public List<VirtualBackgroundItem> removeItem(VirtualBackgroundItem virtualBackgroundItem) {
        if (mBackgrounds == null) {
            HCLog.info(TAG, " removeItem backgrounds = null, return!");
            return null;
        }
        // Only user custom entries can be removed. A built-in, cloud or add entry returns null, as
        // does a missing list or an item that is not found.
        if (virtualBackgroundItem.getType() != VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
            HCLog.info(TAG, " removeItem the item can not be removed, return null!");
            return null;
        }
        // The image file is deleted only when its path contains the app files directory path, so
        // files elsewhere are left in place.
        if (!TextUtils.isEmpty(virtualBackgroundItem.getPath()) &&
            virtualBackgroundItem.getPath().contains(FileUtil.getAppFilesPath(AppContextHolder.getAppContext()))) {
            FileUtil.deleteFile(virtualBackgroundItem.getPath());
            HCLog.info(TAG, "removeItem " + virtualBackgroundItem.getPath());
        }
        HCLog.info(TAG, " removeItem item: type = " + virtualBackgroundItem.getType() + ", name = "
            + virtualBackgroundItem.getName() + "before add size = " + mBackgrounds.size());
        // Matched by display name, which renameCustomItems keeps distinct among custom entries by
        // numbering them.
        VirtualBackgroundItem temp = null;
        for (VirtualBackgroundItem item : mBackgrounds) {
            if (item.getName().equals(virtualBackgroundItem.getName())) {
                temp = item;
                break;
            }
        }
        if (temp == null) {
            HCLog.info(TAG, " removeItem the item is not exist, return null!");
            return null;
        }
        // The item is removed from both lists, the remaining custom entries are renumbered so
        // their suffixes stay consecutive, and the stored list is saved without it.
        mUserCustomList.remove(temp);
        mBackgrounds.remove(temp);
        renameCustomItems();
        HCLog.info(TAG, " removeItem after add size = " + mBackgrounds.size());
        UserCustomListStore.getInstance(AppContextHolder.getAppContext()).saveItems(mUserCustomList);
        return mBackgrounds;
    }

    /**
     * Unlike renameAllItems, this leaves non-custom names alone. After removing the second of
     * three custom entries, the remaining two become 1 and 2.
     */
    public final void renameCustomItems() {
        HCLog.info(TAG, "renameCustomItem start.");
        if (mBackgrounds == null) {
            HCLog.info(TAG, " renameCustomItem backgrounds == null, return!");
            return;
        }
        for (int customIndex = 1, itemIndex = 0; itemIndex < mBackgrounds.size(); ++itemIndex) {
            if (mBackgrounds.get(itemIndex).getType() == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
                mBackgrounds.get(itemIndex).name = AppContextHolder.getResourceContext()
                    .getString(R.string.hwmconf_mine_calling_setting_selfdefine) + customIndex++;
            }
        }
    }

    /**
     * 恢复虚拟背景设置
     *
     * @return VirtualBackgroundItem 恢复的虚拟背景item
     */
    public VirtualBackgroundItem resetVirtualBackground() {
        HCLog.info(TAG, " resetVirtualBackground start. ");
        VirtualBackgroundItem virtualItem = null;
        // Takes the first entry of the virtual type and applies it with no callback. Returns null
        // without applying anything when the list has no such entry.
        for (VirtualBackgroundItem item : mBackgrounds) {
            if (item.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
                virtualItem = item;
                break;
            }
        }
        if (virtualItem == null) {
            HCLog.info(TAG, " resetVirtualBackground item = null!");
            return null;
        }
        processVirtualBackground(virtualItem);
        return virtualItem;
    }

    /**
     * 设置虚拟背景开关
     *
     * @param enabled 是否启用
     */
    public void toggleVirtualBackground(boolean enabled) {
        if (mVirtualBackgroundView == null) {
            HCLog.info(TAG, " virtualBackgroundView is null.");
            return;
        }
        // The loading indicator is shown and the timeout armed before the SDK call. The cloud
        // enabled flag is stored before the result is known, so it stays set even when the call
        // fails.
        startLoadingTimeout();
        VirtualBackgroundUtils.setCloudVirtualBackgroundEnabled(enabled);
        VirtualBackgroundManager.getInstance().enableVirtualBackground(enabled,
            new SdkCallback<MediaCapControlResult>() {
                @Override
                public void onSuccess(MediaCapControlResult result) {
                    removeTimeoutCallback();
                    // Enabling waits 1000 ms before hiding the loading indicator, while disabling
                    // hides it at once. this::dismissLoading refers to the private method of this
                    // anonymous callback.
                    MainThreadExecutor.getInstance().postDelayed(this::dismissLoading, enabled ? 1000L : 0L);
                }

                @Override
                public void onFailed(SDKERR error) {
                    // The timeout is removed first, so the runnable cannot run again after the
                    // failure toast.
                    removeTimeoutCallback();
                    if (mVirtualBackgroundView != null) {
                        mVirtualBackgroundView.dismissLoading();
                        String tip = AppContextHolder.getResourceContext().
                            getString(R.string.hwmconf_cloud_virtual_background_setting_error);
                        mVirtualBackgroundView.showToast(tip, Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                }

                private void dismissLoading() {
                    if (mVirtualBackgroundView != null) {
                        mVirtualBackgroundView.dismissLoading();
                    }
                }
            });
    }

    /**
     * 处理虚拟背景设置
     *
     * @param virtualBackgroundItem 虚拟背景项
     */
    public void processVirtualBackground(VirtualBackgroundItem virtualBackgroundItem) {
        HCLog.info(TAG, " processVirtualBackground start. type = " + virtualBackgroundItem.getType() +
            ", path = " + virtualBackgroundItem.getPath());
        applyVirtualBackground(virtualBackgroundItem, null);
    }

    public void applyVirtualBackground(VirtualBackgroundItem virtualBackgroundItem,
                                       SdkCallback<MediaCapControlResult> callback) {
        VirtualBackgroundMode mode;
        String imagePath;
        // A type at or below the virtual type carries no image path. The virtual type itself opens
        // the mode and a lower value closes it; every higher type uses image mode with the item's
        // path.
        if (virtualBackgroundItem.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            imagePath = null;
            mode = virtualBackgroundItem.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType() ?
                VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN :
                VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE;
        } else {
            mode = VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_IMAGE;
            imagePath = virtualBackgroundItem.getPath();
        }
        // Custom images get an audit check by uuid each time they are applied.
        if (virtualBackgroundItem.isUserCustomize()) {
            AuditStateManager.getInstance().checkAudit(virtualBackgroundItem.getUuid());
        }
        // The status is stored before the SDK call and whatever its outcome.
        VirtualBackgroundUtils.setBackgroundStatus(virtualBackgroundItem);
        VirtualBackgroundParam param = new VirtualBackgroundParam();
        param.setMode(mode);
        param.setImagePath(imagePath);
        param.setImageName(virtualBackgroundItem.getCloudImageName());
        // The enable flag comes from the cloud setting, not from the item. The callback may be
        // null, as processVirtualBackground passes it.
        param.setEnableVirtualBackground(isVirtualBackgroundAvailable());
        VirtualBackgroundManager.getInstance().setVirtualBackgroundWithCallback(param, callback);
        // The preview is refreshed right after the request is issued, not when it completes.
        refreshCameraState();
    }

    public void setVirtualBackgroundByClick(VirtualBackgroundItem virtualBackgroundItem) {
        HCLog.info(TAG, " setVirtualBackgroundByClick start. type = " + virtualBackgroundItem.getType() +
            ", path = " + virtualBackgroundItem.getPath());
        SdkCallback<MediaCapControlResult> callback = null;
        // Loading and a result callback are used only when the SDK supports the feature, cloud
        // background is enabled and a view exists. Otherwise the item is applied with a null
        // callback and no loading indicator.
        if (VirtualBackgroundManager.getInstance().isSupportedAndNoException() &&
                isVirtualBackgroundAvailable() && mVirtualBackgroundView != null) {
            startLoadingTimeout();
            callback = new SdkCallback<MediaCapControlResult>() {
                @Override
                public void onSuccess(MediaCapControlResult result) {
                    removeTimeoutCallback();
                    if (mVirtualBackgroundView != null) {
                        mVirtualBackgroundView.dismissLoading();
                    }
                }

                @Override
                public void onFailed(SDKERR error) {
                    removeTimeoutCallback();
                    if (mVirtualBackgroundView != null) {
                        mVirtualBackgroundView.dismissLoading();
                        String tip = AppContextHolder.getResourceContext().
                            getString(R.string.hwmconf_cloud_virtual_background_setting_error);
                        mVirtualBackgroundView.showToast(tip, Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                }
            };
        }
        applyVirtualBackground(virtualBackgroundItem, callback);
    }

    /**
     * Each call posts mTimeoutRunnable again. Handler.removeCallbacks in removeTimeoutCallback
     * clears every pending post of it, so one result cancels them all.
     */
    public final void startLoadingTimeout() {
        if (mVirtualBackgroundView != null) {
            mVirtualBackgroundView.showLoading();
            MainThreadExecutor.getInstance().getHandler().postDelayed(mTimeoutRunnable, TIMEOUT_PERIOD);
        }
    }

    /**
     * 刷新背景列表
     */
    public final void refreshBackgroundList() {
        // The list is cleared first because initBackgroundList only appends. Default items are
        // reused, not recreated, since mDefaultBackgrounds is already filled, and the same list
        // instance is then handed to the view.
        if (mVirtualBackgroundView != null) {
            mBackgrounds.clear();
            initBackgroundList();
            mVirtualBackgroundView.setVirtualBackgroundItems(mBackgrounds);
        }
    }

    public void refreshVirtualBackgroundView() {
        if (mVirtualBackgroundView == null) {
            HCLog.info(TAG, " virtualBackgroundView is null.");
            return;
        }
        // Force-enable and enable both hide the mirror option, show the cloud container and turn
        // the mirror preference off; they differ only in whether the cloud switch is enabled.
        // Without support, or with any other config, the mirror option shows only for the front
        // camera and the cloud container is hidden.
        boolean isSupported = VirtualBackgroundManager.getInstance().isSupportedAndNoException();
        ConfigCloudVirtualBackgroundType configVirtualBackgroundType =
                VirtualBackgroundUtils.getConfigCloudVirtualBackgroundType();
        if (isSupported &&
            configVirtualBackgroundType == ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_FORCE_ENABLE) {
            mVirtualBackgroundView.showMirrorContainer(false);
            mVirtualBackgroundView.showCloudBackgroundContainer(true);
            mVirtualBackgroundView.disableCloudBackgroundSwitch();
            disableMirrorPreference();
        } else if (isSupported &&
                configVirtualBackgroundType == ConfigCloudVirtualBackgroundType.CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_ENABLE) {
            mVirtualBackgroundView.showMirrorContainer(false);
            mVirtualBackgroundView.showCloudBackgroundContainer(true);
            mVirtualBackgroundView.enableCloudBackgroundSwitch();
            disableMirrorPreference();
        } else {
            boolean enabled = NativeSDK.getDeviceMgrApi().getUsingCameraPosition() ==
                   CameraPosition.CAMERA_POSITION_FRONT;
            mVirtualBackgroundView.showMirrorContainer(enabled);
            mVirtualBackgroundView.showCloudBackgroundContainer(false);
        }
        mVirtualBackgroundView.refreshEditViewVisibility();
        mVirtualBackgroundView.refreshDivideLine();
    }

    public void refreshCameraState() {
        // Only DEVICE_ON counts as open; any other status shows the virtual background preview
        // instead of the live camera.
        boolean isCameraOpen = NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
        if (isCameraOpen) {
            mVirtualBackgroundView.showLocalPreview();
        } else {
            mVirtualBackgroundView.showVirtualBackgroundPreview();
        }
    }

    @Override
    public void release() {
        // Undoes both registrations made in the constructor; without it the device manager and
        // EventBus keep a reference and keep delivering events.
        super.release();
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(mDeviceNotifyCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加背景历史记录
     */
    public List<VirtualBackgroundItem> addItem(VirtualBackgroundItem virtualBackgroundItem) {
        if (mBackgrounds == null) {
            HCLog.info(TAG, " addItem backgrounds = null, return!");
            return null;
        }
        // When the limit is reached, the unchanged list is returned rather than null.
        boolean isAllow = canAddItem();
        HCLog.info(TAG, " addItem item: type = " + virtualBackgroundItem.getType() + ", name = "
            + virtualBackgroundItem.getName() + "before add size = " + mBackgrounds.size() + ", canAddItem = " + isAllow);
        if (!isAllow) {
            HCLog.info(TAG, " addItem check canAddItem invalid, so return null!");
            return mBackgrounds;
        }
        mUserCustomList.add(virtualBackgroundItem);
        // canAddItem already required fewer than five entries before the add, so the size here is
        // at most five and the insert runs.
        if (mUserCustomList.size() <= ITEM_MAX_NUM) {
            // 插入在末尾的添加项之前
            mBackgrounds.add(mBackgrounds.size() - 1, virtualBackgroundItem);
        }
        renameCustomItems();
        HCLog.info(TAG, " addItem after add size = " + mBackgrounds.size());
        // The new item is queued for audit upload, then the whole custom list is saved.
        AuditStateManager.getInstance().uploadItem(virtualBackgroundItem, false);
        UserCustomListStore.getInstance(AppContextHolder.getAppContext()).saveItems(mUserCustomList);
        return mBackgrounds;
    }

    /**
     * 是否还可以添加图片
     *
     * @return 可添加就true
     */
    public final boolean canAddItem() {
        // Counts only stored user images, not the whole list: four stored images allow one more,
        // and five refuse.
        HCLog.info(TAG, " canAddItem backgrounds.size()  = " + ((mBackgrounds == null) ? null : mBackgrounds.size()));
        if (mBackgrounds == null) {
            HCLog.info(TAG, " canAddItem backgrounds == null, return false!");
            return false;
        }
        return mUserCustomList.size() < ITEM_MAX_NUM;
    }

    /**
     * 检查列表项图片是否合法
     *
     * @param customList 自定义列表
     */
    public void checkBackgrounds(List<VirtualBackgroundItem> customList) {
        if (customList == null) {
            HCLog.info(TAG, " checkBackgrounds userCustomList is null!");
            return;
        }

        // Invalid entries are removed in place through the iterator, which avoids a
        // ConcurrentModificationException. The list is saved only when at least one entry was
        // dropped.
        int beforeSize = customList.size();
        Iterator<VirtualBackgroundItem> iterator = customList.iterator();
        while (iterator.hasNext()) {
            VirtualBackgroundItem item = iterator.next();
            if (!checkImage(item)) {
                iterator.remove();
            }
        }
        int afterSize = customList.size();
        if (afterSize != beforeSize) {
            UserCustomListStore.getInstance(AppContextHolder.getAppContext()).saveItems(customList);
        }
    }

    /**
     * 检查项是否合法
     *
     * @param virtualBackgroundItem 自定义项
     * @return 如果图片可用为true, 否则false
     */
    public boolean checkImage(VirtualBackgroundItem virtualBackgroundItem) {
        HCLog.info(TAG, " checkImage start. ");
        // The add tile is never a valid image. User and SDK-customised items need a valid image at
        // their path, while every other type passes without a file check.
        if (virtualBackgroundItem == null ||
            virtualBackgroundItem.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            HCLog.info(TAG, " checkImage item.getType() is add!");
            return false;
        }
        if (virtualBackgroundItem.getType() == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType() ||
            virtualBackgroundItem.getType() == VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType()) {
            if (BitmapUtil.isValidImage(virtualBackgroundItem.getPath())) {
                HCLog.info(TAG, " checkImage image exists!");
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public final Bitmap getBitmapFromItem(VirtualBackgroundItem virtualBackgroundItem,
                                          int requestWidth, int requestHeight) {
        // An item with no path returns null. An OutOfMemoryError during decoding is caught and
        // also gives null, so callers must handle null.
        if (virtualBackgroundItem == null || TextUtils.isEmpty(virtualBackgroundItem.getPath())) {
            HCLog.info(TAG, " getBitmapFromItem item == null!");
            return null;
        }
        try {
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(virtualBackgroundItem.getPath(), requestWidth, requestHeight);
            return rotateBitmapByExif(virtualBackgroundItem, bitmap);
        } catch (OutOfMemoryError e) {
            HCLog.info(TAG, " getBitmapFromItem OutOfMemoryError!");
            return null;
        }
    }

    /**
     * Only the 90, 180 and 270 rotation values are handled; any other orientation returns the
     * input unchanged. A rotated copy replaces the input, which is recycled, so callers must use
     * only the returned bitmap. An IOException while reading EXIF returns the input unrotated.
     */
    public final Bitmap rotateBitmapByExif(VirtualBackgroundItem virtualBackgroundItem, Bitmap bitmap) {
        Matrix matrix;
        Bitmap rotatedBitmap;
        try {
            ExifInterface originExif = new ExifInterface(virtualBackgroundItem.getPath());
            int orientation = originExif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
            matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            } else {
                return bitmap;
            }
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return rotatedBitmap;
        } catch (IOException e) {
            HCLog.info(TAG, " getBitmapFromItem ");
        }
        return bitmap;
    }

    /**
     * Runs on the main thread, and the view's list is refreshed for every event, even one without
     * an item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberAuditStateChangeEvent(VirtualBackgroundHolder holder) {
        if (mVirtualBackgroundView == null) {
            return;
        }
        mVirtualBackgroundView.refreshBackgroundList();
        if (holder == null) {
            return;
        }
        VirtualBackgroundItem item = holder.getItem();
        if (item == null) {
            return;
        }
        String hint = "";
        // Only an upload error produces a toast; other audit states update the list without one.
        if (AuditState.UPLOAD_ERR.isEqual(item.getAuditState())) {
            hint = AppContextHolder.getResourceContext().getString(R.string.hwmconf_vrbk_upload_fail_tip);
        }
        if (!TextUtils.isEmpty(hint)) {
            mVirtualBackgroundView.showToast(hint, Toast.LENGTH_SHORT, Gravity.CENTER);
        }
        // 保证选中自动预览
        if (AuditStateManager.getInstance().isCurrentItemUsable(item)) {
            HCLog.info(TAG, "VirtualBackgroundSetting isResetPreVirtualBackgroundItem " + item);
            // The index is taken from the list before the rebuild a few steps later, and is -1
            // when the item is not found.
            mVirtualBackgroundView.setSelectedIndex(getIndex(item));
            processVirtualBackground(item);
            refreshBackgroundList();
            AuditStateManager.getInstance().cacheItem(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberGeneralWatchSelfEvent(CameraStateEvent event) {
        resetInvalidVirtualBackground();
        refreshCameraState();
        refreshBackgroundList();
        refreshVirtualBackgroundView();
    }

    public int getIndex(VirtualBackgroundItem item) {
        HCLog.info(TAG, " getIndex start.");
        int index = -1;
        if (item == null || mBackgrounds == null) {
            HCLog.info(TAG, " getIndex item == null or backgrounds == null!");
            return index;
        }
        // Types at or below virtual, or at or above the add type, are matched by id; image types
        // are matched by path. For example, a user image whose path equals the third entry's path
        // returns 2. An id of -1 or a null path returns -1 without searching.
        if (item.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType() ||
            item.getType() >= VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            if (item.getId() == -1) {
                HCLog.info(TAG, " getIndex item.getId() == -1, error!");
                return index;
            }
            for (int i = 0; i < mBackgrounds.size(); i++) {
                if (item.getId() == mBackgrounds.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        } else {
            // 图片类背景项按路径匹配
            if (item.getPath() == null) {
                HCLog.info(TAG, " getIndex item.getPath() == null, error!");
                return index;
            }
            for (int i = 0; i < mBackgrounds.size(); i++) {
                if (item.getPath().equals(mBackgrounds.get(i).getPath())) {
                    index = i;
                    break;
                }
            }
        }
        HCLog.info(TAG, " getIndex index = " + index);
        return index;
    }

    public final String getNameFromType(int type) {
        // Types with no branch, such as user custom, return an empty string; renameAllItems gives
        // custom types numbered names instead.
        String res = "";
        if (type == VirtualBackgroundType.BACKGROUND_NULL.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_no);
        } else if (type == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_no_virtual);
        } else if (type == VirtualBackgroundType.BACKGROUND_OFFICE.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_office);
        } else if (type == VirtualBackgroundType.BACKGROUND_EDUCATION.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_education);
        } else if (type == VirtualBackgroundType.BACKGROUND_NATURE.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_nature);
        } else if (type == VirtualBackgroundType.BACKGROUND_TECHNOLOGY.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_technology);
        } else if (type == VirtualBackgroundType.BACKGROUND_HOME.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtul_background_home);
        } else if (type == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            res = AppContextHolder.getResourceContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine);
        }
        HCLog.info(TAG, "getNameFromType name = " + res);
        return res;
    }

    /*
     * 获取当前虚拟背景图片
     */
    public Bitmap getVirtualBackgroundBitmap() {
        // checkImage returns false for a null status, so having no current item gives null. A
        // bitmap already held by the item is preferred over decoding its file with a requested
        // size of 0 by 0.
        VirtualBackgroundItem backgroundItem = getCurrentVirtualBackgroundItem();
        if (!checkImage(backgroundItem)) {
            return null;
        }
        return backgroundItem.getBackgroundBitmap() != null ? backgroundItem.getBackgroundBitmap() :
                getBitmapFromItem(backgroundItem, 0, 0);
    }

    public VirtualBackgroundItem getCurrentVirtualBackgroundItem() {
        // Reads the stored status from VirtualBackgroundUtils; the result may be null, which
        // initVirtualBackgroundParam checks.
        HCLog.info(TAG, " getVirtualStatus start.");
        return VirtualBackgroundUtils.getBackgroundStatus();
    }

    /**
     * Acts only when a status exists and cloud virtual background is supported and enabled.
     * Built-in cloud images, and the none and blur types, are kept. Any other image type is
     * replaced by the default and the status set to none.
     */
    public final void resetInvalidVirtualBackground() {
        VirtualBackgroundItem virtualBackgroundItem = VirtualBackgroundUtils.getBackgroundStatus();
        if (virtualBackgroundItem == null) {
            return;
        }
        if (!VirtualBackgroundManager.getInstance().isSupportedAndNoException()) {
            return;
        }
        if (!isVirtualBackgroundAvailable()) {
            return;
        }

        // 内置图片无需重置
        if (VirtualBackgroundUtils.BUILT_IN_IMAGE_NAMES.contains(virtualBackgroundItem.getCloudImageName())) {
            return;
        }
        int type = virtualBackgroundItem.getType();
        VirtualBackgroundType finalType = VirtualBackgroundType.BACKGROUND_VIRTUAL;
        if (type <= finalType.getType()) {
            return;
        }
        // The default is restored before the status is set to none, and the view's selection is
        // then reset to match.
        VirtualBackgroundManager.getInstance().initDefaultVirtualBackground();
        VirtualBackgroundUtils.setNoneBackground();
        if (mVirtualBackgroundView != null) {
            mVirtualBackgroundView.resetSelectedPosition();
        }
    }

    public final void initBackgroundList() {
        HCLog.info(TAG, " initBackgroundList start.");
        // The bundled default images live in the virtualBackground folder under the app files
        // directory, and the same folder is passed to resetBackgroundPath for stored user images.
        String path = FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) + File.separator + "virtualBackground";
        if (mBackgrounds == null) {
            mBackgrounds = new ArrayList<>();
        }
        // Defaults are built only once; later rebuilds reuse the same item objects.
        if (mDefaultBackgrounds == null || mDefaultBackgrounds.isEmpty()) {
            HCLog.info(TAG, " initBackgroundList defaultBackgrounds is not init.");
            mDefaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_OFFICE.getType(),
                AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_office),
                "vbg_office", path + "/office.jpg", -1));
            mDefaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_EDUCATION.getType(),
                AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_education),
                "vbg_education", path + "/education.jpg", -1));
            mDefaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_NATURE.getType(),
                AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_nature),
                "vbg_nature", path + "/nature.jpg", -1));
            mDefaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_TECHNOLOGY.getType(),
                AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_technology),
                "vbg_technology", path + "/technology.jpg", -1));
            mDefaultBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_HOME.getType(),
                AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtul_background_home),
                "vbg_home", path + "/home.jpg", -1));
        }

        // The none and virtual entries always lead the list; they carry drawable resources instead
        // of a file path.
        mBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_NULL.getType(),
            AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_no), null, R.drawable.no_virtual));
        mBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_VIRTUAL.getType(),
            AppContextHolder.getResourceContext().getString(R.string.hwmconf_virtual_no_virtual), null, R.drawable.virtual));
        VrbkSettingConfig config = ConfUI.getShareContactProvider();
        // Defaults are appended when the mode is unset or append. Any other mode leaves only the
        // configured cloud items after the two leading entries.
        if (config.getVrbkImageMode() == null || config.getVrbkImageMode() == HwmSettingVrbkDefaultImageMode.HwmSettingVrbkDefaultImageModeAppend) {
            mBackgrounds.addAll(mDefaultBackgrounds);
        }
        List<VirtualBackgroundItem> itemList = VirtualBackgroundItem.convert(config.getItems());
        // An empty configured list keeps cloudBackgrounds from the previous build but adds nothing
        // to the displayed list.
        if (!itemList.isEmpty()) {
            cloudBackgrounds.clear();
            cloudBackgrounds.addAll(itemList);
            mBackgrounds.addAll(cloudBackgrounds);
        }
        // Stored items are checked before use, and invalid ones are dropped with the pruned list
        // saved. A null result is replaced by an empty list after checkBackgrounds, which returns
        // early on null.
        mUserCustomList = UserCustomListStore.getInstance(AppContextHolder.getAppContext()).loadItems();
        checkBackgrounds(mUserCustomList);
        if (mUserCustomList == null) {
            mUserCustomList = new ArrayList<>();
        }
        if (!mUserCustomList.isEmpty()) {
            VirtualBackgroundUtils.resetBackgroundPath(mUserCustomList, path);
            if (isVirtualBackgroundFeatureAvailable()) {
                mBackgrounds.addAll(mUserCustomList);
            }
        }
        // With the feature available, the add tile is appended last even with five stored images,
        // since the check allows up to five; addItem relies on it being last.
        if (mUserCustomList.size() <= ITEM_MAX_NUM && isVirtualBackgroundFeatureAvailable()) {
            mBackgrounds.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType(),
                AppContextHolder.getResourceContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine),
                null, R.drawable.custom));
        }
        // Names are assigned only after the full list is built, so custom numbering follows the
        // final order.
        renameAllItems();
    }

    /**
     * 获取虚拟背景bitmap
     *
     * @param item 背景item
     * @return 缩略图
     */
    public Bitmap getThumbnailBitmap(VirtualBackgroundItem item) {
        // Decodes at the fixed list-item size, then applies EXIF rotation.
        return getBitmapFromItem(item, LIST_ITEM_WIDTH, LIST_ITEM_HEIGHT);
    }

    /**
     * 获取虚拟背景list
     *
     * @return 虚拟背景list
     */
    public List<VirtualBackgroundItem> getBackgrounds() {
        return mBackgrounds;
    }

    public boolean isVirtualBackgroundAvailable() {
        // Reads the flag that toggleVirtualBackground writes through
        // setCloudVirtualBackgroundEnabled.
        return VirtualBackgroundUtils.isCloudVirtualBackgroundEnabled();
    }

    public final void removeTimeoutCallback() {
        // Removes every pending post of mTimeoutRunnable, including any queued by earlier loading
        // calls.
        MainThreadExecutor.getInstance().getHandler().removeCallbacks(mTimeoutRunnable);
    }
}
