package unnamed;

import java.util.List;

/**
 * The toolbar's buttons as the integrator configures them: the full item list, and the initial
 * menu that the toolbar starts with while its view is built.
 */
public class ConfToolbarMenuConfig extends MenuGroup {
    private final MenuGroup initialMenu;

    public ConfToolbarMenuConfig(int id, int textRes, List<ConfMenuItem> items, MenuGroup initialMenu) {
        super(id, textRes, items);
        this.initialMenu = initialMenu == null ? new MenuGroup(id, textRes, items) : initialMenu;
    }

    public MenuGroup getInitialMenu() {
        return initialMenu;
    }
}
