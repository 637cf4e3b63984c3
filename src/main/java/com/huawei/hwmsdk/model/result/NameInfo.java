/*
 * Holds a name with its aliasCN and aliasEN variants as public fields, with getters and setters
 * that return this for chaining. Each field is stored as given and starts null.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 名称信息
 *
 */
public class NameInfo {

    public String name;

    public String aliasCN;

    public String aliasEN;

    public NameInfo() {
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public String getName() {
        return name;
    }

    public NameInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public NameInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public NameInfo setName(String name) {
        this.name = name;
        return this;
    }
}
