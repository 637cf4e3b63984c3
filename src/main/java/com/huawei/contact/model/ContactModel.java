/*
 * Represents a contact as a list or search-result item and converts it to org.json. Most string
 * fields start as empty strings, and several setters ignore null, so setting account,
 * mobileNumber, name and sipNumber through setters never makes them null. equals and hashCode
 * compare only those four fields. compareTo orders contacts by name, with empty names first and
 * names that start with a Chinese character compared by their ChineseSpelling conversion;
 * getFirstLetter derives an index letter or '#'. The copy constructor and getJSON each carry a
 * subset of the fields, and UI state such as isExpanded, type and the divider flags is never
 * written to JSON.
 */
package com.huawei.contact.model;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.presenter.ContactSearchResultItemType;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttendeeRecord;
import unnamed.BaseModel;
import unnamed.ChineseSpelling;

public class ContactModel extends BaseModel implements Cloneable, Comparable<ContactModel> {
    public static final long serialVersionUID = -4314124123315432310L;

    public int id;

    public String deptName = "";

    public String mobileNumber = "";

    public String sipNumber = "";

    public String email = "";

    public String name = "";

    public String pinYin;

    public String contactId;

    /**
     * Starts as an empty array, and setDeptCodes ignores null. The copy constructor shares this
     * same array instance with the new model.
     */
    public JSONArray deptCodes = new JSONArray();

    public String account = "";

    public String showAccount = "";

    public boolean isExpanded;

    public ContactSearchResultItemType type = ContactSearchResultItemType.ITEM_TYPE_CONTENT;

    public boolean showDividerTop;

    public boolean showDividerBottom;

    public HwmAttendeeType hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;

    public boolean isHardTerminal;

    public boolean isExternalContact;

    public String externalType;

    /**
     * Starts at 0, whereas in ContactDetailModel it starts at 1.
     */
    public int hideType;

    public String address="";

    public String title="";

    public String company="";

    public List<String> mobilePhones;

    public String deptFullName;

    /**
     * Ignores id, contactId and every other field, so two models with the same account, mobile
     * number, name and SIP number are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ContactModel) {
            ContactModel model = (ContactModel)o;
            return model.getAccount().equals(account)
                    && model.getMobileNumber().equals(mobileNumber)
                    && model.getName().equals(name)
                    && model.getSipNumber().equals(sipNumber);
        }
        return false;
    }

    /**
     * Unlike ContactDetailModel, the subtitle is the SIP number as stored, with no office-phone
     * fallback.
     */
    public AttendeeRecord getContactInfo() {
        AttendeeRecord record = new AttendeeRecord();
        record.setUrl(getAccount())
                .setSource("").setSubtitle(getSipNumber()).setCategory("").setTitle("");
        return record;
    }

    /**
     * Returns the first character of the upper-cased ChineseSpelling conversion of the name when
     * it lies in 'A'..'Z', and '#' otherwise. Example: an empty name gives '#'. A conversion that
     * begins with "7" stays "7" when upper-cased, and since that is outside 'A'..'Z', the result
     * is '#'.
     */
    public char getFirstLetter() {
        if (TextUtils.isEmpty(name)) {
            return '#';
        }
        // This local variable hides the pinYin field, which this method neither reads nor updates.
        String pinYin = ChineseSpelling.toPinyinOrSelf(name, "");
        pinYin = pinYin.toUpperCase();
        if (TextUtils.isEmpty(pinYin)) {
            return '#';
        }
        char firstLetter = pinYin.charAt(0);
        if (firstLetter < 'A' || firstLetter > 'Z') {
            return '#';
        }
        return firstLetter;
    }

    /**
     * Writes the contact ID under "contactid", the key that ContactDetailModel's JSON constructor
     * prefers over "contact_id", and writes the SIP number under "bind_no". isExternalContact is
     * written as a boolean, which that constructor's flag reader also accepts, and attendeeType
     * holds the enum value itself. Null values, such as an unset contactId or externalType, leave
     * their key out. Any JSONException returns an empty object.
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject().put("address", getAddress()).put("title", getTitle()).put("crop_name", getCompany()).put("contactid", getContactId()).put("email", getEmail()).put("bind_no", getSipNumber()).put("mobile", getMobileNumber())
                    .put("name", getName()).put("dept_name", getDeptName())
                    .put("account", getAccount())
                    .put("showAccount", getShowAccount())
                    .put("attendeeType", getHwmAttendeeType())
                    .put("externalType", getExternalType())
                    .put("hideType", getHideType())
                    .put("isExternalContact", isExternalContact())
                    .put("deptCodes", getDeptCodes())
                    .put("deptFullName", getDeptFullName());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Narrows the return type to ContactModel so callers need no cast.
     */
    @Override
    public ContactModel clone() throws CloneNotSupportedException {
        return (ContactModel)super.clone();
    }

