/*
 * Holds the settings for joining a data conference as plain values. fromJoinInfo fills ten of them
 * from the SDK's join info, and callers then read them through getters. serverIp alone has a
 * setter, so it is the only value that can change after construction.
 */
package unnamed;

import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;

/**
 * Parameters for joining the data conference, taken from the SDK's JoinShareConfParamInfo
 * (DataConfHandler.parseConfParam). Values the join info does not carry (subject, corp id, user token,
 * conf mode and the feature flags) keep their defaults: null or 0.
 */
public class DataConfParams {
    private String confId;
    private String confName;
    private String subject;
    private String serverIp;
    private String portNumber;
    private String sbcServers;
    private String cryptKey;
    private String siteId;
    private String siteDomain;
    private String userUri;
    private String corpId;
    private String userToken;
    private String bindNum;
    private int confMode;
    private int enableFlag;
    private int annotFlag;
    private int nameFlag;
    private int pwdFlag;
    private int dataFlag;

    public static DataConfParams fromJoinInfo(JoinShareConfParamInfo info) {
        // info must not be null, because each getter is called on it without a check; any null a
        // getter returns is stored as it is.
        DataConfParams params = new DataConfParams();
        params.confId = info.getConfId();
        // The short conference name, not a full one, becomes confName.
        params.confName = info.getShortConfName();
        params.serverIp = info.getServerAddr();
        // The port is kept as the string the join info gives; it is never parsed into a number.
        params.portNumber = info.getServerTcpPort();
        params.sbcServers = info.getSbcAddress();
        params.cryptKey = info.getCryptKey();
        params.siteId = info.getSiteId();
        // siteDomain holds the site URL taken from the join info.
        params.siteDomain = info.getSiteUrl();
        params.userUri = info.getUserUri();
        params.bindNum = info.getBindNumber();
        return params;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfName() {
        return confName;
    }

    public String getSubject() {
        return subject;
    }

    public String getServerIp() {
        return serverIp;
    }

    /**
     * Lets a caller point the join at another server address after fromJoinInfo, leaving every
     * other copied value as it was.
     */
    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getPortNumber() {
        return portNumber;
    }

    public String getSbcServers() {
        return sbcServers;
    }

    public String getCryptKey() {
        return cryptKey;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public String getUserUri() {
        return userUri;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getBindNum() {
        return bindNum;
    }

    public int getConfMode() {
        return confMode;
    }

    public int getEnableFlag() {
        return enableFlag;
    }

    public int getAnnotFlag() {
        return annotFlag;
    }

    public int getNameFlag() {
        return nameFlag;
    }

    public int getPwdFlag() {
        return pwdFlag;
    }

    public int getDataFlag() {
        return dataFlag;
    }
}
