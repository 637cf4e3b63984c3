/*
 * A single callback that receives the Service needing a notification and the NotifyInfo that
 * describes it.
 */
package com.huawei.cloudservice.mediasdk.common.api;

import android.app.Service;

import com.huawei.cloudservice.mediasdk.common.bean.NotifyInfo;

/**
 * 前台服务通知提供者：SDK 的服务需要前台通知时回调接入方
 */
public interface INotifyProvider {
    void onPushNotification(Service service, NotifyInfo notifyInfo);
}
