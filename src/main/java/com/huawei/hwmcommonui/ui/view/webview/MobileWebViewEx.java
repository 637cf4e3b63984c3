/*
 * A FrameLayout that inflates a web view, a mask, a network-error view and a reload button, and
 * drives each page load through the loading, success and fail states. loadUrl may rewrite the URL
 * through the proxy helper. It restyles the views, clears the per-load flags, starts a timeout
 * timer, picks JavaScript from the URL allow list, sets loading and then hands the URL to the web
 * view. Progress reaching 100 sets success, while error callbacks and the timer set fail. The
 * loadingFinished, errorReceived and loadingTimedOut flags keep later progress or timer events
 * from overturning an earlier result. Each final state cancels the timer and reports onLoadResult.
 */
package com.huawei.hwmcommonui.ui.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmbiz.GenerateProxyResult;
import com.huawei.hwmbiz.util.WebViewWhiteUrlUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import unnamed.AnalyticsReporter;
import unnamed.AppContextHolder;
import unnamed.CircleTimer;
import unnamed.DismissibleDialog;
import unnamed.GlobalLoadingBuilder;
import unnamed.OnFileListener;
import unnamed.OnRefreshListener;
import unnamed.ProxyDomainHelper;
import unnamed.StringUtil;
import unnamed.WebViewEventListener;

public class MobileWebViewEx extends FrameLayout {

    private static final String TAG = "MobileWebViewEx";

    // 默认加载超时时间
    private static final int DEFAULT_LOADING_TIMEOUT = 30000;

    /**
     * These are color resource IDs, not color values; applyStyle resolves them through
     * Resources.getColor when no custom color is set for the style.
     */
    public static final int defaultLightColor = R.color.hwmconf_color_white;

    public static final int defaultDarkColor = R.color.hwmconf_color_black;

    // onReceivedError中需要忽略的错误码
    public static final List<Integer> ignoredErrorCodes = Arrays.asList(
            // Android源码中对应的是ERROR_UNKNOWN,返回是-1
            -1
    );

    public MobileWebView webContent;

    public Button reloadButton;

    public View maskView;

    public View netErrorView;

    public ImageView netErrorIcon;

    // 加载超时时间
    public long timeout = DEFAULT_LOADING_TIMEOUT;

    /**
     * When false, status changes never show or dismiss the loading dialog.
     */
    public boolean showLoading = true;

    /**
     * When false, setLoadingStatus leaves the mask, page and error view visibility untouched.
     */
    public boolean overrideErrorLayout = true;

    // 网页当前状态
    public LoadingStatus loadingStatus;

    // 默认亮色样式
    public WebViewStyle style = WebViewStyle.LIGHT;

