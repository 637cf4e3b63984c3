package unnamed;

/**
 * The feature provider ConfUI keeps until an integrator sets one; it changes no feature.
 */
public class DefaultConfFeatureProvider implements ConfFeatureProvider {
}
