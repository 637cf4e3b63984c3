/*
 * Holds one external contact and fills it from defaults, from a name and phone pair, or from a
 * JSON object; getJsonToAdd writes its text fields back to JSON. Unset text fields carry the
 * literal text "null" instead of Java null, while customNumber defaults to an empty string.
 * getJsonToAdd drops every field that StringUtil.isNullOrNullText rejects. compareTo orders
 * contacts by name, converting names that begin with a Chinese character through ChineseSpelling
 * and upper-casing the rest.
 */
package com.huawei.hwmbiz.contact.cache.model;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseModel;
import unnamed.ChineseSpelling;
import unnamed.StringUtil;

public class ExternalContactInfoModel extends BaseModel implements Serializable, Comparable<ExternalContactInfoModel> {

    /**
     * A fixed serialVersionUID, so Java serialization does not derive one from the class shape.
     * Changing it makes earlier serialized forms fail to load.
     */
    public static final long serialVersionUID = 6399707633983181193L;

    public String address;
    public String corpName;
    /**
     * The initializers for country, otherNumber and otherNumberCountry are the only values the
     * name and phone constructor gives these three fields, since it never assigns them.
     */
    public String country = "chinaPR";
    public String customNumber;
    public String deptName;
    public String email;
    public String id;
    public String name;
    public String otherNumber = "null";
    public String otherNumberCountry = "null";
    public String phone;
    public String position;
    public String remarks;
    public String type;
    public long updateTime;

    /**
     * True for every instance built by the two non-JSON constructors; the JSON constructor
     * replaces it with the parsed flag.
     */
    public boolean isExternalContact;

