/*
 * Pairs an int keytype with a String match_value; its only constructor takes both.
 */
package com.huawei.hwmbiz.contact.cache.model;

import unnamed.BaseModel;

public class KeyValueModel extends BaseModel {
    public int keytype;
    public String match_value;

    public int getKeytype() {
        return this.keytype;
    }

    public String getMatch_value() {
        return this.match_value;
    }

    public void setKeytype(int keytype) {
        this.keytype = keytype;
    }

    public void setMatch_value(String match_value) {
        this.match_value = match_value;
    }

    /**
     * With no no-argument constructor, every instance starts with both values given; match_value
     * may still be null.
     */
    public KeyValueModel(int keytype, String match_value) {
        this.keytype = keytype;
        this.match_value = match_value;
    }
}
