package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.LocalRecordState;

/**
 * LocalRecordInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class LocalRecordInfo {
    public ClientRecordMode clientRecMode;

    public boolean isSupportClientRecord;

    public LocalRecordState localRecordState;

    public ClientRecordMode getClientRecMode() {
        return clientRecMode;
    }

    public boolean getIsSupportClientRecord() {
        return isSupportClientRecord;
    }

    public LocalRecordState getLocalRecordState() {
        return localRecordState;
    }
}
