package com.huawei.hwmsdk.model.result;

/**
 *
 *Information About the Changed Nickname
 *
 */
public class SelfNameChangedInfo {
    /**
    * Chinese nickname
    */
    public String aliasCN;

    /**
    * English nickname
    */
    public String aliasEN;

    /**
    * Whether it is changed by others
    */
    public boolean isChangedByOther;

    /**
    * Nickname (name)
    */
    public String name;

    /**
    * Get "Chinese nickname".
    *
    * @return Chinese  nickname.
    */
    public String getAliasCN() {
        // All three name fields are null until set. Nothing here falls back from one alias to
        // another or to name.
        return aliasCN;
    }

    /**
    * Get "English nickname".
    *
    * @return English  nickname.
    */
    public String getAliasEN() {
        return aliasEN;
    }

    /**
    * Get "Whether it is changed by others".
    *
    * @return true if the nickname is changed by others; false if it is changed by self.
    */
    public boolean getIsChangedByOther() {
        // This defaults to false, which the contract reads as "changed by self". An instance whose
        // flag was never set therefore looks like a self change.
        return isChangedByOther;
    }

    /**
    * Get "Nickname (name)".
    *
    * @return nickname (name).
    */
    public String getName() {
        return name;
    }

    /**
     * Set "Chinese nickname".
     *
     * @param aliasCN Chinese nickname.
     * @return this
     */
    public SelfNameChangedInfo setAliasCN(String aliasCN) {
        // Setters store the value as given, with no null or empty check, and return this for
        // chaining.
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * Set "English nickname".
     *
     * @param aliasEN English nickname.
     * @return this
     */
    public SelfNameChangedInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * Set "Whether it is changed by others".
     *
     * @param isChangedByOther is changed by others.
     * @return this
     */
    public SelfNameChangedInfo setIsChangedByOther(boolean isChangedByOther) {
        this.isChangedByOther = isChangedByOther;
        return this;
    }

    /**
     * Set "Nickname (name)".
     *
     * @param name nickname (name).
     * @return this
     */
    public SelfNameChangedInfo setName(String name) {
        this.name = name;
        return this;
    }
}
