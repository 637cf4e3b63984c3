/*
 * Holds the parameters for joining a shared conference as a mutable record. Every field is public
 * and also has a getter and a setter that returns the same instance, so a caller can fill it by
 * direct assignment or by a chain of setter calls. Nothing here validates, converts or
 * cross-checks values; each setter simply overwrites its field. Fields that are never set keep
 * Java defaults: strings and enum fields read null and int fields read 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.EncodeVersionType;
import com.huawei.hwmsdk.enums.FirewallModeType;

/**
 * The fields are public and the setters only assign. Code reading the object therefore sees the
 * same value whether it was written through a setter or directly to the field.
 */
public class JoinShareConfParamInfo {

    public String confId;//!< 会议ID
    public String serverAddr;//!< 服务器地址
    public String siteUrl;//!< 服务器url

    /**
     * Ports are kept as strings, not numbers, and nothing here parses or range-checks them. A
     * value such as "443", an empty string or null is stored and returned exactly as given, and
     * the same holds for the UDP port and both convergent port fields.
     */
    public String serverTcpPort;//!< TcpServer端口
    public String siteId;                //站点id
    /**
     * Plain int with no sentinel handling, so an instance that never had setCallId called reports
     * 0.
     */
    public int callId;//!< 入会呼叫编号
    public String userName;//!< 用户名
    public String userId;//!< 用户ID
    /**
     * userRole is a raw int rather than an enum, so any integer is accepted and returned
     * unchanged.
     */
    public int userRole;                //用户角色
    public String userInfo;//!< 用户信息
    public String partSecureConfNum;//!< 参会会议号
    /**
     * option is an unchecked int; this class attaches no meaning to particular values.
     */
    public int option;//!< 本地选项
    public String stgAddress;//!< stg地址
    public String sbcAddress;//!< sbc地址
    public String serverUdpPort;//!< UdpServer端口
    public String userUri;//!< 用户URI
    public String cryptKey;//!< 会议密钥
    public String hostKey;//!< 主持人密钥
    public String accessCode;//!< 接入码
    public String bindNumber;//!< 绑定号码
    public String shortConfName;//!< 短会议号
    /**
     * encodeVerType and dataCodecVer are separate fields that this class never keeps in step;
     * setting one does not change the other.
     */
    public EncodeVersionType encodeVerType;//!< 数据编码版本类型
    public FirewallModeType firewallMode;//!< 防火墙模式
    /**
     * Stored independently of serverTcpPort; setting either port field leaves the other untouched.
     */
    public String serverTcpPortConvergent;//!< TcpServer端口，第n路
    public String serverUdpPortConvergent;//!< UdpServer端口，第n路
    /**
     * numberT and numberM are plain ints with no bounds, so zero or negative values are accepted
     * as is.
     */
    public int numberT;//!< 允许T路tcp数据收发
    public int numberM;//!< 允许M路数据收发
    /**
     * The bit-rate limits are ints with no unit conversion or ceiling applied here; an unset
     * instance reports 0 for both.
     */
    public int maxEncBitRate;//!< 编码最大码率
    public int maxDecBitRate;//!< 解码最大码率
    public int dataCodecVer;//!< 数据编码版本号

    public int mmrTcpConfigInfo;//!< MMR_TCPCONFIGINFO

