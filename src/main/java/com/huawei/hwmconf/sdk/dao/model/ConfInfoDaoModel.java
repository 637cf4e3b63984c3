/*
 * Pairs a conference name with its ID. ConfListDaoModel builds lists of these from stored JSON and
 * writes them back as objects with confName and confId keys.
 */
package com.huawei.hwmconf.sdk.dao.model;

import unnamed.BaseModel;

/***
 * 会议信息
 */

public class ConfInfoDaoModel extends BaseModel {
    public String confName;
    public String confId;

    public ConfInfoDaoModel(String confName, String confId) {
        this.confName = confName;
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }
}
