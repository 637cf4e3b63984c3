package unnamed;

/**
 * Gives access to the ModelStore returned as the view model store.
 */
public interface CacheRegistry {
    ModelStore getViewModelStore();
}
