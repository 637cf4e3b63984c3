/*
 * Shows a voting web page inside the meeting and closes when the meeting or call ends or the page
 * asks to exit. initParamsFromIntent decodes the requestUrl extra. initView keeps the screen on,
 * configures the web view, exposes a JavaScript bridge named vote and loads the URL, then
 * registers conference-end and call-end callbacks. releaseResources removes those callbacks and
 * also releases the presenter and the screen-on flag. Back steps through web history before
 * finishing, and links without an http or https scheme are handed to the system as ACTION_VIEW
 * intents instead of loading.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

import unnamed.AlwaysEnabledItem;
import unnamed.CallStateManager;
import unnamed.EmptyWebViewClient;
import unnamed.RouterUtil;
import unnamed.SoftKeyboardResizer;
import unnamed.StringUtil;
import unnamed.ThreadManager;

public class VoteActivity extends InMeetingBaseActivity {

    public static final String TAG = VoteActivity.class.getSimpleName();

    public AlwaysEnabledItem presenter;
    public MobileWebViewEx webView;
    public String requestUrl;
    public String guestButtonText;

    /**
     * Registered in initView and removed in releaseResources; any conference-end notice closes the
     * page, whatever the result code.
     */
    public ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR result, String confId, ConfEndInfo endInfo) {
            HCLog.info(TAG, "onConfEndedNotify in voteActivity: " + result);
            VoteActivity.this.finish();
        }
    };

    /**
     * Paired the same way as confMgrCallback; any call-end notice closes the page.
     */
    public PrivateConfCallNotifyCallback callNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onEndCallNotify(CallRecordInfo callRecordInfo) {
            HCLog.info(TAG, "onCallEndedNotify in voteActivity");
            VoteActivity.this.finish();
        }
    };

    public final void goBackOrFinish() {
        // With no web view, back does nothing. Otherwise the page finishes only when goBack
        // returns false.
        if (webView == null) {
            return;
        }
        boolean result = webView.goBack();
        if (!result) {
            finish();
        }
    }
    @Override
    public void releaseResources() {
        super.releaseResources();
        if (presenter != null) {
            presenter.release();
            // Cleared after release so that a later call does not release the presenter a second
            // time.
            presenter = null;
        }
        LayoutUtil.releaseScreenOn(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
        CallStateManager.getCallApi().removeCallNotifyCallback(callNotifyCallback);
    }
    @Override
    public void initNavigation() {
        clearNavigationBar();
        setNavigationBarBackgroundColor(R.color.hwmconf_white);
    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            // Uri.decode undoes the percent-encoding of the extra. requestUrl stays null when
            // there is no intent.
            requestUrl = Uri.decode(intent.getStringExtra("requestUrl"));
        }
        // Captured here because onLoadError reads it later through getGuestText.
        guestButtonText = getString(R.string.hwmconf_vote_guest_button);
    }

    @Override
    public void initView() {
        SoftKeyboardResizer.attach(this);
        LayoutUtil.setScreenOn(this);
        webView = findViewById(R.id.vote_webview);
        setupWebView();
        if (webView.getWbContent() != null) {
            // Added before the page loads, so the page's script can call vote.exit().
            webView.getWbContent().addJavascriptInterface(new VoteJsBridge(), "vote");
        }
        webView.reload(requestUrl);
        // Registered after the load starts; both callbacks are removed in releaseResources.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        CallStateManager.getCallApi().addCallNotifyCallback(callNotifyCallback);
    }

    @Override
    public void onResume() {
        HCLog.info(TAG, " start onResume " + " task no: " + getTaskId());
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new AlwaysEnabledItem(this);
    }

    public final void setupWebView() {
        webView.setOnLoadingStatusChangedListener(new EmptyWebViewClient() {

            @Override
            public boolean shouldOverrideLoad(WebView webView, String url) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    HCLog.info(TAG, "open this url in system web browser " + StringUtil.maskByLength(url));
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        RouterUtil.canHandleIntent(VoteActivity.this, intent);
                    } catch (ActivityNotFoundException e) {
                        HCLog.error(TAG, "can not find web browser");
                    }
                    getWebView(VoteActivity.this).goBack();
                    return true;
                }
                return super.shouldOverrideLoad(webView, url);
            }

            @Override
            public void onLoadError(WebView view, String url, int errorCode, String description) {
                // UT统计投票WebView载入失败
                ThreadManager.getInstance()
                        .reportUtEventResult("ut_event_webView_load_result", null, getGuestText(VoteActivity.this),
                                url, Integer.toString(errorCode));
            }
        });
    }

    private static String getGuestText(VoteActivity activity) {
        return activity.guestButtonText;
    }

    private static MobileWebViewEx getWebView(VoteActivity activity) {
        return activity.webView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_vote;
    }

    public class VoteJsBridge {

        @JavascriptInterface
        public void exit() {
            HCLog.info(TAG, "finish vote activity");
            VoteActivity.this.finish();
        }
    }
}
