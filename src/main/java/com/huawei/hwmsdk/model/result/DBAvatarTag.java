/*
 * Stores an account string, an int id and three separate tag strings labelled large, medium and
 * small. Getters return the fields, and setters assign and return this for chaining. No value is
 * validated or derived from another.
 */
package com.huawei.hwmsdk.model.result;

public class DBAvatarTag {
    public String account;
    /**
     * The three etag fields are independent; setting one never fills in or clears the others.
     */
    public String etag_large;
    public String etag_medium;
    public String etag_small;
    /**
     * Defaults to 0 until setId is called or the field is written directly.
     */
    public int id;

    public String getAccount() {
        return this.account;
    }

    public String getEtag_large() {
        return this.etag_large;
    }

    public String getEtag_medium() {
        return this.etag_medium;
    }

    public String getEtag_small() {
        return this.etag_small;
    }

    public int getId() {
        return this.id;
    }

    public DBAvatarTag setAccount(String account) {
        this.account = account;
        return this;
    }

    public DBAvatarTag setEtag_large(String etag_large) {
        this.etag_large = etag_large;
        return this;
    }

    public DBAvatarTag setEtag_medium(String etag_medium) {
        this.etag_medium = etag_medium;
        return this;
    }

    public DBAvatarTag setEtag_small(String etag_small) {
        this.etag_small = etag_small;
        return this;
    }

    public DBAvatarTag setId(int id) {
        this.id = id;
        return this;
    }
}
