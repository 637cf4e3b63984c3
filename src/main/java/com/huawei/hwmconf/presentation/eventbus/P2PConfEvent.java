/*
 * Point-to-point call actions: hang up, or accept as video or as audio.
 */
package com.huawei.hwmconf.presentation.eventbus;

public enum P2PConfEvent {
    TYPE_HANG_UP,
    TYPE_ACCEPT_VIDEO,
    TYPE_ACCEPT_AUDIO

}
