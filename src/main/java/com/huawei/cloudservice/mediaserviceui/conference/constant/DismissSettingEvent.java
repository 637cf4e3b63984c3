/*
 * A single-constant enum, so OK itself serves as the posted event object.
 */
package com.huawei.cloudservice.mediaserviceui.conference.constant;

/**
 * EventBus 事件：关闭设置页
 */
public enum DismissSettingEvent {
    OK
}
