/*
 * A WebView that applies one fixed set of settings when it is built; the one-argument constructor
 * delegates to the two-argument one, so every constructor runs applySettings. The settings keep
 * pinch zoom without on-screen buttons and enable DOM storage. They block file access,
 * content-provider access, geolocation and mixed content, and render on a hardware layer.
 */
package com.huawei.hwmcommonui.ui.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MobileWebView extends WebView {

    public MobileWebView(Context context) {
        this(context, null);
    }

    public MobileWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySettings();
    }

    public MobileWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySettings();
    }

    /**
     * Being final, subclasses cannot replace what the constructors call. JavaScript is not set
     * here, so it stays at the WebView default until MobileWebViewEx.preCheckUrl decides it per
     * URL.
     */
    public final void applySettings() {
        WebSettings ws = getSettings();
        ws.setUseWideViewPort(false);
        ws.setLoadWithOverviewMode(true);
        // 启用内置缩放装置
        ws.setBuiltInZoomControls(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true);
        // 不显示屏幕缩放按钮
        ws.setDisplayZoomControls(false);
        // 禁止在webview中访问contentprovider
        ws.setAllowContentAccess(false);
        // 禁止地理位置
        ws.setGeolocationEnabled(false);
        // 禁止文件跨域访问
        ws.setAllowUniversalAccessFromFileURLs(false);
        // 禁止文件系统
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        // An HTTPS page may not load any HTTP subresource.
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
