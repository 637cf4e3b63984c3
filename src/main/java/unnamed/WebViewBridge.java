package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.hwmlogger.HCLog;

/**
 * Links a hybrid page's web view clients to its host screen: the host's loading dialog is shown
 * while a page loads (close) and dismissed when it finishes or fails (refresh).
 */
public class WebViewBridge implements WebViewCallback {
    public static final String TAG = "WebViewBridge";

    public WebViewHost host;

    public WebViewBridge(WebViewHost host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String loadUrl, Bitmap favicon) {
        HCLog.i(TAG, "onPageStarted");
        host.close();
    }

    @Override
    public void onPageFinished(WebView view, String loadUrl) {
        HCLog.i(TAG, "onPageFinished");
        host.refresh();
    }

    @Override
    public void onJsLog(String source, String log) {
        HCLog.i(TAG, "js " + source + ": " + log);
    }

    @Override
    public WebViewHost getBridge() {
        return host;
    }

    /**
     * The page's requests are not answered locally: null lets the web view load them.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    @Override
    public void onUrlLoading(WebView view, String clickUrl) {
        HCLog.i(TAG, "onUrlLoading");
    }

    @Override
    public void onReceivedError(WebView view, String errorReason, int errorCode, String failingUrl) {
        HCLog.e(TAG, "onReceivedError " + errorCode + " " + failingUrl);
        host.refresh();
    }

    @Override
    public void onProgressChanged(WebView view, int newProcess) {
        HCLog.i(TAG, "onProgressChanged " + newProcess);
    }
}
