package unnamed;

/**
 * The view property helper below Android 10: the transition alpha through the platform's own transition alpha, the
 * rest as in ViewImpl.
 */
public class ViewImplLegacy extends AlphaCompat {
}
