package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * QueryVersionInfoResult
 */

public class QueryVersionInfoResult {

    /**
     * 当前版本与服务器上版本的比较结果
     */
    public boolean isConsistent;
    /**
     * 是否强制升级
     */
    public boolean isForceUpgrade;
    /**
     * 是否为试用版本
     */
    public boolean isTrialVersion;
    /**
     * 最小允许的平台版本
     */
    public String minPlatformVersion;
    /**
     * 最小升级版本
     */
    public String minUpgradeVersion;
    /**
     * 用户所在租户信息
     */
    public List<OrgNameInfo> orgNameList;
    /**
     * 租户数
     */
    public int orgNameNumber;
    /**
     * 用户所属服务器域名
     */
    public String serviceDomain;
    /**
     * 用户所属服务器域名下可用的服务器IP地址列表
     */
    public String serviceIpList;
    /**
     * 软件类型
     */
    public String softwareType;
    /**
     * 升级版本号
     */
    public String upgradingVersion;
    /**
     * 用户帐号
     */
    public String userAccount;
    /**
     * 升级版本描述
     */
    public String versionDescription;
    /**
     * 升级版本英文描述
     */
    public String versionDescriptionEn;
    /**
     * 升级版本存储路径
     */
    public String versionPath;

    /**
     * 重定向地址
     */
    public String redirectUrl;

    /**
     * 获取当前版本与服务器上版本的比较结果
     *
     * @return 当前版本与服务器上版本的比较结果
     */
    public boolean getIsConsistent() {
        // Defaults to false, so an unset result reads as not consistent rather than unknown.
        return isConsistent;
    }

    /**
     * 获取是否强制升级
     *
     * @return 是否强制升级
     */
    public boolean getIsForceUpgrade() {
        // Set independently of isConsistent. Nothing here stops a forced upgrade flag from
        // appearing on a consistent result.
        return isForceUpgrade;
    }

    /**
     * 获取是否为试用版本
     *
     * @return 是否为试用版本
     */
    public boolean getIsTrialVersion() {
        return isTrialVersion;
    }

    /**
     * 获取最小允许的平台版本
     *
     * @return 最小允许的平台版本
     */
    public String getMinPlatformVersion() {
        return minPlatformVersion;
    }

    /**
     * 获取最小升级版本
     *
     * @return 最小升级版本
     */
    public String getMinUpgradeVersion() {
        // Versions are kept as Strings. This class does not parse or compare them, so any check
        // against upgradingVersion or minPlatformVersion is up to the caller.
        return minUpgradeVersion;
    }

    /**
     * 获取用户所在租户信息
     *
     * @return 用户所在租户信息
     */
    public List<OrgNameInfo> getOrgNameList() {
        // orgNameList and orgNameNumber are set separately, and nothing keeps them equal. A list
        // of 2 entries may sit beside orgNameNumber 0. Iterate by the list, not by the count, to
        // stay within its bounds.
        return orgNameList;
    }

    /**
     * 获取租户数
     *
     * @return 租户数
     */
    public int getOrgNameNumber() {
        return orgNameNumber;
    }

    /**
     * 获取重定向地址
     *
     * @return 重定向地址
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * 获取用户所属服务器域名
     *
     * @return 用户所属服务器域名
     */
    public String getServiceDomain() {
        return serviceDomain;
    }

    /**
     * 获取用户所属服务器域名下可用的服务器IP地址列表
     *
     * @return 用户所属服务器域名下可用的服务器IP地址列表
     */
    public String getServiceIpList() {
        // Held as one String, not a List. This class does not split it.
        return serviceIpList;
    }

    /**
     * 获取软件类型
     *
     * @return 软件类型
     */
    public String getSoftwareType() {
        return softwareType;
    }

    /**
     * 获取升级版本号
     *
     * @return 升级版本号
     */
    public String getUpgradingVersion() {
        return upgradingVersion;
    }

    /**
     * 获取用户帐号
     *
     * @return 用户帐号
     */
    public String getUserAccount() {
        return userAccount;
    }

    /**
     * 获取升级版本描述
     *
     * @return 升级版本描述
     */
    public String getVersionDescription() {
        // versionDescription and versionDescriptionEn are set independently. Either may be null
        // while the other is set.
        return versionDescription;
    }

