/*
 * An IOException that carries an integer error code and, for some constructors, a separate copy of
 * the detail message. getMessage resolves text in three steps: first the superclass message, then
 * an app string resource named "err_" plus the code, then the cause's message. The resource lookup
 * uses the application context from AppContextProvider. Any failure in that lookup is logged
 * through ServiceRegistry and becomes an empty string.
 */
package com.huawei.cloudservice.opensdk.provider.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import unnamed.AppContextProvider;
import unnamed.ServiceRegistry;

public class BaseException extends IOException {
    private static final String TAG = "BaseException";

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when built from the String-only constructor, and getExceptionMessage treats 0 as
     * having no resource text.
     */
    private int errorCode;

    /**
     * Set only by the two constructors that take both a code and a message; otherwise null.
     */
    private String detailMessage;

    /**
     * Looks up the string resource "err_<code>"; returns "" if it cannot be resolved.
     */
    private static String getStrings(int key) {
        Context context = AppContextProvider.getInstance().getContext();
        try {
            // For code 401 this looks up "err_401"; getIdentifier returns 0 when no such string
            // exists, and getString(0) then throws into the catch below.
            return context.getString(getStringsId(context, "err_" + key));
        } catch (Exception e) {
            ServiceRegistry.getInstance().getLogger().error(TAG, "[method:getStrings] exceptionCode: " + key, e.toString());
        }
        return "";
    }

    public BaseException(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        // A null or empty superclass message moves on to the resource text, and an empty resource
        // result moves on to the cause.
        if (TextUtils.isEmpty(msg)) {
            msg = getExceptionMessage(this.errorCode);
        }
        if (TextUtils.isEmpty(msg)) {
            Throwable th = getCause();
            if (th != null) {
                msg = th.getMessage();
            }
        }
        return msg;
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
    }

    public BaseException(int errorCode, String detailMessage, Throwable th) {
        super(detailMessage, th);
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
    }

    public BaseException(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    public static String getExceptionMessage(int errorCode) {
        // Zero and negative codes skip the resource lookup entirely.
        if (errorCode > 0) {
            return getStrings(errorCode);
        }
        return "";
    }

    private static int getStringsId(Context context, String key) {
        return context.getResources().getIdentifier(key, "string", context.getPackageName());
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
