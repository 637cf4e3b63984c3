/*
 * Delivers queued conference events to their subscribers on the main thread, because the handler
 * is bound to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hwmlogger.HCLog;

public class MainThreadEventHandler extends Handler {
    public static final String TAG = "ia2";

    @Override
    public void handleMessage(Message msg) {
        // Messages with what == 2 are ignored. Every other message must carry a QueuedConfMessage in
        // obj.
        if (msg.what != 2) {
            QueuedConfMessage eventMore = (QueuedConfMessage) msg.obj;
            try {
                eventMore.subscriber.onEvent(eventMore.event, eventMore.args);
            } catch (RuntimeException e) {
                // A RuntimeException from a subscriber is logged with its event and not rethrown,
                // so the main thread keeps running.
                HCLog.error(TAG, "catch a excption in default, " + e.toString() + " Event: " + eventMore.event);
            } finally {
                // Clearing obj drops the reference to the event and its args once the message has
                // been handled.
                msg.obj = null;
            }
        }
    }

    public MainThreadEventHandler() {
        super(Looper.getMainLooper());
    }
}
