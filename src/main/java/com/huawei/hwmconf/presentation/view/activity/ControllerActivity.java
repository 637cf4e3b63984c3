/*
 * Hosts a web page in a full-size MobileWebViewEx. The activity runs in landscape and keeps the
 * screen on. handleIntentExtras must set url before initViews runs, because initWebView starts
 * loading it at once. Back presses walk the web history, but the activity stays open on the
 * schedule main page. A refresh from the page sends a pairing request. On success the nonce in url
 * is replaced and the web view is rebuilt from scratch, and any failure closes the activity.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.webview.LoadingStatus;
import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestPairResult;

import java.nio.charset.StandardCharsets;

import unnamed.AppContextHolder;
import unnamed.DeviceInfoUtil;
import unnamed.EmptyWebViewClient;
import unnamed.ErrorCodeUtil;
import unnamed.PrivateSdkApi;
import unnamed.OnRefreshListener;
import unnamed.ToastBuilder;

public class ControllerActivity extends BaseActivity {

    private static final String TAG = "ControllerActivity";

    public ViewGroup container;
    public MobileWebViewEx webView;

    /**
     * Current page address, rewritten on each successful pairing refresh so the rebuilt web view
     * loads the new nonce.
     */
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_controller;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initComponents() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {
        url = savedInstanceState.getString("url");
        // TextUtils.isEmpty covers both a missing and an empty extra, so either one ends the
        // activity.
        if (TextUtils.isEmpty(url)) {
            HCLog.e(TAG, "requestUrl is empty");
            finish();
        }
    }

    @Override
    public void initViews() {
        container = (ViewGroup) findViewById(R.id.controller_container);
        initWebView();
        LayoutUtil.setScreenOn(this);
    }

    @Override
    public int getDefaultOrientation() {
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so this page runs in landscape on phones
        // (BaseActivity.applyOrientation lets tablets follow auto-rotate).
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Cases are checked in order, so a failed load finishes even if history exists. Otherwise
        // one page of history is popped. With no history the activity stays open only when the
        // current url contains the schedule path, and any other page finishes.
        if (webView.getLoadingStatus() == LoadingStatus.STATUS_FAIL) {
            HCLog.i(TAG, "onBackPressed loading failed, finishing");
            this.finish();
        } else if (webView.getWbContent().canGoBack()) {
            HCLog.i(TAG, "onBackPressed go back");
            webView.getWbContent().goBack();
        } else {
            String mainPageUrl = webView.getWbContent().getUrl();
            if (!TextUtils.isEmpty(mainPageUrl) && mainPageUrl.contains("/hcp/#/controller/schedule")) {
                HCLog.i(TAG, "onBackPressed on controller main page, do not finish");
            } else {
                HCLog.i(TAG, "onBackPressed finishing");
                this.finish();
            }
        }
    }

    @Override
    public void onDestroyCleanup() {
        // Guarded because webView is only assigned in initWebView. The view is detached from
        // container before its inner WebView is destroyed.
        if (webView != null) {
            container.removeAllViews();
            webView.getWbContent().destroy();
        }
        super.onDestroyCleanup();
    }

    /**
     * Each call creates a new view that fills container, since -1 is MATCH_PARENT for width and
     * height, and loads url. Any earlier view must already be removed and destroyed, as onSuccess
     * does.
     */
    public final void initWebView() {
        webView = new MobileWebViewEx(this);
        container.addView(webView, -1, -1);
        webView.reload(url);

        webView.setOnLoadingStatusChangedListener(new EmptyWebViewClient() {
            @Override
            public void onLoadError(WebView view, String url, int errorCode,
                                    String description) {
                view.destroy();
            }

            @Override
            public boolean shouldOverrideLoad(WebView webView, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // A url with the close marker finishes the activity and is reported as handled.
                // Every other url returns false.
                if (url.contains("inappbrowserref_close_url")) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        //? 刷新配对码。
        webView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both onSuccess and onFailed hide this dialog before doing anything else, so it
                // never outlives the request.
                ControllerActivity.this.showLoadingDialog(false);
                RequestPairInfo info = new RequestPairInfo();
                // 获取设备uuid
                String id = FileUtil.hashToHex(DeviceInfoUtil.getDeviceUuid(AppContextHolder.getAppContext())
                        .getBytes(StandardCharsets.UTF_8));
                info.setDeviceId(id);
                LoginClientType clientType =
                        LayoutUtil.isTabletDevice(AppContextHolder.getAppContext())
                                ? LoginClientType.LOGINLOGIC_E_TEMP_PAD : LoginClientType.LOGINLOGIC_E_TEMP_MOBILE;
                info.setClientType(clientType);
                PrivateSdkApi.getLoginApi().requestPair(info, new SdkCallback<RequestPairResult>() {
                    @Override
                    public void onSuccess(RequestPairResult requestPairResult) {
                        HCLog.i(TAG, "requestPair success");
                        ControllerActivity.this.hideLoadingDialog();
                        if (requestPairResult == null) {
                            HCLog.e(TAG, "requestPairResult is null");
                            return;
                        }
                        if (isFinishing()) {
                            HCLog.i(TAG, "activity is finishing");
                            return;
                        }
                        // Swaps only the nonce value. The head keeps everything through "&nonce=",
                        // which is 7 characters, and the tail starts at "&code=". For example
                        // "p?a=1&nonce=old&code=9" with nonce "n2" becomes
                        // "p?a=1&nonce=n2&code=9". Both markers must be present, with &nonce=
                        // first.
                        String urlHead = url.substring(0, url.indexOf("&nonce=") + 7);
                        String urlTail = url.substring(url.indexOf("&code="));
                        url = urlHead + requestPairResult.getNonce() + urlTail;
                        // The old WebView is removed and destroyed before initWebView adds a fresh
                        // one loading the new url.
                        container.removeAllViews();
                        webView.getWbContent().destroy();
                        initWebView();
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.e(TAG, "requestPair error:" + sdkerr);
                        ControllerActivity.this.hideLoadingDialog();
                        // The 429 check and the network check are independent, so each shows its
                        // own toast. The activity finishes on every failure.
                        if (ServerException.isHttpError429(sdkerr)) {
                            ToastBuilder.getInstance().showJoinErrorAsync();
                        }
                        if (ErrorCodeUtil.isNetworkError(sdkerr) || ErrorCodeUtil.isConnectionError(sdkerr)) {
                            ToastBuilder.getInstance().setContext(ControllerActivity.this).
                                    setText(AppContextHolder.getAppResources().getString(R.string.hwmconf_network_error)).show();
                        }
                        finish();
                    }
                });
            }
        });
    }
}
