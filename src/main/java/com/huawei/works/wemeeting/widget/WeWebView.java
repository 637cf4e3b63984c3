/*
 * A WebView whose constructors all apply the same settings. JavaScript and DOM storage are on,
 * while content access, geolocation, cross access from file URLs and mixed content are off. Pinch
 * zoom works without on-screen zoom buttons, and the view renders into a hardware layer.
 */
package com.huawei.works.wemeeting.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WeWebView extends WebView {
    public WeWebView(Context context) {
        super(context);
        initSettings();
    }

    public WeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With wide viewport off, the page's viewport meta tag is ignored and the layout width
        // follows the view.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件,默认false
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件,默认false
        webSettings.setDisplayZoomControls(false); //不显示内置的缩放控件
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // An HTTPS page never loads HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // This call is static, so in debuggable builds remote debugging is switched on for every
        // WebView in the process.
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            setWebContentsDebuggingEnabled(true);
        }

        // A hardware layer renders the view offscreen on the GPU.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass also schedules a redraw before measuring.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
