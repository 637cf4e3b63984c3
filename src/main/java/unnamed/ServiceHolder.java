/*
 * Creates a MenuProviderSelector once and exposes it as a GroupedListSource.
 */
package unnamed;

public class ServiceHolder {
    public final GroupedListSource provider;

    public ServiceHolder() {
        provider = new MenuProviderSelector();
    }
}
