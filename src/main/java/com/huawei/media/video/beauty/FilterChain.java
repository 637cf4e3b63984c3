/*
 * Runs an ordered list of GL filters over one frame. Each filter draws into a framebuffer taken
 * from a shared pool, and its output textures become the next filter's input. Pool targets are
 * sized by each filter's own getWidth and getHeight. A target goes back to the pool once the
 * following filter has read it, and the last one goes to the listener.
 */
package com.huawei.media.video.beauty;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import unnamed.FrameBufferPool;
import unnamed.RenderTarget;

public class FilterChain {
	public GLFilter.FilterProcessListener listener = null;
    public int width;
    public int height;
    public List<GLFilter> filters;
    public FrameBufferPool framePool = new FrameBufferPool();


    public FilterChain(int width, int height) {
        this.width = width;
        this.height = height;
        this.filters = new LinkedList<GLFilter>();
    }

    public void addFilter(GLFilter filter) {
        // Every filter takes the chain's size before it joins; filters such as the YUV packer
        // derive their output size from it.
        filter.setSizeOnce(width, height);
        filters.add(filter);
    }

    public void release() {
    	for (GLFilter filter : filters) {
    		filter.markUninitialized();
    	}
    	// After release the list is null, so the chain cannot be used again and a new one must be
    	// built.
    	filters = null;
    	listener = null;

    	framePool.clear();
    	framePool = null;

    }
    
    public void process(int[] inputTextureIDs) {
    	RenderTarget previousFrameForBypass = null;
        for (GLFilter filter : filters) {
        	// For a 640x480 chain, a YUV packing filter reports 160x720, so it gets a 160x720
        	// target for its step.
        	RenderTarget currentFrame = framePool.acquire(filter.getWidth(), filter.getHeight());

			inputTextureIDs = filter.drawRgba(inputTextureIDs, currentFrame);

			// The previous target is returned only after this draw, because its texture was this
			// filter's input.
			if (previousFrameForBypass != null) {
				framePool.release(previousFrameForBypass);
			}
			previousFrameForBypass = currentFrame;
		}
		
		if (previousFrameForBypass != null && listener != null) {
			// The final target is reported and returned to the pool only when its framebuffer id
			// is non-zero.
			if (previousFrameForBypass.getFramebufferId() != 0) {
				listener.onFilterProcessEnd(
						previousFrameForBypass.getFramebufferId(),
						previousFrameForBypass.getTextureId());
				framePool.release(previousFrameForBypass);
			}

		}
    }

    public void setListener(GLFilter.FilterProcessListener listener) {
    	// The listener is ignored while the chain is empty, so filters must be added before it is
    	// set.
    	if (filters.size() == 0) {
    		Log.e("hme_engine_java[FR]", "no filter!");
    	}
    	else {
    		this.listener = listener;
    	}
    }

    public List<GLFilter> getFilters() {
        return filters;
    }

	/**
	 * Both accessors require at least one filter; on an empty list get throws
	 * IndexOutOfBoundsException.
	 */
	public GLFilter getFirstFilter() {
		return filters.get(0);
	}

	public GLFilter getLastFilter() {
		return filters.get(filters.size()-1);
	}
}
