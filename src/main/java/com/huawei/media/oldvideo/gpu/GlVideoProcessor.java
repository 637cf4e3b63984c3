/*
 * Owns a worker queue thread with its own EGL context, on which filter work runs, and lets callers
 * start, stop, resize and reset that processing. startProcessing creates the queue, whose start
 * callback builds an offscreen context and asks the lifecycle listener to create filters.
 * stopProcessing stops it, and the stop callback destroys the filters before releasing EGL.
 * configureOutput, resetProcessing and postRunnable hand work to that thread after checking
 * started and runnableQueue under the same lock that start and stop use. Work posted while not
 * started is logged and dropped.
 */
package com.huawei.media.oldvideo.gpu;

import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.VideoEngineLogger;
import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.FilterLifecycle;
import unnamed.GlUtil2;
import unnamed.RunnableQueueThread;

public class GlVideoProcessor implements RunnableQueueThread.QueueListener, GLFilter.FilterListener {
  private static final String TAG = "hme_engine_java[GLVP]";

  public int outputWidth;
  public int outputHeight;
  public FilterLifecycle listener;
  public FilterChain filterChain = null;
  /**
   * Set on start and on every reset or size change.
   */
  public boolean ready = true;

  public RunnableQueueThread runnableQueue = null;
  public boolean started = false;

  /**
   * Guards started and runnableQueue so that a post cannot race a stop that is nulling the queue.
   */
  public ReentrantLock lock = new ReentrantLock();

  public EglCore eglCore = null;
  public EGLSurface eglSurface = null;
  public EGLContext eglContext = null;

  public GlVideoProcessor(){

  }

  /* before start the size is stored directly; afterwards it is applied on the queue and a size change resets processing */
  public void configureOutput(final int width, final int height){
    VideoEngineLogger.info(TAG, "config output as "+width+"x"+height);
    lock.lock();
    try{
      if(!started){
        outputWidth = width;
        outputHeight = height;
        return;
      }
    } finally {
      lock.unlock();
    }

    // Compared against the current size on the queue before the update replaces it, and the
    // reset runs there right after that update. If processing stops first, both are dropped.
    postRunnable(new Runnable() {
      @Override
      public void run() {
        // For example, going from 640x480 to 640x360 sets needReset and rebuilds the filters
        // through the listener, while posting 640x480 again only reassigns the same values.
        final boolean needReset = (outputWidth != width || outputHeight != height);
        outputWidth = width;
        outputHeight = height;
        if(needReset){
          setReady(true);
          if(listener != null){
            listener.onResettingFilters();
          }
        }
      }
    });

  }

  public boolean isQueueIdle(){
    lock.lock();
    try{
      if(runnableQueue == null){
        return true;
      }
      // A queue that is shutting down counts as idle.
      return runnableQueue.isStopping();
    }
    finally {
      lock.unlock();
    }
  }

  public void resetProcessing(){
    VideoEngineLogger.info(TAG, "enter reset Processing.");
    lock.lock();
    try{
      if(!started){
        VideoEngineLogger.info(TAG, "not started, can not reset");
        return;
      }
      if(runnableQueue == null){
            VideoEngineLogger.error(TAG, "runnableQueue is null!");
        return;
      }
      // This enqueues while still holding the lock, so a concurrent stop cannot slip in between
      // the started check and the enqueue.
      runnableQueue.enqueue(new Runnable() {
        public void run() {
          setReady(true);
          if(listener != null){
            listener.onResettingFilters();
          }
        }
      });
    }
    finally {
      lock.unlock();
      VideoEngineLogger.info(TAG, "leave reset Processing.");
    }
  }

  public void postRunnable(Runnable runnable){
    lock.lock();
    try{
      if(!started){
        VideoEngineLogger.info(TAG, "not started!");
        return;
      }
      if(runnableQueue == null){
        VideoEngineLogger.error(TAG, "runnableQueue is null!");
        return;
      }
      runnableQueue.enqueue(runnable);
    }
    finally {
      lock.unlock();
    }
  }

  @Override
  public void onFilterProcessEnd(int fboId, int textureId) {

  }

  public void startProcessing(){
    VideoEngineLogger.info(TAG, "enter start Processing.");
    lock.lock();
    try{
      if(started){
        VideoEngineLogger.info(TAG, "already started!");
        return;
      }

      // This object is passed as the queue's listener, which is how onRunnableQueueStart and
      // onRunnableQueueStop are tied to this queue.
      runnableQueue = new RunnableQueueThread(this);
      runnableQueue.startQueue();
      started = true;

      setReady(true);
    }
    finally {
      lock.unlock();
      VideoEngineLogger.info(TAG, "leave start Processing.");
    }

  }

  public void stopProcessing(){
    VideoEngineLogger.info(TAG, "enter stop Processing.");
    lock.lock();
    try{
      if(!started){
        VideoEngineLogger.info(TAG, "already stopped!");
        return;
      }
      // Cleared before the queue is stopped, so posts that arrive meanwhile are dropped rather
      // than enqueued on a queue that is going away.
      started = false;
      if(runnableQueue == null){
            VideoEngineLogger.error(TAG, "runnableQueue is null!");
        return;
      }

      try {
        runnableQueue.stopQueue();
      } catch (Exception e) {
            VideoEngineLogger.error(TAG, "fail to stop RunnableQueue!");
      } finally {
        // Nulled even when stopQueue throws, so the next startProcessing builds a fresh queue.
        runnableQueue = null;
      }
    }
    finally {
      lock.unlock();
      VideoEngineLogger.info(TAG, "leave stop Processing.");
    }

  }

  @Override
  public void onRunnableQueueStart(){
    VideoEngineLogger.info(TAG, "enter onRunnableQueueStart");
    eglCore = new EglCore(eglContext, 0);
    // A 1x1 offscreen surface is enough to make the context current, because filters draw into
    // framebuffers.
    eglSurface = eglCore.createOffscreenSurface(1, 1);
    eglCore.makeCurrent(eglSurface);

    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glDisable(GLES20.GL_CULL_FACE);

    GlUtil2.setupDefaultState();
    // Filters are created only after the context is current and the default state is set, so they
    // can allocate GL objects.
    if(listener != null){
      listener.onCreateFilters();
    }

    VideoEngineLogger.info(TAG, "leave onRunnableQueueStart");
  }

  @Override
  public void onRunnableQueueStop(){
    VideoEngineLogger.info(TAG, "enter onRunnableQueueStop");
    if(listener != null){
      // Filters are destroyed first, while the context is still current, and only then are the
      // surface and the context released.
      listener.onDestroyFilters();
    }

    if(eglCore != null){
      if(eglSurface != null){
        if(eglCore.isCurrent(eglSurface)){
          // The surface is detached from the context before it is released.
          eglCore.makeNothingCurrent();
        }
        eglCore.releaseSurface(eglSurface);
        eglSurface = null;
      }
      eglCore.release();
      eglCore = null;
    }

    VideoEngineLogger.info(TAG, "leave onRunnableQueueStop");
  }

  public boolean isReady() {
    return ready;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setListener(FilterLifecycle listener){
    this.listener = listener;
  }

}
