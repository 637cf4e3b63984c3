/*
 * Shows one hybrid web page in a GHWebView, configured by a GHConfigModel built from the launching
 * intent. hasTitleBar fills configModel, either from a serialized "config_model" extra or from
 * separate string extras; the other display overrides read it and fall back to base defaults while
 * it is null. initViewAndEventListeners creates the web view and enables JavaScript only under the
 * host rules, and initData then opens the page in an external browser or through a WebLoader. On
 * back with a custom layout, a delayed handler message finishes the page unless an EventBus event
 * cancels it first. onDestroy tears down the subscriber, the loader and the screen-on state.
 */
package com.huawei.hwmclink.webview.view;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmbiz.util.DomainUtil;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.webview.GHWebView;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.GlobalLoadingBuilder;
import unnamed.LanguageUtil;
import unnamed.MessageDispatcher;
import unnamed.PropertiesReader;
import unnamed.SoftKeyboardResizer;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaggedValue;
import unnamed.ThreadManager;
import unnamed.UrlUtils;
import unnamed.WebLoader;
import unnamed.WebViewHost;
import unnamed.WebViewUtils;

@CloudlinkRouter("cloudlink://hwmeeting/galaxy")
public class GalaxyHybridActivity extends HCBaseActivity implements WebViewHost {
    public static final String TAG12 = GalaxyHybridActivity.class.getSimpleName();

    /**
     * Assigned only in hasTitleBar. If it is still null, initData finishes the activity.
     */
    public GHConfigModel configModel;

    /**
     * Created lazily by close and cleared by refresh after a successful dismiss.
     */
    public GlobalLoadingBuilder loadingDialog;

    public GHWebView webView;

    /**
     * Created once by initHelper and reused on later loads. It is destroyed and set to null in
     * onDestroy and by the delayed finish message.
     */
    public WebLoader webViewHelper;

    /**
     * Shared by all instances and filled once at class load from seven keys of
     * web_white_url.properties. refreshWhiteList later rewrites the entries in place.
     */
    public static final List<String> whiteList = new ArrayList<String>() {
        {
            add(PropertiesReader.getValue(AppContextHolder.getAppContext(), "web_white_url.properties", "WHITE_URL_1"));
            add(PropertiesReader.getValue(AppContextHolder.getAppContext(), "web_white_url.properties", "WHITE_URL_2"));
            add(PropertiesReader.getValue(AppContextHolder.getAppContext(), "web_white_url.properties", "WHITE_URL_3"));
            add(PropertiesReader.getValue(AppContextHolder.getAppContext(), "web_white_url.properties", "WHITE_URL_4"));
            add(PropertiesReader.getValue(AppContextHolder.getAppContext(), "web_white_url.properties", "WHITE_URL_5"));
            add(PropertiesReader.getValue(AppContextHolder.getAppContext(), "web_white_url.properties", "WHITE_URL_6"));
            add(PropertiesReader.getValue(AppContextHolder.getAppContext(), "web_white_url.properties", "WHITE_URL_7"));
        }
    };

    /**
     * Set by initData so that the resumeData call following it does not open the page a second
     * time.
     */
    public boolean skipNextResume = false;

    /**
     * When set, the next resumeData reopens the page once and clears the flag.
     */
    public boolean needsReload = false;

    public ActivityHandler handler;

    /**
     * The EventBus subscriber from the last scheduleFinishTimeout call. It is kept so it can be
     * unregistered before a new one is made and in onDestroy.
     */
    private Object finishSubscriber;

