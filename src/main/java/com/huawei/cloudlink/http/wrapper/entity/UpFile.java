package com.huawei.cloudlink.http.wrapper.entity;

import java.io.File;

/**
 * A file to upload as one form part: key is the part name, value the file name sent with it (the
 * file's own name unless set).
 */
public class UpFile extends File {
    public final String key;

    public String value;

    public UpFile(String key, String path) {
        super(path);
        this.key = key;
        this.value = getName();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
