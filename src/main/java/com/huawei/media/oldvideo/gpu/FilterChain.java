/*
 * Runs a list of GPU filters in order, each filter reading the texture the previous one wrote,
 * with intermediate framebuffers taken from a shared pool. Filters get the chain's size when
 * added, and run hands the last framebuffer and texture to the listener. release clears filter
 * state and frees the pooled buffers.
 */
package com.huawei.media.oldvideo.gpu;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import unnamed.BufferPool;
import unnamed.FramebufferTarget;

public class FilterChain {
  public static String TAG = "hme_engine_java[FR]";
  public List<GLFilter> filters;
  public int width;
  public int height;
  public GLFilter.FilterListener listener = null;
  public BufferPool bufferPool = new BufferPool();

  public FilterChain(int width, int height) {
    this.width = width;
    this.height = height;
    filters = new LinkedList<>();
  }

  public void addFilter(GLFilter filter) {
    filter.updateSize(width, height);
    filters.add(filter);
  }

  public void release() {
    for (GLFilter filter : filters) {
      filter.clearDirty();
    }
    filters = null;
    listener = null;
    bufferPool.releaseAll();
    bufferPool = null;
  }

  public void run(int[] textureId) {
    FramebufferTarget src, dst;
    src = null;
    // each filter renders into a fresh buffer; the previous one is returned to the pool
    for (GLFilter filter : filters) {
      // The buffer is sized from the filter's own getWidth and getOutputHeight, not the chain's
      // size, so a filter that changes its output shape gets a matching target.
      dst = bufferPool.acquire(filter.getWidth(), filter.getOutputHeight());
      // The returned ids become the next filter's input, and src is released only after this draw
      // because it still holds the texture being read.
      textureId = filter.drawRgba(textureId, dst);
      if (src != null) {
        bufferPool.release(src);
      }
      src = dst;
    }

    // The last buffer goes back to the pool only after the listener has used its ids.
    if (src != null && listener != null && src.getFramebufferId() != 0) {
     listener.onFilterProcessEnd(src.getFramebufferId(), src.getTextureId());
     bufferPool.release(src);
    }
  }

  public void setListener(GLFilter.FilterListener listener) {
    if (filters.size() == 0) {
      Log.e(TAG, "no filter!");
      return;
    }

    this.listener = listener;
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
