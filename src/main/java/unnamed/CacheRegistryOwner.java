package unnamed;

/**
 * Gives access to the CacheRegistry returned as the view model store.
 */
public interface CacheRegistryOwner {
    CacheRegistry getViewModelStore();
}
