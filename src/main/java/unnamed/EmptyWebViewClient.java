/*
 * No-op WebViewEventListener: every load, error, progress and page-start callback is ignored, and
 * shouldOverrideLoad returns false for every URL.
 */
package unnamed;

public class EmptyWebViewClient implements WebViewEventListener {
    @Override
    public boolean shouldOverrideLoad(android.webkit.WebView view, String url) {
        return false;
    }

    @Override
    public void onLoadResult(android.webkit.WebView view, boolean ret, String url) {
    }

    @Override
    public void onLoadError(android.webkit.WebView view, String description, int errorCode, String failUrl) {
    }

    @Override
    public void onProgressChange(android.webkit.WebView view, int progress) {
    }


    @Override
    public void onPageStart(android.webkit.WebView view, String url) {
    }
}
