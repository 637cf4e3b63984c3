/*
 * Holds one corporate directory contact and converts it to and from JSON. init, reached through
 * the JSONObject constructor, fills the fields from a server record. getJSON writes a different
 * key set, so its output is not valid input for init: it lacks the statusCode that init reads
 * first. The copy constructor clones another model field by field, getContactInfo turns the
 * contact into an AttendeeRecord, and compareTo orders contacts by name. All fields are public and
 * mutable, and every setter stores its value as given except setMobile and setType.
 */
package com.huawei.hwmbiz.contact.cache.model;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttendeeRecord;
import unnamed.BaseModel;
import unnamed.ChineseSpelling;
import unnamed.StringUtil;

public class CorporateContactInfoModel extends BaseModel implements Serializable, Comparable<CorporateContactInfoModel> {
    /**
     * A fixed serialVersionUID keeps Java serialization treating stored instances as the same
     * class version.
     */
    public static final long serialVersionUID = -4681524887398979570L;
    public static final String TAG = CorporateContactInfoModel.class.getSimpleName();
    public String account = "";
    public String address = "";
    public String name = "";
    public String englishName = "";
    public String email = "";
    public String signature = "";
    public String title = "";
    public String description = "";
    public String vmrId = "";
    /**
     * Flag holding 1 for a hard terminal and 0 otherwise, as init sets it from the boolean
     * isHardTerminal key.
     */
    public int isHardTerminal = 0;
    /**
     * Defaults to 1, the same default init uses when hideType is absent.
     */
    public int hideType = 1;
    public Boolean hidePhone = Boolean.FALSE;
    public String showAccount = "";
    public String deptName = "";
    public String deptNameCn = "";
    public String deptNameEn = "";
    public String timeStamp = "";
    public String resultCode = "";
    /**
     * Comes from q_pin_yin when that key is non-empty, and is otherwise derived in lower case from
     * name by init.
     */
    public String pinYin = "";
    public String bindNum = "";
    /**
     * mobile keeps only the part before the first "/", while mobiles keeps the full raw string;
     * see setMobile.
     */
    public String mobile = "";
    public String mobiles = "";
    public String shortPhone = "";
    public String officePhone = "";
    /**
     * Stores the raw statusCode from init; the value 3 is also logged as a restricted contact.
     */
    public int isRestrictedUser = 0;
    public String corpName;
    public String deptFullName;
    public CorporateContactInfoModel.Type type = CorporateContactInfoModel.Type.NORMAL_USER;
    public JSONArray deptCodes;
    public boolean isCollected;
    public String countryInfo;
    public String contactId;
    public boolean isExternalContact;
    public int externalType;
    /**
     * init never sets id; only setId and the copy constructor change it from 0.
     */
    public int id;

    /**
     * Maps the contact to an AttendeeRecord: url is the account, title is the third-party account
     * id, and subtitle, category and source are empty strings.
     */
    public AttendeeRecord getContactInfo() {
        AttendeeRecord nAttendeeRecord = new AttendeeRecord();
        nAttendeeRecord.setUrl(this.getAccount())
                .setTitle(getThirdAccountId())
                .setSubtitle("").setCategory("").setSource("");
        return nAttendeeRecord;
    }

    /**
     * init fills this from the thirdAccount key, defaulting to an empty string; a model that never
     * went through init keeps null here.
     */
    public String thirdAccountId;

    /**
     * Each constant's type string equals its name; getJSON writes that string and setType maps it
     * back.
     */
    public enum Type {
        NORMAL_USER("NORMAL_USER"),
        HARD_TERMINAL("HARD_TERMINAL"),
        WHITE_BOARD("WHITE_BOARD"),
        IDEA_HUB_MEMBER("IDEA_HUB_MEMBER"),
        HW_VISION_MEMBER("HW_VISION_MEMBER");
        public String type;

        private Type(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }
    }

    /**
     * Field initializers have already run; deptCodes starts as an empty array, so getJSON writes
     * [] for it.
     */
    public CorporateContactInfoModel() {
        this.deptCodes = new JSONArray();
        this.isCollected = false;
    }

    /**
     * Returns an empty string whenever StringUtil.isNullOrEmptyText reports the email as missing,
     * so callers and getJSON get a string rather than null.
     */
    public String getEmail() {
        return StringUtil.isNullOrEmptyText(this.email) ? "" : this.email;
    }

