/*
 * One key and content pair of an HTTP form, set through chaining setters that return this; both
 * strings are null on a new object.
 */
package com.huawei.hwmsdk.model.result;

/**
* HTTP表单内容项
*/
public class HTTPFormOption {

    /**
     * 内容
     */
    public String content;

    /**
     * 表单控件的名称key
     */
    public String key;

    public String getContent() {
        return this.content;
    }

    public HTTPFormOption setContent(String content) {
        this.content = content;
        return this;
    }


    public String getKey() {
        return this.key;
    }

    public HTTPFormOption setKey(String key) {
        this.key = key;
        return this;
    }

}
