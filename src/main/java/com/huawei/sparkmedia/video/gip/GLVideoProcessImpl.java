package com.huawei.sparkmedia.video.gip;

import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.huawei.sparkmedia.video.LogUtils;
import com.huawei.sparkmedia.video.gles.EglCore;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.GlUtil2;
import unnamed.RunnableQueueThread;

/**
 * GL work runs on its own queue thread with an offscreen EGL context. The subclass builds its
 * filters in the callback, feeds frames through runOnQueue and receives the chain's result in
 * onFilterProcessEnd.
 */
public abstract class GLVideoProcessImpl
    implements GLVideoProcess, RunnableQueueThread.QueueListener, GLFilter.FilterProcessEndCallback
{
    private static final String TAG = "hme_engine_java[GLVP]";

    protected GLFiltersRunner filtersRunner = null;

    protected int outputWidth;

    protected int outputHeight;

    private Callback callback = null;

    private boolean started = false;

    /**
     * True from each start or reset until the subclass clears it after its first frame.
     */
    private boolean firstFrame = true;

    private RunnableQueueThread runnableQueue = null;

    /**
     * Guards started and runnableQueue; queued work runs outside it.
     */
    private final ReentrantLock lock = new ReentrantLock();

    private EglCore eglCore = null;

    private EGLSurface eglSurface = null;

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * Before start the size is stored directly. Afterwards it is applied on the queue, and a real
     * change resets the filters after it.
     */
    @Override
    public void setOutputSize(final int width, final int height)
    {
        LogUtils.i(TAG, "config output as " + width + "x" + height);
        lock.lock();
        try
        {
            if (!started)
            {
                outputWidth = width;
                outputHeight = height;
                return;
            }
        }
        finally
        {
            lock.unlock();
        }

        runOnQueue(new Runnable() {
            @Override
            public void run()
            {
                final boolean changed = outputWidth != width || outputHeight != height;
                outputWidth = width;
                outputHeight = height;
                if (changed)
                {
                    setFirstFrame(true);
                    if (callback != null)
                    {
                        callback.onResettingFilters();
                    }
                }
            }
        });
    }

    /**
     * Ignored when not started; otherwise the callback rebuilds the filters on the queue.
     */
    public void resetProcess()
    {
        runOnQueue(new Runnable() {
            @Override
            public void run()
            {
                setFirstFrame(true);
                if (callback != null)
                {
                    callback.onResettingFilters();
                }
            }
        });
    }

    /**
     * 向任务队列中添加一个任务；未开始时丢弃
     */
    public void runOnQueue(Runnable task)
    {
        lock.lock();
        try
        {
            if (!started || runnableQueue == null)
            {
                LogUtils.i(TAG, "not started!");
                return;
            }
            runnableQueue.enqueue(task);
        }
        finally
        {
            lock.unlock();
        }
    }

    @Override
    public void startProcess()
    {
        lock.lock();
        try
        {
            if (started)
            {
                LogUtils.i(TAG, "already started!");
                return;
            }
            runnableQueue = new RunnableQueueThread(this);
            runnableQueue.setPriority(Thread.MAX_PRIORITY);
            runnableQueue.startQueue();
            started = true;
            setFirstFrame(true);
        }
        finally
        {
            lock.unlock();
        }
    }

    @Override
    public void stopProcess()
    {
        lock.lock();
        try
        {
            if (!started)
            {
                LogUtils.i(TAG, "already stopped!");
                return;
            }
            // Cleared first so runOnQueue rejects new work; the queue is dropped even if stopping
            // fails, so a later start makes a fresh one.
            started = false;
            try
            {
                runnableQueue.stopQueue();
            }
            catch (Exception e)
            {
                LogUtils.e(TAG, "fail to stop RunnableQueue!");
            }
            finally
            {
                runnableQueue = null;
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * True when there is no queue or it is stopping.
     */
    public boolean isStopping()
    {
        lock.lock();
        try
        {
            return runnableQueue == null || runnableQueue.isStopping();
        }
        finally
        {
            lock.unlock();
        }
    }

    public boolean isFirstFrame()
    {
        return firstFrame;
    }

    public void setFirstFrame(boolean firstFrame)
    {
        this.firstFrame = firstFrame;
    }

    @Override
    public void onRunnableQueueStart()
    {
        eglCore = new EglCore(null, 0);
        // The 1x1 surface only makes the context current; filters draw into framebuffers.
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GlUtil2.setupDefaultState();
        if (callback != null)
        {
            callback.onCreateFilters();
        }
    }

    @Override
    public void onRunnableQueueStop()
    {
        // Filters go first, while their GL objects can still be deleted.
        if (callback != null)
        {
            callback.onDestroyFilters();
        }
        if (eglCore != null)
        {
            if (eglSurface != null)
            {
                if (eglCore.isCurrent(eglSurface))
                {
                    eglCore.makeNothingCurrent();
                }
                eglCore.releaseSurface(eglSurface);
                eglSurface = null;
            }
            eglCore.release();
            eglCore = null;
        }
    }
}
