/*
 * Holds the full detail of one contact and converts it to and from org.json objects. The JSON
 * constructor reads the common fields itself and then calls initDetailModelSub, which reads the
 * rest and hands the two flags that may arrive as 0/1 integers or as booleans to their own
 * readers. getJSON writes the same keys back and encodes those two flags as 1 or 0. Missing string
 * keys become empty strings, a missing id becomes 0 and a missing hideType becomes 1.
 * getBindNumber fills an empty bind number from the office phones and stores the result, so
 * getJSON and getContactInfo both see that fallback.
 */
package com.huawei.contact.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttendeeRecord;
import unnamed.BaseModel;

public class ContactDetailModel extends BaseModel implements Serializable {
    /**
     * Fixed value, so Java serialization does not compute its own class version for this type.
     */
    public static final long serialVersionUID = -4456624887165499570L;

    public int id;

    public String name;

    public String account;

    public String address;

    public String contactId;

    public String signature;

    public String title;

    public String bindNumber;

    public String mobile;

    public String mobileCountry;

    public String email;

    public String officePhone;

    /**
     * Neither getJSON nor the JSON constructor touches this list, so it does not survive a JSON
     * round trip; the same holds for deptId, aliasEN, aliasCN, statusCode and modifyTime.
     */
    public List<String> mobilePhones;

    public String officePhone2;

    public String deptName;

    public String deptId;

    public String corpName;

    public String aliasEN;

    public String aliasCN;

    public String deptNameCN;

    public String deptNameEn;

    public String deptFullName;

    public String statusCode;

    public String timeStamp;

    public String modifyTime;

    public String showAccount;

    public String vmrId;

    public boolean isHardTerminal;

    public String pingYing;

    public boolean isExternalContact;

    public boolean isCollected;

    public String externalType;

    /**
     * Starts at 1, and the JSON constructor also uses 1 when hideType is absent, so both
     * constructors agree on this default.
     */
    public int hideType = 1;