    public String getAddress() {
        return address;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomNumber() {
        return customNumber;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOtherNumber() {
        return otherNumber;
    }

    public String getOtherNumberCountry() {
        return otherNumberCountry;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomNumber(String customNumber) {
        this.customNumber = customNumber;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalContact(boolean externalContact) {
        isExternalContact = externalContact;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherNumber(String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public void setOtherNumberCountry(String otherNumberCountry) {
        this.otherNumberCountry = otherNumberCountry;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Sets every text field to the placeholder "null", except country, which gets "chinaPR", and
     * customNumber, which gets an empty string. updateTime is 0 and isExternalContact is true.
     */
    public ExternalContactInfoModel() {
        this.country = "chinaPR";
        this.otherNumber = "null";
        this.otherNumberCountry = "null";
        this.phone = "null";
        this.email = "null";
        this.corpName = "null";
        this.deptName = "null";
        this.position = "null";
        this.address = "null";
        this.remarks = "null";
        this.id = "null";
        this.name = "null";
        this.type = "null";
        this.updateTime = 0;
        this.isExternalContact = true;
        this.customNumber = "";
    }

    /**
     * Fills the same placeholders as the no-argument constructor but keeps the given name and
     * phone as passed, including a null.
     */
    public ExternalContactInfoModel(String name, String phone) {
        this.email = "null";
        this.corpName = "null";
        this.deptName = "null";
        this.position = "null";
        this.address = "null";
        this.remarks = "null";
        this.id = "null";
        this.type = "null";
        this.updateTime = 0;
        this.isExternalContact = true;
        this.customNumber = "";
        this.name = name;
        this.phone = phone;
    }

    /**
     * Placeholders are set first, so a null object gives the same state as the no-argument
     * constructor. country and the two otherNumber fields already hold that state from their
     * initializers.
     */
    public ExternalContactInfoModel(JSONObject jsonObject){
        this.phone = "null";
        this.email = "null";
        this.corpName = "null";
        this.deptName = "null";
        this.position = "null";
        this.address = "null";
        this.remarks = "null";
        this.id = "null";
        this.name = "null";
        this.type = "null";
        this.updateTime = 0;
        this.isExternalContact = true;
        this.customNumber = "";
        if (jsonObject == null) {
            return;
        }
        // Each text key is read through StringUtil.getJsonString with "" as the fallback argument,
        // overwriting the placeholders set above.
        this.country = StringUtil.getJsonString(jsonObject, "country", "");
        this.otherNumber = StringUtil.getJsonString(jsonObject, "otherNumber", "");
        this.otherNumberCountry = StringUtil.getJsonString(jsonObject, "otherNumberCountry", "");
        this.phone = StringUtil.getJsonString(jsonObject, "phone", "");
        this.email = StringUtil.getJsonString(jsonObject, "email", "");
        this.corpName = StringUtil.getJsonString(jsonObject, "corpName", "");
        this.deptName = StringUtil.getJsonString(jsonObject, "deptName", "");
        this.position = StringUtil.getJsonString(jsonObject, "position", "");
        this.address = StringUtil.getJsonString(jsonObject, "address", "");
        this.remarks = StringUtil.getJsonString(jsonObject, "remarks", "");
        this.id = StringUtil.getJsonString(jsonObject, "id", "");
        this.name = StringUtil.getJsonString(jsonObject, "name", "");
        this.type = StringUtil.getJsonString(jsonObject, "type", "");
        // optLong gives 0 for a missing key and optBoolean gives false. So JSON without an
        // "isExternalContact" key sets the flag to false, even though the other constructors
        // default it to true.
        this.updateTime = jsonObject.optLong("updateTime");
        this.isExternalContact = jsonObject.optBoolean("isExternalContact");
        this.customNumber = StringUtil.getJsonString(jsonObject, "customNumber", "");
    }

    /**
     * Builds a fresh JSON object holding only the fields that pass the isNullOrNullText check; id,
     * type, updateTime and isExternalContact are never written. If a put throws JSONException, the
     * error is logged and the object is returned with whatever keys were added before the failure.
     */
    public JSONObject getJsonToAdd() {
        JSONObject json = new JSONObject();
        try {
            if (!StringUtil.isNullOrNullText(getCountry())) {
                json.put("country", getCountry());
            }
            if (!StringUtil.isNullOrNullText(getOtherNumber())) {
                json.put("otherNumber", getOtherNumber());
            }
            if (!StringUtil.isNullOrNullText(getOtherNumberCountry())) {
                json.put("otherNumberCountry", getOtherNumberCountry());
            }
            if (!StringUtil.isNullOrNullText(getPhone())) {
                json.put("phone", getPhone());
            }
            if (!StringUtil.isNullOrNullText(getEmail())) {
                json.put("email", getEmail());
            }
            if (!StringUtil.isNullOrNullText(getCorpName())) {
                json.put("corpName", getCorpName());
            }
            if (!StringUtil.isNullOrNullText(getDeptName())) {
                json.put("deptName", getDeptName());
            }
            if (!StringUtil.isNullOrNullText(getPosition())) {
                json.put("position", getPosition());
            }
            if (!StringUtil.isNullOrNullText(getAddress())) {
                json.put("address", getAddress());
            }
            if (!StringUtil.isNullOrNullText(getCustomNumber())) {
                json.put("customNumber", getCustomNumber());
            }
            if (!StringUtil.isNullOrNullText(getRemarks())) {
                json.put("remarks", getRemarks());
            }
            if (!StringUtil.isNullOrNullText(getName())) {
                json.put("name", getName());
            }
        } catch (JSONException e) {
            HCLog.error("ExternalContactModel", "[getJSON] failed: " + e.toString());
        }
        return json;
    }

    @Override
    public int compareTo(ExternalContactInfoModel o) {
        // A null argument returns 0, the same result as two equal names.
        if (o == null) {
            return 0;
        }

        // A contact with an empty name sorts before every named contact, and empty names compare
        // equal to each other.
        if (TextUtils.isEmpty(getName()) || TextUtils.isEmpty(o.getName())) {
            // With this name empty and the other set, Boolean.compare(false, true) gives -1; with
            // both empty it gives 0.
            return Boolean.compare(!TextUtils.isEmpty(getName()), !TextUtils.isEmpty(o.getName()));
        }

        // Only the first character decides the conversion. A name starting with a Chinese
        // character goes through toPinyinOrSelf as a whole, and any other name is upper-cased. So
        // "alice" and "Bob" compare as "ALICE" and "BOB", and alice comes first.
        String firstPinyin = getName();
        if (ChineseSpelling.isChinese(firstPinyin.charAt(0))) {
            firstPinyin = ChineseSpelling.toPinyinOrSelf(firstPinyin, "");
        } else {
            firstPinyin = firstPinyin.toUpperCase();
        }

        // The other contact's name is converted by the same rule, so both keys are built the same
        // way before comparing.
        String secondPinyin = o.getName();
        if (ChineseSpelling.isChinese(secondPinyin.charAt(0))) {
            secondPinyin = ChineseSpelling.toPinyinOrSelf(secondPinyin, "");
        } else {
            secondPinyin = secondPinyin.toUpperCase();
        }

        // String.compareTo compares UTF-16 code units in order and returns their difference, or
        // the length difference when one key is a prefix of the other.
        return firstPinyin.compareTo(secondPinyin);
    }
}
