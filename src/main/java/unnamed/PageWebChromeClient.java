/*
 * Bridges WebView chrome events to one WebViewCallback, so page progress and console output both
 * reach the listener given at construction.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards a page's load progress and its console lines to the listener.
 */
public class PageWebChromeClient extends WebChromeClient {
    public WebViewCallback listener;

    public PageWebChromeClient(WebViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener is public and can be replaced. A null listener throws here.
        listener.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The source and line are joined with a colon into the first argument, e.g. page.js and 12
        // give page.js:12. The return value is the base class's.
        listener.onJsLog(consoleMessage.sourceId() + ":" + consoleMessage.lineNumber(), consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
