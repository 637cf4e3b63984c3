/*
 * Runs the in-meeting virtual background settings screen, reached through its router address. From
 * this screen the user picks, adds or deletes background images and switches camera mirroring and
 * the cloud background. initView binds the widgets, setPresenter creates the presenter, and
 * initViews builds the adapter around it. Adapter events such as onSelect, onAddClick, onDelete
 * and onEdit go to the presenter, which calls back through the ConfVirtualBackgroundView methods;
 * most of those hop onto the UI thread first. An album pick goes through a permission check, the
 * system picker, onActivityResult, a background save and then a main-thread insert. Edit mode
 * swaps the list to the user's own stored images. Clicks are routed through UiHook.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.UiHook;
import unnamed.ActivityClickClosure;
import unnamed.CloudMenuAdviceClosure;
import unnamed.CloudMenuClickClosure;
import org.aspectj.runtime.internal.AroundClosure;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.SDKERR;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumStateEvent;
import unnamed.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.AuditStateManager;
import unnamed.BitmapUtil;
import unnamed.CameraMirrorUtil;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfRouter;
import unnamed.ConfVirtualBackgroundView;
import unnamed.JsonConverter;
import unnamed.MainThreadExecutor;
import unnamed.OnCompoundButtonCheckChangeListener;
import unnamed.PermissionCallback;
import unnamed.PermissionUtil;
import unnamed.PreferenceUtil;
import unnamed.PrivateSdkApi;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.RemoteWatchStrategy;
import unnamed.RouterUtil;
import unnamed.ThreadManager;
import unnamed.ToastBuilder;
import unnamed.MeetingSdkInitializer;
import unnamed.VirtualBackgroundAdapter;
import unnamed.VirtualBackgroundPresenter;
import unnamed.UserCustomListStore;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=virtualbg")
public class VirtualBackgroundActivity extends InMeetingBaseActivity
        implements View.OnClickListener, VirtualBackgroundAdapter.VirtualBackgroundListener, ConfVirtualBackgroundView {
    public static final String TAG = VirtualBackgroundActivity.class.getSimpleName();

    /**
     * The two request codes let onActivityResult accept results only from the system album or the
     * image-save screen; the two sources deliver the image in different ways.
     */
    private static final int REQUEST_CODE_OPEN_ALBUM = 11;
    private static final int REQUEST_CODE_OPEN_SAVE_IMAGE = 10;

    public ImageView backView;

    public Button completeButton;

    public Switch mirrorSwitch;

    public FrameLayout localViewContainer;

    /**
     * Set true in onResume and false in onPause, so callbacks posted with a delay can tell whether
     * the screen is still showing before they touch the preview container.
     */
    public boolean isVisibleToUser;

    /**
     * Back, edit and complete clicks all land here; the branching on view id is in
     * onClick_aroundBody0, which this method reaches through the UiHook call.
     */
    @Override
    public void onClick(View view) {
        // Click handling is dispatched through the click aspect
        try {
            // Clicks go through UiHook. The view-specific handling is in onClick_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.invokeWithLog(new ActivityClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so writing "throw" here only satisfies the
            // compiler; the original Throwable propagates unwrapped, even if it is checked.
            throw sneakyThrow(throwable);
        }
    }

    public RelativeLayout mirrorContainer;

    public Switch cloudBackgroundSwitch;
    public RelativeLayout cloudBackgroundContainer;

    /**
     * Created in setPresenter and must exist before initViews, which hands it to the adapter and
     * calls it directly.
     */
    public VirtualBackgroundPresenter presenter;

    public ViewGroup emptyLayout;

    public ViewGroup bottomLayout;

    public VirtualBackgroundAdapter adapter;

    public RecyclerView recyclerView;

    public View divideLine;

    public TextView helpView;
    public TextView editView;

    private static final int EDIT_MODE_OFF = 0;
    private static final int EDIT_MODE_ON = 1;

    /**
     * Toggles between EDIT_MODE_OFF and EDIT_MODE_ON on each edit click; refreshBackgroundList and
     * refreshEditState both read it to choose which list and labels to show.
     */
    public int editMode = EDIT_MODE_OFF;

    @Override
    public void releaseResources() {
        // Releases the presenter before the base class tears down its own resources.
        if (presenter != null) {
            presenter.release();
        }
        super.releaseResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_virtual_background;
    }

    public boolean isFullScreenSupported() {
        return true;
    }

    @Override
    public void initViews() {
        // The adapter takes the presenter, so setPresenter has to have run already; presenter is
        // also dereferenced unchecked further down.
        adapter = new VirtualBackgroundAdapter(presenter, this);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        if (mirrorSwitch != null) {
            // The mirror preference is written only when the SDK accepts the change. On failure
            // the switch is put back to its previous state so the UI matches the camera, but the
            // tracking event still records the state that was requested.
            mirrorSwitch.setOnCheckedChangeListener(new OnCompoundButtonCheckChangeListener() {
                @Override
                public void onButtonChecked(CompoundButton buttonView, final boolean isChecked) {
                    if (buttonView == null) {
                        return;
                    }
                    SDKERR result = CameraMirrorUtil.controlCameraMirror(isChecked);
                    if (result == SDKERR.SDKERR_SUCCESS) {
                        PreferenceUtil.putBoolean("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR",
                            isChecked, VirtualBackgroundActivity.this);
                    } else {
                        mirrorSwitch.setChecked(!isChecked);
                    }
                    trackVideoMirror(isChecked);
                }
            });
        }
        // Loads the initial background list and selection, then decides whether the edit button is
        // shown.
        presenter.refreshVirtualBackgroundView();
        refreshEditViewVisibility();
    }

    /**
     * Delay in milliseconds before the local preview or the background image is placed in the
     * preview container.
     */
    private static final int UI_OFFSET_MS_500 = 500;

    /**
     * With storage permission already granted the picker opens at once; otherwise a permission
     * request opens it from the grant callback.
     */
    public void openAlbum() {
        HCLog.info(TAG, "user click to Album.");
        if (hasAlbumPermission()) {
            goSystemAlbum();
        } else {
            checkPermissionAndOpenAlbum();
        }
    }

    public final boolean hasAlbumPermission() {
        return CLPermissionHelper.isTypeGranted(this, PermissionUtil.getStoragePermission());
    }

    /**
     * On grant the picker opens. On deny the request is only logged, so the user gets no picker
     * and no toast.
     */
    public final void checkPermissionAndOpenAlbum() {
        final String permission = PermissionUtil.getStoragePermission();
        PermissionUtil.requestPermissionWithGrantListener(this, permission, PermissionUtil.getMediaRequestCode(),
                new PermissionCallback() {
                    @Override
                    public void onDeny() {
                        HCLog.error(TAG, "permission denied：" + permission);
                    }

                    @Override
                    public void onGrant() {
                        goSystemAlbum();
                    }
                });
    }

    public void goSystemAlbum() {
        AlbumStateEvent albumStateEvent = new AlbumStateEvent(true);
        EventBus.getDefault().post(albumStateEvent);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            RouterUtil.launchActivity(this, intent, REQUEST_CODE_OPEN_ALBUM);
        } catch (Exception e) {
            String description = AppContextHolder.getAppContext().getString(R.string.hwmconf_projection_control_fail);
            showToast(description);
            HCLog.error(TAG, "goSystemAlbum failed:" + e);
        }
    }

    @Override
    public void initView() {
        localViewContainer = findViewById(R.id.hwmconf_virtual_video_local_view);
        backView = findViewById(R.id.hwmconf_virtual_back);
        recyclerView = findViewById(R.id.hwmconf_virtual_recycle_view);
        emptyLayout = findViewById(R.id.hwmconf_virtual_empty);
        mirrorSwitch = findViewById(R.id.hwmconf_virtual_mirror_switch);
        mirrorContainer = findViewById(R.id.hwmconf_virtual_mirror_container);
        cloudBackgroundSwitch = findViewById(R.id.hwmconf_cloud_virtual_background_switch);
        cloudBackgroundContainer = findViewById(R.id.hwmconf_cloud_virtual_background_container);
        divideLine = findViewById(R.id.hwmconf_divide_line);
        completeButton = findViewById(R.id.hwmconf_virtual_complete);
        helpView = findViewById(R.id.virtual_background_help);
        editView = findViewById(R.id.virtual_background_edit);
        bottomLayout = findViewById(R.id.hwmconf_virtual_bottom);
        // The layout manager is installed before any adapter is set in initViews.
        setupLayoutManager();
        // All three buttons share this activity's onClick, which tells them apart by view id.
        backView.setOnClickListener(this);
        editView.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    public final void setupLayoutManager() {
        if (recyclerView != null) {
            CustomLayoutManager layoutManager = new CustomLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // Keeps up to 20 off-screen item views without rebinding, so scrolling back through a
            // short horizontal list reuses them.
            recyclerView.setItemViewCacheSize(20);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new VirtualBackgroundPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts the "album closed" event before any filtering, so it pairs with the event from
        // goSystemAlbum even when the user cancels or the result comes from elsewhere.
        AlbumStateEvent albumStateEvent = new AlbumStateEvent(false);
        EventBus.getDefault().post(albumStateEvent);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Results from unrelated requests are ignored once the album event has been posted.
        if (requestCode != REQUEST_CODE_OPEN_ALBUM && requestCode != REQUEST_CODE_OPEN_SAVE_IMAGE) {
            return;
        }
        String imagePath = "";
        Uri imageUri;
        // An album result carries a content Uri, and the file path is resolved through MediaStore.
        // A save-image result carries the path in the "imagePath" extra, and the Uri is built from
        // that file.
        if (requestCode == REQUEST_CODE_OPEN_ALBUM) {
            imageUri = data.getData();
            imagePath = getSystemAlbumImagePath(data);
        } else {
            imagePath = data.getStringExtra("imagePath");
            imageUri = Uri.fromFile(new File(imagePath));
        }

        ImageCheckResult result = VirtualBackgroundUtils.checkImageFromUri(this, imagePath, imageUri);
        HCLog.info(TAG, "onActivityResult requestCode=" + requestCode + ", ImageCheckResult=" + result);
        if (result == ImageCheckResult.RESULT_OK) {
            final String path = imagePath;
            // Decoding and compressing happen on the thread pool; saveAndAddImage posts the final
            // insert back to the main thread.
            ThreadManager.getThreadPool().start(() -> saveAndAddImage(path));
        } else {
            // When the check reports the image deleted, the current background is reset and the
            // adapter selection moves to the reset item's index.
            if (presenter != null && result == ImageCheckResult.RESULT_IMAGE_DELETED) {
                VirtualBackgroundItem item = presenter.resetVirtualBackground();
                adapter.setSelectedPosition(presenter.getIndex(item));
            }
            String description = VirtualBackgroundUtils.getDescriptionFromResult(result);
            // The failure is tracked even when no description exists; only the toast is skipped in
            // that case.
            trackAddVrbkStatus(description);
            if (TextUtils.isEmpty(description)) {
                HCLog.error(TAG, "onActivityResult des is null !");
                return;
            }
            showToast(description);
            HCLog.error(TAG, "onActivityResult image is invalid !");
        }
    }

    /**
     * Returns "" when the intent has no Uri. Returns null when the query gives no cursor, no rows
     * or no DATA column. The cursor is closed whenever one was returned.
     */
    public final String getSystemAlbumImagePath(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            HCLog.error(TAG, "getSystemAlbumImagePath, image Uri is null!");
            return "";
        }
        String imagePath = null;
        String[] pathInfos = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, pathInfos, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                HCLog.info(TAG, "getSystemAlbumImagePath, cursor is available.");
                int index = cursor.getColumnIndex(pathInfos[0]);
                if (index != -1) {
                    imagePath = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return imagePath;
    }

    @Override
    public void onDelete(final VirtualBackgroundItem info) {
        if (adapter == null) {
            return;
        }
        // Asks for confirmation with the item's name in the message; the item is removed only when
        // the dialog's confirm button calls confirmDelete.
        showDialog(AppContextHolder.getResContext().getString(R.string.hwmconf_virtual_del_virtual_bg, info.getName()),
                AppContextHolder.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (inputDialog, button, which) -> {
                    confirmDelete(info, inputDialog, button, which);
                });
    }

    @Override
    public void onEdit(VirtualBackgroundItem info, boolean isEdited) {
        if (presenter == null) {
            return;
        }
        // Passes the retry to the presenter and then rebuilds the list, so the item's new state is
        // drawn.
        presenter.onRetryClick(info, isEdited);
        refreshBackgroundList();
    }

    @Override
    public void setSelectedIndex(int index) {
        if (adapter != null) {
            adapter.setSelectedPosition(index);
        }
    }

    public static JoinPoint.StaticPart ajc$tjp_0;
    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory factory = new Factory("VirtualBackgroundActivity.java", VirtualBackgroundActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity", "android.view.View", "v", "", "void"), 219);
    }

    /**
     * Back and complete both leave through onBackPressed. The edit button flips editMode, e.g.
     * OFF(0) becomes ON(1) and a second tap returns it to 0, and then relabels the screen.
     */
    public static final void onClick_aroundBody0(VirtualBackgroundActivity virtualBackgroundActivity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.hwmconf_virtual_back || view.getId() == R.id.hwmconf_virtual_complete) {
            virtualBackgroundActivity.onBackPressed();
        } else if (view.getId() == R.id.virtual_background_edit) {
            virtualBackgroundActivity.editMode = (virtualBackgroundActivity.editMode == EDIT_MODE_OFF) ? EDIT_MODE_ON : EDIT_MODE_OFF;
            virtualBackgroundActivity.refreshEditState();
        }
    }

    @Override
    public void onAddClick() {
        // Tracking runs before the branch, so every add tap is recorded. Unless isCustomAdd is
        // true, the system album is opened.
        HCLog.info(TAG, "add virtual background image, isCustomAdd=" + isCustomAdd());
        VirtualBackgroundActivity.this.trackCustomAdd();
        if (isCustomAdd()) {
            MeetingSdkInitializer.getConfig().getVirtualBackgroundHandle();
            throw null;
        }
        openAlbum();
    }

    /**
     * position indexes presenter.getBackgrounds() directly, so it must be within that list.
     */
    @Override
    public void onSelect(int position) {
        HCLog.info(TAG, "on user click setVirtualBackground, index :" + position);
        if (presenter != null && presenter.getBackgrounds() != null) {
            VirtualBackgroundItem item = presenter.getBackgrounds().get(position);
            // If the chosen image no longer passes the check, selection falls back to position 1
            // and the background is reset. A toast then explains that the image was deleted, when
            // a description exists.
            if (!presenter.checkImage(item)) {
                adapter.setSelectedPosition(1);
                presenter.resetVirtualBackground();
                String description = VirtualBackgroundUtils.getDescriptionFromResult(ImageCheckResult.RESULT_IMAGE_DELETED);
                if (TextUtils.isEmpty(description)) {
                    return;
                } else {
                    showToast(description);
                }
            } else {
                presenter.setVirtualBackgroundByClick(item);
            }
            // Both branches rebuild the list and track the change, using the item's name and type.
            refreshBackgroundList();
            trackChangeVrbk("name: " + item.getName() + " ,type: " + item.getType());
        }
        presenter.refreshVirtualBackgroundView();
    }

    /**
     * runOnUiThread lets the presenter call this from any thread; the visibility change itself
     * happens on the UI thread.
     */
    @Override
    public void showCloudBackgroundContainer(final boolean enabled) {
        runOnUiThread(() -> {
            setCloudContainerVisible(enabled);
        });
    }

    @Override
    public void showMirrorContainer(final boolean enabled) {
        runOnUiThread(() -> {
            setMirrorContainerVisible(enabled);
        });
    }

    @Override
    public void setVirtualBackgroundItems(final List<VirtualBackgroundItem> backgrounds) {
        // The whole list is serialised to JSON for the log before the null checks, so it is logged
        // even when the adapter or presenter is not ready.
        HCLog.info(TAG, "updateVirtualBackgroundItems. items = " + new JsonConverter().toJson(backgrounds));
        if (adapter == null || presenter == null) {
            return;
        }
        runOnUiThread(() -> {
            refreshItems(backgrounds);
        });
    }

    private void refreshItems(final List backgrounds) {
        adapter.setItems(backgrounds);
    }

    @Override
    public void refreshEditViewVisibility() {
        // Posted to the UI thread because the presenter may call it off that thread; the edit
        // button is shown only while the presenter reports the feature available.
        runOnUiThread(this::updateEditVisibility);
    }

    @Override
    public void enableCloudBackgroundSwitch() {
        runOnUiThread(this::initCloudSwitch);
    }

    @Override
    public void disableCloudBackgroundSwitch() {
        runOnUiThread(this::disableCloudSwitch);
    }

    @Override
    public void refreshDivideLine() {
        runOnUiThread(this::updateDivideLine);
    }

    /**
     * Position 1 is the fallback selection used throughout this screen after a reset or a failed
     * image check.
     */
    @Override
    public void resetSelectedPosition() {
        if (adapter != null) {
            adapter.setSelectedPosition(1);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateSdkApi.getCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.setAction(ConfRouter.actionReturnToConf);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RouterUtil.startActivity(this, intent);
        }
    }

    @Override
    public void onPause() {
        isVisibleToUser = false;
        if (localViewContainer != null) {
            // Drops the preview from this layout when the screen goes away; onResume and the
            // presenter's preview callbacks add it back later.
            localViewContainer.removeAllViews();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;

        if (presenter != null) {
            // Selection rule: a current item whose image still checks out selects its own index; a
            // current item whose image fails selects 1 and is reset; no current item selects 0.
            // For example, a deleted custom image moves the highlight to position 1.
            VirtualBackgroundItem item = presenter.getCurrentVirtualBackgroundItem();
            if (item != null) {
                if (!presenter.checkImage(item)) {
                    item = null;
                }
                int index = (item != null) ? presenter.getIndex(item) : 1;
                adapter.setSelectedPosition(index);
                refreshBackgroundList();
                if (item != null) {
                    presenter.processVirtualBackground(item);
                } else {
                    presenter.resetVirtualBackground();
                }
            } else {
                adapter.setSelectedPosition(0);
                refreshBackgroundList();
                HCLog.info(TAG, "VirtualBdPresenter getVirtualStatus() is null");
            }

            // The mirror defaults to on when no preference was ever saved. The stored value is
            // pushed to the camera and the switch on every resume, so both agree with the
            // preference.
            boolean isMirrorOpen = PreferenceUtil.getBoolean("mjet_preferences",
                "ENABLE_OR_DISABLE_MIRROR", true, this);
            CameraMirrorUtil.controlCameraMirror(isMirrorOpen);
            if (mirrorSwitch != null) {
                mirrorSwitch.setChecked(isMirrorOpen);
            }
            presenter.refreshCameraState();
        }
    }

    /**
     * In edit mode only the user's saved images from UserCustomListStore are listed, and the empty
     * layout appears when there are none. Outside edit mode the presenter's full list is shown and
     * the empty layout is hidden.
     */
    @Override
    public void refreshBackgroundList() {
        if (adapter == null) {
            return;
        }
        List<VirtualBackgroundItem> backgrounds = UserCustomListStore.getInstance(AppContextHolder.getAppContext()).loadItems();
        if (editMode == EDIT_MODE_ON) {
            emptyLayout.setVisibility(backgrounds.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setItems(backgrounds);
        } else {
            emptyLayout.setVisibility(View.GONE);
            adapter.setItems(presenter.getBackgrounds());
        }
    }

    @Override
    public void exitEditMode() {
        if (editMode == EDIT_MODE_ON) {
            runOnUiThread(this::resetEditMode);
        }
    }

    @Override
    public void showLocalPreview() {
        // Delayed by UI_OFFSET_MS_500 on the main thread; showLocalSurface checks visibility again
        // when it finally runs.
        MainThreadExecutor.getInstance().postDelayed(this::showLocalSurface, UI_OFFSET_MS_500);
    }

    @Override
    public void onMaxReached() {
        // The limit shown in the message is formatted with 5.
        runOnUiThread(() -> ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext())
            .setText(AppContextHolder.getResContext().getString(R.string.hwmconf_virtual_custome_image_exceed_tips, 5))
            .setOffset(1).show());
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Returns a surface only when the container holds exactly one child and that child is a
        // SurfaceView; an image preview or an empty container gives null.
        if (localViewContainer.getChildCount() == 1) {
            View childLocalView = localViewContainer.getChildAt(0);
            if (childLocalView instanceof SurfaceView) {
                return (SurfaceView) childLocalView;
            }
        }
        return null;
    }

    private void resetEditMode() {
        editMode = EDIT_MODE_OFF;
        refreshEditState();
    }

    /**
     * Returns without changes if any of the edit widgets or the adapter is missing. In edit mode
     * the bottom bar becomes INVISIBLE, so it keeps its space, and adapter offsets are enabled.
     * Both branches rebuild the list and re-evaluate the edit button.
     */
    public final void refreshEditState() {
        if (helpView == null || editView == null || bottomLayout == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (editMode == EDIT_MODE_ON) {
            helpView.setText(R.string.hwmconf_vrbk_edit_tip);
            editView.setText(R.string.hwmconf_cancel_text);
            bottomLayout.setVisibility(View.INVISIBLE);
            adapter.setOffsetEnabled(true);
            refreshBackgroundList();
        } else {
            helpView.setText(R.string.hwmconf_video_take_effect_in_realtime);
            editView.setText(R.string.hwmconf_contact_detail_edit);
            bottomLayout.setVisibility(View.VISIBLE);
            adapter.setOffsetEnabled(false);
            refreshBackgroundList();
        }
        refreshEditViewVisibility();
    }

    @Override
    public void showVirtualBackgroundPreview() {
        // Delayed like the local preview; showVirtualBgImage skips the work if the screen was
        // paused meanwhile.
        MainThreadExecutor.getInstance().postDelayed(this::showVirtualBgImage, UI_OFFSET_MS_500);
    }

    private void setCloudContainerVisible(boolean isVisible) {
        if (cloudBackgroundContainer != null) {
            cloudBackgroundContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears any click listener that disableCloudSwitch put on the container. The checked state
     * comes from the presenter before the toggle listener is installed, so on a first call setting
     * it does not reach toggleVirtualBackground.
     */
    private void initCloudSwitch() {
        if (cloudBackgroundSwitch == null || presenter == null) {
            return;
        }
        cloudBackgroundSwitch.setEnabled(true);
        if (cloudBackgroundContainer != null) {
            cloudBackgroundContainer.setOnClickListener(null);
        }
        cloudBackgroundSwitch.setChecked(presenter.isVirtualBackgroundAvailable());
        cloudBackgroundSwitch.setOnCheckedChangeListener(new CloudBackgroundCheckListener(VirtualBackgroundActivity.this));
    }

    /**
     * Leaves the switch disabled but shown as on, and makes the whole container tappable so a
     * CloudMenuClickListener toast can respond.
     */
    private void disableCloudSwitch() {
        if (cloudBackgroundSwitch == null) {
            return;
        }
        cloudBackgroundSwitch.setEnabled(false);
        cloudBackgroundSwitch.setChecked(true);
        cloudBackgroundContainer.setOnClickListener(new CloudMenuClickListener(this));
    }

    private void setMirrorContainerVisible(boolean isVisible) {
        if (mirrorContainer != null) {
            mirrorContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The divider shows when at least one of the mirror and cloud containers is visible. For
     * example, mirror VISIBLE with cloud GONE gives a VISIBLE divider, and both GONE gives GONE.
     */
    private void updateDivideLine() {
        boolean isContainerVisible = mirrorContainer.getVisibility() == View.VISIBLE
            || cloudBackgroundContainer.getVisibility() == View.VISIBLE;
        divideLine.setVisibility(isContainerVisible ? View.VISIBLE : View.GONE);
    }

    private void updateEditVisibility() {
        if (editView != null && presenter != null) {
            if (presenter.isVirtualBackgroundFeatureAvailable()) {
                editView.setVisibility(View.VISIBLE);
            } else {
                editView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static class holding an explicit activity reference; each check change forwards the new
     * state to the presenter, and does nothing when the presenter is null.
     */
    public static class CloudBackgroundCheckListener extends OnCompoundButtonCheckChangeListener {
        public final VirtualBackgroundActivity activity;

        public CloudBackgroundCheckListener(VirtualBackgroundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onButtonChecked(final CompoundButton buttonView, final boolean isChecked) {
            if (activity.presenter != null) {
                activity.presenter.toggleVirtualBackground(isChecked);
            }
        }
    }

    private void notifyBackgroundAdded(String imagePath, String uuid) {
        addVirtualBackgroundItem(imagePath, uuid);
    }

    /**
     * Builds a user-customised item carrying the saved file path and uuid. index stays -1 unless
     * the presenter returns a non-empty list after adding it.
     */
    public final void addVirtualBackgroundItem(String path, String uuid) {
        HCLog.info(TAG, "addVirtualBackgroundItem " + path);
        final List<VirtualBackgroundItem> backgrounds = new ArrayList<>();
        VirtualBackgroundType type = VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE;
        final VirtualBackgroundItem item = new VirtualBackgroundItem(type.getType(), "", path, -1);
        item.setUuid(uuid);
        int index = -1;
        if (presenter != null) {
            final List<VirtualBackgroundItem> currentBackgrounds = presenter.addItem(item);
            if (currentBackgrounds != null && !currentBackgrounds.isEmpty()) {
                index = presenter.getIndex(item);
            }
            // When the item's audit state does not allow auditing, it is applied at once and
            // selected.
            final boolean canAudit = AuditStateManager.getInstance().canAudit(item.getAuditStateEnum());
            if (!canAudit) {
                presenter.processVirtualBackground(item);
                adapter.setSelectedPosition(index);
            }
        }
        // The list refresh and success tracking happen only when the new item was found in the
        // presenter's list.
        if (index != -1) {
            refreshBackgroundList();
            VirtualBackgroundActivity.this.trackAddVrbkSuccess("index: " + index + ", type: " + type.getType());
        }
    }

    public static class CloudMenuClickListener implements View.OnClickListener {

        public static JoinPoint.StaticPart ajc$tjp_0;

        static {
            initClickJoinPoint();
        }

        public final VirtualBackgroundActivity activity;

        public CloudMenuClickListener(VirtualBackgroundActivity activity) {
            this.activity = activity;
        }

        /**
         * Wraps the click in a stack-linked closure and runs it through UiHook; the finally block
         * unlinks the closure even if the hooked call throws.
         */
        @Override
        public void onClick(View view) {
            // Click handling is dispatched through the click aspect
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                UiHook aspect = UiHook.getInstance();
                Object[] args = {this, view, joinPoint};
                AroundClosure closure = new CloudMenuClickClosure(args);
                ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
                try {
                    aspect.invokeWithLog(proceedingJoinPoint);
                } finally {
                    closure.unlink();
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static void initClickJoinPoint() {
            Factory factory = new Factory("VirtualBackgroundActivity.java", CloudMenuClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity$3", "android.view.View", "v", "", "void"),
                682);
        }

        /**
         * Shows the hwmconf_cloud_virtual_background_open_menu_toast string as a toast with offset
         * 1.
         */
        public static final void onClickAdvice_aroundBody0(CloudMenuClickListener cloudMenuClickListener,
            View view, JoinPoint joinPoint) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext()).setText(
                AppContextHolder.getResContext().getString(R.string.hwmconf_cloud_virtual_background_open_menu_toast))
                .setOffset(1).show();
        }

        /**
         * Builds a second closure around the same listener, view and join point and runs it
         * through UiHook, unlinking in finally as onClick does.
         */
        public static final void onClickAdvice_aroundBody1(CloudMenuClickListener cloudMenuClickListener,
            View view, JoinPoint joinPoint) throws Throwable {
            UiHook aspect = UiHook.getInstance();
            Object[] args = {cloudMenuClickListener, view, joinPoint};
            AroundClosure closure = new CloudMenuAdviceClosure(args);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                aspect.invokeWithLog(proceedingJoinPoint);
            } finally {
                closure.unlink();
            }
        }
    }

    /**
     * The item is removed before the dialog is dismissed, and the deletion is tracked last.
     */
    private void confirmDelete(VirtualBackgroundItem info, Dialog inputDialog, Button button, int which) {
        removeItemState(info);
        inputDialog.dismiss();
        trackDelVrbk();
    }

    public final void trackCustomAdd() {
        try {
            JSONObject object = new JSONObject();
            // The "type" field is 1 when isCustomAdd reports true and 0 otherwise; the other add
            // events below use the same field.
            object.put("type", isCustomAdd() ? 1 : 0);
            ThreadManager.getTrackApi().trackEvent("VirtualBackground", "AddVrbk", object);
        } catch (JSONException e) {
            HCLog.error(TAG, "[addVrbkTrack track failed]: " + e);
        }
    }

    public final void trackChangeVrbk(String clpId) {
        try {
            JSONObject object = new JSONObject();
            object.put("vrbk_id", clpId);
            ThreadManager.getTrackApi().trackEvent("VirtualBackground", "Change VRBK", object);
        } catch (JSONException e) {
            HCLog.error(TAG, "[addVrbkFailed track failed]: " + e);
        }
    }

    public final void trackDelVrbk() {
        ThreadManager.getTrackApi().trackEvent("VirtualBackground", "DelVrbk", null);
    }

    public final void trackVideoMirror(boolean onOrOff) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", onOrOff ? 1 : 0);
            ThreadManager.getTrackApi().trackEvent("VirtualBackground", "VideoMirrorSwitch", object);
        } catch (JSONException e) {
            HCLog.error(TAG, "[video mirror track failed]: " + e);
        }
    }

    /**
     * Shares the "AddVrbk" event name with trackCustomAdd and trackAddVrbkStatus; the payload
     * fields tell the three apart.
     */
    public final void trackAddVrbkSuccess(String info) {
        try {
            JSONObject object = new JSONObject();
            object.put("vrbk_id", info);
            object.put("type", isCustomAdd() ? 1 : 0);
            ThreadManager.getTrackApi().trackEvent("VirtualBackground", "AddVrbk", object);
        } catch (JSONException e) {
            HCLog.error(TAG, "[addVrbkSuccess track failed]: " + e);
        }
    }

    public final void trackAddVrbkStatus(String status) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", status);
            object.put("type", isCustomAdd() ? 1 : 0);
            ThreadManager.getTrackApi().trackEvent("VirtualBackground", "AddVrbk", object);
        } catch (JSONException e) {
            HCLog.error(TAG, "[addVrbkFailed track failed]: " + e);
        }
    }

    /**
     * Runs on a pool thread. The decode fills options, so outMimeType is available to detect PNG
     * input, which is converted to JPG. The result is compressed with 4096 into <app
     * files>/virtualBackground/<uuid>.jpg, and the insert is posted to the main thread. A null
     * bitmap is only logged.
     */
    private void saveAndAddImage(String path) {
        String uuid = UUID.randomUUID().toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapUtil.decodeFileWithOptions(path, options);
        if ("image/png".equals(options.outMimeType)) {
            bitmap = BitmapUtil.convertPngToJpg(bitmap);
        }
        if (bitmap != null) {
            int maxSize = 4096;
            String filePath = FileUtil.getAppFilesPath(AppContextHolder.getAppContext()) + File.separator
                + "virtualBackground" + File.separator + uuid + ".jpg";
            BitmapUtil.compressImage(bitmap, maxSize, filePath);
            final String outPath = filePath;
            MainThreadExecutor.getInstance().post(() -> notifyBackgroundAdded(outPath, uuid));
        } else {
            HCLog.error(TAG, "addVirtualBackground failed, bitmap is null");
        }
    }

    /**
     * Whether the deleted item was the selected one is decided by uuid before removal. A selected
     * item is replaced by the background at position 1, and selection moves to 1. Otherwise the
     * old selection is looked up again, because removal shifts the positions after it.
     */
    public final void removeItemState(VirtualBackgroundItem item) {
        VirtualBackgroundItem selectedItem = presenter.getCurrentVirtualBackgroundItem();
        boolean isSelectedItem = (item != null && selectedItem != null)
            ? TextUtils.equals(selectedItem.getUuid(), item.getUuid()) : false;
        if (adapter == null || presenter == null) {
            return;
        }
        List<VirtualBackgroundItem> currentBackgrounds = presenter.removeItem(item);
        if (presenter.getBackgrounds() != null && presenter.getBackgrounds().size() > 1) {
            if (isSelectedItem) {
                presenter.processVirtualBackground(presenter.getBackgrounds().get(1));
                if (currentBackgrounds != null && currentBackgrounds.size() > 1) {
                    adapter.setSelectedPosition(1);
                }
            } else {
                int index = presenter.getIndex(selectedItem);
                if (index != -1) {
                    adapter.setSelectedPosition(index);
                }
            }
        }
        refreshBackgroundList();
    }

    public final boolean isCustomAdd() {
        MeetingSdkInitializer.getConfig().getVirtualBackgroundHandle();
        return false;
    }

    /**
     * Posts through the conference message handler, so callers on any thread can use it; the toast
     * offset is 10000.
     */
    public final void showToast(final String toastStr) {
        ConfMessageDispatcher.getInstance().getHandler().post(
            () -> ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext()).setText(toastStr)
                .setOffset(10000).show());
    }

    /**
     * Places the shared local-window surface here only when the presenter says this view differs
     * from the local window, and then starts a high-resolution local watch.
     */
    private void showLocalSurface() {
        if (!isVisibleToUser) {
            HCLog.info(TAG, "showLocalSurfaceView not visible");
            return;
        }

        if (presenter.isViewDifferentFromLocalWindow()) {
            LayoutUtil.showViewInGroup(LocalWindowStrategyFactory.getStrategy().getSurfaceView(), localViewContainer);
            RemoteWatchStrategy.startLocalWatch(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
    }

    private void showVirtualBgImage() {
        if (!isVisibleToUser) {
            HCLog.info(TAG, "showVirtualBgImageView not visible");
            return;
        }
        // Clears the container first, so the still image replaces any live surface instead of
        // stacking on it; CENTER_CROP fills the preview area.
        localViewContainer.removeAllViews();
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(presenter.getVirtualBackgroundBitmap());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutUtil.showViewInGroup(imageView, localViewContainer);
    }

    /**
     * Casting to the type variable T is unchecked and is erased at runtime, so any Throwable,
     * checked ones included, is thrown as it is without being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
