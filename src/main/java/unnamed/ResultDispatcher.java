package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public class ResultDispatcher {

    public final FontCallback callback;

    public final Handler handler;

    public ResultDispatcher(FontCallback callback) {
        this.callback = callback;
        // Without an explicit handler, callbacks are posted to the handler from HandlerProvider.
        this.handler = HandlerProvider.get();
    }

    public ResultDispatcher(FontCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * The callback is posted, not called directly. It always runs on the handler's thread, and
     * only after this method has returned.
     */
    public final void dispatchError(final int code) {
        final FontCallback target = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onRequestFailed(code);
            }
        });
    }

    public void dispatchResult(FontResult result) {
        // A successful result delivers its typeface. Any other result forwards statusCode as the
        // error code.
        if (result.isSuccess()) {
            dispatchTypeface(result.typeface);
        } else {
            dispatchError(result.statusCode);
        }
    }

    public final void dispatchTypeface(final Typeface typeface) {
        final FontCallback target = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onTypefaceLoaded(typeface);
            }
        });
    }

}
