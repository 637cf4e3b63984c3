package com.huawei.hwmbiz.contact.cache.model;

/**
 * The signed-in user's own directory entry: the corporate contact record of the account, kept by
 * MyInfoCache (with the SIP bind number filled in when the directory has none).
 */
public class MyInfoModel extends CorporateContactInfoModel {
    public static final long serialVersionUID = 2630437452176803321L;

    public MyInfoModel() {
        super();
    }

    public MyInfoModel(CorporateContactInfoModel other) {
        super(other);
    }
}
