package com.huawei.hwmconf.presentation.model;

/**
 * When an avatar is fetched from the server: never, only when none is cached, or always.
 */
public enum HeadPortraitDownloadType {
    NOT_DOWNLOAD,
    DOWNLOAD_WHEN_NO_CACHE,
    FORCE_DOWNLOAD
}
