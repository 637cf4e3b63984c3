package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Annotation of the meeting's share, or of an external (cast) share.
 */
public enum AnnotationType {
    MEETING_ANNOTATION,
    EXTERNAL_ANNOTATION
}
