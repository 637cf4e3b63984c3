/*
 * Keeps activity listeners in a hash set, so adding the same listener twice stores it once and
 * removing an absent one does nothing; getListeners returns the live set, not a copy.
 */
package com.belrozo.videobox.conference.model.registry;

import com.belrozo.videobox.conference.model.listener.ActivityListener;

import java.util.HashSet;

public final class ListenerRegistry implements ListenerRegistryContract {
  private HashSet<ActivityListener> listeners = new HashSet<>();

  public final HashSet<ActivityListener> getListeners() {
    return this.listeners;
  }

  @Override
  public final void addListener(ActivityListener activityListener) {
    this.listeners.add(activityListener);
  }

  @Override
  public final void removeListener(ActivityListener activityListener) {
    this.listeners.remove(activityListener);
  }
}
