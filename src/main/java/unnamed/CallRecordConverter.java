/*
 * Copies the fields of a call record into the generic setters of a new ConfSettings, together with
 * the shared session option.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.CallRecordInfo;

public class CallRecordConverter {


    /**
     * convert CallRecordInfo to ConfSettings
     *
     * @param callRecord callRecord
     * @return ConfSettings
     */
    public static ConfSettings toCallRecord(CallRecordInfo callRecord) {
        OptionData option = ConfUiConfig.getInstance().getShareSession();
        ConfSettings settings = new ConfSettings();
        // With a null record the result is a fresh ConfSettings with no fields set, never null.
        if (callRecord != null) {
            settings.setSession(option);
            // Both times are scaled by 1000 in long arithmetic, so a start time of 5 becomes 5000.
            settings.setStartTime(callRecord.getStartTime()* 1000L);
            settings.setEndTime(callRecord.getEndTime()* 1000L);
            settings.setCount(callRecord.getCallType().getValue());
            // A missing error code is stored as index 0.
            settings.setIndex(callRecord.getErrorCode() != null ? callRecord.getErrorCode().getValue() : 0);
            settings.setFlag(callRecord.getIsPeerEndBusy());
            settings.setMuted(callRecord.getIsCallOut());
            settings.setEnabled(callRecord.getIsCallEstablished());
            // Mode is 2 when getIsCallOut is true, else 1; state is 1 only when the call was hung
            // up actively and getIsCallOut is false.
            settings.setMode(callRecord.getIsCallOut() ? 2 : 1);
            settings.setState(callRecord.getIsHangUpActively() && !callRecord.getIsCallOut() ? 1 : 0);
        }
        return settings;
    }
}
