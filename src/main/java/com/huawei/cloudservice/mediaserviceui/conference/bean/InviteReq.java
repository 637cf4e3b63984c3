/*
 * A request body naming the push recipients, a notify payload kept as one string, and push
 * options. It has setters only, and nothing in the class reads the fields back.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import java.util.List;

/**
 * 邀请/推送请求：接收方、推送内容（JSON）与推送选项
 */
public class InviteReq {
    private List<PushAccount> pushAccounts;

    /**
     * This is stored exactly as given; the class neither builds the payload nor checks it.
     */
    private String notifyData;

    private NotifyOptions notifyOptions;

    public void setPushAccounts(List<PushAccount> pushAccounts) {
        this.pushAccounts = pushAccounts;
    }

    public void setNotifyData(String notifyData) {
        this.notifyData = notifyData;
    }

    public void setNotifyOptions(NotifyOptions notifyOptions) {
        this.notifyOptions = notifyOptions;
    }
}
