package unnamed;

/**
 * What a data conference is created with: ConfInstance.newConf writes it into the native
 * conference's create message, and DataConfHandler fills it from the data-conference params.
 */
public class ConfCreateInfo {
    private int confId;

    private int callId;

    /**
     * The port number plus 0x10000; it is also the local user id.
     */
    private long userId;

    private int userType;

    private String hostKey;

    /**
     * The site's domain.
     */
    private String siteUrl;

    private String siteId;

    private String userName;

    /**
     * The conference subject.
     */
    private String confTitle;

    /**
     * The first MCU server, as given (with any port).
     */
    private String serverIp;

    /**
     * The first SBC server, without its port.
     */
    private String serverInterIp;

    /**
     * The conference crypt key.
     */
    private String encryptionKey;

    private String userLogUri;

    /**
     * How many data channels may be sent and received.
     */
    private int m;

    /**
     * How many TCP data channels may be sent and received.
     */
    private int t;

    /**
     * The local option, also passed as the local port of the native call.
     */
    private int option;

    private int cooperateDetect;

    /**
     * The name flag: whether annotations show their author.
     */
    private int displayAnnotName;

    /**
     * The render type.
     */
    private int ideahubRenderMethod;

    /**
     * The render index.
     */
    private int ideahubSurfaceViewHandle;

    /**
     * The data encode method.
     */
    private int ideahubEncodeDataMethod;

    /**
     * The annotation type.
     */
    private int ideahubAnnotationMethod;

    private int screenShareMethod;

    private int pncType;

    private int bweType;

    /**
     * 0 for an MCU conference, 1 otherwise.
     */
    private int confType;

    private String serverUdpPortConvergent;

    private String serverTcpPortConvergent;

    private String serverUdpPort;

    private String serverTcpPort;

    private int mmrTcpConfigInfo;

    /**
     * The NUL-terminated user info XML (the bind number), or null.
     */
    private byte[] newConfParam;

    private String accessCode;

    private int confMode;

    /**
     * The length of newConfParam, terminator included.
     */
    private int userInfoLen;

    private String confName;

    private String userUri;

    private String corpId;

    private String userToken;

    /**
     * 1 in media mode, else 0.
     */
    private int mediaMode;

    private int enableFlag;

    private int annotFlag;

    private int pwdFlag;

    private int dataFlag;

    /**
     * 0 on the public cloud, 1 on a private one.
     */
    private int privateFlag;

    public int getConfId() {
        return confId;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getHostKey() {
        return hostKey;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getUserName() {
        return userName;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getServerInterIp() {
        return serverInterIp;
    }

    public void setServerInterIp(String serverInterIp) {
        this.serverInterIp = serverInterIp;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getUserLogUri() {
        return userLogUri;
    }

    public int getM() {
        return m;
    }

    public int getT() {
        return t;
    }

    public int getOption() {
        return option;
    }

    public int getCooperateDetect() {
        return cooperateDetect;
    }

    public int getDisplayAnnotName() {
        return displayAnnotName;
    }

    public void setDisplayAnnotName(int displayAnnotName) {
        this.displayAnnotName = displayAnnotName;
    }

    public int getIdeahubRenderMethod() {
        return ideahubRenderMethod;
    }

    public void setIdeahubRenderMethod(int ideahubRenderMethod) {
        this.ideahubRenderMethod = ideahubRenderMethod;
    }

    public int getIdeahubSurfaceViewHandle() {
        return ideahubSurfaceViewHandle;
    }

    public void setIdeahubSurfaceViewHandle(int ideahubSurfaceViewHandle) {
        this.ideahubSurfaceViewHandle = ideahubSurfaceViewHandle;
    }

    public int getIdeahubEncodeDataMethod() {
        return ideahubEncodeDataMethod;
    }

    public void setIdeahubEncodeDataMethod(int ideahubEncodeDataMethod) {
        this.ideahubEncodeDataMethod = ideahubEncodeDataMethod;
    }

    public int getIdeahubAnnotationMethod() {
        return ideahubAnnotationMethod;
    }

    public void setIdeahubAnnotationMethod(int ideahubAnnotationMethod) {
        this.ideahubAnnotationMethod = ideahubAnnotationMethod;
    }

    public int getScreenShareMethod() {
        return screenShareMethod;
    }

    public void setScreenShareMethod(int screenShareMethod) {
        this.screenShareMethod = screenShareMethod;
    }

    public int getPncType() {
        return pncType;
    }

    public void setPncType(int pncType) {
        this.pncType = pncType;
    }

    public int getBweType() {
        return bweType;
    }

    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public String getServerUdpPortConvergent() {
        return serverUdpPortConvergent;
    }

    public String getServerTcpPortConvergent() {
        return serverTcpPortConvergent;
    }

    public String getServerUdpPort() {
        return serverUdpPort;
    }

    public String getServerTcpPort() {
        return serverTcpPort;
    }

    public int getMmrTcpConfigInfo() {
        return mmrTcpConfigInfo;
    }

    public byte[] getNewConfParam() {
        return newConfParam;
    }

    public void setNewConfParam(byte[] newConfParam) {
        this.newConfParam = newConfParam;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setConfMode(int confMode) {
        this.confMode = confMode;
    }

    public void setUserInfoLen(int userInfoLen) {
        this.userInfoLen = userInfoLen;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setMediaMode(int mediaMode) {
        this.mediaMode = mediaMode;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setAnnotFlag(int annotFlag) {
        this.annotFlag = annotFlag;
    }

    public void setPwdFlag(int pwdFlag) {
        this.pwdFlag = pwdFlag;
    }

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public void setPrivateFlag(int privateFlag) {
        this.privateFlag = privateFlag;
    }
}