    /**
     * Returns 0 when the other model is null. A contact with an empty name sorts before every named
     * contact. Only the first character decides whether a name is converted to its spelling or just
     * upper-cased.
     */
    @Override
    public int compareTo(ContactModel another) {
        if (another == null) {
            return 0;
        }
        // Reached when at least one name is empty, and compares the non-empty flags, with false
        // before true. Example: this "" and another "Ann" give Boolean.compare(false, true) = -1,
        // and two empty names give 0.
        if (TextUtils.isEmpty(this.getName())
                || TextUtils.isEmpty(another.getName())) {
            return Boolean.compare(!TextUtils.isEmpty(this.getName()), !TextUtils.isEmpty(another.getName()));
        }

        String leftString;
        String rightString;
        // Only the first character is tested, so "Li张" is upper-cased whole while "张Li" goes
        // through ChineseSpelling. Converted strings are not upper-cased here, and
        // String.compareTo compares UTF-16 code units, so case affects the order.
        if (ChineseSpelling.isChinese(this.getName().charAt(0))) {
            leftString = ChineseSpelling.toPinyinOrSelf(this.getName(), "");
        } else {
            leftString = this.getName().toUpperCase();
        }
        if (ChineseSpelling.isChinese(another.getName().charAt(0))) {
            rightString = ChineseSpelling.toPinyinOrSelf(another.getName(), "");
        } else {
            rightString = another.getName().toUpperCase();
        }
        return leftString.compareTo(rightString);
    }

    /**
     * Copies field by field through the getters, so a DeptItemModel source supplies its own
     * deptName, and a null model throws NullPointerException. deptCodes and mobilePhones are the
     * same instances as in the source. showAccount, isExpanded and both divider flags are not
     * copied and keep their defaults.
     */
    public ContactModel(ContactModel model) {
        this.id = model.getId();
        this.account = model.getAccount();
        this.contactId = model.getContactId();
        this.deptCodes = model.getDeptCodes();
        this.deptName = model.getDeptName();
        this.email = model.getEmail();
        this.isHardTerminal = model.isHardTerminal();
        this.isExternalContact = model.isExternalContact();
        this.externalType = model.getExternalType();
        this.hideType = model.getHideType();
        this.mobileNumber = model.getMobileNumber();
        this.name = model.getName();
        this.pinYin = model.getPinYin();
        this.type = model.getType();
        this.sipNumber = model.getSipNumber();
        this.hwmAttendeeType = model.getHwmAttendeeType();
        this.mobilePhones = model.getMobilePhones();
        this.address = model.getAddress();
        this.title = model.getTitle();
        this.company = model.getCompany();
        this.deptFullName = model.getDeptFullName();
    }

    public ContactModel() {
    }

    /**
     * Hashes exactly the fields that equals compares, so equal models get equal hashes. Changing
     * any of these fields while the model is in a HashSet, or is a HashMap key, leaves it under
     * its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(account, mobileNumber, name, sipNumber);
    }

    public String getAccount() {
        return account;
    }

    /**
     * Null is ignored and the previous value is kept. The same holds for deptName, mobileNumber,
     * email, name, sipNumber, contactId and deptCodes, but not for the other setters.
     */
    public void setAccount(String account) {
        if (account != null) {
            this.account = account;
        }
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        if (deptName != null) {
            this.deptName = deptName;
        }
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        if (mobileNumber != null) {
            this.mobileNumber = mobileNumber;
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        if (email != null) {
            this.email = email;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            this.name = name;
        }
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        if (sipNumber != null) {
            this.sipNumber = sipNumber;
        }
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        if (contactId != null) {
            this.contactId = contactId;
        }
    }

    public JSONArray getDeptCodes() {
        return deptCodes;
    }

    public void setDeptCodes(JSONArray deptCodes) {
        if (deptCodes != null) {
            this.deptCodes = deptCodes;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public ContactSearchResultItemType getType() {
        return type;
    }

    public void setType(ContactSearchResultItemType type) {
        this.type = type;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public boolean isShowDividerTop() {
        return showDividerTop;
    }

    public void setShowDividerTop(boolean showDividerTop) {
        this.showDividerTop = showDividerTop;
    }

    public boolean isShowDividerBottom() {
        return showDividerBottom;
    }

    public void setShowDividerBottom(boolean showDividerBottom) {
        this.showDividerBottom = showDividerBottom;
    }

    public HwmAttendeeType getHwmAttendeeType() {
        return hwmAttendeeType;
    }

    public void setHwmAttendeeType(HwmAttendeeType hwmAttendeeType) {
        this.hwmAttendeeType = hwmAttendeeType;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public boolean isHardTerminal() {
        return isHardTerminal;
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

    public int getHideType() {
        return hideType;
    }

    public void setHideType(int hideType) {
        this.hideType = hideType;
    }

    public List<String> getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDeptFullName() {
        return deptFullName;
    }

    public void setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
    }

}
