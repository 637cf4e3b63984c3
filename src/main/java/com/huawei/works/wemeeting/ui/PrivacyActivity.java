/*
 * Shows a web page, such as the privacy policy, in a WebView under a title bar. The static open
 * method builds the intent with the URL and title, and marks the policy as viewed and sends a
 * tracking event when the title matches the policy title. onCreate finishes at once when no URL
 * was passed; otherwise it sets the title and calls setupWebView, which installs the client and
 * turns off file and content access before loading. Back walks the WebView's history before the
 * screen closes.
 */
package com.huawei.works.wemeeting.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.widget.WeWebView;

import unnamed.ConfPreferences;
import unnamed.LogFileManager;
import unnamed.WeMeetingTrackingManager;

public class PrivacyActivity extends Activity {
    public static final String TAG = PrivacyActivity.class.getSimpleName();

    public static void open(Context context, String url, String title) {
        // Opening the privacy policy marks it as viewed.
        if (TextUtils.equals(title, context.getString(R.string.privacy_policy_title))) {
            ConfPreferences.putBoolean("privacy_has_view", true);
            // Report
            WeMeetingTrackingManager.getInstance().sendClientEvent(WeApp.getContext(),"openPrivacy");
        }
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public WeWebView webView;
    public TextView titleView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Draw the system bar backgrounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clear the translucent status bar flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        webView =  findViewById(R.id.we_webview);
        titleView =  findViewById(R.id.tv_title);
        // The title bar button closes the screen at once, while the system back key first walks
        // the WebView history in onBackPressed.
        findViewById(R.id.btnBack).setOnClickListener(view -> {
            onBackClick(view);
        });

        String url = getIntent().getStringExtra("web_url");
        // A missing or empty URL ends the screen before setupWebView, so the WebView is never
        // configured or loaded.
        if (TextUtils.isEmpty(url)) {
            LogFileManager.logError(TAG, "url isEmpty");
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the text empty, which lets onPageFinished fill it from
        // the loaded page.
        titleView.setText(title);

        setupWebView(url);
    }

    public final void setupWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only an empty title is filled, so a title passed in the intent stays across page
                // loads.
                if (titleView != null && TextUtils.isEmpty(titleView.getText())) {
                    titleView.setText(view.getTitle()) ;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogFileManager.logError(TAG, "onReceivedError:" + errorCode + " " + description + " " + failingUrl);
            }

            // SSL errors are not skipped; the default handling cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogFileManager.logError(TAG, "onReceivedSslError" + error.toString());
                // With no handler there is nothing to pass to the default handling, so the method
                // returns after logging.
                if (handler == null) {
                    LogFileManager.logInfo(TAG, "SslErrorHandler is null");
                    return;
                }
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        //Security settings
        WebSettings webSettings = webView.getSettings();
        // Forbid file URLs from accessing content of any origin
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Forbid file URLs from accessing other file URLs
        webSettings.setAllowFileAccessFromFileURLs(false);
        // prohibit file access
        webSettings.setAllowFileAccess(false);
        // Disable geolocation
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);

        // Loading starts only after the client and settings are set, so the first page already
        // uses them.
        webView.loadUrl(url);
    }



    @Override
    public void onBackPressed() {
        // Steps back through the page history first and closes the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    public static TextView getTitleView(PrivacyActivity activity) {
        return activity.titleView;
    }

    public static String getTag() {
        return TAG;
    }

    private void onBackClick(View v) {
        closePage();
    }

    /**
     * Shared end point for the title bar button and the back key.
     */
    public final void closePage() {
        finish();
    }
}
