package com.huawei.hwmconf.presentation.model;

/**
 * Virtual Background type
 * @ClassName: VirtualBackgroundType
 */
public enum VirtualBackgroundType {
    /**
     * The codes have gaps and are not evenly spaced. HOME is 5500 and UISDK_CUSTOMIZE is 6500, so
     * 5500 / 1000 gives 5, the same as TECHNOLOGY.
     */
    BACKGROUND_NULL(0, "取消背景处理"),
    BACKGROUND_VIRTUAL(1000, "背景虚化"),
    BACKGROUND_OFFICE(2000, "办公场景背景替换"),
    BACKGROUND_EDUCATION(3000, "教育场景背景替换"),
    BACKGROUND_NATURE(4000, "自然场景背景替换"),
    BACKGROUND_TECHNOLOGY(5000, "科技场景背景替换"),
    BACKGROUND_HOME(5500, "家庭场景背景替换"),
    BACKGROUND_USER_CUSTOMIZE(6000, "用户自定义场景背景替换"),
    BACKGROUND_UISDK_CUSTOMIZE(6500, "UISDK自定义场景背景替换"),
    BACKGROUND_ADD_ITEM(7000, "按钮添加项，非背景替换场景");

    public int type;
    public String description;

    VirtualBackgroundType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * get detailed description of the background type.
     *
     * @return String type description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * get the type
     *
     * @return the type
     */
    public int getType() {
        return this.type;
    }
}
