/*
 * Holds an int id, starting at 0, and a string key and value, starting null, in public fields,
 * read by getters and written by setters that return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class DBSysKeyValue {

    public int id;

    public String strkey;

    public String strvalue;

    public DBSysKeyValue() {
    }

    public int getId() {
        return this.id;
    }

    public String getStrkey() {
        return this.strkey;
    }

    public String getStrvalue() {
        return this.strvalue;
    }

    public DBSysKeyValue setId(int id) {
        this.id = id;
        return this;
    }

    public DBSysKeyValue setStrkey(String strkey) {
        this.strkey = strkey;
        return this;
    }

    public DBSysKeyValue setStrvalue(String strvalue) {
        this.strvalue = strvalue;
        return this;
    }
}
