/*
 * Turns API hook callbacks into log and telemetry records. onRegister writes a "start" line, opens
 * a utility event named after the API and passes the api to the reporter. onInvokeStart records
 * the call with the code "success" and an empty message. onInvokeEnd derives an error code and
 * message from the error object and records them. Every callback also writes an info line under
 * the "UT_api" tag, and none of them reads timeMillis or result.
 */
package unnamed;

import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmlogger.HCLog;

/**
 * Reports the start, success and failure of each API call to the ConfLogReporter and the log.
 * ApiHookDispatcher tells a finished call through onInvokeStart and a failed one through
 * onInvokeEnd.
 */
public class ApiCallbackReporter implements ApiHookListener {
    /**
     * Shared sink for all three callbacks; it is set once by the constructor but stays public and
     * non-final.
     */
    public ConfLogReporter mReporter;

    public ApiCallbackReporter(ConfLogReporter reporter) {
        this.mReporter = reporter;
    }

    @Override
    public void onInvokeEnd(Api api, long timeMillis, Object error) {
        // The error's type picks the fields: an Integer gives only a code, a Throwable gives only
        // a message, an ApiError gives both, and anything else leaves both empty. For example, an
        // Integer 401 records errorCode "401" with errorMsg "".
        boolean isErrorCode = error instanceof Integer;
        String errorCode = "";
        String errorMsg;
        if (isErrorCode) {
            errorCode = error.toString();
            errorMsg = "";
        } else if (error instanceof Throwable) {
            if (error instanceof ServerException) {
                errorMsg = ((ServerException) error).toString();
            } else if (error instanceof BizException) {
                errorMsg = ((BizException) error).toString();
            } else {
                errorMsg = error.toString();
            }
        } else if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            // String concatenation turns the error code into its text form, so it matches the
            // Integer branch's string code.
            errorCode = "" + apiError.getErrorCode();
            errorMsg = apiError.getErrorMsg();
        } else {
            HCLog.d("UT_api", " onFailed do nothing ");
            errorMsg = "";
        }
        // The reporter is called in every branch, so even an unrecognised error object is
        // recorded, with an empty code and message.
        this.mReporter.logApiEvent(api, errorCode, errorMsg);
        HCLog.i("UT_api", "name: " + api.getApiName() + " failed errorCode: " + errorCode + "erroMsg:" + errorMsg);
    }

    @Override
    public void onInvokeStart(Api api, long timeMillis, Object result) {
        this.mReporter.logApiEvent(api, "success", "");
        HCLog.i("UT_api", "name: " + api.getApiName() + " success");
    }

    @Override
    public void onRegister(Api api) {
        HCLog.i("UT_api", "name: " + api.getApiName() + " start");
        PrivateSdkApi.getUtilsApi().startEvent(api.getApiName());
        this.mReporter.onApi(api);
    }
}
