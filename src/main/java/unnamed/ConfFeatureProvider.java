package unnamed;

/**
 * Feature switches an integrator gives the conference UI; ConfUI keeps one (DefaultConfFeatureProvider until one is set).
 */
public interface ConfFeatureProvider {
}
