/*
 * Provides a WebView whose three constructors all run init, which applies configureSettings:
 * overview-mode zoom, default caching, DOM storage, no content, file-URL or geolocation access, no
 * mixed content, and a hardware layer.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class GHWebView extends WebView {

    public GHWebView(Context context) {
        super(context);
        init();
    }

    public void configureSettings() {
        WebSettings webSettings = getSettings();

        // Without a wide viewport, overview mode fits content to the view width.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // prevent mixed mode
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The null Paint leaves the layer drawn with default compositing.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Invalidating on every measure pass queues a redraw each time layout re-measures the
        // view.
        this.invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public GHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GHWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * It is final, so subclasses cannot replace the step the constructors call.
     */
    public final void init() {
        configureSettings();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
