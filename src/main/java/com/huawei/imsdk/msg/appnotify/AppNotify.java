package com.huawei.imsdk.msg.appnotify;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * A notice pushed by an app service: the module it comes from and its data.
 */
public class AppNotify extends BaseMsg {
    public String notifyModule;

    public String notifyData;

    public AppNotify() {
        super(10244);
    }
}
