/*
 * Result model with two string fields, a collection count and an info type, each tagged with a
 * MemberAlias equal to its field name. The count is held as a String, so callers must parse it for
 * arithmetic.
 */
package com.huawei.hwmbiz.collectiondata;

import unnamed.MemberAlias;
import unnamed.BaseModel;

public class InfoDetailResult extends BaseModel {
    @MemberAlias("collectionCount")
    public String collectionCount;
    @MemberAlias("collectionInfoType")
    public String collectionInfoType;

    public String getCollectionCount() {
        return this.collectionCount;
    }

    public String getCollectionInfoType() {
        return this.collectionInfoType;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCollectionInfoType(String collectionInfoType) {
        this.collectionInfoType = collectionInfoType;
    }
}
