/*
 * Holds one call history entry as public fields. Numbers and identifiers are kept as Strings,
 * while state, type, outgoing flag, duration, limit and start time are kept as numbers. Each field
 * has a getter returning it and a setter that assigns it and returns this for chaining. Nothing is
 * validated, parsed or derived, so every value reads back exactly as it was stored.
 */
package com.huawei.hwmsdk.model.result;

public class DBCallRecord {
    public String calleenumber;
    public String callernumber;
    /**
     * callstate and calltype are raw ints rather than enums, so any int value can be stored and no
     * check limits them to known values.
     */
    public int callstate;
    public int calltype;
    public String confid;
    /**
     * Kept as a single String; this class does not split or parse it into individual members.
     */
    public String confmembers;
    public String confpasscode;
    /**
     * An int with no unit conversion or range check; the value is returned exactly as set.
     */
    public int duration;
    public String exparams;
    /**
     * exparams above and groupid here are free-form Strings stored without interpretation.
     */
    public String groupid;
    public int id;
    /**
     * An int rather than a boolean, so values other than 0 and 1 can be stored and are returned
     * unchanged.
     */
    public int iscallout;
    public int limitcount;
    public String peeraccount;
    /**
     * A long, unlike duration, so larger values fit here without overflow.
     */
    public long starttime;

    public String getCalleenumber() {
        return this.calleenumber;
    }

    public String getCallernumber() {
        return this.callernumber;
    }

    public int getCallstate() {
        return this.callstate;
    }

    public int getCalltype() {
        return this.calltype;
    }

    public String getConfid() {
        return this.confid;
    }

    public String getConfmembers() {
        return this.confmembers;
    }

    public String getConfpasscode() {
        return this.confpasscode;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getExparams() {
        return this.exparams;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public int getId() {
        return this.id;
    }

    public int getIscallout() {
        return this.iscallout;
    }

    public int getLimitcount() {
        return this.limitcount;
    }

    public String getPeeraccount() {
        return this.peeraccount;
    }

    public long getStarttime() {
        return this.starttime;
    }

    public DBCallRecord setCalleenumber(String calleenumber) {
        this.calleenumber = calleenumber;
        return this;
    }

    public DBCallRecord setCallernumber(String callernumber) {
        this.callernumber = callernumber;
        return this;
    }

    public DBCallRecord setCallstate(int callstate) {
        this.callstate = callstate;
        return this;
    }

    public DBCallRecord setCalltype(int calltype) {
        this.calltype = calltype;
        return this;
    }

    public DBCallRecord setConfid(String confid) {
        this.confid = confid;
        return this;
    }

    public DBCallRecord setConfmembers(String confmembers) {
        this.confmembers = confmembers;
        return this;
    }

    public DBCallRecord setConfpasscode(String confpasscode) {
        this.confpasscode = confpasscode;
        return this;
    }

    public DBCallRecord setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public DBCallRecord setExparams(String exparams) {
        this.exparams = exparams;
        return this;
    }

    public DBCallRecord setGroupid(String groupid) {
        this.groupid = groupid;
        return this;
    }

    public DBCallRecord setId(int id) {
        this.id = id;
        return this;
    }

    public DBCallRecord setIscallout(int iscallout) {
        this.iscallout = iscallout;
        return this;
    }

    public DBCallRecord setLimitcount(int limitcount) {
        this.limitcount = limitcount;
        return this;
    }

    public DBCallRecord setPeeraccount(String peeraccount) {
        this.peeraccount = peeraccount;
        return this;
    }

    /**
     * Assigns the field and returns this, like every setter in this class.
     */
    public DBCallRecord setStarttime(long starttime) {
        this.starttime = starttime;
        return this;
    }
}
