/*
 * Base polling listener that keeps its target through a weak reference and gives empty defaults
 * for all four polling callbacks, so subclasses override only the events they need.
 */
package com.belrozo.videobox.conference.model.listener;

import com.belrozo.videobox.confapp.poll.PollingUI;

import java.lang.ref.WeakReference;

public class WeakTargetPollingListener<V> implements PollingUI.IPollingUIListener {
  protected WeakReference<V> targetRef;

  public WeakTargetPollingListener(V v) {
    this.targetRef = new WeakReference<>(v);
  }

  /**
   * Final here: clears the old reference before swapping in the new target, so holders of the old
   * reference then get null.
   */
  public final void setTarget(V v) {
    WeakReference<V> weakReference = this.targetRef;
    if (weakReference != null) {
      weakReference.clear();
    }
    this.targetRef = new WeakReference<>(v);
  }

  @Override
  public void onPollingStatusChanged(int i, String str) {
  }

  @Override
  public void onPollingDocReceived() {
  }

  @Override
  public void onPollingResultUpdated(String str) {
  }

  @Override
  public void onPollingActionResult(int i, String str, int i2) {
  }
}
