/*
 * Records the outcome of one call: its type, start and end times as longs, an SDK error code, and
 * six boolean flags about direction, establishment, encryption and hang-up. Each getter returns
 * its field as stored.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * CallRecordInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CallRecordInfo {
    public CallType callType;

    /**
     * Nothing here ties endTime to startTime. A caller that computes endTime minus startTime gets
     * whatever difference was stored.
     */
    public long endTime;

    public SDKERR errorCode;

    public boolean isCallEstablished;

    public boolean isCallOut;

    public boolean isEncrypted;

    public boolean isHangUpActively;

    public boolean isPeerEndBusy;

    public long startTime;

    public CallType getCallType() {
        return callType;
    }

    public long getEndTime() {
        return endTime;
    }

    public SDKERR getErrorCode() {
        return errorCode;
    }

    public boolean getIsCallEstablished() {
        return isCallEstablished;
    }

    public boolean getIsCallOut() {
        return isCallOut;
    }

    public boolean getIsEncrypted() {
        return isEncrypted;
    }

    public boolean getIsHangUpActively() {
        return isHangUpActively;
    }

    public boolean getIsPeerEndBusy() {
        return isPeerEndBusy;
    }

    public long getStartTime() {
        return startTime;
    }
}
