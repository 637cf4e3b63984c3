package com.huawei.sparkmedia.video.gip;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import unnamed.FrameBufferPool;
import unnamed.RenderTarget;

/**
 * 滤镜链：按加入顺序依次执行滤镜，每个滤镜画到池中取出的FrameBuffer上
 */
public class GLFiltersRunner
{
    private static final String TAG = "hme_engine_java[FR]";

    private final List<GLFilter> filters = new LinkedList<GLFilter>();

    private final int width;

    private final int height;

    private GLFilter.FilterProcessEndCallback processEndCallback = null;

    private FrameBufferPool framePool = new FrameBufferPool();

    public GLFiltersRunner(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Every filter is initialized at the chain's size, not at the previous filter's output size.
     */
    public void addFilter(GLFilter filter)
    {
        filter.initialize(width, height);
        filters.add(filter);
    }

    /**
     * Needs the GL context current, because the pooled framebuffers are deleted here. The runner
     * cannot process again afterwards.
     */
    public void destroy()
    {
        for (GLFilter filter : filters)
        {
            filter.destroy();
        }
        filters.clear();
        processEndCallback = null;
        if (framePool != null)
        {
            framePool.clear();
            framePool = null;
        }
    }

    /**
     * Runs the chain on the input textures. Each filter draws into a target of its output texture
     * size; the previous target goes back to the pool once the next filter has sampled it. The
     * last target is handed to the callback and is recycled right after it returns.
     */
    public void process(int[] inputTextures)
    {
        if (framePool == null)
        {
            return;
        }
        int[] textures = inputTextures;
        RenderTarget current = null;
        for (GLFilter filter : filters)
        {
            RenderTarget previous = current;
            current = framePool.acquire(filter.getOutputTexWidth(), filter.getOutputTexHeight());
            textures = filter.process(textures, current);
            if (previous != null)
            {
                framePool.release(previous);
            }
        }

        if (current != null)
        {
            if (processEndCallback != null && current.getFramebufferId() != 0)
            {
                processEndCallback.onFilterProcessEnd(current.getFramebufferId(), current.getTextureId());
            }
            framePool.release(current);
        }
    }

    public void setProcessEndCallback(GLFilter.FilterProcessEndCallback callback)
    {
        if (filters.isEmpty())
        {
            Log.e(TAG, "no filter!");
            return;
        }
        processEndCallback = callback;
    }

    public List<GLFilter> getFilters()
    {
        return filters;
    }

    public GLFilter getFirstFilter()
    {
        return filters.isEmpty() ? null : filters.get(0);
    }

    public GLFilter getLastFilter()
    {
        return filters.isEmpty() ? null : filters.get(filters.size() - 1);
    }
}
