package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

/**
 * Reads the conference's cloud and local record state and local record mode from the SDK on every
 * call, and turns them into what the record views show; record-state updates run on the main thread.
 */
public class RecordModeMapper {

    /**
     * Runs a record-state update on the main thread, where the record views read it.
     */
    public static void post(Runnable task) {
        MainThreadExecutor.getInstance().post(task);
    }

    /**
     * No cloud record info counts as stopped.
     */
    public static CloudRecordState getCloudRecordState() {
        CloudRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
        return recordInfo != null ? recordInfo.getCloudRecordState() : CloudRecordState.CLOUD_RECORD_STOPPED;
    }

    /**
     * No local record info counts as stopped.
     */
    public static LocalRecordState getLocalRecordState() {
        LocalRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfLocalRecord();
        return recordInfo != null ? recordInfo.getLocalRecordState() : LocalRecordState.LOCAL_RECORD_STOPPED;
    }

    /**
     * A suspended recording still counts; only a stopped one does not.
     */
    public static boolean isCloudRecording() {
        return getCloudRecordState() != CloudRecordState.CLOUD_RECORD_STOPPED;
    }

    public static boolean isLocalRecording() {
        return getLocalRecordState() != LocalRecordState.LOCAL_RECORD_STOPPED;
    }

    /**
     * Who may record locally: everyone, some attendees, or (by default, also without local record
     * info) only the host.
     */
    public static String getRecordPermissionDesc() {
        ClientRecordMode recordMode = ClientRecordMode.ALLOW_BUTT;
        LocalRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfLocalRecord();
        if (recordInfo != null) {
            recordMode = recordInfo.getClientRecMode();
        }
        if (recordMode == ClientRecordMode.ALLOW_ALL_ATTENDEE) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_record_everyone);
        } else if (recordMode == ClientRecordMode.ALLOW_PART_ATTENDEE) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_record_partuser);
        }
        return AppContextHolder.getResources().getString(R.string.hwmconf_record_onlyone);
    }

    /**
     * Maps the local record mode to a settings option id. It returns -1 for null or an unmapped
     * value.
     */
    public static int toResourceId(ClientRecordMode recordMode) {
        if (recordMode == null) {
            return -1;
        }

        switch (recordMode) {
            case ALLOW_ONLY_CHAIR:
                return R.id.hwmconf_confsetting_record_onlyone;
            case ALLOW_ALL_ATTENDEE:
                return R.id.hwmconf_confsetting_record_everyone;
            case ALLOW_PART_ATTENDEE:
                return R.id.hwmconf_confsetting_record_partuser;
            default:
                return -1;
        }
    }
}
