package unnamed;

/**
 * Handler of the conference menus an integrator gives ConfUI.
 */
public interface ConfMenuHandler {
}
