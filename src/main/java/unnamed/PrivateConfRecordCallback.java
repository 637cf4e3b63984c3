/*
 * Handles two conference-manager notifications. onP2PConfRecordNotify copies a point-to-point call
 * record into a P2PCallRecord, takes its result and description from the SDK error, and hands it
 * to the record handle of the current SDK config. onSiteInfoNotify stores the announced server
 * address in the login settings cache on a background scheduler, then copies it into the SDK
 * config. Whether an error toast is shown is decided at once, without waiting for that update.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.CallBasicMemberInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateConfRecordCallback extends PrivateConfMgrNotifyCallback {
    public static final String TAG = "h";

    /**
     * p2pConfRecordInfo is dereferenced without a check. A missing caller or callee becomes an
     * empty CallBasicMemberInfo, never null.
     */
    @Override
    public void onP2PConfRecordNotify(SDKERR sdkerr, String reasonDesc, P2PConfRecordInfo p2pConfRecordInfo) {
        String str = TAG;
        HCLog.info(str, "onP2PConfRecordNotify : result = " + sdkerr.getValue() + ", reasonDesc = " + reasonDesc);
        P2PCallRecord recordInfo = new P2PCallRecord();
        CallBasicMemberInfo callerInfo = new CallBasicMemberInfo();
        if (p2pConfRecordInfo.getCallerInfo() != null) {
            callerInfo.setName(p2pConfRecordInfo.getCallerInfo().getName());
            callerInfo.setNumber(p2pConfRecordInfo.getCallerInfo().getNumber());
            callerInfo.setThirdAccount(p2pConfRecordInfo.getCallerInfo().getThirdAccount());
            callerInfo.setExtendedField(p2pConfRecordInfo.getCallerInfo().getExtendedField());
        }
        recordInfo.setCallerInfo(callerInfo);
        CallBasicMemberInfo calleeInfo = new CallBasicMemberInfo();
        if (p2pConfRecordInfo.getCalleeInfo() != null) {
            calleeInfo.setName(p2pConfRecordInfo.getCalleeInfo().getName());
            calleeInfo.setNumber(p2pConfRecordInfo.getCalleeInfo().getNumber());
            calleeInfo.setThirdAccount(p2pConfRecordInfo.getCalleeInfo().getThirdAccount());
            calleeInfo.setExtendedField(p2pConfRecordInfo.getCalleeInfo().getExtendedField());
        }
        recordInfo.setCalleeInfo(calleeInfo);
        // Every call type other than AUDIO is recorded as a video conference.
        if (p2pConfRecordInfo.getCallType() == CallType.AUDIO) {
            recordInfo.setMeetingType(MeetingType.CONF_AUDIO);
        } else {
            recordInfo.setMeetingType(MeetingType.CONF_VIDEO);
        }
        recordInfo.setStartTime(p2pConfRecordInfo.getStartTime());
        recordInfo.setStartTimeStamp(p2pConfRecordInfo.getStartTimeStamp());
        recordInfo.setEndTime(p2pConfRecordInfo.getEndTime());
        recordInfo.setEndTimeStamp(p2pConfRecordInfo.getEndTimeStamp());
        recordInfo.setIsCallOut(p2pConfRecordInfo.getIsCallOut());
        recordInfo.setIsCallEstablished(p2pConfRecordInfo.getIsCallEstablished());
        recordInfo.setResult(sdkerr.getValue());
        // The description comes from the error code, not from the reasonDesc argument, which is
        // only logged above.
        recordInfo.setReasonDesc(sdkerr.getDescription());
        // getConfig is called again for each check; if the config or its record handle is null,
        // the error is logged and the record is dropped.
        if (MeetingSdkInitializer.getConfig() == null || MeetingSdkInitializer.getConfig().getRecordHandle() == null) {
            HCLog.error(str, "onP2PConfRecordNotify: HWMSdk.getSdkConfig() get Exception !");
        } else {
            MeetingSdkInitializer.getConfig().getRecordHandle().onP2PConfRecord(recordInfo);
        }
    }

    @Override
    public void onSiteInfoNotify(SDKERR sdkerr, String reasonDesc, String serverAddress) {
        HCLog.info(TAG, reasonDesc + serverAddress);
        try {
            // Sends a one-element array, [{"key":"serverAddress","value":serverAddress}], and runs
            // the update on the sub-thread scheduler, not the caller's thread. Update failures are
            // only logged, and the config then keeps its old address.
            LoginSettingCache.getInstance(AppContextHolder.getApplication()).updateLoginSettings(new JSONArray().put(new JSONObject().put("key", "serverAddress").put("value", serverAddress))).subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).subscribe(result -> {
                HCLog.info(TAG, "set Server address:" + result.getServerAddress());
                // The result's address is overwritten with the notified one, so the config always
                // receives serverAddress, whatever the cache returned.
                result.setServerAddress(serverAddress);
                MeetingSdkInitializer.getConfig().setServerAddress(result.getServerAddress());
            }, throwable -> HCLog.error(TAG, throwable.toString()));
        } catch (JSONException e) {
            // Only building the JSON can throw here; in that case the update is never started.
            HCLog.error(TAG, "get Exception ");
        }
        // Runs right after subscribing, whatever the update's outcome; a true result from
        // showErrorToast is only logged.
        if (ErrorMsgHelper.showErrorToast(sdkerr.getValue())) {
            HCLog.info(TAG, "onSiteInfoNotify show remote error message");
        }
    }
}
