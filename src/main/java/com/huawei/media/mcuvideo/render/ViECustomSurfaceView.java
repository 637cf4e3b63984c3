/*
 * Tracks the lifecycle of this view's own surface and holds a decode size for callers. The holder
 * callbacks registered in the constructor write surfaceStatus under statusLock, and
 * getSurfaceStatus reads it under the same lock. setDecodeSize and getDecodeSize store and report
 * the width and height without any locking.
 */
package com.huawei.media.mcuvideo.render;

import android.content.Context;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.HmeLogHelper;

public class ViECustomSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "hme_engine_java[VieCustomSurfaceView]";

	public interface DecoderSizeCallback {
	}

	// 0: none, 1: created, 2: destroyed
	public volatile int surfaceStatus = 0;

	public int decodeWidth = 0;

	public int decodeHeight = 0;

	public final Object statusLock = new Object();

	public ViECustomSurfaceView(Context context)
	{
		super(context);
		// Registering here is what lets surfaceCreated and surfaceDestroyed update the status;
		// without it the status stays 0.
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		HmeLogHelper.info(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		synchronized (statusLock)
		{
			surfaceStatus = 1;
		}
		HmeLogHelper.info(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		synchronized (statusLock)
		{
			surfaceStatus = 2;
		}
		HmeLogHelper.info(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceDestroyed");
	}

	@Override
	public void finalize() throws Throwable
	{
		try
		{
			HmeLogHelper.info(TAG, "VieCustomSurface:" + this.getHolder().getSurface() + ",finalize");
		}
		finally
		{
			super.finalize();
		}
	}

	public int getSurfaceStatus()
	{
		synchronized (statusLock)
		{
			return surfaceStatus;
		}
	}

	/**
	 * Accepts the callback and does nothing with it.
	 */
	public void setDecoderSizeCallback(DecoderSizeCallback decoderSizeCallBack)
	{

	}

	public void setDecodeSize(int width, int height)
	{
		if (decodeWidth != width || decodeHeight != height)
		{
			decodeWidth = width;
			decodeHeight = height;
		}
	}

	public Size getDecodeSize()
	{
		// Builds a new Size on each call, which is 0x0 until setDecodeSize has run.
		return new Size(decodeWidth, decodeHeight);
	}
}
