package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler on a given looper that passes its messages to a callback. The callback is held
 * weakly, so a pending message does not keep its owner alive; once the owner is gone the message
 * is dropped.
 */
public class DelayHandler extends Handler {
    private final WeakReference<HandlerCallback> callback;

    public DelayHandler(Looper looper, HandlerCallback callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }
}
