/*
 * Pairs an int keytype with a string match_value in public fields; the chaining setters store both
 * unchanged, and an unset record holds 0 and null.
 */
package com.huawei.hwmsdk.model.result;

public class DBMatchInfo {

    public int keytype;

    public String match_value;

    public DBMatchInfo() {
    }

    public int getKeytype() {
        return this.keytype;
    }

    public String getMatch_value() {
        return this.match_value;
    }

    public DBMatchInfo setKeytype(int keytype) {
        this.keytype = keytype;
        return this;
    }

    public DBMatchInfo setMatch_value(String match_value) {
        this.match_value = match_value;
        return this;
    }
}
