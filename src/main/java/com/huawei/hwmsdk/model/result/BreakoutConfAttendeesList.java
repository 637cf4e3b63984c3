package com.huawei.hwmsdk.model.result;

/**
 * BreakoutConfAttendeesList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class BreakoutConfAttendeesList {
}
