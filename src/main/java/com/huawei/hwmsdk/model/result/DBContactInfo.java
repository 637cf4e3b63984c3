/*
 * Holds one contact record as a flat set of public fields: mostly strings, plus several int values
 * and a single boolean. Each field has a plain getter and a setter that returns the same instance,
 * so a record can be filled in one chained expression. Because the fields are public, callers can
 * also read or overwrite any value directly without the accessors. No method checks, converts or
 * links fields, so any combination of values, including null strings, is accepted and kept exactly
 * as given.
 */
package com.huawei.hwmsdk.model.result;

/**
 * The class stores data only: equals, hashCode and toString are not overridden, so two instances
 * with identical field values still compare unequal and hash by identity.
 */
public class DBContactInfo {

    /**
     * String fields stay null until set, and no setter turns null into an empty string, so code
     * reading any String field here must allow for null.
     */
    public String account;

    public String address;

    public String bindno;

    public String contactType;

    public String contactid;

    public String corpname;

    public String countryInfo;

    /**
     * deptCodes, deptIdList and deptInfoList are each held as one String value; the class neither
     * splits nor joins them, so any inner structure is left to whoever writes and reads them.
     */
    public String deptCodes;

    public String deptFullName;

    public String deptIdList;

    public String deptInfoList;

    public String deptL1Name;

    public String deptid;

    public String deptname;

    public String deptnamecn;

    public String deptnameen;

    public String desc;

    public String display_dept;

    public String email;

    public String employeeType;

    public String espacenumber;

    public String etag;

    public String exparam;

    public String extInfo;

    /**
     * Each int field starts at 0, so a record whose value was never set cannot be told apart from
     * one explicitly set to 0.
     */
    public int externalType;

    public String fax;

    public String foreignname;

    public int gender;

    public String homephone;

    /**
     * id is a primitive int and cannot be null; a freshly built record reports 0 here until setId
     * is called.
     */
    public int id;

    public String imageid;

    public String imagesynctime;

    public String imno;

    public String ipphone;

    /**
     * isCollect is the only boolean in the record and starts false; the other is-prefixed fields
     * are ints.
     */
    public boolean isCollect;

    /**
     * Being an int, isExternalContact accepts values such as 2 or -1 unchanged; nothing here maps
     * it to true or false, and the same holds for isHardTerminal, isRestrictedUser and issecurity.
     */
    public int isExternalContact;

    public int isHardTerminal;

    public int isRestrictedUser;

    public int issecurity;

    /**
     * mobileCountry is an int kept apart from the mobilephone string, as officePhoneCountry is
     * from officephone; the class never combines either pair into one value.
     */
    public int mobileCountry;

    public String mobilephone;

    public String modifytime;

    public String name;

    public String nativename;

    public String nickname;

    public int officePhoneCountry;

    public String officephone;

    public String officephone2;

    /**
     * oldaccount sits beside account, but no method copies one into the other; each must be set on
     * its own.
     */
    public String oldaccount;

    public String otherphone;

    public String otherphone2;

    public String personAssistantAll;

    public String qpinyin;

    public String shortphone;

    public String showaccount;

    public String signature;

    /**
     * staffid is an int while staffno is a String; they are independent, and setting one leaves
     * the other unchanged.
     */
    public int staffid;

    public String staffno;

    public String timestamp;

    public String title;

    public String vmrid;

    public String voip;

    public String website;

    public String workId;

    public String zip;

    /**
     * The no-argument constructor sets nothing, leaving every field at its Java default: null for
     * the strings, 0 for the ints and false for isCollect.
     */
    public DBContactInfo() {
    }

