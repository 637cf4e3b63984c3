/*
 * Loads a configured page into a web view and tears the view down afterwards. The constructor
 * wires page and chrome clients through a shared bridge and turns off file and content access.
 * loadConfigUrl finishes the host activity when there is no config. Otherwise it decodes the
 * requested URL, lets the proxy helper rewrite it and loads the result. destroy detaches the view,
 * clears its cache and history, then either blanks or fully destroys it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.huawei.hwmbiz.GenerateProxyResult;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.webview.GHWebView;
import com.huawei.hwmlogger.HCLog;

public class WebLoader {
    public static final String TAG = "WebLoaderControl";

    public WebViewHost host;
    public GHConfigModel config;
    public GHWebView webView;

    public WebViewBridge bridge;

    public WebLoader(WebViewHost host, GHConfigModel config, GHWebView webView) {
        this.host = host;
        this.config = config;
        this.webView = webView;
        // initWebView runs only after the fields are assigned, because the bridge it creates takes
        // host.
        initWebView();
    }

    public final void initWebView() {
        bridge = new WebViewBridge(host);

        webView.setWebViewClient(new PageLoadWebViewClient(bridge));
        webView.setWebChromeClient(new PageWebChromeClient(bridge));

        //解决WebView任意文件读取漏洞
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
    }

    public void loadConfigUrl() {
        String url;
        if (config == null) {
            host.getActivity().finish();
            return;
        }

        String desUrl = Uri.decode(config.getRequestURL());
        GenerateProxyResult res = ProxyDomainHelper.generateProxyUrl(desUrl);
        // When the proxy helper yields no rewritten URL, the decoded configured URL is loaded as
        // it is.
        if (!TextUtils.isEmpty(res.getResult())) {
            url = res.getResult();
        } else {
            url = desUrl;
        }
        webView.loadUrl(url);
    }

    public void destroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearCache(true);
            webView.clearHistory();
            String applicationId = host.getGHConfig().getSmartProgramID();
            // With a smart program ID the view is only blanked and kept alive. Otherwise it is
            // stopped, emptied and destroyed.
            if (!TextUtils.isEmpty(applicationId)) {
                webView.loadUrl("about:blank");
            } else {
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                HCLog.i(TAG, "destroy webview");
            }

        }
    }
}
