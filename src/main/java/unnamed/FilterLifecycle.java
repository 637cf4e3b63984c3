/*
 * Declares callbacks for creating, destroying and resetting filters.
 */
package unnamed;

public interface FilterLifecycle {


    void onCreateFilters();

    void onDestroyFilters();

    void onResettingFilters();

}
