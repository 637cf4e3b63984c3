/*
 * Adapts the logout callback so both success and a plain failure run
 * LogoutUtil.logoutAndClearData, clearing local data either way; only success is logged, and a
 * failure carrying data does nothing.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class LogoutCallbackWrapper extends SdkCallbackAdapter<Void, Void> {
    public static final String TAG = "LogoutCallbackWrapper";

    public LogoutCallbackWrapper(Application application, SdkCallback sdkOriginCallBack) {
        super(application, sdkOriginCallBack);
    }

    @Override
    public void handleSuccess(Void data) {
        HCLog.info(TAG, "<logout> sdk logout callback success");
        LogoutUtil.logoutAndClearData();
    }

    @Override
    public void handleFailureWithData(SDKERR err, Void data) {

    }

    @Override
    public void handleFailure(SDKERR err) {
        LogoutUtil.logoutAndClearData();
    }
}
