/*
 * Receives private-login notifications from the SDK callback base class: corporate configuration
 * changes, projection pair codes and shared VMR info. Each handler first logs an error and returns
 * when its argument is null. It then returns when checkLoginState reports false. Only after both
 * checks does it log the event.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;

public class BizPrivateLoginListener extends PrivateLoginNotifyCallback {

    public static final String TAG = BizPrivateLoginListener.class.getSimpleName();

    @Override
    public void onCorpConfigInfoChanged(CorpConfigParam corpConfigParam) {
        if (corpConfigParam == null) {
            HCLog.error(TAG, " onCorpConfigInfoChanged var1 is null.");
            return;
        }
        if (!checkLoginState()){
            return;
        }
        HCLog.info(TAG, " onCorpConfigInfoChanged ");
        corpConfigParam.getHasRecordPerm();
        // always ends in a NullPointerException
        throw null;
    }

    @Override
    public void onRequestPairCodeNotify(ProjectionCodeInfo projectionCodeInfo) {
        if (projectionCodeInfo == null) {
            HCLog.error(TAG, " onRequestPairCodeNotify var1 is null.");
            return;
        }
        if (!checkLoginState()){
            return;
        }
        String pairCode = projectionCodeInfo.getProjectCode();
        // The pair code itself is written into the info log.
        HCLog.info(TAG, " onRequestPairCodeNotify, pairCode: " + pairCode);
        // always ends in a NullPointerException
        throw null;
    }

    @Override
    public void onShareVmrInfoNotify(ShareVmrInfo shareVmrInfo) {
        if (shareVmrInfo == null) {
            HCLog.error(TAG, " onShareVmrInfoNotify var1 is null.");
            return;
        }
        if (!checkLoginState()){
            return;
        }
        HCLog.info(TAG, " onShareVmrInfoNotify ");
        // always ends in a NullPointerException
        throw null;
    }

    /**
     * Gate for all three handlers. It consults BizApiRegistry.getHostConfig(), and a null host
     * config yields false.
     */
    public final boolean checkLoginState() {
        if (BizApiRegistry.getHostConfig() == null) {
            return false;
        }
        return false;
    }
}
