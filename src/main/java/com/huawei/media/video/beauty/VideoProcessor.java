/*
 * Runs GL work on a dedicated high-priority queue thread that owns an offscreen EGL context; other
 * threads hand work to it as posted Runnables. The lock guards started and runnableQueue, so
 * start, stop, reset and posts from other threads see one consistent state. When the queue starts,
 * it makes the context current and then calls onCreateFilters. When it stops, it calls
 * onDestroyFilters before the context is released. Resets and real size changes run on the queue
 * thread, set ready and call onResettingFilters.
 */
package com.huawei.media.video.beauty;

import android.opengl.EGLSurface;
import android.opengl.GLES20;

import java.util.concurrent.locks.ReentrantLock;

import com.huawei.sparkmedia.video.gles.EglCore;
import unnamed.FilterLifecycle;
import unnamed.GlUtil2;
import unnamed.MediaLogger;
import unnamed.VideoRunnableQueueThread;

public class VideoProcessor implements VideoRunnableQueueThread.QueueListener, GLFilter.FilterProcessListener {

	public FilterChain filterChain = null;
	public int width;			// output width
	public int height;			// output height
	public boolean started = false;
	/**
	 * Starts true, and every call to setReady inside this class passes true: on start, on reset
	 * and on a size change.
	 */
	public boolean ready = true;
	public VideoRunnableQueueThread runnableQueue = null;
	public final ReentrantLock lock = new ReentrantLock();
	public FilterLifecycle callback;	// external setup/teardown callback
	public EglCore eglCore = null;		// made current when queue starts
	public EGLSurface eglSurface = null;

	
	public void setOutputSize(final int outputWidth, final int outputHeight) {
		MediaLogger.info("hme_engine_java[GLVP]", "config output as " + outputWidth + "x" + outputHeight);

		lock.lock();
		try {
			// Before start the size is stored directly under the lock. After start the lock is
			// dropped and the change is posted instead. postRunnable checks started again, so if
			// processing stops in between, the update is dropped with only a log line.
			if (started == false) {
				width = outputWidth;
				height = outputHeight;
				return;
			}
		}
		finally {
			lock.unlock();
		}

		// Compared on the queue thread when the posted update runs, so a reset happens only on a
		// real change. The reset runs in the same task, after the size is set.
		postRunnable(new Runnable() {
			@Override
			public void run() {
				final boolean changed = (width != outputWidth || height != outputHeight);
				width = outputWidth;
				height = outputHeight;
				if (changed) {
					setReady(true);
					if (callback != null)
						callback.onResettingFilters();
				}
			}
		});
	}

	/**
	 * Counts as idle when there is no queue or when the existing queue is already stopping.
	 */
	public boolean isQueueIdle() {
		lock.lock();
		try {
			if (runnableQueue == null)
				return true;
			else
				return runnableQueue.isStopping();
		} finally {
			lock.unlock();
		}			
	}

	public void resetProcessing() {
		MediaLogger.info("hme_engine_java[GLVP]", "enter reset Processing.");

		lock.lock();
		try {
			if (started == false) {
				MediaLogger.info("hme_engine_java[GLVP]", "not started, can not reset");
				return;
			}

			if (runnableQueue == null) {
				MediaLogger.error("hme_engine_java[GLVP]", "runnableQueue is null!");
				return;
			}

			// The reset runs on the queue thread, so the callback rebuilds filters while the EGL
			// context is current there.
			runnableQueue.enqueue(new Runnable() {
				@Override
				public void run() {
					setReady(true);
					if (callback != null)
						callback.onResettingFilters();
				}
			});
		} finally {
			lock.unlock();
			MediaLogger.info("hme_engine_java[GLVP]", "leave reset Processing.");
		}

	}		

