package com.huawei.hwmconf.presentation.model;

/**
 * Outcome of checking a picture chosen as a virtual background.
 */
public enum ImageCheckResult {
    RESULT_OK,
    RESULT_PATH_IS_NULL,
    RESULT_IMAGE_DELETED,
    RESULT_FORMAT_INVALID,
    RESULT_SIZE_MIN_INVALID,
    RESULT_SIZE_MAX_INVALID
}
