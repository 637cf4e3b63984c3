/*
 * Holds one call record as flat public fields with getters and setters, and can build one from a
 * ConfSettings snapshot. String fields start as empty strings, so an unset value stays non-null.
 * Extra attributes live in exparams as a JSON string made from a CallRecordExparamDaoModel.
 * newInstance reads the current clock, so the duration it stores depends on when it is called.
 */
package com.huawei.hwmconf.sdk.dao.model;

import unnamed.BaseModel;
import unnamed.ConfSettings;
import unnamed.JsonUtils;

/**
 * 通话记录Dao
 */
public class CallRecordDaoModel extends BaseModel {
    /*** 记录id */
    public int id;
    /*** 对方用户帐号 */
    public String peeraccount = "";
    /*** 来电号码 */
    public String callernumber = "";
    /*** 去电号码 */
    public String calleenumber = "";
    /*** 会议id */
    public String confid = "";
    /*** 会议密码 */
    public String confpasscode = "";
    /*** 通话时长，精确的毫秒数 */
    public int duration;
    /*** 开始时间 */
    public long starttime;
    /*** 通话状态 */
    @Deprecated
    public int callstate;
    /*** 呼叫类型 */
    public int calltype;
    /*** 群id */
    public String groupid = "";
    /*** 拓展字段 CallRecordExparamDaoModel*/
    public String exparams = "";
    /*** 1主动呼叫,0被动 */
    public int iscallout;
    /*** 会议成员 */
    public String confmembers = "";

    /**
     * Leaves every field at its default: zero for the numbers and an empty string for the text
     * fields.
     */
    public CallRecordDaoModel() {
    }

    /**
     * Returns null for a null ConfSettings. Otherwise it fills callee number, start time, call
     * state, call type, call direction, duration and exparams from it, sets id to 0 and leaves the
     * other fields at their defaults.
     */
    public static CallRecordDaoModel newInstance(ConfSettings confSettings) {
        if (confSettings == null){
            return null;
        }
        CallRecordDaoModel callRecordDaoModel = new CallRecordDaoModel();


        callRecordDaoModel.setCalleenumber(confSettings.getSession().getLabel());
        callRecordDaoModel.setId(0);
        callRecordDaoModel.setStarttime(confSettings.getStartTime());
        callRecordDaoModel.setCallstate(confSettings.getMode());

        CallRecordExparamDaoModel callRecordExparamDaoModel = new CallRecordExparamDaoModel();
        // The same getCount() value goes into both isVideo here and calltype below.
        callRecordExparamDaoModel.setIsVideo(confSettings.getCount());
        // Booleans are stored as 1 or 0, as iscallout is below.
        callRecordExparamDaoModel.setIsCallSuccess(confSettings.isEnabled() ? 1 :0);
        callRecordExparamDaoModel.setCallUserName(confSettings.getSession().getName());
        callRecordExparamDaoModel.setContact_id(0);

        // exparams is filled only after all four extra attributes are set, because toJson captures
        // them at this point; later changes to the extra object would not reach the string.
        callRecordDaoModel.setExparams(JsonUtils.toJson(callRecordExparamDaoModel));
        callRecordDaoModel.setCalltype(confSettings.getCount());
        callRecordDaoModel.setIscallout(confSettings.isMuted() ? 1 :0);
        // Elapsed milliseconds from the start time to now; for example, start 1000 and now 61000
        // give 60000. The int cast keeps only the low 32 bits, so a span above Integer.MAX_VALUE
        // ms (about 24.8 days) wraps.
        callRecordDaoModel.setDuration((int)(System.currentTimeMillis()-confSettings.getStartTime()));



        return callRecordDaoModel;
    }

    public String getCalleenumber() {
        return this.calleenumber;
    }

    public String getCallernumber() {
        return this.callernumber;
    }

    /**
     * Still set by newInstance from getMode() despite being deprecated.
     */
    @Deprecated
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

    public String getPeeraccount() {
        return this.peeraccount;
    }

    public long getStarttime() {
        return this.starttime;
    }

    public void setCalleenumber(String calleenumber) {
        this.calleenumber = calleenumber;
    }

    public void setCallernumber(String callernumber) {
        this.callernumber = callernumber;
    }

    @Deprecated
    public void setCallstate(int callstate) {
        this.callstate = callstate;
    }

    public void setCalltype(int calltype) {
        this.calltype = calltype;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public void setConfmembers(String confmembers) {
        this.confmembers = confmembers;
    }

    public void setConfpasscode(String confpasscode) {
        this.confpasscode = confpasscode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExparams(String exparams) {
        this.exparams = exparams;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscallout(int iscallout) {
        this.iscallout = iscallout;
    }

    public void setPeeraccount(String peeraccount) {
        this.peeraccount = peeraccount;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }
}
