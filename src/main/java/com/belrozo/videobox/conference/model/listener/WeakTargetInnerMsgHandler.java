/*
 * Base inner-message listener that keeps its target through a weak reference, so the target can be
 * collected while the listener is still held; subclasses read targetRef and override
 * handleInnerMsg, which returns false here.
 */
package com.belrozo.videobox.conference.model.listener;

import com.belrozo.videobox.conference.model.message.InnerMessage;

import java.lang.ref.WeakReference;

public class WeakTargetInnerMsgHandler<V> implements InnerMsgListener {
  protected WeakReference<V> targetRef;

  public WeakTargetInnerMsgHandler(V v) {
    this.targetRef = new WeakReference<>(v);
  }

  public void setTarget(V v) {
    WeakReference<V> weakReference = this.targetRef;
    if (weakReference != null) {
      weakReference.clear();
    }
    this.targetRef = new WeakReference<>(v);
  }

  @Override
  public <T> boolean handleInnerMsg(InnerMessage<T> innerMessage) {
    return false;
  }
}
