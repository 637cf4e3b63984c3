/*
 * Runs its own thread that takes media frames from a shared queue in FIFO order and draws each one
 * through the strategy from DataConfStrategyProvider. Producers put frames on the queue, and the
 * thread blocks on take until one arrives. It stops when it takes a StopFrame. The constructor
 * starts the thread, so creating the object is enough to begin processing.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import java.util.concurrent.LinkedBlockingQueue;

public class QueueFrameProcessor extends Thread {
    public final LinkedBlockingQueue<MediaFrameBase> mFrameQueue;

    public QueueFrameProcessor(LinkedBlockingQueue<MediaFrameBase> queue, String name) {
        super(name);
        HCLog.info("ProcessFrameWithQueue", " start ProcessFrameWithQueue thread name: " + name);
        // Set before start so the new thread sees the queue; Thread.start makes writes done before
        // it visible to the started thread.
        mFrameQueue = queue;
        this.start();
    }

    public final void processFrame(MediaFrameBase frame) {
        // Chooses the draw call by the frame's class. YUV frames pass one pixel stride for all
        // three planes, and frames of any other class are skipped.
        if (frame instanceof FrameInfo) {
            FrameInfo frameInfo = (FrameInfo) frame;
            DataConfStrategyProvider.getStrategy().drawYuvFrame(frameInfo.getWidth(), frameInfo.getHeight(),
                    frameInfo.getYPlane(), frameInfo.getYRowStride(), frameInfo.getPixelStride(),
                    frameInfo.getUPlane(), frameInfo.getURowStride(), frameInfo.getPixelStride(),
                    frameInfo.getVPlane(), frameInfo.getVRowStride(), frameInfo.getPixelStride());
        } else if (frame instanceof BufferFrame) {
            BufferFrame bufferFrame = (BufferFrame) frame;
            DataConfStrategyProvider.getStrategy().drawEglFrame(bufferFrame.getEglContext(), bufferFrame.getTextureId(),
                    bufferFrame.getWidth(), bufferFrame.getHeight());
        } else if (frame instanceof PixelBuffer) {
            PixelBuffer srcFrame = (PixelBuffer) frame;
            DataConfStrategyProvider.getStrategy().drawPixelBuffer(srcFrame.getPixels(), srcFrame.getWidth(),
                    srcFrame.getHeight(), srcFrame.getStride(), 0, 0);
        }
    }

    @Override
    public void run() {
        // The only way out of this loop is the StopFrame sentinel. An interrupt is logged and
        // the loop carries on with a null frame, so interrupting does not stop the thread.
        while (true) {
            MediaFrameBase base = null;
            try {
                base = mFrameQueue.take();
            } catch (InterruptedException e) {
                HCLog.error("ProcessFrameWithQueue", " InterruptedException error: " + e.toString());
            }
            // Frames queued behind the StopFrame are never drawn.
            if (base instanceof StopFrame) {
                Thread thread = Thread.currentThread();
                HCLog.info("ProcessFrameWithQueue", " stop ProcessFrameWithQueue thread " + thread.getName());
                return;
            }

            if (base != null) {
                processFrame(base);
            }
        }
    }
}
