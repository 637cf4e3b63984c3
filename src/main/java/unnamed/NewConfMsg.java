package unnamed;

/**
 * What DataConfHandler needs to create and join a data conference: the conference's parameters and
 * the local settings (resource and log paths, component options, screen dpi, device type).
 */
public class NewConfMsg {
    public DataConfParams dataParams;

    public int confCapability;

    public String resPath;

    public String logPath;

    /**
     * The annotation resources; the conference loads them by this name.
     */
    public String annoResPath;

    /**
     * Component flags; loadComponent loads the components set here.
     */
    public int options;

    public int dpiX;

    public int dpiY;

    public int deviceType;

    public int sessionType;

    public int mode;

    public NewConfMsg(DataConfParams dataParams) {
        this.dataParams = dataParams;
    }

    public DataConfParams getDataParams() {
        return dataParams;
    }

    public void setConfCapability(int confCapability) {
        this.confCapability = confCapability;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setAnnoResPath(String annoResPath) {
        this.annoResPath = annoResPath;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setDpiX(int dpiX) {
        this.dpiX = dpiX;
    }

    public void setDpiY(int dpiY) {
        this.dpiY = dpiY;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getResourceName() {
        return annoResPath;
    }

    public int getComponentId() {
        return options;
    }

    /**
     * The user's token from the conference parameters grants access to the data conference.
     */
    public String getAccessCode() {
        return dataParams == null ? null : dataParams.getUserToken();
    }

    public void clear() {
        dataParams = null;
        resPath = null;
        logPath = null;
        annoResPath = null;
        options = 0;
    }

    @Override
    public String toString() {
        return "NewConfMsg{confCapability=" + confCapability + ", options=" + options + ", deviceType="
                + deviceType + ", sessionType=" + sessionType + ", mode=" + mode + "}";
    }
}
