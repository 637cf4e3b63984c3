/*
 * Holds one login record: account names, tenant strings, tokens, several booleans and a few ints,
 * each in a public field with a getter and a setter that returns the same instance for chaining.
 * Values pass through untouched: no method encrypts, decrypts, validates or clears anything.
 * Whatever a caller stores in userpwd, useriv or userrandom is kept and returned exactly as given.
 * Booleans start false, ints start at 0 and strings start null.
 */
package com.huawei.hwmsdk.model.result;

public class DBLoginInfo {

    public String account;

    public String displayaccount;

    public int id;

    /**
     * The four booleans isMaxhubWorkplace, isautologin, isrememberpwd and thirdcertype all default
     * to false, so an unset record reads as every option off.
     */
    public boolean isMaxhubWorkplace;

    public boolean isautologin;

    public boolean isrememberpwd;

    public String maxhubMiddleEndAddress;

    /**
     * realNameAuth and sitetype are ints with no range check; an unset record reports 0 for both.
     */
    public int realNameAuth;

    /**
     * refreshToken and setPasswordToken are plain strings in public fields, readable by any code
     * that holds the object, and nothing here expires or clears them.
     */
    public String refreshToken;

    public String setPasswordToken;

    public int sitetype;

    public String tenantcn;

    public String tenanten;

    public String tenantid;

    public String thirdAuthType;

    public String thirdLoginUrl;

    public String thirdaccount;

    public boolean thirdcertype;

    public String timestamp;

    /**
     * useriv, userpwd and userrandom are stored independently; the class does not check that they
     * are set together, so a record may carry one without the others.
     */
    public String useriv;

    public String userpwd;

    public String userrandom;

    /**
     * The constructor sets nothing, so every field keeps its Java default until a setter or direct
     * assignment changes it.
     */
    public DBLoginInfo() {
    }

    public String getAccount() {
        return this.account;
    }

    public String getDisplayaccount() {
        return this.displayaccount;
    }

    public int getId() {
        return this.id;
    }

    public boolean getIsMaxhubWorkplace() {
        return this.isMaxhubWorkplace;
    }

    public boolean getIsautologin() {
        return this.isautologin;
    }

    public boolean getIsrememberpwd() {
        return this.isrememberpwd;
    }

    public String getMaxhubMiddleEndAddress() {
        return this.maxhubMiddleEndAddress;
    }

    public int getRealNameAuth() {
        return this.realNameAuth;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getSetPasswordToken() {
        return this.setPasswordToken;
    }

    public int getSitetype() {
        return this.sitetype;
    }

    public String getTenantcn() {
        return this.tenantcn;
    }

    public String getTenanten() {
        return this.tenanten;
    }

    public String getTenantid() {
        return this.tenantid;
    }

    public String getThirdAuthType() {
        return this.thirdAuthType;
    }

    public String getThirdLoginUrl() {
        return this.thirdLoginUrl;
    }

    public String getThirdaccount() {
        return this.thirdaccount;
    }

    public boolean getThirdcertype() {
        return this.thirdcertype;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getUseriv() {
        return this.useriv;
    }

    public String getUserpwd() {
        return this.userpwd;
    }

    public String getUserrandom() {
        return this.userrandom;
    }

    /**
     * Chaining example: new DBLoginInfo().setAccount(a).setIsautologin(true) returns the same
     * object, now holding account a and isautologin true, with all other fields at their defaults.
     */
    public DBLoginInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public DBLoginInfo setDisplayaccount(String displayaccount) {
        this.displayaccount = displayaccount;
        return this;
    }

    public DBLoginInfo setId(int id) {
        this.id = id;
        return this;
    }

    public DBLoginInfo setIsMaxhubWorkplace(boolean isMaxhubWorkplace) {
        this.isMaxhubWorkplace = isMaxhubWorkplace;
        return this;
    }

    public DBLoginInfo setIsautologin(boolean isautologin) {
        this.isautologin = isautologin;
        return this;
    }

    public DBLoginInfo setIsrememberpwd(boolean isrememberpwd) {
        this.isrememberpwd = isrememberpwd;
        return this;
    }

    public DBLoginInfo setMaxhubMiddleEndAddress(String maxhubMiddleEndAddress) {
        this.maxhubMiddleEndAddress = maxhubMiddleEndAddress;
        return this;
    }

    public DBLoginInfo setRealNameAuth(int realNameAuth) {
        this.realNameAuth = realNameAuth;
        return this;
    }

    public DBLoginInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public DBLoginInfo setSetPasswordToken(String setPasswordToken) {
        this.setPasswordToken = setPasswordToken;
        return this;
    }

    public DBLoginInfo setSitetype(int sitetype) {
        this.sitetype = sitetype;
        return this;
    }

    public DBLoginInfo setTenantcn(String tenantcn) {
        this.tenantcn = tenantcn;
        return this;
    }

    public DBLoginInfo setTenanten(String tenanten) {
        this.tenanten = tenanten;
        return this;
    }

    public DBLoginInfo setTenantid(String tenantid) {
        this.tenantid = tenantid;
        return this;
    }

    public DBLoginInfo setThirdAuthType(String thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
        return this;
    }

    public DBLoginInfo setThirdLoginUrl(String thirdLoginUrl) {
        this.thirdLoginUrl = thirdLoginUrl;
        return this;
    }

    public DBLoginInfo setThirdaccount(String thirdaccount) {
        this.thirdaccount = thirdaccount;
        return this;
    }

    public DBLoginInfo setThirdcertype(boolean thirdcertype) {
        this.thirdcertype = thirdcertype;
        return this;
    }

    public DBLoginInfo setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public DBLoginInfo setUseriv(String useriv) {
        this.useriv = useriv;
        return this;
    }

    /**
     * setUserpwd replaces the stored reference outright; the previous string is not overwritten in
     * memory, only dropped by this object.
     */
    public DBLoginInfo setUserpwd(String userpwd) {
        this.userpwd = userpwd;
        return this;
    }

    public DBLoginInfo setUserrandom(String userrandom) {
        this.userrandom = userrandom;
        return this;
    }
}