    public JSONObject getJSON() {
        // Keys here differ from init's: account is written under account but read from id, and the
        // department and phone keys use snake case. officePhone is written twice, under
        // office_phone and office_phone2. An org.json put with a null value drops the key, so
        // unset fields such as corpName are absent from the output.
        try {
            return (new JSONObject()).put("account", this.getAccount()).put("name", this.getName())
                .put("englishName", this.getEnglishName()).put("email", this.getEmail())
                .put("signature", this.getSignature()).put("title", this.getTitle())
                .put("description", this.getDescription()).put("vmrId", this.getVmrId())
                .put("isHardTerminal", this.getHardTerminal()).put("hidePhone", this.getHidePhone())
                .put("hideType", this.getHideType()).put("show_account", this.getShowAccount())
                .put("dept_name", this.getDeptName()).put("dept_name_cn", this.getDeptNameCn())
                .put("dept_name_en", this.getDeptNameEn()).put("deptFullName", this.getDeptFullName())
                .put("time_stamp", this.getTimeStamp()).put("result_code", this.getResultCode())
                .put("q_pin_yin", this.getPinYin()).put("bind_no", this.getBindNum()).put("mobile", this.getMobile())
                .put("short_phone", this.getShortPhone()).put("office_phone", this.getOfficePhone())
                .put("office_phone2", this.getOfficePhone()).put("contactid", this.getContactId())
                .put("id", this.getId()).put("deptCodes", this.getDeptCodes())
                .put("isCollect", this.isCollected()).put("isExternalContact", this.isExternalContact())
                .put("externalType", this.getExternalType()).put("countryInfo", this.getCountryInfo())
                .put("address", this.getAddress()).put("crop_name", this.getCorpName())
                .put("type", this.getType().type);
        } catch (JSONException e) {
            // On any JSONException the partly built object is discarded and an empty JSONObject is
            // returned.
            HCLog.warning(TAG, "[getJSON] failed: " + e.toString());
            return new JSONObject();
        }
    }

    /**
     * A null json leaves every field untouched. statusCode is read first with getInt, so a record
     * without it throws JSONException before any field changes.
     */
    public final void init(JSONObject json) throws JSONException {
        if (json != null) {
            // Both branches store statusCode; the value 3 only adds a log line.
            if (json.getInt("statusCode") == 3) {
                HCLog.info(TAG, "restricted Contact");
                this.setIsRestrictedUser(json.getInt("statusCode"));
            } else {
                this.setIsRestrictedUser(json.getInt("statusCode"));
            }

            // The server's id becomes account, and its account value becomes showAccount.
            this.setAccount(StringUtil.getJsonString(json, "id", ""));
            this.setShowAccount(StringUtil.getJsonString(json, "account", ""));
            this.setName(StringUtil.getJsonString(json, "name", ""));
            this.setEnglishName(StringUtil.getJsonString(json, "englishName", ""));
            this.setEmail(StringUtil.getJsonString(json, "email", ""));
            this.setSignature(StringUtil.getJsonString(json, "signature", ""));
            this.setTitle(StringUtil.getJsonString(json, "title", ""));
            this.setDescription(StringUtil.getJsonString(json, "description", ""));
            this.setVmrId(StringUtil.getJsonString(json, "vmrId", ""));
            // All three department-name fields come from the same deptName key.
            this.setDeptName(StringUtil.getJsonString(json, "deptName", ""));
            this.setDeptNameCn(StringUtil.getJsonString(json, "deptName", ""));
            this.setDeptNameEn(StringUtil.getJsonString(json, "deptName", ""));
            this.setDeptFullName(StringUtil.getJsonString(json, "deptFullName", ""));
            // timeStamp comes from the updateTime key.
            this.setTimeStamp(StringUtil.getJsonString(json, "updateTime", ""));
            this.setHidePhone(json.optBoolean("hidePhone", false));
            this.setHideType(json.optInt("hideType", 1));
            this.setExternalContact(json.optBoolean("isExternalContact", false));
            this.setExternalType(json.optInt("externalType", 0));
            // For a hard terminal, number fills both shortPhone and officePhone, and bindNum and
            // mobile keep their previous values. Otherwise number goes to bindNum and phone goes
            // through setMobile's split.
            if (json.has("isHardTerminal") && json.getBoolean("isHardTerminal")) {
                this.setHardTerminal(1);
                this.setShortPhone(StringUtil.getJsonString(json, "number", ""));
                this.setOfficePhone(StringUtil.getJsonString(json, "number", ""));
            } else {
                this.setHardTerminal(0);
                this.setBindNum(StringUtil.getJsonString(json, "number", ""));
                this.setMobile(StringUtil.getJsonString(json, "phone", ""));
            }

            // bindno overrides the bindNum set above in either branch; isNull is true both when
            // the key is missing and when it holds JSON null.
            if (!json.isNull("bindno")) {
                this.setBindNum(json.getString("bindno"));
            }

            this.setThirdAccountId(StringUtil.getJsonString(json, "thirdAccount", ""));

            this.setContactId(StringUtil.getJsonString(json, "contactid", ""));
            // name was set earlier in this method, so the fallback derives pinyin from the freshly
            // parsed name; moving this block above setName would derive it from the old one.
            if (json.has("q_pin_yin") && !TextUtils.isEmpty(json.getString("q_pin_yin"))) {
                this.setPinYin(json.getString("q_pin_yin"));
            } else {
                this.setPinYin(ChineseSpelling.toPinyinOrSelf(this.name, "").toLowerCase());
            }

            // optString yields an empty string when type is missing, and setType turns that into
            // NORMAL_USER.
            String typeValue = json.optString("type");
            this.setType(typeValue);
            JSONArray deptCodeArray;
            // A present deptCodes value that is not an array makes getJSONArray throw
            // JSONException.
            if (json.has("deptCodes")) {
                deptCodeArray = json.getJSONArray("deptCodes");
            } else {
                deptCodeArray = new JSONArray();
            }
            this.setDeptCodes(deptCodeArray);
            // Every record parsed by init gets the fixed result code "50000"; models built
            // otherwise keep "" or a copied value.
            this.setResultCode("50000");
        }

    }