    /**
     * Leaves every field at its default; callers populate it afterwards through the setters or the
     * public fields.
     */
    public JoinShareConfParamInfo() {
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public int getCallId() {
        return callId;
    }

    public String getConfId() {
        return confId;
    }

    public String getCryptKey() {
        return cryptKey;
    }

    public int getDataCodecVer() {
        return dataCodecVer;
    }

    /**
     * Returns null if no encode version type has been set, so callers switching on the result must
     * handle that case.
     */
    public EncodeVersionType getEncodeVerType() {
        return encodeVerType;
    }

    /**
     * Like the other enum getter, this yields null for an instance whose firewall mode was never
     * assigned.
     */
    public FirewallModeType getFirewallMode() {
        return firewallMode;
    }

    public String getHostKey() {
        return hostKey;
    }

    public int getMaxDecBitRate() {
        return maxDecBitRate;
    }

    public int getMaxEncBitRate() {
        return maxEncBitRate;
    }

    public int getMmrTcpConfigInfo() {
        return mmrTcpConfigInfo;
    }

    public int getNumberM() {
        return numberM;
    }

    public int getNumberT() {
        return numberT;
    }

    public int getOption() {
        return option;
    }

    public String getPartSecureConfNum() {
        return partSecureConfNum;
    }

    public String getSbcAddress() {
        return sbcAddress;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public String getServerTcpPort() {
        return serverTcpPort;
    }

    public String getServerTcpPortConvergent() {
        return serverTcpPortConvergent;
    }

    public String getServerUdpPort() {
        return serverUdpPort;
    }

    public String getServerUdpPortConvergent() {
        return serverUdpPortConvergent;
    }

    public String getShortConfName() {
        return shortConfName;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getStgAddress() {
        return stgAddress;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getUserUri() {
        return userUri;
    }

    /**
     * Each setter assigns its field and returns this, which allows chains such as new
     * JoinShareConfParamInfo().setConfId("123").setCallId(5). After that chain, getConfId()
     * returns "123" and getCallId() returns 5.
     */
    public JoinShareConfParamInfo setAccessCode(String accessCode) {
        this.accessCode = accessCode;
        return this;
    }

    public JoinShareConfParamInfo setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
        return this;
    }

    public JoinShareConfParamInfo setCallId(int callId) {
        this.callId = callId;
        return this;
    }

    public JoinShareConfParamInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public JoinShareConfParamInfo setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
        return this;
    }

    public JoinShareConfParamInfo setDataCodecVer(int dataCodecVer) {
        this.dataCodecVer = dataCodecVer;
        return this;
    }

    public JoinShareConfParamInfo setEncodeVerType(EncodeVersionType encodeVerType) {
        this.encodeVerType = encodeVerType;
        return this;
    }

    public JoinShareConfParamInfo setFirewallMode(FirewallModeType firewallMode) {
        this.firewallMode = firewallMode;
        return this;
    }

    public JoinShareConfParamInfo setHostKey(String hostKey) {
        this.hostKey = hostKey;
        return this;
    }

    public JoinShareConfParamInfo setMaxDecBitRate(int maxDecBitRate) {
        this.maxDecBitRate = maxDecBitRate;
        return this;
    }

    public JoinShareConfParamInfo setMaxEncBitRate(int maxEncBitRate) {
        this.maxEncBitRate = maxEncBitRate;
        return this;
    }

    public JoinShareConfParamInfo setMmrTcpConfigInfo(int mmrTcpConfigInfo) {
        this.mmrTcpConfigInfo = mmrTcpConfigInfo;
        return this;
    }

    public JoinShareConfParamInfo setNumberM(int numberM) {
        this.numberM = numberM;
        return this;
    }

    public JoinShareConfParamInfo setNumberT(int numberT) {
        this.numberT = numberT;
        return this;
    }

    public JoinShareConfParamInfo setOption(int option) {
        this.option = option;
        return this;
    }

    public JoinShareConfParamInfo setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
        return this;
    }

    public JoinShareConfParamInfo setSbcAddress(String sbcAddress) {
        this.sbcAddress = sbcAddress;
        return this;
    }

    public JoinShareConfParamInfo setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    /**
     * Accepts any string, including null, in which case getServerTcpPort then returns null.
     */
    public JoinShareConfParamInfo setServerTcpPort(String serverTcpPort) {
        this.serverTcpPort = serverTcpPort;
        return this;
    }

    public JoinShareConfParamInfo setServerTcpPortConvergent(String serverTcpPortConvergent) {
        this.serverTcpPortConvergent = serverTcpPortConvergent;
        return this;
    }

    public JoinShareConfParamInfo setServerUdpPort(String serverUdpPort) {
        this.serverUdpPort = serverUdpPort;
        return this;
    }

    public JoinShareConfParamInfo setServerUdpPortConvergent(String serverUdpPortConvergent) {
        this.serverUdpPortConvergent = serverUdpPortConvergent;
        return this;
    }

    public JoinShareConfParamInfo setShortConfName(String shortConfName) {
        this.shortConfName = shortConfName;
        return this;
    }

    public JoinShareConfParamInfo setSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }

    public JoinShareConfParamInfo setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
        return this;
    }

    public JoinShareConfParamInfo setStgAddress(String stgAddress) {
        this.stgAddress = stgAddress;
        return this;
    }

    public JoinShareConfParamInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public JoinShareConfParamInfo setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public JoinShareConfParamInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * Any int is stored; no check against a set of known roles happens here.
     */
    public JoinShareConfParamInfo setUserRole(int userRole) {
        this.userRole = userRole;
        return this;
    }

    public JoinShareConfParamInfo setUserUri(String userUri) {
        this.userUri = userUri;
        return this;
    }
}
