/*
 * Mutable record describing one downloadable model: its name and key, URL, version, SHA-256 text,
 * failure count, confirmation and download flags, and level. The fields are public and also have
 * getters and setters, so both paths read and write the same value. No setter validates its input.
 */
package unnamed;

import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;

public class DynamicModelInfo {
    /**
     * Fields that are never set keep Java defaults: null strings and modelLevel, 0 for the version
     * and failTimes, and false for the flags.
     */
    public String mModelName;
    public String mModelNameKey;
    public String mUrl;
    public int mModelVersion;
    public String mModelSha256;
    /**
     * Nothing here changes this counter on its own, so callers must increment or reset it through
     * setFailTimes.
     */
    public int failTimes;
    public boolean showConfirm;
    public boolean downloadInMeeting;
    public ModelLevel modelLevel;
    /**
     * This explicit false matches the default the other boolean fields get implicitly.
     */
    public boolean downloadInWwan = false;

    public int getFailTimes() {
        return failTimes;
    }

    public void setFailTimes(int failTimes) {
        this.failTimes = failTimes;
    }

    public String getModelSha256() {
        return mModelSha256;
    }

    public void setModelSha256(String val) {
        mModelSha256 = val;
    }

    public String getModelNameKey() {
        return mModelNameKey;
    }

    public void setModelNameKey(String val) {
        mModelNameKey = val;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String val) {
        mUrl = val;
    }

    public int getModelVersion() {
        return mModelVersion;
    }

    public void setModelVersion(int val) {
        mModelVersion = val;
    }

    public String getModelName() {
        return mModelName;
    }

    public void setModelName(String val) {
        mModelName = val;
    }

    public ModelLevel getModelLevel() {
        return modelLevel;
    }

    public void setModelLevel(ModelLevel modelLevel) {
        this.modelLevel = modelLevel;
    }

    public boolean isShowConfirm() {
        return showConfirm;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    public boolean isDownloadInMeeting() {
        return downloadInMeeting;
    }

    public void setDownloadInMeeting(boolean downloadInMeeting) {
        this.downloadInMeeting = downloadInMeeting;
    }

    public boolean isDownloadInWwan() {
        return downloadInWwan;
    }

    public void setDownloadInWwan(boolean downloadInWwan) {
        this.downloadInWwan = downloadInWwan;
    }

    @Override
    public String toString() {
        // The labels differ from the field names (modelSHA256, downloadInWWAN, no m prefix), so
        // anything parsing this output must use these labels. Null fields print as "null", and the
        // URL and hash appear in full.
        return "DynamicModelInfo{" +
                "modelName='" + mModelName + '\'' +
                ", modelNameKey='" + mModelNameKey + '\'' +
                ", url='" + mUrl + '\'' +
                ", modelVersion=" + mModelVersion +
                ", modelSHA256='" + mModelSha256 + '\'' +
                ", failTimes=" + failTimes +
                ", showConfirm=" + showConfirm +
                ", downloadInMeeting=" + downloadInMeeting +
                ", downloadInWWAN=" + downloadInWwan +
                ", modelLevel=" + modelLevel +
                '}';
    }
}
