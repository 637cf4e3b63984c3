package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * The annotation tool in hand: the pen or the eraser.
 */
public enum AnnotationToolType {
    ANNO_TOOL_TYPE_PEN,
    ANNO_TOOL_TYPE_ERASER
}
