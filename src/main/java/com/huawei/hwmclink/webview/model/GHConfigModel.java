/*
 * Holds the settings for one hybrid web page as a serializable bean: the URL to load, title and
 * colors, display and screen flags, program identity fields, an object to expose to page
 * JavaScript, and extra parameters. The string constants are key names, and GalaxyHybridActivity
 * reads intent extras under them to fill a new instance through the setters, or it receives a
 * whole serialized instance. Five setters (request URL, page title, title color, navigator color,
 * program ID) ignore null or empty text and keep the current value. Every other setter assigns
 * whatever it gets, null included.
 */
package com.huawei.hwmclink.webview.model;

import java.io.Serializable;
import java.util.Map;

import unnamed.BaseModel;
import unnamed.StringUtil;

public class GHConfigModel extends BaseModel implements Serializable {

    /**
     * Fixed stream ID for Java serialization. An instance passed as an intent extra is written and
     * read against this value, and a stream written with a different value fails to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = -4653710992873120889L;
    // 页面路由
    public static final String REQUEST_URL = "requestUrl";

    // 请求ID
    public static final String REQUEST_ID = "requestId";

    public static final String NAVIGATOR_COLOR = "navigatorColor";

    public static final String SMART_PROGRAM_ID = "smartProgramID";

    public static final String SMART_PROGRAM_VERSION = "smartProgramVersion";

    public static final String SMART_PROGRAM_PATH = "smartProgramPath";

    public static final String SMART_PROGRAM_SIGH = "smartProgramSign";

    // 标题
    public static final String PAGE_TITLE = "pageTitle";

    // 标题颜色
    public static final String TITLE_COLOR = "titleColor";

    /**
     * The activity reads this key as a string extra, and the value stays text in needLogin rather
     * than being parsed to a boolean.
     */
    public static final String NEED_LOGIN = "needLogin";

    // 业务类型
    public static final String SERVICE_TYPE = "serviceType";

    // 是否显示标题
    public static final String SHOW_TITLE = "showTitle";

    /**
     * The activity copies the extra under this key into smartProgramTitle only when it is present.
     */
    public static final String SMART_PROGRAM_TITLE = "smartProgramTitle";

    // 公司名称
    public static final String COMPANY = "company";

    // 级别
    public static final String LEVEL = "level";

    // 是否在浏览器打开
    public static final String IN_BROWSER = "inBrowser";

    /**
     * The title, status bar and progress bar are shown by default, and the bar is immersive; the
     * other flags start false. When hasTitleBar builds a model from separate extras, it overwrites
     * only this flag and isOpenUrlInBrowser.
     */
    public boolean isShowTitle = true;

    /**
     * The activity returns this from isContentFullScreen.
     */
    public boolean isWebViewTop = false;

    public boolean isShowStatusBar = true;

    public boolean isShowProgressBar = true;

    /**
     * The activity returns this from shouldShowDialogOnResume.
     */
    public boolean isPreventScreenShot = false;

    /**
     * The activity returns this from isStatusBarTransparent, so a transparent status bar is the
     * default.
     */
    public boolean isImmersionBar = true;

    /**
     * The activity returns this from isLandscapeRequired.
     */
    public boolean isLandscapeOnPad = false;

    /**
     * initData keeps the screen on when this is true and releases it otherwise.
     */
    public boolean isKeepScreenOn = false;

    public boolean isLauncher = false;

    /**
     * When true, openPage first tries an external browser and finishes on success. If the browser
     * cannot be opened, the page loads in the web view instead.
     */
    public boolean isOpenUrlInBrowser = false;

    // 页面路由
    public String requestURL = "about:blank";

    /**
     * Defaults to 0. The activity parses it from a string extra and leaves it at 0 when the parse
     * fails.
     */
    public int requestId;

    public String smartProgramVersion;

    public String smartProgramPath;

    public String smartProgramSign;

    public String pageTitle;

    public String titleColor;

    public String navigatorColor;

    /**
     * Stored as free text; nothing in this class parses it.
     */
    public String needLogin;

    public String serviceType;

    public String smartProgramID;

    public String smartProgramTitle;

    /**
     * The activity registers this object with addJavascriptInterface under the name "webView", and
     * hasTitleBar sets it to the model itself. The field is serialized with the model, so it must
     * hold a serializable value or null whenever the model goes into an intent.
     */
    public Object javascriptInterface;

    public String company;

    public String level;

    /**
     * Stored by reference and serialized with the model, so the map given must itself be
     * serializable.
     */
    public Map<String, String> params;

    /**
     * constructor
     */
    public GHConfigModel() {
    }

    /**
     * constructor
     *
     * @param requestURL request url
     */
    public GHConfigModel(String requestURL) {
        // Stores the argument as given, even null or empty, whereas setRequestURL would keep
        // "about:blank".
        this.requestURL = requestURL;
    }

    /**
     * Get navigation bar color
     *
     * @return navigation bar color
     */
    public String getNavigatorColor() {
        return navigatorColor;
    }

    /**
     * Get page title
     *
     * @return page title
     */
    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Get request url
     *
     * @return request url
     */
    public String getRequestURL() {
        return requestURL;
    }

    /**
     * Gets the ID of the app.
     *
     * @return app id
     */
    public String getSmartProgramID() {
        return smartProgramID;
    }

    /**
     * Get the title color
     *
     * @return title color
     */
    public String getTitleColor() {
        return titleColor;
    }

