package com.huawei.hwmsdk.model.result;

/**
 * RandomText
 */

public class RandomText {
    /**
     * 随机文本
     */
    public String text;

    /**
     * 获取随机文本
     *
     * @return 随机文本
     */
    public String getText() {
        return text;
    }

    /**
     * 设置随机文本
     *
     * @param text 随机文本
     * @return random text
     */
    public RandomText setText(String text) {
        // Stored as given, null included. Returns this for chaining.
        this.text = text;
        return this;
    }
}
