/*
 * Passes WebView page events on to a WebViewCallback listener and adds rules of its own. A page
 * start blocks network images, and the following finish lifts that block and turns off content
 * access and geolocation. A start with a null or empty URL loads the configured default page
 * instead. Links that are not http or https never load in the view, and all error callbacks reach
 * the listener as URL, code and description.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmlogger.HCLog;

public class PageLoadWebViewClient extends WebViewClient {
    public static final String TAG = "l82";
    public WebViewCallback listener;
    /**
     * Set at page start and cleared in onPageFinished, so the settings there change only after a
     * start that blocked images.
     */
    public boolean imagesBlocked = false;

    public PageLoadWebViewClient(WebViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        HCLog.d(TAG, "onPageFinished url = " + url);
        super.onPageFinished(view, url);
        listener.onPageFinished(view, url);
        if (imagesBlocked) {
            view.getSettings().setAllowContentAccess(false);
            view.getSettings().setGeolocationEnabled(false);
            view.getSettings().setBlockNetworkImage(false);
            imagesBlocked = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        HCLog.d(TAG, "onPageStarted url = " + url);

        // The listener is not told about this start; the default page then starts a load of its
        // own.
        if(!isValidUrl(url)){
            view.loadUrl(DBConfig.Default.getInstance().getDefaultPageUrl());
            return;
        }
        imagesBlocked = true;
        view.getSettings().setBlockNetworkImage(true);
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        listener.onReceivedError(view, request.getUrl().toString(),
                error.getErrorCode(), error.getDescription().toString());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        listener.onReceivedError(view, request.getUrl().toString(),
                errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        HCLog.i(TAG, "onReceivedSslError");
        // The base implementation cancels the load, so a page with a certificate error is not
        // shown.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        listener.onUrlLoading(view, url);
        try {
            // Returning true keeps the WebView from loading the link whatever the routing does,
            // and an exception while parsing or routing ends the same way.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                RouterUtil.canHandleIntent(listener.getBridge().getActivity(), intent);
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The listener may supply a response; null lets the WebView fetch the resource itself.
        WebResourceResponse response = listener.shouldInterceptRequest(view, request.getUrl().toString());
        if (response == null) {
            return super.shouldInterceptRequest(view, request);
        }
        return response;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only redirects are reported here; the base implementation forwards the URL to the String
        // overload above, where the scheme check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String url = request.getUrl().toString();
            if (request.isRedirect()) {
               listener.onUrlLoading(view, url);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        listener.onReceivedError(view, failingUrl, errorCode, description);
    }

    /**
     * Rejects only null or empty strings; any non-empty text passes.
     */
    public final boolean isValidUrl(String url){
        if(url == null || url.length() <= 0){
            return false;
        }
        return true;
    }
}
