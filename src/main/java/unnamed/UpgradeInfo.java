/*
 * Mutable record of an available upgrade: download URL and version, a forceUpdate int, a trial
 * flag and what's-new text in two fields, all public and also settable through setters.
 */
package unnamed;

public class UpgradeInfo {
    /**
     * Defaults are empty strings, 0 and false, so an unset field is never null unless a setter is
     * given null.
     */
    public String downloadUrl = "";
    public String downloadVersion = "";

    public int forceUpdate = 0;

    public boolean trialVersion = false;

    public String whatsNewChn = "";

    public String whatsNewEng = "";

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadVersion() {
        return downloadVersion;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadVersion(String downloadVersion) {
        this.downloadVersion = downloadVersion;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setTrialVersion(boolean trialVersion) {
        this.trialVersion = trialVersion;
    }

    public void setWhatsNewChn(String whatsNewChn) {
        this.whatsNewChn = whatsNewChn;
    }

    public void setWhatsNewEng(String whatsNewEng) {
        this.whatsNewEng = whatsNewEng;
    }

    @Override
    public String toString() {
        // Keys in the output differ from the field names, e.g. isForceUpdate for forceUpdate and
        // whatsNewCHN for whatsNewChn.
        return "UpgradeInfoModel{" + "isForceUpdate=" + forceUpdate + ", whatsNewCHN='" + whatsNewChn + '\'' + ", whatsNewENG='"
                + whatsNewEng + '\'' + ", downloadVersion='" + downloadVersion + '\'' + ", downloadUrl='" + downloadUrl + '\'' + ", isTrialVersion="
                + trialVersion + '}';
    }
}
