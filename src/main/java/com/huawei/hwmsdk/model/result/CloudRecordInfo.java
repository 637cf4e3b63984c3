package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CloudRecordState;

/**
 * CloudRecordInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class CloudRecordInfo {
    public CloudRecordState cloudRecordState;

    public CloudRecordState getCloudRecordState() {
        return cloudRecordState;
    }
}
