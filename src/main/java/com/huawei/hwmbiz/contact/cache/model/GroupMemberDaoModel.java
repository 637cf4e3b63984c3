/*
 * Holds one group member row as public fields with plain getters and setters. The constructor
 * starts all seven String fields as empty strings, while flag, id, memberstaffid and membertype
 * stay 0.
 */
package com.huawei.hwmbiz.contact.cache.model;

import unnamed.BaseModel;

/**
 * 群成员信息表：GroupMemberDaoModel
 */
public class GroupMemberDaoModel extends BaseModel {
    public String account;
    public int flag;
    public String groupid;
    public String groupname;
    public int id;
    /**
     * memberstaffid is an int while account and showaccount are Strings; no setter keeps them in
     * step.
     */
    public int memberstaffid;
    public String membername;
    public String membernickname;
    public int membertype;
    public String qpinyin;
    public String showaccount;

    /**
     * Getters return fields unchanged. Setters store any argument, including null, which overrides
     * the empty-string default.
     */
    public String getAccount() {
        return account;
    }

    public int getFlag() {
        return flag;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public int getId() {
        return id;
    }

    public String getMembername() {
        return membername;
    }

    public String getMembernickname() {
        return membernickname;
    }

    public int getMemberstaffid() {
        return memberstaffid;
    }

    public int getMembertype() {
        return membertype;
    }

    public String getQpinyin() {
        return qpinyin;
    }

    public String getShowaccount() {
        return showaccount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public void setMembernickname(String membernickname) {
        this.membernickname = membernickname;
    }

    public void setMemberstaffid(int memberstaffid) {
        this.memberstaffid = memberstaffid;
    }

    public void setMembertype(int membertype) {
        this.membertype = membertype;
    }

    public void setQpinyin(String qpinyin) {
        this.qpinyin = qpinyin;
    }

    public void setShowaccount(String showaccount) {
        this.showaccount = showaccount;
    }

    /**
     * Covers every String field of the class, so a fresh member holds no null String until one is
     * set.
     */
    public GroupMemberDaoModel() {
        this.groupid = "";
        this.account = "";
        this.membername = "";
        this.groupname = "";
        this.qpinyin = "";
        this.showaccount = "";
        this.membernickname = "";
    }
}
