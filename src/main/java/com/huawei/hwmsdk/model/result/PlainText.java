package com.huawei.hwmsdk.model.result;

/**
 * PlainText
 */

public class PlainText {
    /**
     * 明文文本
     */
    public String text;

    /**
     * 获取明文文本
     *
     * @return 明文文本
     */
    public String getText() {
        return text;
    }

    /**
     * 设置明文文本
     *
     * @param text 明文文本
     * @return plain text
     */
    public PlainText setText(String text) {
        // Stored as given, null included. Returns this for chaining.
        this.text = text;
        return this;
    }
}
