package com.huawei.hwmconf.presentation.model;

/**
 * How a page of the four-video gallery is filled: with or without the local video.
 */
public enum GalleryVideoMode {
    FOUR_VIDEO_CONTAINS_SELF,
    FOUR_VIDEO_NO_SELF
}
