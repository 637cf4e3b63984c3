/*
 * A mutable bean of four strings, each with a getter and setter that store values unchanged. Every
 * field starts null.
 */
package com.huawei.cloudservice.mediasdk.common.bean;

/**
 * 前台通知内容：点击通知打开的目标页面及通知文字
 */
public class NotifyInfo {
    /**
     * Package and class name are kept as separate strings, so the target page is named without
     * loading its class. HwShareConfig, by contrast, holds a Class object.
     */
    private String targetPackage;

    private String targetClassName;

    private String channelName;

    private String serviceTipContent;

    public String getTargetPackage() {
        return targetPackage;
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public void setTargetClassName(String targetClassName) {
        this.targetClassName = targetClassName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getServiceTipContent() {
        return serviceTipContent;
    }

    public void setServiceTipContent(String serviceTipContent) {
        this.serviceTipContent = serviceTipContent;
    }
}
