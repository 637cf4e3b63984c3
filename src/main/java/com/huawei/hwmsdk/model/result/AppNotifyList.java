package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * AppNotifyList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AppNotifyList {
    public List<AppNotifyInfo> appNotifyInfos;

    public List<AppNotifyInfo> getAppNotifyInfos() {
        return appNotifyInfos;
    }
}
