package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * WebView 回调
 *
 */
public interface WebViewCallback {

    /**
     * 页面加载开始
     *
     * @param view webview
     * @param loadUrl H5 Url
     * @param favicon 图标
     */
    void onPageStarted(WebView view, String loadUrl, Bitmap favicon);

    /**
     * 页面加载结束
     *
     * @param view webview
     */
    void onPageFinished(WebView view, String loadUrl);

    /**
     * jslog
     *
     * @param log log
     */
    void onJsLog(String source, String log);

    /**
     * 获得交互桥
     *
     * @return 交互桥
     */
    WebViewHost getBridge();

    /**
     * 拦截 request对象
     *
     * @param view webview
     * @param url 请求URL
     * @return 拦截后的响应
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * URL请求拦截
     *
     * @param clickUrl 拦截URL
     */
    void onUrlLoading(WebView view, String clickUrl);

    /**
     * onReceivedError
     *
     * @param view view
     * @param errorReason errorReason
     */
    void onReceivedError(WebView view, String errorReason, int errorCode, String failingUrl);

    /**
     * 进度设置扩展
     *
     * @param view view
     * @param newProcess newProcess
     */
    void onProgressChanged(WebView view, int newProcess);
}
