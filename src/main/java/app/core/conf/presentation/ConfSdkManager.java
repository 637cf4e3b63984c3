package app.core.conf.presentation;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.model.result.RecordAbility;

/**
 * The conference screens' entry to the conference SDK: what the SDK supports in this meeting.
 */
public final class ConfSdkManager {
    private ConfSdkManager() {
    }

    /**
     * Whether the cloud recording can be switched (paused or stopped) from the record status. With
     * no ability reported by the SDK, both are offered, as the record status view does.
     */
    public static boolean isRecordSwitchSupported() {
        RecordAbility ability = NativeSDK.getConfStateApi().getRecordAbility(RecordType.RECORD_TYPE_CLOUD);
        return ability == null || ability.getIsPauseEnable() || ability.getIsStopEnable();
    }
}
