package unnamed;

/**
 * Contact picker an integrator gives ConfUI; none by default.
 */
public interface ContactSelectProvider {
}
