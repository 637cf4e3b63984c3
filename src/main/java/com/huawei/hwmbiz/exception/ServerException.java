/*
 * Turns server response codes into BizException errors and classifies throwables by status code or
 * by rate limiting. The constructors look up a code string in errorHashMap to pick the Error. The
 * static helpers inspect an HttpStatusCodeException, a BizException or an SDKERR without building
 * any exception. errorHashMap is public, static and not final, so entries changed at runtime
 * affect every later lookup.
 */
package com.huawei.hwmbiz.exception;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器统一异常类
 */

public class ServerException extends BizException {

    public static final String TAG = "ServerException";

    /**
     * An unmapped key leaves the Error null, so toString prints only the requestId and
     * getStatusCodeFromThrowable gives 0.
     */
    public ServerException(String key) {
        super(errorHashMap.get(key));
    }

    public ServerException(String key, String requestId) {
        super(errorHashMap.get(key), requestId);
    }

    /**
     * Returns 0 for null, for any other throwable type, or when parsing fails; e.g. an
     * HttpStatusCodeException with status "404" gives 404, while one with "abc" logs and gives 0.
     */
    public static int getStatusCodeFromThrowable(Throwable throwable) {
        if (throwable == null) {
            return 0;
        }

        int statusCode = 0;
        if (throwable instanceof HttpStatusCodeException) {
            HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) throwable;
            try {
                statusCode = Integer.parseInt(httpStatusCodeException.getStatusCode());
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "parseInt failed NumberFormatException " + e.toString());
            }
        } else if (throwable instanceof BizException) {
            BizException exception = (BizException) throwable;
            // Any BizException, including ServerException, takes its code from its Error; a null Error gives 0.
            statusCode = exception.getError() == null ? 0 : exception.getError().getCode();
        }

        return statusCode;
    }

    /**
     * 判断异常是否为HTTP 429流控错误
     */
    public static boolean isHttpError429(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        boolean isHttpError429 = false;
        if (throwable instanceof HttpStatusCodeException) {
            HCLog.i(TAG, " throwable is HttpStatusCodeException ");
            HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) throwable;
            // Compares the error code, not the status code that getStatusCodeFromThrowable reads,
            // against the string "429".
            isHttpError429 = "429".equals(httpStatusCodeException.getErrorCode());
        } else if (throwable instanceof ServerException) {
            HCLog.i(TAG, " throwable is ServerException ");
            ServerException serverException = (ServerException) throwable;
            isHttpError429 = Error.Contact_HTTP_Error429 == serverException.getError();
        }

        return isHttpError429;
    }

    /**
     * SDK抛出异常module 是否进行流控逻辑
     */
    public static boolean isHttpError429(SDKERR sdkerr) {
        return sdkerr == SDKERR.SDK_LOGIN_E_ERR_HTTP_BUSY
            || sdkerr == SDKERR.SDK_CONFCTRL_E_ERR_HTTP_BUSY
            || sdkerr == SDKERR.CMS_CONF_SERVER_FLOW_CONTROL;
    }

    /**
     * Double-brace initialization builds an anonymous HashMap subclass; keys are exact strings, so
     * "0429" or " 429" find nothing.
     */
    public static Map<String, Error> errorHashMap = new HashMap<String, Error>() {
        {
            put("200", Error.Contact_HTTP_Error200);
            put("204", Error.Contact_HTTP_Error204);
            put("304", Error.Contact_HTTP_Error304);
            put("400", Error.Contact_HTTP_Error400);
            put("401", Error.Contact_HTTP_Error401);
            put("403", Error.Contact_HTTP_Error403);
            put("404", Error.Contact_HTTP_Error404);
            put("413", Error.Contact_HTTP_Error413);
            put("415", Error.Contact_HTTP_Error415);
            put("429", Error.Contact_HTTP_Error429);
            put("500", Error.Contact_HTTP_Error500);

            //特性通用错误码
            put("000000000", Error.Contact_COMMON_OK);
            put("000000001", Error.Contact_COMMON_Failed);
            put("000000002", Error.Contact_COMMON_InternalError);
            put("000000003", Error.Contact_COMMON_IllegalArgument);
            put("000000004", Error.Contact_COMMON_IllegalAccess);
            put("201090001", Error.Contact_COMMON_DuplicateName);
            put("201090003", Error.Contact_COMMON_NameInUsed);

            //联系人错误码
            put("0", Error.Contact_COMMON_OK);
            put("1", Error.Contact_CONTACT_NoChange);
            put("2", Error.Contact_CONTACT_NotExisted);
            put("3", Error.Contact_CONTACT_NoPermission);

            put("202040001", Error.Contact_HEADPORTRAIT_NotExisted);
            put("202040002", Error.Contact_HEADPORTRAIT_InvalidType);
            put("202040003", Error.Contact_HEADPORTRAIT_InvalidSize);
            put("202040004", Error.Contact_HEADPORTRAIT_InvalidBody);

            // This is the only key with a non-numeric prefix; getStatusCodeFromThrowable still
            // returns a number for it because it reads the Error's code, not this key.
            put("USG.201040063", Error.Member_HTTP_Error_Sensitive_words);
        }
    };

}
