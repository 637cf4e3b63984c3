package com.huawei.hwmsdk.model.result;

/**
 * ConfListItem: one meeting of the SDK's meeting list (getConfListInfo), the base data of a meeting.
 */
public class ConfListItem extends ConfBaseInfo {
}