    /**
     * Falls back to officePhone, then to officePhone2, when the stored bind number is null or
     * empty, and writes the fallback into bindNumber. Example: bindNumber "", officePhone null and
     * officePhone2 "5678" give "5678". Later changes to the office phones no longer affect the
     * result, because the field is now non-empty. If all three are empty, officePhone2's value is
     * returned, which may be null.
     */
    public String getBindNumber() {
        if (TextUtils.isEmpty(bindNumber)) {
            bindNumber = getOfficePhone();
        }
        if (TextUtils.isEmpty(bindNumber)) {
            bindNumber = getOfficePhone2();
        }
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    /**
     * Builds a new record with the account as URL and the bind number as subtitle, and sets
     * source, category and title to empty strings. Reading the bind number here may store the
     * office-phone fallback in this model.
     */
    public AttendeeRecord getContactInfo() {
        AttendeeRecord record = new AttendeeRecord();
        record.setUrl(getAccount())
                .setSource("").setSubtitle(getBindNumber()).setCategory("").setTitle("");
        return record;
    }

    /**
     * Every key written here is one the JSON constructor reads. isHardTerminal and
     * isExternalContact are written as 1 or 0, but isCollect is written as a boolean. A null value
     * leaves its key out, because JSONObject.put with null removes the mapping. If any put throws,
     * the caller gets an empty object rather than a partial one.
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject()
                    .put("account", getAccount())
                    .put("contact_id", getContactId())
                    .put("name", getName())
                    .put("email", getEmail())
                    .put("address", getAddress())
                    .put("signature", getSignature())
                    .put("title", getTitle())
                    .put("vmrId", getVmrId())
                    .put("isHardTerminal", isHardTerminal()?1:0)
                    .put("show_account", getShowAccount())
                    .put("dept_name", getDeptName())
                    .put("dept_name_cn", getDeptNameCN())
                    .put("dept_name_en", getDeptNameEn())
                    .put("crop_name", getCorpName())
                    .put("time_stamp", getTimeStamp())
                    .put("q_pin_yin", getPingYing())
                    .put("bind_no", getBindNumber())
                    .put("mobile", getMobile())
                    .put("isExternalContact", isExternalContact()?1:0)
                    .put("externalType", getExternalType())
                    .put("office_phone2", getOfficePhone2())
                    .put("id", getId())
                    .put("hideType", getHideType()).put("isCollect", isCollected())
                    .put("mobileCountry", getMobileCountry()).put("office_phone", getOfficePhone())
                    .put("deptFullName", getDeptFullName());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Called last by the JSON constructor. Absent string keys become "", an absent id becomes 0
     * and an absent hideType becomes 1. getString and getInt throw JSONException for a value they
     * cannot coerce, and that exception propagates to the constructor's caller. The two flag
     * readers run between these steps and leave their flag unchanged when the key is absent.
     */
    public final void initDetailModelSub(JSONObject json) throws JSONException {
        setBindNumber(json.has("bind_no") ? json.getString("bind_no") : "");
        setVmrId(json.has("vmrId") ? json.getString("vmrId") : "");
        setCorpName(json.has("crop_name") ? json.getString("crop_name") : "");
        setDeptNameCN(json.has("dept_name_cn") ? json.getString("dept_name_cn") : "");
        setDeptNameEn(json.has("dept_name_en") ? json.getString("dept_name_en") : "");
        setDeptFullName(json.has("deptFullName") ? json.getString("deptFullName") : "");
        setShowAccount(json.has("show_account") ? json.getString("show_account") : "");
        setExternalType(json.has("externalType") ? json.getString("externalType") : "");
        initDetailModelSubExternalContact(json);
        setId(json.has("id") ? json.getInt("id") : 0);
        setHideType(json.has("hideType") ? json.getInt("hideType") : 1);
        initDetailModelSubHardTerminal(json);
    }

    /**
     * Accepts an integer, where only 1 means true, or a boolean. Any other type, such as the
     * string "1" or 1.0 (parsed as a Double), leaves the flag unchanged, as does a missing key.
     */
    public final void initDetailModelSubExternalContact(JSONObject json) throws JSONException {
        if (json.has("isExternalContact")) {
            if (json.get("isExternalContact") instanceof Integer) {
                setExternalContact(json.optInt("isExternalContact") == 1);
            } else if (json.get("isExternalContact") instanceof Boolean) {
                setExternalContact(json.optBoolean("isExternalContact"));
            }
        }
    }

    /**
     * Same rules as the external-contact reader: integer 1 or boolean true sets the flag, and
     * other integers or false clear it. Other types or a missing key leave the flag as it is.
     */
    public final void initDetailModelSubHardTerminal(JSONObject json) throws JSONException {
        if (json.has("isHardTerminal")) {
            if (json.get("isHardTerminal") instanceof Integer) {
                setHardTerminal(json.optInt("isHardTerminal") == 1);
            } else if (json.get("isHardTerminal") instanceof Boolean) {
                setHardTerminal(json.optBoolean("isHardTerminal"));
            }
        }
    }

    /**
     * Leaves every field at its declared default: strings and the list are null, numbers are 0
     * except hideType, which is 1.
     */
    public ContactDetailModel() {
    }

    /**
     * A null object leaves every field at its declared default, including hideType 1. isCollect is
     * read with optBoolean, so a missing value, or one that is neither a boolean nor the string
     * true or false, gives false.
     */
    public ContactDetailModel(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        setAccount(json.has("account") ? json.getString("account") : "");
        setAddress(json.has("address") ? json.getString("address") : "");
        setContactId(json.has("contact_id") ? json.getString("contact_id") : "");
        // "contactid" takes precedence, otherwise the "contact_id" value is kept
        setContactId(json.has("contactid") ? json.getString("contactid") : getContactId());
        setName(json.has("name") ? json.getString("name") : "");
        setPingYing(json.has("q_pin_yin") ? json.getString("q_pin_yin") : "");
        setMobile(json.has("mobile") ? json.getString("mobile") : "");
        setOfficePhone2(json.has("office_phone2") ? json.getString("office_phone2") : "");
        setOfficePhone(json.has("office_phone") ? json.getString("office_phone") : "");
        setTimeStamp(json.has("time_stamp") ? json.getString("time_stamp") : "");
        setMobileCountry(json.has("mobileCountry") ? json.getString("mobileCountry") : "");
        setCollected(json.optBoolean("isCollect"));
        setEmail(json.has("email") ? json.getString("email") : "");
        setDeptName(json.has("dept_name") ? json.getString("dept_name") : "");
        setTitle(json.has("title") ? json.getString("title") : "");
        setSignature(json.has("signature") ? json.getString("signature") : "");
        initDetailModelSub(json);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public void setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public void setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getDeptNameCN() {
        return deptNameCN;
    }

    public void setDeptNameCN(String deptNameCN) {
        this.deptNameCN = deptNameCN;
    }

    public String getDeptNameEn() {
        return deptNameEn;
    }

    public void setDeptNameEn(String deptNameEn) {
        this.deptNameEn = deptNameEn;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public boolean isHardTerminal() {
        return isHardTerminal;
    }

    public String getPingYing() {
        return this.pingYing;
    }

    public void setPingYing(String pingYing) {
        this.pingYing = pingYing;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public String getOfficePhone() {
        return this.officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getOfficePhone2() {
        return this.officePhone2;
    }

    public void setOfficePhone2(String officePhone2) {
        this.officePhone2 = officePhone2;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setExternalContact(boolean externalContact) {
        isExternalContact = externalContact;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public List<String> getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        this.isCollected = collected;
    }

    public String getMobileCountry() {
        return mobileCountry;
    }

    public void setMobileCountry(String mobileCountry) {
        this.mobileCountry = mobileCountry;
    }

    public String getDeptFullName() {
        return deptFullName;
    }

    public void setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
    }
}
