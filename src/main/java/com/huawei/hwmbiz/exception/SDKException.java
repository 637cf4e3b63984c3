/*
 * Unchecked exception wrapping an SDKERR code, whose value and description toString formats.
 */
package com.huawei.hwmbiz.exception;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Biz对外的异常封装
 */

public class SDKException extends RuntimeException {
    public static final long serialVersionUID = 7581391420172373502L;

    public SDKERR sdkerr;

    public SDKException(SDKERR errType) {
        this.sdkerr = errType;
    }

    @Override
    public String toString() {
        // A null SDKERR yields an empty string, and getMessage() is always null because no message
        // is passed to the superclass.
        if (sdkerr != null) {
            return new StringBuilder().append("error code: ").append(sdkerr.getValue())
                    .append(" error message: ").append(sdkerr.getDescription()).toString();
        } else {
            return "";
        }
    }

    public SDKERR getSDKERR() {
        return sdkerr;
    }
}
