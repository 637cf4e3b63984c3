package unnamed;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps a RequestBody so the bytes it writes are counted and reported to the listener as a
 * percentage of the content length.
 */
public class ProgressRequestBody extends RequestBody {
    public static final String TAG = "q55";

    public final RequestBody delegate;
    public final ProgressListener listener;
    public BufferedSink countingSink;
    private BufferedSink wrappedSink;
    public long contentLength = 0;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
        if (this.delegate != null) {
            try {
                // Cached total; it stays 0 when the delegate is null or throws, and write then
                // asks again on the first write.
                contentLength = delegate.contentLength();
            } catch (IOException exception) {
                HCLog.error(TAG, "contentLength exception " + exception.getMessage());
            }
        }
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A Buffer sink receives nothing from this body and no progress is reported for it.
        if (sink instanceof Buffer) {
            return;
        }
        //包装源sink, 加入进度监听
        if (countingSink == null || wrappedSink != sink) {
            // The wrapper is built again whenever a different sink is passed, so its byte count
            // and throttle state carry over only to later calls with the same sink.
            countingSink = Okio.buffer(wrapSink(sink));
            wrappedSink = sink;
        }
        //调用原RequestBody的writeTo方法来包装器传入实现进度监听
        delegate.writeTo(countingSink);
        // Flush so bytes still held in the buffered sink pass through the counting wrapper before
        // writeTo returns.
        countingSink.flush();
    }

    public final Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            //总共写入的byte长度
            private long bytesWritten = 0;

            //上次更新的进度
            private int lastProgress;

            //更新时间
            private long lastReportTime;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (getTotalBytes(ProgressRequestBody.this) == 0) {
                    //获取一下contentLength， 避免因为上传数据长度未设而导致获取不到。
                    setTotalBytes(ProgressRequestBody.this, ProgressRequestBody.this.contentLength());
                }
                //当前写入字节数
                bytesWritten += byteCount;
                //更新进度
                int progress;
                if (getTotalBytes(ProgressRequestBody.this) > 0) {
                    // Multiplied before dividing in long arithmetic, e.g. 250 of 1000 bytes gives
                    // 25000 / 1000 = 25.
                    progress = (int) ((100 * bytesWritten) / getTotalBytes(ProgressRequestBody.this));
                } else {
                    // With no known total, 0 is reported instead of dividing by zero.
                    progress = 0;
                }

                // Below 100% progress is reported at most once every 50 ms
                if (progress < 100) {
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - lastReportTime) < 50) {
                        return;
                    }
                    lastReportTime = currentTime;
                }

                lastProgress = progress;
                //更新进度监听
                reportProgress(ProgressRequestBody.this, progress, bytesWritten, getTotalBytes(ProgressRequestBody.this));
            }
        };
    }

    /**
     * With no listener, progress is dropped.
     */
    public final void dispatchProgress(int progress, long bytesWritten, long totalBytes) {
        if (listener == null) {
            return;
        }
        listener.onProgress(progress, bytesWritten, totalBytes);
    }

    public static long getTotalBytes(ProgressRequestBody progressRequestBody) {
        return progressRequestBody.contentLength;
    }

    public static long setTotalBytes(ProgressRequestBody progressRequestBody, long contentLength) {
        progressRequestBody.contentLength = contentLength;
        return contentLength;
    }

    public static void reportProgress(ProgressRequestBody progressRequestBody,int progress, long bytesWritten, long totalBytes){
        progressRequestBody.dispatchProgress(progress,bytesWritten,totalBytes);
    }

}