    public static void refreshWhiteList() {
        HCLog.info(TAG12, "enter refreshWhiteList");
        // Each entry is passed through DomainUtil.replaceDomain and written back. The change
        // therefore persists across calls and instances, and every later call works on the already
        // replaced values.
        for (int i = 0; i < whiteList.size(); i++) {
            whiteList.set(i, DomainUtil.replaceDomain(whiteList.get(i)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_galaxy_hybrid_activity;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public GHConfigModel getGHConfig() {
        return configModel;
    }

    @Override
    public boolean hasTitleBar() {
        // Without an intent there is no config, and the page has no title bar.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // A whole serialized model takes precedence over separate extras. onDestroy puts the model
        // back under this key, so a later read of the same intent takes this branch. Any exception
        // while reading or decoding is logged and not rethrown.
        if (intent.hasExtra("config_model")) {
            try {
                GHConfigModel model = (GHConfigModel) intent.getSerializableExtra("config_model");
                configModel = model;
                configModel.setRequestURL(Uri.decode(configModel.getRequestURL()));
            } catch (Exception e) {
                HCLog.error(TAG12, e.toString());
            }
        } else if (intent.hasExtra(GHConfigModel.REQUEST_URL)) {
            String requestUrl = Uri.decode(intent.getStringExtra(GHConfigModel.REQUEST_URL));
            String pageTitle = Uri.decode(intent.getStringExtra(GHConfigModel.PAGE_TITLE));
            String needLogin = intent.getStringExtra(GHConfigModel.NEED_LOGIN);
            String serviceType = intent.getStringExtra(GHConfigModel.SERVICE_TYPE);
            String smartProgramID = intent.getStringExtra(GHConfigModel.SMART_PROGRAM_ID);
            // Defaults to showing the title when the "isShowTitle" extra is absent.
            String isShowTitle = "true";
            int requestId = 0;
            // The show-title value is taken before the requestId parse, so a missing or
            // non-numeric requestId throws only after that value is kept, and requestId stays 0.
            // For example, isShowTitle "false" with no requestId gives showTitle false and
            // requestId 0.
            try {
                String showTitleExtra = intent.getStringExtra("isShowTitle");
                if (showTitleExtra != null) {
                    isShowTitle = showTitleExtra;
                }
                requestId = Integer.parseInt(intent.getStringExtra(GHConfigModel.REQUEST_ID));
            } catch (Exception e) {
                HCLog.error(TAG12, "parse requestId failed " + e.toString());
            }
            String programTitle = intent.getStringExtra(GHConfigModel.SMART_PROGRAM_TITLE);
            String company = intent.getStringExtra(GHConfigModel.COMPANY);
            String level = intent.getStringExtra(GHConfigModel.LEVEL);
            boolean isOpenInBrowser = intent.getBooleanExtra(GHConfigModel.IN_BROWSER, false);
            // A fresh model, so every field not copied below keeps its class default, such as
            // requestURL "about:blank".
            configModel = new GHConfigModel();
            if (requestUrl != null) {
                configModel.setRequestURL(requestUrl);
            }
            configModel.setRequestId(requestId);
            if (pageTitle != null) {
                configModel.setPageTitle(pageTitle);
            }
            if (needLogin != null) {
                configModel.setNeedLogin(needLogin);
            }
            if (serviceType != null) {
                configModel.setServiceType(serviceType);
            }
            if (smartProgramID != null) {
                configModel.setSmartProgramID(smartProgramID);
            }
            if (programTitle != null) {
                configModel.setSmartProgramTitle(programTitle);
            }
            if (company != null) {
                configModel.setCompany(company);
            }
            if (level != null) {
                configModel.setLevel(level);
            }
            // parseBoolean returns true only for "true" in any letter case; "yes" or "1" give
            // false.
            configModel.setShowTitle(Boolean.parseBoolean(isShowTitle));
            configModel.setOpenUrlInBrowser(isOpenInBrowser);
        }
        // If neither branch produced a model, the base class decides.
        if (configModel == null) {
            return super.hasTitleBar();
        }
        // The model itself becomes the object exposed to page JavaScript in
        // initViewAndEventListeners.
        configModel.setJavascriptInterface(configModel);
        return configModel.isShowTitle();
    }

    @Override
    public boolean isStatusBarTransparent() {
        return configModel != null ? configModel.isImmersionBar() : true;
    }

    @Override
    public boolean isContentFullScreen() {
        return configModel == null ? super.isContentFullScreen() : configModel.isWebViewTop();
    }

    @Override
    public boolean isLandscapeRequired() {
        return configModel != null ? configModel.isLandscapeOnPad() : false;
    }

    @Override
    public boolean isStatusBarVisible() {
        return configModel == null ? super.isStatusBarVisible() : configModel.isShowStatusBar();
    }

    @Override
    public String getAppName() {
        // A null or empty page title falls back to the base app name.
        return configModel != null && !StringUtil.isNullOrEmptyText(
            configModel.getPageTitle()) ? configModel.getPageTitle() : super.getAppName();
    }

    @Override
    public String getLogTag() {
        return GalaxyHybridActivity.class.getSimpleName();
    }

    @Override
    public boolean shouldShowDialogOnResume() {
        return configModel == null ? super.shouldShowDialogOnResume() : configModel.isPreventScreenShot();
    }

    @Override
    public void onBackClick() {
        if (webViewHelper != null) {
            // With a custom layout, the back key does not navigate. It arms the 3-second finish
            // timeout, which a -10 tagged event can cancel.
            if (isCustomLayoutEnabled()) {
                scheduleFinishTimeout();
            } else {
                if (webViewHelper.webView.canGoBack()) {
                    webViewHelper.webView.goBack();
                } else {
                    // With no history left, the controller schedule page keeps the activity open:
                    // a URL containing "/hcp/#/controller/schedule" returns here without
                    // finishing.
                    String url = webViewHelper.webView.getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("/hcp/#/controller/schedule")) {
                        HCLog.info(TAG12, "on controller main page, do not finish");
                        return;
                    }
                    super.onBackClick();
                }
            }
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.wrapContextOnAttach(newBase));
    }

    @Override
    public void close() {
        if (loadingDialog == null) {
            // Built once and reused; touching outside it does not cancel it.
            loadingDialog = new GlobalLoadingBuilder(this).setCancelOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initViewAndEventListeners(View view) {
        SoftKeyboardResizer.attach(this);
        LinearLayout layout = view.findViewById(R.id.webviewContainer);
        // Built with the application context rather than the activity.
        webView = new GHWebView(getApplication());
        webView.configureSettings();
        // The list is refreshed before the host check, so the check compares against the replaced
        // domains.
        refreshWhiteList();
        // JavaScript stays off for a request URL outside the white list
        if (configModel == null
            || UrlUtils.hasAllowedHost(configModel.getRequestURL(), whiteList)
            || WebViewUtils.shouldIgnoreCaCertificateDefault()) {
            // Besides an allowed host, JavaScript is also enabled when there is no model or when
            // WebViewUtils.shouldIgnoreCaCertificateDefault() returns true.
            webView.getSettings().setJavaScriptEnabled(true);
        } else {
            webView.getSettings().setJavaScriptEnabled(false);
            // The blocked URL is reported to ThreadManager. initData still opens the page, only
            // without JavaScript.
            ThreadManager.getInstance().onUrlBlocked(configModel.getRequestURL());
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // addView throws if the view already has a parent, so any current parent removes it first.
        ViewGroup webViewContainer = (ViewGroup) webView.getParent();
        if (webViewContainer != null) {
            webViewContainer.removeView(webView);
        }
        layout.addView(webView);
        if (configModel != null && configModel.getJavascriptInterface() != null) {
            // Registered under the name "webView", which page scripts use to reach the object.
            webView.addJavascriptInterface(configModel.getJavascriptInterface(), "webView");
        }
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler holds the activity weakly and must exist before a back press posts the
        // delayed finish message.
        handler = new ActivityHandler(this);
        // A state bundle means the system recreated the activity, so it finishes instead of
        // restoring the page.
        if (savedInstanceState != null) {
            HCLog.info(TAG12, "recreate by system, just finish");
            finish();
        }
    }

    /**
     * Finishes the page after 3 seconds unless an event tagged -10 arrives first.
     */
    public final void scheduleFinishTimeout() {
        Object subscriber;
        // Drops the previous subscriber so that only one subscriber can cancel the pending finish.
        if (finishSubscriber != null && EventBus.getDefault().isRegistered(finishSubscriber)) {
            EventBus.getDefault().unregister(finishSubscriber);
        }
        subscriber = new Object() {
            @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
            public void subscriberSnoResponseEvent(TaggedValue event) {
                // Only a TaggedValue with tag -10 cancels. It unregisters this subscriber and
                // removes every pending message 10, so the finish never runs.
                if (-10 == event.getTag()) {
                    EventBus.getDefault().unregister(this);
                    if (handler != null) {
                        handler.removeMessages(10);
                    }
                }
            }
        };
        EventBus.getDefault().register(subscriber);
        finishSubscriber = subscriber;
        if (handler != null) {
            // After 3000 ms, message 10 reaches ActivityHandler and finishes the activity unless
            // it was removed first. Each call posts another message and leaves earlier ones
            // pending.
            handler.sendEmptyMessageDelayed(10, 3000L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initHelper() {
        // The loader is created once, bound to the current model and web view, and every call
        // loads the config URL again.
        if (webViewHelper == null) {
            webViewHelper = new WebLoader(this, configModel, webView);
        }
        webViewHelper.loadConfigUrl();
    }

    public final void openPage() {
        // The browser is tried only when the flag is set. If opening fails, the page loads in the
        // web view instead.
        if (configModel != null && configModel.isOpenUrlInBrowser()
            && UrlUtils.openInBrowser(this, configModel.getRequestURL())) {
            finish();
            return;
        }
        // Loading runs on the UI thread because WebView methods must be called there.
        runOnUiThread(this::initHelper);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber if it is still registered, so it does not outlive the activity.
        if (finishSubscriber != null && EventBus.getDefault().isRegistered(finishSubscriber)) {
            EventBus.getDefault().unregister(finishSubscriber);
        }
        finishSubscriber = null;
        if (isCustomLayoutEnabled() && configModel != null) {
            // In custom layout mode, unregisters from the message dispatcher by smart program ID.
            MessageDispatcher.getInstance().unregister(configModel.getSmartProgramID());
        }
        if (webViewHelper != null) {
            webViewHelper.destroy();
            webViewHelper = null;
        }
        if (getIntent() != null) {
            // The model goes back into the intent as "config_model", so a later hasTitleBar
            // reading this intent takes the serialized branch.
            getIntent().putExtra("config_model", configModel);
        }
        // Screen-on is released regardless of what initData chose.
        LayoutUtil.releaseScreenOn(this);
    }

    @Override
    public void refresh() {
        if (loadingDialog != null) {
            try {
                // dismiss can throw IllegalArgumentException. The exception is logged, and
                // loadingDialog stays set, so close reuses it.
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (IllegalArgumentException e) {
                HCLog.error(TAG12, "dissmiss exception error.");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a model there is no URL to load, so the activity closes.
        if (configModel == null) {
            HCLog.error(TAG12, "ghConfigModel is null!");
            finish();
            return;
        }
        // Set before opening so that the resume following creation does not open the page again.
        skipNextResume = true;
        openPage();
        if (configModel.isKeepScreenOn()) {
            LayoutUtil.setScreenOn(this);
        } else {
            LayoutUtil.releaseScreenOn(this);
        }
    }

    @Override
    public void resumeData() {
        // Skips exactly one resume after initData; after that, it reloads only when needsReload
        // was set.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (needsReload) {
            needsReload = false;
            openPage();
        }
    }

    /**
     * Finishes the activity when the delayed finish message arrives.
     */
    public static class ActivityHandler extends Handler {
        /**
         * Held weakly so that a pending delayed message does not keep a finished activity
         * reachable.
         */
        public WeakReference<GalaxyHybridActivity> activityRef;

        public ActivityHandler(GalaxyHybridActivity activity) {
            activityRef = new WeakReference<GalaxyHybridActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean isAlive = false;
            // If the reference is cleared, or the activity is already destroyed or finishing, the
            // message is dropped.
            if (activityRef != null && activityRef.get() != null) {
                isAlive = true;
                if (activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
                    isAlive = false;
                }
            }
            if (!isAlive) {
                HCLog.info(TAG12, "null");
                super.handleMessage(msg);
                return;
            }
            GalaxyHybridActivity activity = activityRef.get();
            if (msg.what == 10) {
                // Assumes webViewHelper is not null; onBackClick posts this message only while the
                // helper is set.
                activity.webViewHelper.destroy();
                activity.webViewHelper = null;
                activityRef.get().finish();
            } else {
                HCLog.info(TAG12, "null");
            }
            super.handleMessage(msg);
        }
    }
}
