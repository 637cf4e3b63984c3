package com.huawei.hwmsdk.model.result;

/**
 * ActiveQrCodeDetailInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ActiveQrCodeDetailInfo {
}