    /**
     * set navigationbar color
     *
     * @param navigatorColor navigationbar color
     */
    public void setNavigatorColor(String navigatorColor) {
        // Null or empty text leaves the current color in place, so a missing value cannot clear a
        // color set earlier.
        if (StringUtil.isNullOrEmptyText(navigatorColor)) {
            return;
        }
        this.navigatorColor = navigatorColor;
    }

    /**
     * set page title
     *
     * @param pageTitle page title
     */
    public void setPageTitle(String pageTitle) {
        // An empty title is ignored. As long as no title was ever set, the activity's getAppName
        // falls back to the default app name.
        if (StringUtil.isNullOrEmptyText(pageTitle)) {
            return;
        }
        this.pageTitle = pageTitle;
    }

    /**
     * set request url
     *
     * @param requestURL request url
     */
    public void setRequestURL(String requestURL) {
        // On a fresh model, setRequestURL("") or setRequestURL(null) leaves the URL at
        // "about:blank".
        if (StringUtil.isNullOrEmptyText(requestURL)) {
            return;
        }
        this.requestURL = requestURL;
    }

    /**
     * set app id
     *
     * @param smartProgramID app id
     */
    public void setSmartProgramID(String smartProgramID) {
        // An empty ID keeps the previous one. The activity later uses this ID to unregister from
        // the message dispatcher.
        if (StringUtil.isNullOrEmptyText(smartProgramID)) {
            return;
        }
        this.smartProgramID = smartProgramID;
    }

    /**
     * set title color
     *
     * @param titleColor titleColor
     */
    public void setTitleColor(String titleColor) {
        if (StringUtil.isNullOrEmptyText(titleColor)) {
            return;
        }
        this.titleColor = titleColor;
    }

    public String getCompany() {
        return company;
    }

    public Object getJavascriptInterface() {
        return javascriptInterface;
    }

    public String getLevel() {
        return level;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSmartProgramPath() {
        return smartProgramPath;
    }

    public String getSmartProgramSign() {
        return smartProgramSign;
    }

    public String getSmartProgramTitle() {
        return smartProgramTitle;
    }

    public String getSmartProgramVersion() {
        return smartProgramVersion;
    }

    public boolean isImmersionBar() {
        return isImmersionBar;
    }

    public boolean isKeepScreenOn() {
        return isKeepScreenOn;
    }

    public boolean isLandscapeOnPad() {
        return isLandscapeOnPad;
    }

    public boolean isLauncher() {
        return isLauncher;
    }

    public boolean isOpenUrlInBrowser() {
        return isOpenUrlInBrowser;
    }

    public boolean isPreventScreenShot() {
        return isPreventScreenShot;
    }

    public boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    public boolean isShowStatusBar() {
        return isShowStatusBar;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public boolean isWebViewTop() {
        return isWebViewTop;
    }

    /**
     * Unlike the five guarded setters above, this setter and the ones after it store null or empty
     * values as given.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    public void setImmersionBar(boolean immersionBar) {
        this.isImmersionBar = immersionBar;
    }

    public void setIsWebViewTop(boolean isWebViewTop) {
        this.isWebViewTop = isWebViewTop;
    }

    public void setJavascriptInterface(Object javascriptInterface) {
        this.javascriptInterface = javascriptInterface;
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        isKeepScreenOn = keepScreenOn;
    }

    public void setLandscapeOnPad(boolean landscapeOnPad) {
        isLandscapeOnPad = landscapeOnPad;
    }

    public void setLauncher(boolean launcher) {
        isLauncher = launcher;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public void setOpenUrlInBrowser(boolean openUrlInBrowser) {
        isOpenUrlInBrowser = openUrlInBrowser;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPreventScreenShot(boolean preventScreenShot) {
        isPreventScreenShot = preventScreenShot;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        isShowProgressBar = showProgressBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        isShowStatusBar = showStatusBar;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setSmartProgramPath(String smartProgramPath) {
        this.smartProgramPath = smartProgramPath;
    }

    public void setSmartProgramSign(String smartProgramSign) {
        this.smartProgramSign = smartProgramSign;
    }

    public void setSmartProgramTitle(String smartProgramTitle) {
        this.smartProgramTitle = smartProgramTitle;
    }

    public void setSmartProgramVersion(String smartProgramVersion) {
        this.smartProgramVersion = smartProgramVersion;
    }

    @Override
    public String toString() {
        // Covers the URL, request ID, program fields, colors, three display flags, and the login,
        // service, company and level strings. The other flags, the program title, the JavaScript
        // object and params do not appear. requestId is quoted even though it is an int.
        return "GHConfigModel{"
                + "requestURL='" + requestURL + '\''
                + ", requestId='" + requestId + '\''
                + ", smartProgramID='" + smartProgramID + '\''
                + ", smartProgramVersion='" + smartProgramVersion + '\''
                + ", smartProgramPath='" + smartProgramPath + '\''
                + ", smartProgramSign='" + smartProgramSign + '\''
                + ", pageTitle='" + pageTitle + '\''
                + ", titleColor='" + titleColor + '\''
                + ", navigatorColor='" + navigatorColor + '\''
                + ", isShowTitle=" + isShowTitle
                + ", isShowStatusBar=" + isShowStatusBar
                + ", isShowProgressBar=" + isShowProgressBar
                + ", needLogin='" + needLogin + '\''
                + ", serviceType='" + serviceType + '\''
                + ", company='" + company + '\''
                + ", level='" + level + '\''
                + '}';
    }
}
