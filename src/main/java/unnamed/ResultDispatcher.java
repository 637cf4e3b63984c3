/*
 * Delivers the outcome of a font request to a FontRequestCallback by posting onto a Handler, so
 * the callback always runs on that handler's thread rather than the caller's. dispatchResult picks
 * the success or failure path from the FontResult.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public class ResultDispatcher {

    public final FontRequestCallback callback;

    public final Handler handler;

    public ResultDispatcher(FontRequestCallback callback) {
        this.callback = callback;
        // Without an explicit handler, callbacks are posted to the calling thread's looper (the main one if it has none).
        this.handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public ResultDispatcher(FontRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * The callback is captured in a final local so the posted Runnable can use it. The error code
     * is passed through unchanged.
     */
    public final void dispatchError(final int code) {
        final FontRequestCallback target = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onTypefaceRequestFailed(code);
            }
        });
    }

    /**
     * A successful result sends its typeface, and any other result sends its status code. Either
     * way the call returns before the callback runs.
     */
    public void dispatchResult(FontResult result) {
        if (result.isSuccess()) {
            dispatchTypeface(result.typeface);
        } else {
            dispatchError(result.statusCode);
        }
    }

    public final void dispatchTypeface(final Typeface typeface) {
        final FontRequestCallback target = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onTypefaceRetrieved(typeface);
            }
        });
    }

}
