/*
 * Fills participant popup items with avatars and reports participant status for a list screen
 * whose view is of type T. bindParticipant first sets an avatar synchronously through
 * setHeadPortrait, which picks a default resource, a locally stored portrait, or a drawable built
 * from the attendee; it then loads a bitmap on a worker thread. A loaded bitmap goes through theme
 * color picking, after which ProfileBitmapCallback applies it and hands it to view. A load error
 * reruns setHeadPortrait.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipantListPresenter<T extends ConfViewBase> {
    public static final String TAG = "ParticipantListPresenter";

    /**
     * Public so that ProfileBitmapCallback can pass loaded bitmaps to the view.
     */
    public T view;

    public ParticipantListPresenter(T view) {
        this.view = view;
    }

    /**
     * Lifecycle hooks of the list fragment, empty here like onStart and onStop.
     */
    public void onCreate() {

    }

    public void onCreateView() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public static void applyDefaultAvatar(AttendeeInfo attendee, PopWindowItem participantItem, int avatarRes) {
        // Acts only for -1, which stands for no default icon: it clears the resource image and
        // sets a drawable built from the attendee.
        if (avatarRes == -1) {
            //user profile.
            participantItem.setItemImageRes(0);
            Drawable drawable = AvatarDrawableFactory.createDrawableFor(attendee);
            participantItem.setUserProfileDrawable(drawable);
        }
    }

    /**
     * 上报与会人状态
     *
     * @param playloadCombineId 带 hwmconf_ 前缀的状态标识
     * @param hasJoinedConf true 上报 "1"，false 上报 "0"
     */
    public void reportParticipantStatus(String playloadCombineId, boolean hasJoinedConf) {
        try {
            // Every "hwmconf_" substring is removed from the id, so "hwmconf_ab12" is reported as
            // "ab12", and the status field is "1" or "0".
            ThreadManager.getAnalytics().report("Participant",
                    playloadCombineId.replace("hwmconf_", ""),
                    new JSONObject().put("status", hasJoinedConf ? "1" : "0"));
        } catch (JSONException e) {
            // Only the JSON put can throw here; the error is logged and nothing is reported.
            HCLog.error(TAG, e.toString());
        }
    }

    public final void setHeadPortrait(AttendeeInfo attendee, PopWindowItem participantItem, int avatarRes) {
        // Any value other than -1 is a default icon resource and ends the method.
        if (avatarRes != -1) {
            // default icon
            participantItem.setItemImageRes(avatarRes);
            return;
        }
        // Blocks the calling thread for up to 200 ms while the lookup runs on the worker
        // scheduler; a timeout yields an empty path, which falls back to the default avatar.
        String headPortraitPath = HeadPortraitInfoImpl.getInstance(AppContextHolder.getContext()).getAvatarPathLocal(attendee.getUserUuid()).subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .timeout(200, TimeUnit.MILLISECONDS, Observable.just(""))
                .blockingFirst();
        if (TextUtils.isEmpty(headPortraitPath)) {
            applyDefaultAvatar(attendee, participantItem, avatarRes);
        } else {
            Bitmap bitmap = HeadPortraitUtil.loadAvatarBitmap(new HeadPortraitPath(headPortraitPath));
            // A portrait file that cannot be loaded also falls back to the default avatar.
            if (bitmap == null) {
                HCLog.info(TAG, "setDefaultHeadPortrait bitmap is null");
                applyDefaultAvatar(attendee, participantItem, avatarRes);
            } else {
                participantItem.setItemImageRes(0);
                Drawable drawable = new BitmapDrawable(AppContextHolder.getContext().getResources(), bitmap);
                participantItem.setUserProfileDrawable(drawable);
            }
        }
    }

    public void bindParticipant(AttendeeInfo attendee, PopWindowItem participantItem, ClientDeviceType clientDeviceType) {
        // A null attendee or item leaves everything untouched.
        if (attendee == null || participantItem == null) {
            return;
        }
        participantItem.setUserProfile(true);
        AttendeeRecord attendeeRecord = AttendeeRecord.fromAttendeeInfo(attendee);
        // The default resource depends on the attendee and the device type, and it is stored on
        // the record before loading.
        int avatarRes = HeadPortraitUtil.getDefaultAvatarRes(attendeeRecord, clientDeviceType);
        attendeeRecord.setStatus(avatarRes);
        // Sets an avatar at once so the item is not blank while the bitmap load below runs.
        setHeadPortrait(attendee, participantItem, avatarRes);
        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.FORCE_DOWNLOAD);

        // The bitmap loads on the worker scheduler and results come back on the main thread, where
        // item views can be touched; errors go to onLoadFailed.
        Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(attendeeRecord))
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> applyBitmap(participantItem, bitmap), e -> onLoadFailed(attendee, participantItem, avatarRes, e));
    }

    private void applyBitmap(PopWindowItem participantItem, Bitmap bitmap) throws Throwable {
        // The item changes only when the color picker reports success to ProfileBitmapCallback.
        ThemeColorPicker.pickThemeColor(bitmap, new ProfileBitmapCallback(this, participantItem, bitmap));
    }

    private void onLoadFailed(AttendeeInfo attendee, PopWindowItem participantItem, int avatarRes, Throwable e) throws Throwable {
        // The error itself is dropped and the synchronous path runs again, leaving the default or
        // locally stored avatar.
        setHeadPortrait(attendee, participantItem, avatarRes);
    }
}