	public void postRunnable(Runnable runnable) {
		lock.lock();
		try {
			// Posts made before start or after stop are logged and dropped, never kept for later.
			if (started == false) {
				MediaLogger.info("hme_engine_java[GLVP]", "not started!");
				return;
			}

			if (runnableQueue == null) {
				MediaLogger.error("hme_engine_java[GLVP]", "runnableQueue is null!");
				return;
			}

			runnableQueue.enqueue(runnable);
		}
		finally {
			lock.unlock();
		}
	}
	
	public void startProcessing() {
		MediaLogger.info("hme_engine_java[GLVP]", "enter start Processing.");

		lock.lock();
		try {
			if (started == true) {
				MediaLogger.info("hme_engine_java[GLVP]", "already started!");
				return;
			}

			// A new queue thread is built on every start, because stop discards the previous one.
			runnableQueue = new VideoRunnableQueueThread(this);
			runnableQueue.setPriority(Thread.MAX_PRIORITY);
			runnableQueue.startQueue();
			started = true;
			setReady(true);
		}
		finally {
			lock.unlock();
			MediaLogger.info("hme_engine_java[GLVP]", "leave start Processing.");
		}
	}

	public void stopProcessing() {
		MediaLogger.info("hme_engine_java[GLVP]", "enter stop Processing.");

		lock.lock();
		try {
			if (started == false) {
				MediaLogger.info("hme_engine_java[GLVP]", "already stopped!");
				return;
			}

			// started is cleared before the null check, so even with no queue a later start can
			// proceed.
			started = false;

			if (runnableQueue == null) {
				MediaLogger.error("hme_engine_java[GLVP]", "runnableQueue is null!");
				return;
			}

			try {
				runnableQueue.stopQueue();
			} catch (Exception e) {
				MediaLogger.error("hme_engine_java[GLVP]", "fail to stop RunnableQueue!");
			}
			finally {
				// Cleared in finally, so a stopQueue that throws still leaves the processor able
				// to start again.
				runnableQueue = null;
			}
		}
		finally {
			lock.unlock();
			MediaLogger.info("hme_engine_java[GLVP]", "leave stop Processing.");
		}
	}

	
	// called by queue on entry when it runs

    @Override
    public void onRunnableQueueStart() {
		MediaLogger.info("hme_engine_java[GLVP]", "enter onRunnableQueueStart");

    	// The 1x1 offscreen surface only lets the context become current; filters draw into pooled
    	// framebuffers instead.
    	eglCore = new EglCore(null,0);
    	eglSurface = eglCore.createOffscreenSurface(1, 1);
    	eglCore.makeCurrent(eglSurface);

		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glDisable(GLES20.GL_CULL_FACE);

		GlUtil2.setupDefaultState();


    	// Filters are created after the context is current, so their GL objects belong to this
    	// context and thread.
    	if (callback != null) {
    		callback.onCreateFilters();
    	}
    	
		MediaLogger.info("hme_engine_java[GLVP]", "leave onRunnableQueueStart");
    }

    // called by queue on exit when stop requested
    @Override
    public void onRunnableQueueStop() {
		MediaLogger.info("hme_engine_java[GLVP]", "enter onRunnableQueueStop");

    	// Filters are destroyed first, while the context still exists and their GL objects can be
    	// deleted.
    	if (callback != null) {
    		callback.onDestroyFilters();
    	}
    	
    	if (eglCore != null) {
    		if (eglSurface != null) {
    			// The context is detached from the surface before the surface is released.
    			if (eglCore.isCurrent(eglSurface))
    				eglCore.makeNothingCurrent();
    			eglCore.releaseSurface(eglSurface);
    			eglSurface = null;
    		}
        	eglCore.release();
    		eglCore = null;
    	}
    	
		MediaLogger.info("hme_engine_java[GLVP]", "leave onRunnableQueueStop");
    }
	
	@Override
    public void onFilterProcessEnd(int framebufferId, int texId) {
    }

	public boolean isReady() {
		return ready;
	}

	public void setCallback(FilterLifecycle callback) {
		this.callback = callback;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

}
