/*
 * Holds one UnusedAppRestrictionsCallback, given at construction, in a public, reassignable field.
 */
package unnamed;

public class ConfigHolder {

    public UnusedAppRestrictionsCallback config;

    public ConfigHolder(UnusedAppRestrictionsCallback callback) {
        this.config = callback;
    }
}
