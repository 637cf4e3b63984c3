/*
 * Groups eight values, an AskHelpType plus seven strings, into one mutable object with no
 * superclass. Fields are public, so callers may assign them directly or through the fluent
 * setters. Each setter stores its value unchecked and returns this for chaining, and each getter
 * returns its field exactly as stored.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AskHelpType;

public class AskHelpParam {
    /**
     * Null until set; no setter or getter substitutes a default, so readers must handle null for
     * this and every string field.
     */
    public AskHelpType askHelpType;
    public String askerName;
    /**
     * The CN and EN alias fields are independent; setting one leaves the other unchanged.
     */
    public String askerAliasCN;
    public String askerAliasEN;
    public String callNumber;
    public String askerBreakoutId;
    public String askFromBreakoutName;
    public String userAgent;

    public AskHelpType getAskHelpType() {
        return askHelpType;
    }

    public String getAskerName() {
        return askerName;
    }

    public String getAskerAliasCN() {
        return askerAliasCN;
    }

    public String getAskerAliasEN() {
        return askerAliasEN;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public String getAskerBreakoutId() {
        return askerBreakoutId;
    }

    public String getAskFromBreakoutName() {
        return askFromBreakoutName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public AskHelpParam setAskHelpType(AskHelpType askHelpType) {
        this.askHelpType = askHelpType;
        return this;
    }

    public AskHelpParam setAskerName(String askerName) {
        this.askerName = askerName;
        return this;
    }

    public AskHelpParam setAskerAliasCN(String askerAliasCN) {
        this.askerAliasCN = askerAliasCN;
        return this;
    }

    public AskHelpParam setAskerAliasEN(String askerAliasEN) {
        this.askerAliasEN = askerAliasEN;
        return this;
    }

    public AskHelpParam setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    public AskHelpParam setAskerBreakoutId(String askerBreakoutId) {
        this.askerBreakoutId = askerBreakoutId;
        return this;
    }

    public AskHelpParam setAskFromBreakoutName(String askFromBreakoutName) {
        this.askFromBreakoutName = askFromBreakoutName;
        return this;
    }

    public AskHelpParam setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
