/*
 * Callbacks for WebView page start, progress, load result, load errors and a boolean decision on
 * overriding a URL load.
 */
package unnamed;

import android.webkit.WebView;

public interface WebViewEventListener {

    void onLoadResult(WebView view, boolean success, String info);

    boolean shouldOverrideLoad(WebView view, String url);

    void onPageStart(WebView view, String url);

    void onLoadError(WebView view, String url, int code, String description);

    void onProgressChange(WebView view, int progress);
}
