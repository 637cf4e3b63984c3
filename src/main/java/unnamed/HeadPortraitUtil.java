/*
 * Picks and applies attendee avatars. setAvatar either sets a local drawable at once or, for
 * records that are not valid, loads a bitmap off the main thread and posts it to the view, falling
 * back to the same drawable choice on error. The resource helpers turn DeviceTypeUtil categories
 * into drawables, with -1 meaning no special drawable.
 */
package unnamed;

import android.graphics.Bitmap;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadPortraitUtil {
    public static final String TAG = "HeadPortraitUtil";

    private static final int SMALL_AVATAR_SIZE = 240;

    public static Map<String, List<String>> pendingCallbacks = new HashMap<>();

    /**
     * Returns null both for an empty path and when decoding yields nothing; the two cases differ
     * only in the log line.
     */
    public static Bitmap loadAvatarBitmap(HeadPortraitPath key) {
        String val = key.getValue();
        if (StringUtil.isNullOrEmptyText(val)) {
            HCLog.info(TAG, "download avatar path is null.");
            return null;
        }

        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(val, SMALL_AVATAR_SIZE, SMALL_AVATAR_SIZE);

        if (bitmap == null) {
            HCLog.info(TAG, "get avatar bitmap is null.");
        }
        return bitmap;
    }

    /**
     * A subtitle that is a phone number wins over the device type. Otherwise smart-room types get
     * the hard-terminal drawable, PSTN the blue header, and phone-class or unknown types -1,
     * leaving the caller to choose a default.
     */
    public static int getDefaultAvatarRes(AttendeeRecord record, ClientDeviceType clientType) {
        if (record != null) {
            String phoneNumber = record.getSubtitle();
            if (phoneNumber != null && NumberFormatter.isPhoneNumber(phoneNumber)) {
                return R.drawable.hwmconf_participant_header_blue;
            }
        }

        int deviceType = DeviceTypeUtil.getDeviceCategory(clientType);

        switch (deviceType) {
            case DeviceTypeUtil.SMART_ROOM_DEVICE:
                return R.drawable.hwmconf_participant_headee_hardterminal_blue;
            case DeviceTypeUtil.PSTN_DEVICE:
                return R.drawable.hwmconf_participant_header_blue;
            default:
                return -1;
        }
    }

    public static int getAttendeeAvatarRes(AttendeeInfo attendee, boolean isSelf) {
        if (attendee == null) {
            return -1;
        }

        // The caller's own entry always gets the PSTN avatar, whatever its device type.
        if (isSelf) {
            return R.drawable.hwnconf_pstn_avatar;
        } else {
            ClientDeviceType clientType = attendee.getClientDeviceType();
            if (DeviceTypeUtil.getDeviceCategory(clientType) == DeviceTypeUtil.PSTN_DEVICE) {
                return R.drawable.hwnconf_pstn_avatar;
            } else if (DeviceTypeUtil.getDeviceCategory(clientType) == DeviceTypeUtil.SMART_ROOM_DEVICE) {
                return R.drawable.hwmconf_participant_headee_hardterminal_blue;
            } else {
                return -1;
            }
        }
    }

    public static void setAvatar(CircleImageView headImage, boolean isIgnoreDownload, boolean isSelf, AttendeeInfo attendee) {
        if (headImage == null) {
            return;
        }

        if (attendee == null) {
            headImage.setImageResource(R.drawable.hwmconf_default_headportrait);
            return;
        }

        // The chosen resource is stored on the record through setStatus before isValid decides
        // between the local path and the download path.
        final int id = attendee.getUserId();
        final AttendeeRecord attendeeRecord = AttendeeRecord.fromAttendeeInfo(attendee);
        final int avatarRes = HeadPortraitUtil.getAttendeeAvatarRes(attendee, isSelf);
        attendeeRecord.setStatus(avatarRes);
        if (attendeeRecord.isValid()) {
            // -1 means no device-specific drawable, so the default portrait is drawn through
            // CircleHeaderImageUtil for this user id.
            if (avatarRes == -1) {
                CircleHeaderImageUtil.setCircleHeaderImage(id, headImage, R.drawable.hwmconf_default_headportrait);
            } else {
                headImage.setImageResource(avatarRes);
            }
        } else {
            // The download mode is set through ConfUI before the load starts: NOT_DOWNLOAD when
            // downloads are to be skipped, otherwise DOWNLOAD_WHEN_NO_CACHE.
            if (isIgnoreDownload) {
                ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.NOT_DOWNLOAD);
            } else {
                ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            }

            // Loading runs on the sub-thread scheduler and the result is delivered on the Android
            // main thread, where views may be touched. RxJava 3 rejects a null from fromCallable,
            // so a null bitmap also reaches the error branch, which applies the same fallback as
            // the valid-record path.
            Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(attendeeRecord))
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> { // onNext
                        if (null != headImage) {
                            headImage.setImageBitmap(bitmap);
                        }
                    }, throwable -> {
                        if (null != headImage) {
                            if (avatarRes == -1) {
                                CircleHeaderImageUtil.setCircleHeaderImage(id, headImage, R.drawable.hwmconf_default_headportrait);
                            } else {
                                headImage.setImageResource(avatarRes);
                            }
                        }
                    });
        }
    }
}
