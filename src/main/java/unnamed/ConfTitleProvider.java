package unnamed;

/**
 * Title of the in-meeting screen as an integrator gives it; ConfUI keeps the one set.
 */
public interface ConfTitleProvider {
}
