/*
 * Routes touch events to an Android GestureDetector through the TouchEventHandler interface:
 * onTouchEvent passes each event to touchHandler, which hands it to the detector and returns
 * whether the detector consumed it. The detector is built once in the constructor with the given
 * listener and optional Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorWrapper {
    public final TouchEventHandler touchHandler;

    public static class GestureDetectorImpl implements TouchEventHandler {
        public final GestureDetector detector;

        public GestureDetectorImpl(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
            detector = new GestureDetector(context, listener, handler);
        }

        @Override
        public boolean handleTouchEvent(final MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }

    public interface TouchEventHandler {
        boolean handleTouchEvent(MotionEvent motionEvent);
    }

    public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener) {
        // Passes a null Handler on to the GestureDetector constructor.
        this(context, listener, null);
    }

    public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        touchHandler = new GestureDetectorImpl(context, listener, handler);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        return touchHandler.handleTouchEvent(motionEvent);
    }
}
