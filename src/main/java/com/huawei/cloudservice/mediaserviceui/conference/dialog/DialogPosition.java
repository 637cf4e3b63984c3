/*
 * Two placements only, so a switch over this enum has just CENTER and BOTTOM to cover.
 */
package com.huawei.cloudservice.mediaserviceui.conference.dialog;

/**
 * 对话框在窗口中的位置
 */
public enum DialogPosition {
    CENTER,
    BOTTOM
}
