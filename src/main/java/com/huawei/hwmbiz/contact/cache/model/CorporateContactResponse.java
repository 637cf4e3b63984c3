/*
 * Builds a contact from one JSON object of a corporate contact reply and turns it into a
 * CorporateContactInfoModel. The constructor reads each key through the setters into public
 * fields, so a caller constructs first and then calls toCorporateContactInfoModel, which copies
 * those fields onto a new model. A null JSON object leaves every field at its Java default, except
 * hideType, which starts at 1.
 */
package com.huawei.hwmbiz.contact.cache.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChineseSpelling;

public class CorporateContactResponse {
    public String id;
    public String name;
    public String englishName;
    public String email;
    public String signature;
    public String title;
    public String description;
    public String vmrId;
    public boolean isHardTerminal;
    public String number;
    public String phone;
    public String type;
    public String userType;
    public String showAccount;
    public String thirdAccountId;

    public int statusCode;
    /**
     * Starts at 1, so an instance built from null JSON and one built from JSON without a
     * "hideType" key end with the same value.
     */
    public int hideType = 1;
    public boolean hidePhone;
    public long updateTime;
    public String deptName;
    public String deptFullName;

    public JSONArray deptCodes;

    /**
     * Only statusCode is required: getInt throws JSONException when the key is missing or not
     * numeric, and that stops construction. Every other key is optional.
     */
    public CorporateContactResponse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        setStatusCode(jsonObject.getInt("statusCode"));
        // isNull is true both for a missing key and for a JSON null, so either case stores an
        // empty string instead of null.
        setId(jsonObject.isNull("id") ? "" : jsonObject.getString("id"));
        setName(jsonObject.isNull("name") ? "" : jsonObject.getString("name"));
        setEnglishName(jsonObject.isNull("englishName") ? "" : jsonObject.getString("englishName"));
        setEmail(jsonObject.isNull("email") ? "" : jsonObject.getString("email"));
        setSignature(jsonObject.isNull("signature") ? "" : jsonObject.getString("signature"));
        setTitle(jsonObject.isNull("title") ? "" : jsonObject.getString("title"));
        setDescription(jsonObject.isNull("description") ? "" : jsonObject.getString("description"));
        setVmrId(jsonObject.isNull("vmrId") ? "" : jsonObject.getString("vmrId"));
        setDeptName(jsonObject.optString("deptName", ""));
        setDeptFullName(jsonObject.optString("deptFullName", ""));
        setUpdateTime(jsonObject.optLong("updateTime"));
        setHidePhone(jsonObject.optBoolean("hidePhone"));
        setHideType(jsonObject.optInt("hideType", 1));
        // The contact counts as a hard terminal when the isHardTerminal flag is true, or when
        // "type" equals the type string of IDEA_HUB_MEMBER, HW_VISION_MEMBER or WHITE_BOARD. For
        // example, an object whose type is the WHITE_BOARD string and which has no flag gives
        // true.
        setHardTerminal(jsonObject.optBoolean("isHardTerminal")
                || CorporateContactInfoModel.Type.IDEA_HUB_MEMBER.getType().equals(jsonObject.optString("type"))
                || CorporateContactInfoModel.Type.HW_VISION_MEMBER.getType().equals(jsonObject.optString("type"))
                || CorporateContactInfoModel.Type.WHITE_BOARD.getType().equals(jsonObject.optString("type")));
        setNumber(jsonObject.optString("number"));
        setPhone(jsonObject.isNull("phone") ? "" : jsonObject.optString("phone"));
        setType(jsonObject.optString("type"));
        setUserType(jsonObject.optString("userType"));
        // The JSON keys differ from the field names here: "account" fills showAccount and
        // "thirdAccount" fills thirdAccountId.
        setShowAccount(jsonObject.optString("account"));
        setThirdAccountId(jsonObject.optString("thirdAccount", ""));
        // optJSONArray yields null when the key is missing or holds no array, so deptCodes can
        // stay null.
        setDeptCodes(jsonObject.optJSONArray("deptCodes"));
    }

    /**
     * Copies the parsed fields onto a new model. id fills both account and contactId, and deptName
     * fills the plain, Cn and En department names. isHardTerminal becomes 1 or 0 for both the
     * hard-terminal and the restricted-user values. statusCode and userType are not carried over.
     */
    public CorporateContactInfoModel toCorporateContactInfoModel() {
        CorporateContactInfoModel corporateContactInfoModel = new CorporateContactInfoModel();
        corporateContactInfoModel.setAccount(id);
        corporateContactInfoModel.setName(name);
        corporateContactInfoModel.setEnglishName(englishName);
        corporateContactInfoModel.setEmail(email);
        corporateContactInfoModel.setSignature(signature);
        corporateContactInfoModel.setTitle(title);
        corporateContactInfoModel.setDescription(description);
        corporateContactInfoModel.setVmrId(vmrId);
        corporateContactInfoModel.setHardTerminal(isHardTerminal ? 1 : 0);
        corporateContactInfoModel.setHidePhone(hidePhone);
        corporateContactInfoModel.setHideType(hideType);
        corporateContactInfoModel.setDeptName(deptName);
        corporateContactInfoModel.setDeptNameCn(deptName);
        corporateContactInfoModel.setDeptNameEn(deptName);
        corporateContactInfoModel.setDeptFullName(deptFullName);
        // Turns the epoch value into decimal text, so updateTime 0 becomes "0". That is the value
        // when the key is missing.
        corporateContactInfoModel.setTimeStamp(updateTime + "");
        // Every converted model gets the fixed result code "50000", whatever statusCode was
        // parsed.
        corporateContactInfoModel.setResultCode("50000");
        // Builds the sort key from name through ChineseSpelling and lower-cases the result.
        corporateContactInfoModel.setPinYin(ChineseSpelling.toPinyinOrSelf(name, "").toLowerCase());
        corporateContactInfoModel.setBindNum(number);
        corporateContactInfoModel.setMobile(phone);
        corporateContactInfoModel.setIsRestrictedUser(isHardTerminal ? 1 : 0);
        corporateContactInfoModel.setType(type);
        corporateContactInfoModel.setContactId(id);
        corporateContactInfoModel.setShowAccount(showAccount);
        corporateContactInfoModel.setDeptCodes(deptCodes);
        corporateContactInfoModel.setThirdAccountId(thirdAccountId);
        return corporateContactInfoModel;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeptCodes(JSONArray deptCodes) {
        this.deptCodes = deptCodes;
    }

    public void setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }
}
