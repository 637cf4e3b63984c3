/*
 * Maps integer codes to annotation-permission choices, each paired with a bilingual English and
 * Chinese description; enumOf turns a raw code back into its constant.
 */
package com.huawei.hwmsdk.enums;

public enum AnnotationPermission {
    ANNOTATION_PERMISSION_ALL(0,
            "Indicates allow all:全员允许"),
    ANNOTATION_PERMISSION_SHARER_AND_HOST(1,
            "Indicates Sharer and host only:仅允许共享者、主持人、联席主持人");

    public int value;
    public String description;

    AnnotationPermission(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan over values(); any code other than 0 or 1 yields null, so a caller must check
     * the result before using it.
     */
    public static AnnotationPermission enumOf(int value) {
        for (AnnotationPermission type: AnnotationPermission.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getValue(){
        return value;
    }
}
