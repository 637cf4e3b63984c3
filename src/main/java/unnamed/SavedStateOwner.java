package unnamed;

import androidx.savedstate.SavedStateRegistry;

/** This interface marks a class as the owner of a {@link SavedStateRegistry}. */
public interface SavedStateOwner extends LifecycleHolder {
  /**
   * Get the associated {@link SavedStateRegistry}.
   */
  SavedStateRegistry getSavedStateRegistry();
}
