/*
 * Holds one row of group information as public fields with plain getters and setters. Its
 * constructor sets every String field to an empty string, so none starts as null. The twelve int
 * fields keep Java's default of 0 until set. No method checks or converts a value; each accessor
 * reads or writes the field of the same name.
 */
package com.huawei.hwmbiz.contact.cache.model;

import unnamed.BaseModel;

/**
 * 群组信息表：GroupInfoDaoModel
 */
public class GroupInfoDaoModel extends BaseModel {
    /**
     * Fields are public, so callers may read and write them directly and bypass the accessors
     * below.
     */
    public int capacity;
    public String desc;
    public String enname;
    public String exparams;
    /**
     * group_groupid and groupid are two separate String fields, each starting empty; no code here
     * links one to the other.
     */
    public String group_groupid;
    public String groupid;
    public String groupspaceid;
    public String groupspacename;
    public int grouptype;
    /**
     * id is an int, unlike the String groupid, and starts at 0.
     */
    public int id;
    /**
     * isfixed and isinitgroupname are stored as int, not boolean, so callers compare them as
     * numbers; both start at 0.
     */
    public int isfixed;
    public int isinitgroupname;
    public int joinflag;
    public String manifesto;
    public int msgpolicytype;
    public String name;
    public int orderby;
    public String owner;
    public int settop;
    /**
     * singlefilespace is an int and singlefilespacestr a separate String; setting one does not
     * update the other.
     */
    public int singlefilespace;
    public String singlefilespacestr;
    public int state;
    /**
     * syncmembertime and timestamp are held as text, not as numbers, and start as empty strings.
     */
    public String syncmembertime;
    public int teamnotifyisread;
    public String timestamp;

    /**
     * Getters return the stored value as is, so a String field reads "" until a setter or a direct
     * write changes it.
     */
    public int getCapacity() {
        return capacity;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnname() {
        return enname;
    }

    public String getExparams() {
        return exparams;
    }

    public String getGroup_groupid() {
        return group_groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupspaceid() {
        return groupspaceid;
    }

    public String getGroupspacename() {
        return groupspacename;
    }

    public int getGrouptype() {
        return grouptype;
    }

    public int getId() {
        return id;
    }

    public int getIsfixed() {
        return isfixed;
    }

    public int getIsinitgroupname() {
        return isinitgroupname;
    }

    public int getJoinflag() {
        return joinflag;
    }

    public String getManifesto() {
        return manifesto;
    }

    public int getMsgpolicytype() {
        return msgpolicytype;
    }

    public String getName() {
        return name;
    }

    public int getOrderby() {
        return orderby;
    }

    public String getOwner() {
        return owner;
    }

    public int getSettop() {
        return settop;
    }

    public int getSinglefilespace() {
        return singlefilespace;
    }

    public String getSinglefilespacestr() {
        return singlefilespacestr;
    }

    public int getState() {
        return state;
    }

    public String getSyncmembertime() {
        return syncmembertime;
    }

    public int getTeamnotifyisread() {
        return teamnotifyisread;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Setters store the argument unchecked; passing null to a String setter replaces the
     * empty-string default with null.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setExparams(String exparams) {
        this.exparams = exparams;
    }

    public void setGroup_groupid(String group_groupid) {
        this.group_groupid = group_groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupspaceid(String groupspaceid) {
        this.groupspaceid = groupspaceid;
    }

    public void setGroupspacename(String groupspacename) {
        this.groupspacename = groupspacename;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsfixed(int isfixed) {
        this.isfixed = isfixed;
    }

    public void setIsinitgroupname(int isinitgroupname) {
        this.isinitgroupname = isinitgroupname;
    }

    public void setJoinflag(int joinflag) {
        this.joinflag = joinflag;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public void setMsgpolicytype(int msgpolicytype) {
        this.msgpolicytype = msgpolicytype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSettop(int settop) {
        this.settop = settop;
    }

    public void setSinglefilespace(int singlefilespace) {
        this.singlefilespace = singlefilespace;
    }

    public void setSinglefilespacestr(String singlefilespacestr) {
        this.singlefilespacestr = singlefilespacestr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSyncmembertime(String syncmembertime) {
        this.syncmembertime = syncmembertime;
    }

    public void setTeamnotifyisread(int teamnotifyisread) {
        this.teamnotifyisread = teamnotifyisread;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Assigns "" to all thirteen String fields; the int fields are not touched and stay 0.
     */
    public GroupInfoDaoModel() {
        this.groupid = "";
        this.group_groupid = "";
        this.name = "";
        this.enname = "";
        this.owner = "";
        this.desc = "";
        this.manifesto = "";
        this.timestamp = "";
        this.groupspaceid = "";
        this.groupspacename = "";
        this.syncmembertime = "";
        this.singlefilespacestr = "";
        this.exparams = "";
    }
}
