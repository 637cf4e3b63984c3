/*
 * Wraps one public string, text, which is null until set, read by getText and written by a
 * chaining setText.
 */
package com.huawei.hwmsdk.model.result;

public class DerivedKey {

    public String text;

    public DerivedKey() {
    }

    public String getText() {
        return this.text;
    }

    public DerivedKey setText(String text) {
        this.text = text;
        return this;
    }
}
