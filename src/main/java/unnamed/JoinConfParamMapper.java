/*
 * Converts a join request into the SDK's join-by-id parameter. Only PasswordRequest instances are
 * converted. A null or any other JoinParam is logged as an error and gives null, so callers must
 * handle a null result.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;

public class JoinConfParamMapper {
    private static final String TAG = "JoinConfParamMapper";

    public static JoinConfByIdParam transJoinConfParam(JoinParam joinParam) {
        if (joinParam == null) {
            HCLog.e(TAG, " transJoinConfParam joinConfParam is null ");
            return null;
        }
        if (joinParam instanceof PasswordRequest) {
            JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam();
            joinConfByIdParam.setConfId(joinParam.getConfId());
            PasswordRequest passwordRequest = (PasswordRequest) joinParam;
            joinConfByIdParam.setConfPassword(passwordRequest.getPassword());
            joinConfByIdParam.setIsCamOn(joinParam.isCamOn());
            joinConfByIdParam.setIsMicOn(joinParam.isMicOn());
            // The source holds a speaker-off flag, so it is negated: isSpkOff true becomes IsSpkOn
            // false.
            joinConfByIdParam.setIsSpkOn(!joinParam.isSpkOff());
            joinConfByIdParam.setNickname(joinParam.getNickname());
            joinConfByIdParam.setCorpTrustAppId(joinParam.getCorpTrustAppId());
            // The password request's isSecure value is what sets the stop-conflicting-conference
            // flag.
            joinConfByIdParam.setIsStopConflictConf(passwordRequest.isSecure());
            joinConfByIdParam.setConfPrefix(joinParam.getConfPrefix());
            joinConfByIdParam.setIsCascadingMeeting(joinParam.isCascadingMeeting());
            return joinConfByIdParam;
        }
        // The rejected object is logged through its toString.
        HCLog.e(TAG, " transJoinConfParam joinConfParam is invalid : " + joinParam);
        return null;
    }
}