    /**
     * Each getter returns its field as it currently stands, so a value written straight to the
     * public field is seen here just like one written through the setter.
     */
    public String getAccount() {
        return this.account;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBindno() {
        return this.bindno;
    }

    public String getContactType() {
        return this.contactType;
    }

    public String getContactid() {
        return this.contactid;
    }

    public String getCorpname() {
        return this.corpname;
    }

    public String getCountryInfo() {
        return this.countryInfo;
    }

    public String getDeptCodes() {
        return this.deptCodes;
    }

    public String getDeptFullName() {
        return this.deptFullName;
    }

    public String getDeptIdList() {
        return this.deptIdList;
    }

    public String getDeptInfoList() {
        return this.deptInfoList;
    }

    public String getDeptL1Name() {
        return this.deptL1Name;
    }

    public String getDeptid() {
        return this.deptid;
    }

    public String getDeptname() {
        return this.deptname;
    }

    public String getDeptnamecn() {
        return this.deptnamecn;
    }

    public String getDeptnameen() {
        return this.deptnameen;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * getDisplay_dept and setDisplay_dept keep the underscore of the field display_dept, unlike
     * the camel-case accessors around them, so callers must use these exact names.
     */
    public String getDisplay_dept() {
        return this.display_dept;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEmployeeType() {
        return this.employeeType;
    }

    public String getEspacenumber() {
        return this.espacenumber;
    }

    public String getEtag() {
        return this.etag;
    }

    public String getExparam() {
        return this.exparam;
    }

    public String getExtInfo() {
        return this.extInfo;
    }

    public int getExternalType() {
        return this.externalType;
    }

    public String getFax() {
        return this.fax;
    }

    public String getForeignname() {
        return this.foreignname;
    }

    public int getGender() {
        return this.gender;
    }

    public String getHomephone() {
        return this.homephone;
    }

    public int getId() {
        return this.id;
    }

    public String getImageid() {
        return this.imageid;
    }

    public String getImagesynctime() {
        return this.imagesynctime;
    }

    public String getImno() {
        return this.imno;
    }

    public String getIpphone() {
        return this.ipphone;
    }

    /**
     * The boolean accessor is named getIsCollect, with the get prefix before the full field name,
     * so code looking it up by name must use that exact spelling.
     */
    public boolean getIsCollect() {
        return this.isCollect;
    }

    public int getIsExternalContact() {
        return this.isExternalContact;
    }

    public int getIsHardTerminal() {
        return this.isHardTerminal;
    }

    public int getIsRestrictedUser() {
        return this.isRestrictedUser;
    }

    public int getIssecurity() {
        return this.issecurity;
    }

    public int getMobileCountry() {
        return this.mobileCountry;
    }

    public String getMobilephone() {
        return this.mobilephone;
    }

    public String getModifytime() {
        return this.modifytime;
    }

    public String getName() {
        return this.name;
    }

    public String getNativename() {
        return this.nativename;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getOfficePhoneCountry() {
        return this.officePhoneCountry;
    }

    public String getOfficephone() {
        return this.officephone;
    }

    public String getOfficephone2() {
        return this.officephone2;
    }

    public String getOldaccount() {
        return this.oldaccount;
    }

    public String getOtherphone() {
        return this.otherphone;
    }

    public String getOtherphone2() {
        return this.otherphone2;
    }

    public String getPersonAssistantAll() {
        return this.personAssistantAll;
    }

    public String getQpinyin() {
        return this.qpinyin;
    }

    public String getShortphone() {
        return this.shortphone;
    }

    public String getShowaccount() {
        return this.showaccount;
    }

    public String getSignature() {
        return this.signature;
    }

    public int getStaffid() {
        return this.staffid;
    }

    public String getStaffno() {
        return this.staffno;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVmrid() {
        return this.vmrid;
    }

    public String getVoip() {
        return this.voip;
    }

    public String getWebsite() {
        return this.website;
    }

    public String getWorkId() {
        return this.workId;
    }

    public String getZip() {
        return this.zip;
    }

    /**
     * Setters assign and return this, so calls chain. For example, new
     * DBContactInfo().setAccount(a).setName(n) yields one object with account a and name n, and
     * every other field still at its default.
     */
    public DBContactInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public DBContactInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public DBContactInfo setBindno(String bindno) {
        this.bindno = bindno;
        return this;
    }

    public DBContactInfo setContactType(String contactType) {
        this.contactType = contactType;
        return this;
    }

    public DBContactInfo setContactid(String contactid) {
        this.contactid = contactid;
        return this;
    }

    public DBContactInfo setCorpname(String corpname) {
        this.corpname = corpname;
        return this;
    }

    public DBContactInfo setCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo;
        return this;
    }

    public DBContactInfo setDeptCodes(String deptCodes) {
        this.deptCodes = deptCodes;
        return this;
    }

    public DBContactInfo setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
        return this;
    }

    public DBContactInfo setDeptIdList(String deptIdList) {
        this.deptIdList = deptIdList;
        return this;
    }

    public DBContactInfo setDeptInfoList(String deptInfoList) {
        this.deptInfoList = deptInfoList;
        return this;
    }

    public DBContactInfo setDeptL1Name(String deptL1Name) {
        this.deptL1Name = deptL1Name;
        return this;
    }

    public DBContactInfo setDeptid(String deptid) {
        this.deptid = deptid;
        return this;
    }

    public DBContactInfo setDeptname(String deptname) {
        this.deptname = deptname;
        return this;
    }

    public DBContactInfo setDeptnamecn(String deptnamecn) {
        this.deptnamecn = deptnamecn;
        return this;
    }

    public DBContactInfo setDeptnameen(String deptnameen) {
        this.deptnameen = deptnameen;
        return this;
    }

    public DBContactInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public DBContactInfo setDisplay_dept(String display_dept) {
        this.display_dept = display_dept;
        return this;
    }

    public DBContactInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public DBContactInfo setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
        return this;
    }

    public DBContactInfo setEspacenumber(String espacenumber) {
        this.espacenumber = espacenumber;
        return this;
    }

    public DBContactInfo setEtag(String etag) {
        this.etag = etag;
        return this;
    }

    public DBContactInfo setExparam(String exparam) {
        this.exparam = exparam;
        return this;
    }

    public DBContactInfo setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public DBContactInfo setExternalType(int externalType) {
        this.externalType = externalType;
        return this;
    }

    public DBContactInfo setFax(String fax) {
        this.fax = fax;
        return this;
    }

    public DBContactInfo setForeignname(String foreignname) {
        this.foreignname = foreignname;
        return this;
    }

    public DBContactInfo setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public DBContactInfo setHomephone(String homephone) {
        this.homephone = homephone;
        return this;
    }

    /**
     * setId stores any int, including 0 and negatives, with no range or uniqueness check.
     */
    public DBContactInfo setId(int id) {
        this.id = id;
        return this;
    }

    public DBContactInfo setImageid(String imageid) {
        this.imageid = imageid;
        return this;
    }

    public DBContactInfo setImagesynctime(String imagesynctime) {
        this.imagesynctime = imagesynctime;
        return this;
    }

    public DBContactInfo setImno(String imno) {
        this.imno = imno;
        return this;
    }

    public DBContactInfo setIpphone(String ipphone) {
        this.ipphone = ipphone;
        return this;
    }

    /**
     * Passing false restores the default value, so afterwards there is no way to tell whether
     * isCollect was ever set.
     */
    public DBContactInfo setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
        return this;
    }

    public DBContactInfo setIsExternalContact(int isExternalContact) {
        this.isExternalContact = isExternalContact;
        return this;
    }

    public DBContactInfo setIsHardTerminal(int isHardTerminal) {
        this.isHardTerminal = isHardTerminal;
        return this;
    }

    public DBContactInfo setIsRestrictedUser(int isRestrictedUser) {
        this.isRestrictedUser = isRestrictedUser;
        return this;
    }

    public DBContactInfo setIssecurity(int issecurity) {
        this.issecurity = issecurity;
        return this;
    }

    public DBContactInfo setMobileCountry(int mobileCountry) {
        this.mobileCountry = mobileCountry;
        return this;
    }

    public DBContactInfo setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
        return this;
    }

