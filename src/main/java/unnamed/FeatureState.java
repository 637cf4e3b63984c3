/*
 * Abstract pair of flags that separates whether a feature is supported from whether it is enabled.
 */
package unnamed;

public abstract class FeatureState {
    public abstract boolean isEnabled();

    public abstract boolean isSupported();
}
