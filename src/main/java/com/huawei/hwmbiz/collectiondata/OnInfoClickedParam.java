/*
 * Parameter model whose args field holds an InfoClickedArgs with no fields.
 */
package com.huawei.hwmbiz.collectiondata;

import unnamed.MemberAlias;
import unnamed.BaseModel;

public class OnInfoClickedParam extends BaseModel {
    @MemberAlias("args")
    public InfoClickedArgs args;

    /**
     * Unlike the other args classes, this one does not extend BaseModel.
     */
    public static class InfoClickedArgs {
    }

    public InfoClickedArgs getArgs() {
        return this.args;
    }

    public void setArgs(InfoClickedArgs args) {
        this.args = args;
    }
}
