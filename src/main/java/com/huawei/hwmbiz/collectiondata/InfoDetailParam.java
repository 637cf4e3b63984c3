/*
 * Request model wrapping an args object with a string id and a long timestamps value. Each field
 * carries a MemberAlias with the same name as the field.
 */
package com.huawei.hwmbiz.collectiondata;

import unnamed.MemberAlias;
import unnamed.BaseModel;

public class InfoDetailParam extends BaseModel {
    @MemberAlias("args")
    public Args args;

    public static class Args extends BaseModel {
        @MemberAlias("id")
        public String id;
        /**
         * A long, so it reads as 0 when never set.
         */
        @MemberAlias("timestamps")
        public long timestamps;

        public String getId() {
            return this.id;
        }

        public long getTimestamps() {
            return this.timestamps;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTimestamps(long timestamps) {
            this.timestamps = timestamps;
        }
    }

    public Args getArgs() {
        return this.args;
    }

    public void setArgs(Args args) {
        this.args = args;
    }
}
