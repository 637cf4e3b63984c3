/*
 * Holds a data conference's phone setup as public string fields with partial accessors.
 */
package unnamed;

/**
 * Phone parameters of a data conference, sent to the conference engine as a SetPhoneConfigMsg.
 * Fields that were never set stay null.
 */
public class PhoneConfigInfo {
    public String confId;
    public String confName;
    public String appType;
    public String siteDomain;
    public String phoneType;
    public String userTag;
    /**
     * confNum through attendeeNum have getters but no setters, so they can only be set by
     * assigning the public fields directly. confName through userTag are the reverse: they can be
     * written through setters but have no getters.
     */
    public String confNum;
    public String serverUrl;
    public String hostPwd;
    public String sessFlag;
    public String attendeeNum;

    /**
     * confId is the only field with both a getter and a setter.
     */
    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getConfNum() {
        return confNum;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public String getSessFlag() {
        return sessFlag;
    }

    public String getAttendeeNum() {
        return attendeeNum;
    }
}