    // 刷新事件监听
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        // The default refresh reloads currentUrl, which already holds any proxy rewrite, with
        // proxying on and JavaScript forcing off.
        @Override
        public void onRefresh() {
            reload(currentUrl);
        }
    };

    // 加载事件监听
    public WebViewEventListener loadingStatusListener;

    /**
     * Built lazily by showLoadingDialog and set back to null on dismiss, so a new load after a
     * finished one builds a fresh dialog.
     */
    public DismissibleDialog loadingDialog;

    /**
     * A value of -1 means unset; applyStyle replaces the spacer's layout params only for values of
     * 0 or more.
     */
    public int topMarginWeight = -1;

    public int bottomMarginWeight = -1;

    /**
     * The URL actually handed to the web view, after any proxy rewrite. It is null from resetState
     * until the end of loadUrl.
     */
    public String currentUrl;

    // 加载结束标志
    public boolean loadingFinished;

    // 收到错误标志
    public boolean errorReceived;

    // 加载超时标志
    public boolean loadingTimedOut;

    // 是否重写url加载标志
    public boolean shouldOverrideUrlLoading;

    // 最近一次loadUrl的强制js标志
    private boolean forceJsEnabled;

    // 加载超时定时器
    public CircleTimer timeoutTimer;

    public MobileWebViewEx(@NonNull Context context) {
        this(context, null);
    }

    public MobileWebViewEx(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileWebViewEx(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Java runs the field initializers, including styleColors and refreshListener, before this
        // call, so init and its applyStyle can use them.
        this.init();
    }

    public final Map<WebViewStyle, Integer> styleColors = new HashMap<>();

    /**
     * 自定义各个样式对应的颜色
     *
     * @param style 样式
     * @param color 颜色
     */
    public void setStyleColor(@NonNull WebViewStyle style, int color) {
        // The value must be a color resource ID, because applyStyle passes it to getColor. It
        // takes effect at the next applyStyle, which each loadUrl runs.
        styleColors.put(style, color);
    }

    /**
     * 重新加载
     *
     * @param url 待加载url
     */
    public void reload(@NonNull String url) {
        // This path never forces JavaScript, so a URL off the allow list reloads with JavaScript
        // off even if it was first loaded with forcing.
        loadUrl(url, true, false);
    }

    /**
     * 获取网页当前状态
     *
     * @return LoadingStatus 网页状态
     */
    @Nullable
    public LoadingStatus getLoadingStatus() {
        return this.loadingStatus;
    }

    /**
     * 加载url
     *
     * @param url        url
     * @param doProxy    是否执行代理
     * @param forceJS    强制js
     */
    public void loadUrl(@NonNull String url, boolean doProxy, boolean forceJS) {
        HCLog.i(TAG, " loadUrl url : " + StringUtil.maskByLength(url)
                + " , needProxy : " + doProxy + " , forceEnableJs : " + forceJS);

        // An empty URL returns before any state change, so the previous load's status, timer and
        // dialog stay as they were.
        if (TextUtils.isEmpty(url)) {
            HCLog.w(TAG, " loadUrl with empty url ");
            return;
        }

        // The proxy result replaces the URL only when it is non-empty; otherwise the URL given is
        // loaded.
        if (doProxy) {
            GenerateProxyResult result = ProxyDomainHelper.generateProxyUrl(url);
            if (!TextUtils.isEmpty(result.getResult())) {
                url = result.getResult();
            }
        }

        // resetState cancels the previous timer before createTimeoutTask starts a new one, so at
        // most one timeout is pending. applyStyle picks up style or color changes made since the
        // last load.
        applyStyle();
        resetState();
        createTimeoutTask();
        // Kept so later in-page navigations rerun preCheckUrl with the same forcing.
        forceJsEnabled = forceJS;
        preCheckUrl(url, forceJS);
        // Setting loading shows the mask and the dialog before the page request starts.
        setLoadingStatus(LoadingStatus.STATUS_LOADING);

        if (loadingStatusListener != null) {
            loadingStatusListener.onPageStart(webContent, url);
        }

        // If webContent is null the status still becomes loading, and only the timer can end it.
        if (webContent != null) {
            webContent.loadUrl(url);
        }
        currentUrl = url;
    }

    /**
     * 白名单外的url仅在强制时启用js
     *
     * @param url       url
     * @param forceJS   强制js
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void preCheckUrl(String url, boolean forceJS) {
        // Without a web view or settings, JavaScript stays as it was last set.
        if (webContent == null || webContent.getSettings() == null) {
            HCLog.e(TAG, " preCheck wbContent is null ");
            return;
        }

        // A URL off the allow list gets JavaScript only when forceJS is true and is reported to
        // analytics. An allowed URL always gets JavaScript, so a navigation from a forced page to
        // an allowed one turns it on either way.
        boolean invalidUrl = WebViewWhiteUrlUtils.isUrlNotAllowed(url);
        if (invalidUrl) {
            HCLog.w(TAG, " preCheck invalid url ");
            webContent.getSettings().setJavaScriptEnabled(forceJS);
            AnalyticsReporter.getInstance().onUrlBlocked(url);
        } else {
            webContent.getSettings().setJavaScriptEnabled(true);
        }
    }

    public final void applyStyle() {
        // Styling is skipped while reloadButton is null; the icon and mask are then used without
        // their own checks.
        if (reloadButton == null) {
            return;
        }

        // Any style other than LIGHT takes the dark branch. A color set for the style replaces its
        // default resource.
        if (style == WebViewStyle.LIGHT) {
            netErrorIcon.setImageResource(R.drawable.hwmconf_net_error);
            Integer defaultColor = styleColors.get(WebViewStyle.LIGHT);
            int resColor = (defaultColor == null) ? defaultLightColor : defaultColor;
            maskView.setBackgroundColor(AppContextHolder.getContext().getResources().getColor(resColor));
        } else {
            netErrorIcon.setImageResource(R.drawable.hwmconf_net_error_dark);
            Integer defaultColor = styleColors.get(WebViewStyle.DARK);
            int resColor = (defaultColor == null) ? defaultDarkColor : defaultColor;
            maskView.setBackgroundColor(AppContextHolder.getContext().getResources().getColor(resColor));
        }

        if (topMarginWeight >= 0) {
            // Zero-size params with a weight make the spacer's size come only from its weight
            // share of the LinearLayout parent.
            findViewById(R.id.sp_top_margin).setLayoutParams(new LinearLayout.LayoutParams(0, 0, topMarginWeight));
        }

        if (bottomMarginWeight >= 0) {
            findViewById(R.id.sp_bottom_margin).setLayoutParams(new LinearLayout.LayoutParams(0, 0, bottomMarginWeight));
        }
    }

    public final void resetState() {
        // Cancels any pending timer and clears the four per-load flags so nothing from the
        // previous page carries into the next load.
        destroyTimeoutTask();
        this.loadingFinished = false;
        this.errorReceived = false;
        this.shouldOverrideUrlLoading = false;
        this.loadingTimedOut = false;
        this.currentUrl = null;
    }

    private void setLoadingStatus(@NonNull LoadingStatus status) {
        // 加载状态处理
        HCLog.i(TAG, " setLoadingStatus status : " + status);
        this.loadingStatus = status;
        if (webContent != null) {
            // Visibility changes only when the error view exists and overrideErrorLayout is true;
            // otherwise only the status field, dialog and timer are affected.
            if (netErrorView != null && overrideErrorLayout) {
                if (status == LoadingStatus.STATUS_LOADING) {
                    // Loading shows the mask but leaves the page and error view as the last result
                    // left them.
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    // 加载完成
                    maskView.setVisibility(View.GONE);
                    // Success shows the page and hides the error view, and fail does the reverse.
                    // INVISIBLE keeps the hidden view's layout space.
                    webContent.setVisibility(
                            (status == LoadingStatus.STATUS_SUCCESS) ? View.VISIBLE : View.INVISIBLE);
                    netErrorView.setVisibility(
                            (status == LoadingStatus.STATUS_FAIL) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        if (showLoading) {
            if (status == LoadingStatus.STATUS_LOADING) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        }

        // Any final state cancels the timer. A timeout that has already been posted is still
        // stopped by the flag checks in handleTimeout.
        if (status != LoadingStatus.STATUS_LOADING) {
            destroyTimeoutTask();
        }
    }

    public final void handleLoadError(WebView view, int errorCode, String errorMsg) {
        // The flag is set before the status change so later progress and the timeout stop acting
        // on this load. The listener gets the error details, then a failed result, and the page
        // load is stopped.
        errorReceived = true;
        setLoadingStatus(LoadingStatus.STATUS_FAIL);
        if (loadingStatusListener != null) {
            loadingStatusListener.onLoadError(view, currentUrl, errorCode, errorMsg);
            loadingStatusListener.onLoadResult(view, false, currentUrl);
        }
        if (webContent != null) {
            webContent.stopLoading();
        }
    }

    public final void notifyUrlOverride(WebView view, WebResourceRequest request) {
        // The listener is told only when the request and its URL are both present.
        if (loadingStatusListener != null && request != null && request.getUrl() != null) {
            loadingStatusListener.shouldOverrideLoad(view, request.getUrl().toString());
        }
    }

    public final void showLoadingDialog() {
        // dismissLoadingDialog nulls the field, so the else branch runs only when loading is set
        // again before a final state. For example, calling loadUrl during a load re-shows the same
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new GlobalLoadingBuilder(getContext()).show();
        } else {
            loadingDialog.show();
        }
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final void init() {
        HCLog.i(TAG, " init ");

        // Inflates the layout into this view and binds the children. RefreshClickListener reads
        // refreshListener when the button is clicked, so a listener set after init still applies.
        LayoutInflater.from(getContext())
                .inflate(R.layout.hwmconf_mobile_web_view_ex, this, true);
        webContent = findViewById(R.id.wb_content);
        webContent.setWebViewClient(createWebViewClient());
        webContent.setWebChromeClient(createChromeClient());

        netErrorIcon = findViewById(R.id.iv_net_error_icon);
        maskView = this.findViewById(R.id.fl_mask);
        reloadButton = findViewById(R.id.webview_reload);
        reloadButton.setOnClickListener(new RefreshClickListener(this));
        netErrorView = findViewById(R.id.ll_net_error_view);
        // styleColors is still empty here, so the default colors are applied until the next
        // loadUrl.
        applyStyle();
    }

    public final WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                HCLog.i(TAG, " onPageStarted url " + StringUtil.maskByLength(url));
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                HCLog.i(TAG, " onPageFinished url " + StringUtil.maskByLength(url));
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super runs first, and the default WebViewClient cancels the SSL request. Unless
                // the load already timed out, an SSL error fails the page, with the certificate
                // text passed as the message. This path skips the redirect and main-frame filters
                // used for other errors.
                super.onReceivedSslError(view, handler, error);
                if (loadingTimedOut) {
                    return;
                }
                handleLoadError(view, error.getPrimaryError(), error.getCertificate().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                HCLog.i(TAG, " onReceivedError error : " + errorCode + description
                        + " , shouldOverrideUrlLoading : " + shouldOverrideUrlLoading);
                // ERROR_UNKNOWN (-1) never fails the page.
                if (ignoredErrorCodes.contains(errorCode)) {
                    return;
                }
                // From M on, the request overload below dispatches the error.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                dispatchError(view, errorCode, description);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest req,
                    WebResourceError error) {
                // This overload also reports subresource failures; only main-frame errors fail
                // the page.
                super.onReceivedError(webView, req, error);
                HCLog.i(TAG, " onReceivedError error : " + error.getErrorCode() + error.getDescription()
                        + " , shouldOverrideUrlLoading : " + shouldOverrideUrlLoading);
                if (ignoredErrorCodes.contains(error.getErrorCode())) {
                    return;
                }
                if (!req.isForMainFrame()) {
                    return;
                }
                // A main-frame error goes to dispatchError with the same timeout and redirect
                // rules as the legacy overload.
                dispatchError(webView, error.getErrorCode(), error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest req,
                    WebResourceResponse errorResp) {
                // HTTP error responses are only logged, so a main page that returns an error
                // status can still reach progress 100 and be marked success.
                HCLog.i(TAG, " onReceivedHttpError url : " + StringUtil.maskByLength(currentUrl)
                        + " , request : " + describeRequest(req)
                        + " , response : " + describeResponse(errorResp));
                super.onReceivedHttpError(webView, req, errorResp);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                HCLog.i(TAG, " shouldOverrideUrlLoading ");
                // Once a redirect is marked, dispatchError ignores network errors for the rest of
                // this load, until the next loadUrl clears the flag.
                shouldOverrideUrlLoading = true;
                if (loadingStatusListener != null && url != null) {
                    loadingStatusListener.shouldOverrideLoad(view, url);
                }
                // Also reached from the request overload below through its super call.
                if (url != null) {
                    // Rechecks the allow list for each navigation, using the forcing from the last
                    // loadUrl, so JavaScript follows the page being loaded.
                    preCheckUrl(url, forceJsEnabled);
                }
                // The default returns false, which lets the web view load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view,
                    final WebResourceRequest request) {
                HCLog.i(TAG, " shouldOverrideUrlLoading ");
                shouldOverrideUrlLoading = true;
                notifyUrlOverride(view, request);
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Shared by both onReceivedError overloads. Only errors that arrive before a timeout
            // or redirect in the current load reach handleLoadError.
            public final void dispatchError(WebView view, int errorCode, String description) {
                if (loadingTimedOut) {
                    // 加载超时后不加载错误页面
                    return;
                }
                if (shouldOverrideUrlLoading) {
                    // 被重定向后不加载错误页面
                    return;
                }
                handleLoadError(view, errorCode, description);
            }
        };
    }

    public final WebChromeClient createChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(final WebView view, final int progress) {
                HCLog.i(TAG, " onProgressChanged progress : " + progress
                        + " , isLoadingTimeout : " + loadingTimedOut
                        + " , isErrorReceived : " + errorReceived);
                super.onProgressChanged(view, progress);

                if (loadingTimedOut) {
                    return;
                }

                if (errorReceived) {
                    return;
                }

                if (loadingStatusListener != null) {
                    loadingStatusListener.onProgressChange(view, progress);
                }

                // The flag tracks the latest progress value. For example, 100 sets it, and a later
                // 30 from a new navigation clears it again.
                loadingFinished = (progress == 100);
                if (loadingFinished) {
                    setLoadingStatus(LoadingStatus.STATUS_SUCCESS);
                    if (loadingStatusListener != null) {
                        loadingStatusListener.onLoadResult(view, true, currentUrl);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                    ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };
    }

    public final void createTimeoutTask() {
        HCLog.i(TAG, " createTimeoutTask ");

        // A new timer is made for each load. timeout is read when the task is scheduled, so
        // changing it affects only later loads.
        timeoutTimer = new CircleTimer("MobileWebViewEx_Timer");
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // View.post moves the handling onto the UI thread, where views can be changed.
                post(this::handleTimeout);
            }

            private void handleTimeout() {
                HCLog.i(TAG, " loading timeout isLoadingFinished : " + loadingFinished
                        + " , isErrorReceived : " + errorReceived + " ");
                // The posted check can run after success or error; these flags keep the timeout
                // from overturning that result.
                if (loadingFinished || errorReceived) {
                    return;
                }
                // The flag is set before stopLoading so that any error callbacks it causes are
                // dropped by dispatchError and the SSL handler.
                loadingTimedOut = true;
                setLoadingStatus(LoadingStatus.STATUS_FAIL);
                if (loadingStatusListener != null) {
                    // The timeout reports code -1, the same value ignoredErrorCodes filters out of
                    // onReceivedError.
                    loadingStatusListener.onLoadError(webContent, currentUrl, -1,
                            "Loading timeout after waiting " + timeout + " ms.");
                    loadingStatusListener.onLoadResult(webContent, false, currentUrl);
                }
                if (webContent != null) {
                    webContent.stopLoading();
                }
            }
        };
        timeoutTimer.schedule(timeoutTask, timeout);
    }

    public final void destroyTimeoutTask() {
        HCLog.i(TAG, " destroyTimeoutTask ");
        // The timer is cancelled and nulled, so a second call only logs.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * 重定向到前一个页面
     *
     * @return 如果没有可返回的页面则跟随失败，返回false
     */
    public boolean goBack() {
        HCLog.i(TAG, " goBack ");
        // Returns false when there is no web view or no history, so the caller can handle back
        // itself.
        if (webContent != null && webContent.canGoBack()) {
            webContent.goBack();
            return true;
        }
        return false;
    }

    public final String describeRequest(WebResourceRequest req) {
        // Builds a log string with the URL masked; a null request or URL gives empty brackets.
        if (req != null && req.getUrl() != null) {
            return " [ url : " + StringUtil.maskUrl(req.getUrl().toString())
                    + " isForMainFrame : " + req.isForMainFrame()
                    + " hasGesture : " + req.hasGesture()
                    + " method : " + req.getMethod();
        }
        return " [ ] ";
    }

    public final String describeResponse(WebResourceResponse resp) {
        // A null response gives empty brackets; otherwise the status code and reason are logged.
        if (resp == null) {
            return " [ ] ";
        }
        return " [ statusCode : " + resp.getStatusCode()
                + " reasonPhrase : " + resp.getReasonPhrase();
    }

    public void setOnFileListener(OnFileListener fileListener) {
    }

    public void setOnLoadingStatusChangedListener(WebViewEventListener listener) {
        // Replaces any earlier listener; null silences all callbacks, since every use checks for
        // null.
        loadingStatusListener = listener;
    }

    /**
     * 设置样式
     *
     * @param style 样式
     */
    public void setStyle(@NonNull WebViewStyle style) {
        // Takes effect at the next applyStyle, which loadUrl runs.
        this.style = style;
    }

    /**
     * 设置刷新监听
     *
     * @param listener 监听
     */
    public void setOnRefreshListener(@NonNull OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 获取webview容器
     *
     * @return WebView
     */
    @Nullable
    public MobileWebView getWbContent() {
        return webContent;
    }

    /**
     * 按钮的顶部外间距是一个权重值。该方法允许客户端自定义该权重值（使用LinearLayout布局的外边距）。
     *
     * @param weight 外边距权重值
     */
    public void setTopMarginWeight(int weight) {
        // Applied by applyStyle at the next load; a negative value leaves the spacer's layout
        // params as they are.
        this.topMarginWeight = weight;
    }

    /**
     * 按钮的底部外间距是一个权重值。该方法允许客户端自定义该权重值（使用LinearLayout布局的底部外边距）。
     *
     * @param weight 外边距权重值
     */
    public void setBottomMarginWeight(int weight) {
        this.bottomMarginWeight = weight;
    }

    /**
     * 设置加载超时时间: 单位ms
     * 注: 在loadUrl前设置生效
     *
     * @param timeout 超时ms
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * 设置是否显示加载框
     *
     * @param showLoading 是否显示加载框
     */
    public void setShowLoading(boolean showLoading) {
        // Read at each status change; turning it off during a load leaves the open dialog
        // undismissed.
        this.showLoading = showLoading;
    }

    /**
     * 设置是否覆盖默认的网络错误布局
     *
     * @param overrideErrorLayout true：覆盖，false：不覆盖
     */
    public void setOverrideErrorLayout(boolean overrideErrorLayout) {
        // Read at each status change, so it also affects a load already in progress.
        this.overrideErrorLayout = overrideErrorLayout;
    }
}
