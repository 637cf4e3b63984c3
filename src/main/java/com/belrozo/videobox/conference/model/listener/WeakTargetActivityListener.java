/*
 * Base activity listener that reaches its target only through a weak reference, so holding the
 * listener does not stop the target from being collected; the three lifecycle callbacks are empty
 * defaults for subclasses.
 */
package com.belrozo.videobox.conference.model.listener;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.app.ZMActivity;

public class WeakTargetActivityListener<V> implements ActivityListener {
  protected WeakReference<V> targetRef;

  public WeakTargetActivityListener(V v) {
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
  public void onActivityCreate(ZMActivity zMActivity) {
  }

  @Override
  public void onActivityResume() {
  }

  @Override
  public void onActivityDestroy() {
  }
}