    /**
     * Example: "138/139" gives mobile "138" and mobiles "138/139", while a value without "/" fills
     * both fields with the same string. A null argument throws NullPointerException at contains.
     */
    public void setMobile(String mobile) {
        if (mobile.contains("/")) {
            this.mobile = mobile.split("/")[0];
        } else {
            this.mobile = mobile;
        }

        this.mobiles = mobile;
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so both give NORMAL_USER.
     */
    public void setType(String mType) {
        if (TextUtils.isEmpty(mType)) {
            this.type = Type.NORMAL_USER;
        } else {
            CorporateContactInfoModel.Type resolvedType;
            // Any unrecognised value falls back to NORMAL_USER
            switch (mType) {
            case "IDEA_HUB_MEMBER":
                resolvedType = CorporateContactInfoModel.Type.IDEA_HUB_MEMBER;
                break;
            case "HARD_TERMINAL":
                resolvedType = CorporateContactInfoModel.Type.HARD_TERMINAL;
                break;
            case "WHITE_BOARD":
                resolvedType = CorporateContactInfoModel.Type.WHITE_BOARD;
                break;
            case "HW_VISION_MEMBER":
                resolvedType = CorporateContactInfoModel.Type.HW_VISION_MEMBER;
                break;
            case "NORMAL_USER":
                resolvedType = CorporateContactInfoModel.Type.NORMAL_USER;
                break;
            default:
                resolvedType = CorporateContactInfoModel.Type.NORMAL_USER;
            }

            this.type = resolvedType;
        }

    }

    /**
     * A null argument compares as equal (0). An empty name sorts before every named contact, and
     * empty names compare equal to each other. A name whose first char is Chinese is compared by
     * its pinyin, and any other name by its upper-case form.
     */
    @Override
    public int compareTo(CorporateContactInfoModel another) {
        // Example: for "bob" and "Alice", "BOB" is compared with "ALICE" and the result is
        // positive, so Alice sorts first. For an empty name against "Alice",
        // Boolean.compare(false, true) returns -1, so the empty name sorts first.
        return another == null ? 0 : (!TextUtils.isEmpty(this.getName()) && !TextUtils.isEmpty(another.getName()) ? (ChineseSpelling.isChinese(this.getName().charAt(0)) ? ChineseSpelling.toPinyinOrSelf(this.getName(), "") : this.getName().toUpperCase()).compareTo(ChineseSpelling.isChinese(another.getName().charAt(0)) ? ChineseSpelling.toPinyinOrSelf(another.getName(), "") : another.getName().toUpperCase()) : Boolean.compare(!TextUtils.isEmpty(this.getName()), !TextUtils.isEmpty(another.getName())));
    }

    /**
     * deptCodes is assigned by reference, so this copy and other share one JSONArray, and a change
     * to that array through either model shows in both.
     */
    public CorporateContactInfoModel(CorporateContactInfoModel other) {
        this.deptCodes = new JSONArray();
        this.isCollected = false;
        this.account = other.account;
        this.name = other.name;
        this.englishName = other.englishName;
        this.email = other.email;
        this.signature = other.signature;
        this.title = other.title;
        this.description = other.description;
        this.vmrId = other.vmrId;
        this.isHardTerminal = other.isHardTerminal;
        this.hidePhone = other.hidePhone;
        this.hideType = other.hideType;
        this.showAccount = other.showAccount;
        this.deptName = other.deptName;
        this.deptNameCn = other.deptNameCn;
        this.deptNameEn = other.deptNameEn;
        this.deptFullName = other.deptFullName;
        this.timeStamp = other.timeStamp;
        this.resultCode = other.resultCode;
        this.pinYin = other.pinYin;
        this.bindNum = other.bindNum;
        this.mobile = other.mobile;
        this.shortPhone = other.shortPhone;
        this.officePhone = other.officePhone;
        this.contactId = other.contactId;
        this.isExternalContact = other.isExternalContact;
        this.externalType = other.externalType;
        this.id = other.id;
        this.thirdAccountId = other.thirdAccountId;
        this.deptCodes = other.deptCodes;
        this.isCollected = other.isCollected;
        this.countryInfo = other.countryInfo;
        this.address = other.address;
        this.type = other.type;
        this.corpName = other.corpName;
    }

    /**
     * Any JSONException from init propagates out of the constructor, so callers never receive a
     * half-filled instance; a null json yields a model with default values.
     */
    public CorporateContactInfoModel(JSONObject json) throws JSONException {
        this.deptCodes = new JSONArray();
        this.isCollected = false;
        this.init(json);
    }

    public String getAccount() {
        return this.account;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBindNum() {
        return this.bindNum;
    }

    public String getContactId() {
        return this.contactId;
    }

    public String getCorpName() {
        return this.corpName;
    }

    public String getCountryInfo() {
        return this.countryInfo;
    }

    public JSONArray getDeptCodes() {
        return this.deptCodes;
    }

    public String getDeptFullName() {
        return this.deptFullName;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDeptNameCn() {
        return this.deptNameCn;
    }

    public String getDeptNameEn() {
        return this.deptNameEn;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public int getExternalType() {
        return this.externalType;
    }

    /**
     * Returns the 0 or 1 flag that getJSON writes under isHardTerminal.
     */
    public int getHardTerminal() {
        return this.isHardTerminal;
    }

    public Boolean getHidePhone() {
        return this.hidePhone;
    }

    public int getHideType() {
        return this.hideType;
    }

    public int getId() {
        return this.id;
    }

    public int getIsRestrictedUser() {
        return this.isRestrictedUser;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getMobiles() {
        return this.mobiles;
    }

    public String getName() {
        return this.name;
    }

    public String getOfficePhone() {
        return this.officePhone;
    }

    public String getPinYin() {
        return this.pinYin;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getShortPhone() {
        return this.shortPhone;
    }

    public String getShowAccount() {
        return this.showAccount;
    }

    public String getSignature() {
        return this.signature;
    }

    /**
     * Compact JSON text of getJSON, or "{}" when getJSON fails and falls back to an empty object.
     */
    public String getString() {
        return this.getJSON().toString();
    }

    public String getThirdAccountId() {
        return this.thirdAccountId;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public String getTitle() {
        return this.title;
    }

    public CorporateContactInfoModel.Type getType() {
        return this.type;
    }

    public String getVmrId() {
        return this.vmrId;
    }

    public boolean isCollected() {
        return this.isCollected;
    }

    public boolean isExternalContact() {
        return this.isExternalContact;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBindNum(String bindNum) {
        this.bindNum = bindNum;
    }

    /**
     * getJSON writes this flag under the key isCollect.
     */
    public void setCollected(boolean isCollect) {
        this.isCollected = isCollect;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo;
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

    public void setDeptNameCn(String deptNameCn) {
        this.deptNameCn = deptNameCn;
    }

    public void setDeptNameEn(String deptNameEn) {
        this.deptNameEn = deptNameEn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String mEmail) {
        this.email = mEmail;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setExternalContact(boolean isExternalContact) {
        this.isExternalContact = isExternalContact;
    }

    public void setExternalType(int externalType) {
        this.externalType = externalType;
    }

    public void setHardTerminal(int isHardTerminal) {
        this.isHardTerminal = isHardTerminal;
    }

    public void setHidePhone(Boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRestrictedUser(int isRestrictedUser) {
        this.isRestrictedUser = isRestrictedUser;
    }

    /**
     * Sets only mobiles; setMobile also derives mobile from its argument.
     */
    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

}
