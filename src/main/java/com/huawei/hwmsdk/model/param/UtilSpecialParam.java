/*
 * Packs an event ID with three numbered argument strings and a separate args string, all filled
 * through chained setters.
 */
package com.huawei.hwmsdk.model.param;

/**
 * UtilSpecialParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UtilSpecialParam {
    public String arg1;

    public String arg2;

    public String arg3;

    /**
     * Independent of arg1 to arg3, since no code here joins them into this field.
     */
    public String args;

    public String eventId;

    /**
     * This is the only getter among the five fields; the others are read as public fields.
     */
    public String getArgs() {
        return args;
    }

    public UtilSpecialParam setArg1(String arg1) {
        this.arg1 = arg1;
        return this;
    }

    public UtilSpecialParam setArg2(String arg2) {
        this.arg2 = arg2;
        return this;
    }

    public UtilSpecialParam setArg3(String arg3) {
        this.arg3 = arg3;
        return this;
    }

    public UtilSpecialParam setArgs(String args) {
        this.args = args;
        return this;
    }

    public UtilSpecialParam setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }
}