    /**
     * 获取升级版本英文描述
     *
     * @return 升级版本英文描述
     */
    public String getVersionDescriptionEn() {
        return versionDescriptionEn;
    }

    /**
     * 获取升级版本存储路径
     *
     * @return 升级版本存储路径
     */
    public String getVersionPath() {
        return versionPath;
    }

    /**
     * 设置当前版本与服务器上版本的比较结果
     *
     * @param isConsistent is consistent
     * @return query version info result
     */
    public QueryVersionInfoResult setIsConsistent(boolean isConsistent) {
        this.isConsistent = isConsistent;
        return this;
    }

    /**
     * 设置是否强制升级
     *
     * @param isForceUpgrade is force upgrade
     * @return query version info result
     */
    public QueryVersionInfoResult setIsForceUpgrade(boolean isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
        return this;
    }

    /**
     * 设置是否为试用版本
     *
     * @param isTrialVersion is trial version
     * @return query version info result
     */
    public QueryVersionInfoResult setIsTrialVersion(boolean isTrialVersion) {
        this.isTrialVersion = isTrialVersion;
        return this;
    }

    /**
     * 设置最小允许的平台版本
     *
     * @param minPlatformVersion min platform version
     * @return query version info result
     */
    public QueryVersionInfoResult setMinPlatformVersion(String minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
        return this;
    }

    /**
     * 设置最小升级版本
     *
     * @param minUpgradeVersion min upgrade version
     * @return query version info result
     */
    public QueryVersionInfoResult setMinUpgradeVersion(String minUpgradeVersion) {
        this.minUpgradeVersion = minUpgradeVersion;
        return this;
    }

    /**
     * 设置用户所在租户信息
     *
     * @param orgNameList org name list
     * @return query version info result
     */
    public QueryVersionInfoResult setOrgNameList(List<OrgNameInfo> orgNameList) {
        // Keeps the caller's list reference, not a copy, so later edits to that list show here.
        this.orgNameList = orgNameList;
        return this;
    }

    /**
     * 设置租户数
     *
     * @param orgNameNumber org name number
     * @return query version info result
     */
    public QueryVersionInfoResult setOrgNameNumber(int orgNameNumber) {
        this.orgNameNumber = orgNameNumber;
        return this;
    }

    /**
     * 设置重定向地址
     *
     * @param redirectUrl 重定向地址
     * @return query version info result
     */
    public QueryVersionInfoResult setRedirectUrl(String redirectUrl) {
        // Stored as given, with no format check. Returns this for chaining.
        this.redirectUrl = redirectUrl;
        return this;
    }

    /**
     * 设置用户所属服务器域名
     *
     * @param serviceDomain service domain
     * @return query version info result
     */
    public QueryVersionInfoResult setServiceDomain(String serviceDomain) {
        this.serviceDomain = serviceDomain;
        return this;
    }

    /**
     * 设置用户所属服务器域名下可用的服务器IP地址列表
     *
     * @param serviceIpList service ip list
     * @return query version info result
     */
    public QueryVersionInfoResult setServiceIpList(String serviceIpList) {
        this.serviceIpList = serviceIpList;
        return this;
    }

    /**
     * 设置软件类型
     *
     * @param softwareType software type
     * @return query version info result
     */
    public QueryVersionInfoResult setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
        return this;
    }

    /**
     * 设置升级版本号
     *
     * @param upgradingVersion upgrading version
     * @return query version info result
     */
    public QueryVersionInfoResult setUpgradingVersion(String upgradingVersion) {
        this.upgradingVersion = upgradingVersion;
        return this;
    }

    /**
     * 设置用户帐号
     *
     * @param userAccount user account
     * @return query version info result
     */
    public QueryVersionInfoResult setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    /**
     * 设置升级版本描述
     *
     * @param versionDescription version description
     * @return query version info result
     */
    public QueryVersionInfoResult setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
        return this;
    }

    /**
     * 设置升级版本英文描述
     *
     * @param versionDescriptionEn version description en
     * @return query version info result
     */
    public QueryVersionInfoResult setVersionDescriptionEn(String versionDescriptionEn) {
        this.versionDescriptionEn = versionDescriptionEn;
        return this;
    }

    /**
     * 设置升级版本存储路径
     *
     * @param versionPath version path
     * @return query version info result
     */
    public QueryVersionInfoResult setVersionPath(String versionPath) {
        this.versionPath = versionPath;
        return this;
    }
}
