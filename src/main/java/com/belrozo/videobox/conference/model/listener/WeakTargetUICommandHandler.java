/*
 * Base conference-event listener holding its target through a weak reference; the UI-command hook
 * and the three user-status hooks all return false until a subclass overrides them, and the target
 * read through targetRef may already be gone.
 */
package com.belrozo.videobox.conference.model.listener;

import com.belrozo.videobox.conference.context.user.UserEventInfo;
import com.belrozo.videobox.conference.model.message.UICommandMessage;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakTargetUICommandHandler<V> implements ConfEventListener {
  protected WeakReference<V> targetRef;

  public WeakTargetUICommandHandler(V v) {
    this.targetRef = new WeakReference<>(v);
  }

  /**
   * Clears the previous reference first, so any code still holding it gets null from it too.
   */
  public void setTarget(V v) {
    WeakReference<V> weakReference = this.targetRef;
    if (weakReference != null) {
      weakReference.clear();
    }
    this.targetRef = new WeakReference<>(v);
  }

  @Override
  public <T> boolean handleUICommand(UICommandMessage<T> uICommandMessage) {
    return false;
  }

  @Override
  public boolean onUserStatusChanged(int i, long j, int i2) {
    return false;
  }

  @Override
  public boolean onUsersStatusChanged(boolean z, int i, List<Long> list) {
    return false;
  }

  @Override
  public boolean onUserEvents(boolean z, int i, List<UserEventInfo> list) {
    return false;
  }
}
