package com.huawei.works.wemeeting.bean;

import com.google.gson.Gson;

/**
 * The "extended field" a join request carries (ConfJoinHelper): this object as JSON.
 */
public class ConfExtendInfo {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