    /**
     * modifytime, timestamp and imagesynctime are plain strings; nothing parses them or checks
     * their format, so any text is kept as given.
     */
    public DBContactInfo setModifytime(String modifytime) {
        this.modifytime = modifytime;
        return this;
    }

    public DBContactInfo setName(String name) {
        this.name = name;
        return this;
    }

    public DBContactInfo setNativename(String nativename) {
        this.nativename = nativename;
        return this;
    }

    public DBContactInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public DBContactInfo setOfficePhoneCountry(int officePhoneCountry) {
        this.officePhoneCountry = officePhoneCountry;
        return this;
    }

    public DBContactInfo setOfficephone(String officephone) {
        this.officephone = officephone;
        return this;
    }

    public DBContactInfo setOfficephone2(String officephone2) {
        this.officephone2 = officephone2;
        return this;
    }

    public DBContactInfo setOldaccount(String oldaccount) {
        this.oldaccount = oldaccount;
        return this;
    }

    public DBContactInfo setOtherphone(String otherphone) {
        this.otherphone = otherphone;
        return this;
    }

    public DBContactInfo setOtherphone2(String otherphone2) {
        this.otherphone2 = otherphone2;
        return this;
    }

    public DBContactInfo setPersonAssistantAll(String personAssistantAll) {
        this.personAssistantAll = personAssistantAll;
        return this;
    }

    public DBContactInfo setQpinyin(String qpinyin) {
        this.qpinyin = qpinyin;
        return this;
    }

    public DBContactInfo setShortphone(String shortphone) {
        this.shortphone = shortphone;
        return this;
    }

    public DBContactInfo setShowaccount(String showaccount) {
        this.showaccount = showaccount;
        return this;
    }

    public DBContactInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public DBContactInfo setStaffid(int staffid) {
        this.staffid = staffid;
        return this;
    }

    public DBContactInfo setStaffno(String staffno) {
        this.staffno = staffno;
        return this;
    }

    public DBContactInfo setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public DBContactInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public DBContactInfo setVmrid(String vmrid) {
        this.vmrid = vmrid;
        return this;
    }

    public DBContactInfo setVoip(String voip) {
        this.voip = voip;
        return this;
    }

    public DBContactInfo setWebsite(String website) {
        this.website = website;
        return this;
    }

    public DBContactInfo setWorkId(String workId) {
        this.workId = workId;
        return this;
    }

    /**
     * Calling the same setter twice keeps only the later value; the earlier value is overwritten,
     * not merged.
     */
    public DBContactInfo setZip(String zip) {
        this.zip = zip;
        return this;
    }
}
