package unnamed;

/**
 * Joining a paired device's conference: the conference id and password, and the pairing URL
 * scanned from the device (it carries the pair code, sign key and valid time).
 */
public class JoinPairConfParam {
    public String confId;

    public String confPassword;

    public String url;

    public String getConfId() {
        return confId;
    }

    public JoinPairConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfPassword() {
        return confPassword;
    }

    public JoinPairConfParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public JoinPairConfParam setUrl(String url) {
        this.url = url;
        return this;
    }
}
