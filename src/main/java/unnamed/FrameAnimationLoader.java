/*
 * Loads a frame animation from an XML resource whose item elements name a raw image resource and a
 * duration, then plays it in an ImageView, decoding one frame at a time. load hands parsing to
 * ThreadManager, creates the shared main-looper handler on first use and posts the frame list to
 * the callback. startAnimation shows frame 0 and queues a delayed message; the handler then shows
 * the next frame, wrapping to 0, so playback loops until stopAnimation. startAnimation does
 * nothing until some load has created the handler, because showFrame returns while the handler is
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.huawei.hwmlogger.HCLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class FrameAnimationLoader {
    public static final String TAG = "FrameAnimation";
    /**
     * Message what value shared by every animation this loader plays.
     */
    private static final int SHOWING_NEXT_FRAME = 0X123;
    /**
     * Created once by initHandler and never reset; null until the first parse finishes.
     */
    public Handler handler;

    public void startAnimation(List<Frame> frames, ImageView imageView) {
        showFrame(frames, imageView, 0);
    }

    /**
     * Removes every pending frame message on the shared handler, so it stops all animations
     * started through this loader, not just one.
     */
    public void stopAnimation() {
        if (handler != null) {
            handler.removeMessages(SHOWING_NEXT_FRAME);
        }
    }

    public void load(int resId, Context context, FrameCallback callback) {
        loadAsync(resId, context, callback);
    }

    public final void loadAsync(int resId, Context context, FrameCallback callback) {
        ThreadManager.getInstance().start(() -> parseFrames(context, resId, callback));
    }

    /**
     * A parse error stops reading but still delivers the frames gathered so far, possibly none.
     */
    private void parseFrames(Context context, int resId, FrameCallback callback) {
        List<Frame> frames = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            int eventType = parser.getEventType();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_TAG && parser.getName().equals("item")) {
                    frames.add(parseItem(context, parser));
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException exception) {
            HCLog.error(TAG, "Exception");
        }
        // The handler must exist before posting; posting through it runs the callback on the main
        // looper.
        initHandler(context, frames);
        handler.post(() -> {
            if (callback != null) {
                callback.onFramesLoaded(frames);
            }
        });
    }

    /**
     * pos must index frames, so an empty list throws IndexOutOfBoundsException here. Each call
     * schedules exactly one follow-up message after the frame's duration in milliseconds.
     */
    public final void showFrame(List<Frame> frames, ImageView imageView, int pos) {
        if (handler == null) {
            return;
        }
        Frame frame = frames.get(pos);
        try {
            // Only IllegalArgumentException is caught, and the next frame is still scheduled when
            // decoding fails.
            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(),
                BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length)));
        } catch (IllegalArgumentException exception) {
            HCLog.error(TAG, "animateRawManually failed:" + exception);
        }

        Message message = Message.obtain();
        message.what = SHOWING_NEXT_FRAME;
        // arg1 records the shown position so the handler can advance from it.
        message.arg1 = pos;
        message.obj = new Object[] {imageView, frames};

        handler.sendMessageDelayed(message, frame.duration);
    }

    /**
     * Reads one item: the raw resource bytes named by the drawable attribute and the duration,
     * which defaults to 1000 ms when absent; data stays null when no drawable attribute is
     * present.
     */
    public final Frame parseItem(Context context, XmlResourceParser parser) throws IOException {
        byte[] data = null;
        int duration = 1000;

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (parser.getAttributeName(i).equals("drawable")) {
                // A compiled resource reference reads as '@' followed by the numeric id, so
                // substring(1) keeps only the id digits.
                int sourceId = StringUtil.parseIntDefaultZero(parser.getAttributeValue(i).substring(1));
                try (InputStream inputStream = context.getResources().openRawResource(sourceId)) {
                    data = readStream(inputStream);
                }
            } else if (parser.getAttributeName(i).equals("duration")) {
                duration = parser.getAttributeIntValue(i, 1000);
            }
        }
        Frame frame = new Frame();
        frame.data = data;
        frame.duration = duration;
        return frame;
    }

    /**
     * Copies the whole stream into memory in 8 KB chunks; closing inStream is left to the caller.
     */
    public byte[] readStream(InputStream inStream) throws IOException {
        try (ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
            int len;
            byte[] buffer = new byte[1024 * 8];
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (Throwable throwable) {
            HCLog.error(TAG, throwable.toString());
            // Precise rethrow: only IOException or unchecked throwables can reach here, so the
            // throws clause still holds.
            throw throwable;
        }
    }

    /**
     * Only the first call creates the handler; each message carries the frames list of its own
     * animation.
     */
    public final synchronized void initHandler(Context context, List<Frame> frames) {
        if (handler != null) {
            return;
        }
        // Bound to the main looper, so frame updates and the loaded callback both run on the UI
        // thread.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SHOWING_NEXT_FRAME) {
                    int position = msg.arg1;
                    Object[] args = (Object[]) msg.obj;
                    ImageView imageView = (ImageView) args[0];
                    @SuppressWarnings("unchecked")
                    List<Frame> current = (List<Frame>) args[1];
                    // After the last frame the position wraps to 0, so playback never ends by
                    // itself.
                    int nextNum = position + 1;
                    if (nextNum < current.size()) {
                        showFrame(current, imageView, nextNum);
                    } else {
                        showFrame(current, imageView, 0);
                    }
                }
            }
        };
    }

    public interface FrameCallback {
        void onFramesLoaded(List<Frame> image);
    }

    /**
     * Encoded image bytes and display time in milliseconds, both filled by parseItem.
     */
    public static class Frame {
        public byte[] data;
        public int duration;
    }
}
