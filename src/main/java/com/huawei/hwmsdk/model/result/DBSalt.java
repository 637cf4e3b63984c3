/*
 * Wraps one public string, strvalue, which is null until set, with a getter and a chaining setter.
 */
package com.huawei.hwmsdk.model.result;

public class DBSalt {

    public String strvalue;

    public DBSalt() {
    }

    public String getStrvalue() {
        return this.strvalue;
    }

    public DBSalt setStrvalue(String strvalue) {
        this.strvalue = strvalue;
        return this;
    }
}
