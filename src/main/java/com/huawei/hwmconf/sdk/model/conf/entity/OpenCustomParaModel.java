/*
 * Serializable model holding one thirdparty string, with a getter and setter.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import java.io.Serializable;

import unnamed.BaseModel;
import unnamed.MemberAlias;

public class OpenCustomParaModel extends BaseModel implements Serializable {

    /**
     * A fixed UID keeps serialized forms readable across builds as long as the fields stay the
     * same.
     */
    public static final long serialVersionUID = -8329490934748311430L;

    @MemberAlias("thirdparty")
    public String thirdparty;

    public String getThirdparty() {
        return thirdparty;
    }

    public void setThirdparty(String thirdparty) {
        this.thirdparty = thirdparty;
    }
}
