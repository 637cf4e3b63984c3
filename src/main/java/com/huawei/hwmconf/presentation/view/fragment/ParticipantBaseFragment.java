/*
 * Shows a popup menu of actions for a participant, with an optional header row that carries that
 * participant's avatar. showPopWindow picks or builds the header item and the PopupLayout, then
 * posts showPopWindowInOrientation to the UI thread, which places the popup by the current
 * orientation. loadUserProfileHead shows a default avatar at once and loads the real bitmap on a
 * worker thread. A loaded bitmap first goes through theme-colour picking; ThemeColorCallback then
 * sets it as the header drawable and as the popup background. A null bitmap or a load error falls
 * back to the default. The popupDialog and popWindowItem fields are shared by all of these, and
 * EventBus delivers portrait events only between onAttach and onDetach.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.AttendeeRecord;
import unnamed.AvatarDrawableFactory;
import unnamed.ConfUI;
import unnamed.ConfViewBase;
import unnamed.FailureCallback;
import unnamed.HeadPortraitInfoImpl;
import unnamed.HeadPortraitUtil;
import unnamed.HeadPortraitPath;
import unnamed.OnPopItemClickListener;
import unnamed.PopupLayout;
import unnamed.ThemeColorPicker;
import unnamed.ThreadManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class ParticipantBaseFragment extends Fragment implements ConfViewBase {
    public static final String TAG = "ParticipantBaseFragment";

    /**
     * The popup being shown or built. Set to null on dismissal, so the next showPopWindow creates
     * a new PopupLayout instead of reusing a closed one.
     */
    public PopupLayout popupDialog;
    /**
     * Header row of the current popup. Reset at the start of every showPopWindow, and the avatar
     * methods do nothing while it is null.
     */
    public PopWindowItem popWindowItem;

    /**
     * Subclass hook. Its result is passed with getHiddenMenuIds to markNewGroups each time the
     * popup is configured, and the empty default marks no items.
     */
    public List<Integer> getDisabledMenuIds() {
        return Collections.emptyList();
    }

    public List<Integer> getHiddenMenuIds() {
        return Collections.emptyList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with EventBus.getDefault().unregister(this) in onDetach, so the two calls bracket the attached lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Gravity and dimming were chosen from the orientation at show time (bottom in portrait,
        // right in landscape), so an open popup would no longer fit the new orientation.
        dismissPopWindow();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // With no popup open the bitmap is dropped, because nothing else keeps it.
        if (popupDialog != null) {
            popupDialog.setDialogBackground(new BitmapDrawable(AppContextHolder.getApplication().getResources(), bitmap));
        }
    }

    /**
     * Runs on the main thread, and only while registered, which is between onAttach and onDetach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPortraitState(HeadPortraitPath portraitUrl) {
        HCLog.info(TAG, "receive portraitState:" + portraitUrl);

        // If no bitmap can be loaded from the path, the background is left unchanged.
        Bitmap bitmap = HeadPortraitUtil.loadAvatarBitmap(portraitUrl);
        if (bitmap != null && popupDialog != null) {
            popupDialog.setDialogBackground(new BitmapDrawable(AppContextHolder.getApplication().getResources(), bitmap));
        }
    }

    public final void dismissPopWindow() {
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /**
     * showPopWindow
     *
     * @param userProfileAttendee 头像属性的参会人
     * @param items               弹框数据
     * @param title               标题
     * @param listener            点击回调
     */
    public void showPopWindow(AttendeeInfo userProfileAttendee, final List<PopWindowItem> items, String title,
        OnPopItemClickListener listener, boolean isAttendeeOrChat) {
        Activity activity = getActivity();
        // Cleared before the activity check, so a header from an earlier popup is never carried
        // over, even when nothing is shown this time.
        popWindowItem = null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The first item flagged as user profile is taken out of the caller's list and used as the
        // header. For example, [A, P, B] becomes header P with items [A, B].
        for (int i = 0; i < items.size(); i++) {
            PopWindowItem item = items.get(i);
            if (item != null && item.isUserProfile()) {
                popWindowItem = item;
                items.remove(item);
                break;
            }
        }
        // A header is built only when the list supplied none and an attendee is given, with the
        // title as its text. popWindowItem must already be set here, because loadUserProfileHead
        // returns early while it is null.
        if (popWindowItem == null && userProfileAttendee != null) {
            popWindowItem = new PopWindowItem(AppContextHolder.getContext(), title);
            loadUserProfileHead(userProfileAttendee);
            popWindowItem.setSelectable(false);
        }

        // An existing popup is kept, and its items are replaced later through setItems.
        if (popupDialog == null) {
            popupDialog = new PopupLayout(activity, R.style.hwmconf_popupLayout_dialog, items);
        }

        Resources resources = getResources();
        // Orientation is read now and captured by the runnable, so the posted code uses the value
        // from the time of the call.
        final int realScreenOrientation = resources.getConfiguration().orientation;
        activity.runOnUiThread(
            () -> showPopWindowInOrientation(realScreenOrientation, listener, items, title, isAttendeeOrChat));
    }

    private void showPopWindowInOrientation(int realScreenOrientation, OnPopItemClickListener listener,
        List<PopWindowItem> items, String title, boolean isAttendeeOrChat) {
        // Any orientation other than portrait or landscape, such as ORIENTATION_UNDEFINED, is only
        // logged and the popup is not shown.
        if (realScreenOrientation == Configuration.ORIENTATION_PORTRAIT
            || realScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            HCLog.info(TAG, "showPopWindow rotation : " + realScreenOrientation);
        } else {
            HCLog.info(TAG, "rotation: " + realScreenOrientation);
            return;
        }

        boolean isPortrait = realScreenOrientation == Configuration.ORIENTATION_PORTRAIT;
        // The dismiss listener sets popupDialog to null when the popup closes, so later onBitmap
        // and portrait events ignore it.
        popupDialog.setShowListener(listener)
            .setDismissListener(this::clearPopupDialog)
            .setKeepOpen(true).setHeader(popWindowItem)
            .markNewGroups(getDisabledMenuIds(), getHiddenMenuIds())
            .setGravity(isPortrait ? Gravity.BOTTOM : Gravity.RIGHT).setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setItems(items)
            .setTitle(title)
            .setMessage(AppContextHolder.getContext().getString(R.string.hwmconf_cancel_text)).setFocusable(true)
            .setClippingEnabled(true)
            .setDimBackground(isAttendeeOrChat).setOutsideTouchable(true).setCancelable(false);
        popupDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // In landscape the background is never dimmed. In portrait, dimming follows
        // isAttendeeOrChat.
        if (!isPortrait) {
            popupDialog.setDimBackground(false);
        }
        // 竖屏从底部弹出，横屏从右侧弹出
        popupDialog.show(isPortrait ? Gravity.BOTTOM : Gravity.RIGHT);
        HCLog.info(TAG, isPortrait + "showPopWindow rotation : "
                + LayoutUtil.getRealScreenWidth(AppContextHolder.getContext()) / 2);
    }

    private void clearPopupDialog() {
        popupDialog = null;
    }

    /**
     * A defaultRes of -1 means no resource image, so the locally cached avatar path is looked up
     * instead.
     */
    public final void updateUserProfileHead(AttendeeInfo userProfileAttendee, int defaultRes) {
        if (popWindowItem == null) {
            return;
        }
        if (defaultRes != -1) {
            popWindowItem.setItemImageRes(defaultRes);
        } else {
            // The lookup runs on the worker scheduler, but blockingFirst holds the calling thread
            // for up to 200 ms. On timeout the empty fallback leads to the generated drawable
            // below.
            String localPortrait = HeadPortraitInfoImpl.getInstance(AppContextHolder.getApplication())
                .getAvatarPathLocal(userProfileAttendee.getUserUuid())
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .timeout(200, TimeUnit.MILLISECONDS, Observable.just(""))
                .blockingFirst();

            // Without a cached file, a drawable is generated from the attendee. In both branches
            // the image resource is set to 0 before the drawable is set.
            if (TextUtils.isEmpty(localPortrait)) {
                popWindowItem.setItemImageRes(0);
                com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable drawable =
                    AvatarDrawableFactory.createDrawableFor(userProfileAttendee);
                popWindowItem.setUserProfileDrawable(drawable);
            } else {
                Bitmap avatar = HeadPortraitUtil.loadAvatarBitmap(new HeadPortraitPath(localPortrait));
                popWindowItem.setItemImageRes(0);
                popWindowItem.setUserProfileDrawable(new BitmapDrawable(
                        AppContextHolder.getApplication().getResources(), avatar));
            }
        }
    }

    /**
     * Does nothing unless a header item exists. Marks it as user profile, shows the default avatar
     * at once and then starts the asynchronous bitmap load.
     */
    public final void loadUserProfileHead(AttendeeInfo userProfileAttendee) {
        if (userProfileAttendee != null && popWindowItem != null) {
            popWindowItem.setUserProfile(true);
            final AttendeeRecord record = AttendeeRecord.fromAttendeeInfo(userProfileAttendee);
            final int defaultAvatar = HeadPortraitUtil.getDefaultAvatarRes(record,
                userProfileAttendee.getClientDeviceType());
            // The default avatar id is stored on the record that ConfUI.loadAvatarBitmap receives.
            record.setStatus(defaultAvatar);

            updateUserProfileHead(userProfileAttendee, defaultAvatar);

            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.FORCE_DOWNLOAD);

            final AttendeeInfo finalUserProfileAttendee = userProfileAttendee;
            // Loads on the worker scheduler and delivers on the main thread. The success and error
            // paths each call back into this fragment with the same default avatar.
            Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(record))
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> onProfileBitmapReady(finalUserProfileAttendee, defaultAvatar, bitmap),
                    e -> onProfileLoadError(finalUserProfileAttendee, defaultAvatar, e));
        }
    }

    private void onProfileBitmapReady(AttendeeInfo userProfileAttendee, int defaultAvatar, Bitmap bitmap)
            throws Throwable {
        // A null bitmap is treated like a failure, and the header goes back to the default avatar.
        if (bitmap == null) {
            HCLog.info(TAG, "setUserProfileHead bitmap is null");
            updateUserProfileHead(userProfileAttendee, defaultAvatar);
            return;
        }

        // The bitmap is applied only from the callback's onSuccess. If picking fails, the failure
        // is only logged and the header keeps its default image.
        ThemeColorPicker.pickThemeColor(bitmap, new ThemeColorCallback(this, bitmap));
    }

    private void onProfileLoadError(AttendeeInfo userProfileAttendee, int defaultAvatar, Throwable e) throws Throwable {
        updateUserProfileHead(userProfileAttendee, defaultAvatar);
    }

    /**
     * Carries the fragment and the loaded bitmap into the theme-colour result. The picked colour
     * value itself is not read.
     */
    public static class ThemeColorCallback implements FailureCallback<Integer> {
        private final Bitmap bitmap;
        private final ParticipantBaseFragment fragment;

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            HCLog.error(TAG, "pick theme color failed");
        }

        @Override
        public void onSuccess(Integer result) {
            // A later showPopWindow may have reset the header to null, in which case neither the
            // header nor the background is changed.
            if (fragment.popWindowItem != null) {
                fragment.popWindowItem.setItemImageRes(0);
                fragment.popWindowItem.setUserProfileDrawable(new CircleHeaderDefaultDrawable(bitmap));
                fragment.onBitmap(bitmap);
            }
        }

        public ThemeColorCallback(final ParticipantBaseFragment fragment, Bitmap b) {
            this.fragment = fragment;
            this.bitmap = b;
        }
    }
}
