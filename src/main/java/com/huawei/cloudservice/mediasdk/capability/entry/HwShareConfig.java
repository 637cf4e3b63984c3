/*
 * Screen-share settings kept in private fields, each with a getter and a plain setter. No setter
 * checks its argument, so the strings and targetClass stay null until set. notifyIcon starts at 0
 * and annotateEnabled at false.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

/**
 * 屏幕共享参数：前台通知的图标、渠道与文字，悬浮窗返回的目标页面，是否允许标注
 */
public class HwShareConfig {
    private int notifyIcon;

    private String notifyName;

    private String buttonString;

    /**
     * Channel id and channel name are two independent strings; nothing here fills one from the
     * other or checks that they match.
     */
    private String notifyChannelId;

    private String notifyChannelName;

    private String notifyDesc;

    /**
     * Holds the Class object itself, such as SomePage.class, not a class name. NotifyInfo, by
     * contrast, carries the package and class name as strings.
     */
    private Class<?> targetClass;

    private boolean annotateEnabled;

    public int getNotifyIcon() {
        return notifyIcon;
    }

    public void setNotifyIcon(int notifyIcon) {
        this.notifyIcon = notifyIcon;
    }

    public String getNotifyName() {
        return notifyName;
    }

    public void setNotifyName(String notifyName) {
        this.notifyName = notifyName;
    }

    public String getButtonString() {
        return buttonString;
    }

    public void setButtonString(String buttonString) {
        this.buttonString = buttonString;
    }

    public String getNotifyChannelId() {
        return notifyChannelId;
    }

    public void setNotifyChannelId(String notifyChannelId) {
        this.notifyChannelId = notifyChannelId;
    }

    public String getNotifyChannelName() {
        return notifyChannelName;
    }

    public void setNotifyChannelName(String notifyChannelName) {
        this.notifyChannelName = notifyChannelName;
    }

    public String getNotifyDesc() {
        return notifyDesc;
    }

    public void setNotifyDesc(String notifyDesc) {
        this.notifyDesc = notifyDesc;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public boolean isAnnotateEnabled() {
        return annotateEnabled;
    }

    public void setAnnotateEnabled(boolean annotateEnabled) {
        this.annotateEnabled = annotateEnabled;
    }
}
