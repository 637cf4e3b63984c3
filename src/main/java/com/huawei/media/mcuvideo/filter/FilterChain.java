/*
 * Runs one frame through an ordered list of GL filters. Each filter draws into a render target
 * taken from a shared pool at that filter's own output size, and the texture ids it returns feed
 * the next filter. The previous target goes back to the pool only after the next filter has drawn
 * from it. After the last filter, the end listener gets the final framebuffer and texture ids.
 * release() nulls the list and the pool, so it must be the last call.
 */
package com.huawei.media.mcuvideo.filter;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import unnamed.FrameBufferPool;
import unnamed.RenderTarget;

public class FilterChain {
    public static String logTag = "hme_engine_java[FR]";
    public GLFilter.FilterListener endListener = null;
    public List<GLFilter> filters;
    public int width;
    public int height;
    public FrameBufferPool framePool = new FrameBufferPool();

    public FilterChain(int width, int height) {
        this.width = width;
        this.height = height;
        this.filters = new LinkedList<GLFilter>();
    }

    public void addFilter(GLFilter filter) {
        // Each filter is sized to the chain before it is appended, and the order of adds is the
        // draw order.
        filter.initSize(width, height);
        filters.add(filter);
    }

    public void release() {
        // release every filter
        for (GLFilter filter : filters) {
            filter.markUninitialized();
        }

        filters = null;
        endListener = null;
        framePool.clear();
        framePool = null;
    }

    public void process(int[] inId) {
        int[] prevId = inId;
        RenderTarget curTarget = null;
        RenderTarget prevTarget;
        for (GLFilter filter : filters) {
            prevTarget = curTarget;
            // The size comes from the filter, not the chain; a YuvPackFilter in a 640x480 chain
            // asks for 160x720.
            curTarget = framePool.acquire(filter.getWidth(), filter.getOutputHeight());
            prevId = filter.drawRgba(prevId, curTarget);
            if (prevTarget != null) {
                framePool.release(prevTarget);
            }
        }

        // An empty filter list leaves curTarget null, and a framebuffer id of 0 is skipped, so in
        // either case no listener call happens.
        if (curTarget != null && endListener != null
                && curTarget.getFramebufferId() != 0) {
            endListener.onFilterProcessEnd(curTarget.getFramebufferId(), curTarget.getTextureId());
            // release current buffer
            framePool.release(curTarget);
        }
    }

    public void setEndListener(GLFilter.FilterListener endListener) {
        // The listener is refused while the list is empty, so filters must be added first.
        if (filters.size() == 0) {
            Log.e(logTag, "no filter!");
            return;
        }
        this.endListener = endListener;
    }

    public List<GLFilter> getFilters() {
        return filters;
    }

    public GLFilter getFirstFilter() {
        return filters.get(0);
    }

    public GLFilter getLastFilter() {
        return filters.get(filters.size() - 1);
    }
}
