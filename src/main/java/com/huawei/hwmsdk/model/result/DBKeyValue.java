/*
 * Holds an int id and a string key and value in public fields, with getters and chaining setters
 * that store values unchanged; the key and value start null and the id starts at 0.
 */
package com.huawei.hwmsdk.model.result;

public class DBKeyValue {

    public int id;

    public String strkey;

    public String strvalue;

    public DBKeyValue() {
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

    public DBKeyValue setId(int id) {
        this.id = id;
        return this;
    }

    public DBKeyValue setStrkey(String strkey) {
        this.strkey = strkey;
        return this;
    }

    public DBKeyValue setStrvalue(String strvalue) {
        this.strvalue = strvalue;
        return this;
    }
}
