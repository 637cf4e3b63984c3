package client.core.ui.widget.component;

import android.view.View;

import unnamed.ViewModelHolder;

/**
 * The title-bar side of a conference page component (join, book, edit, time zone ...): the page
 * view, its title (from ViewModelHolder) and what the bar shows beside it. Pages override what
 * they show; by default there is no menu and no right icon.
 */
public class ComponentHelper extends ViewModelHolder {
    public ComponentHelper(View view) {
        super(view);
    }

    /**
     * Menu resource of the title bar's "more" button, 0 for none.
     */
    public int getMenuRes() {
        return 0;
    }

    /**
     * Icon of the title bar's right button, 0 for none.
     */
    public int getRightIconRes() {
        return 0;
    }

    public int getComponentType() {
        return 0;
    }

    public String getComponentDescription() {
        return getTitle();
    }

    /**
     * Shows the page's current title in the bar.
     */
    public void updateTitle() {
        refreshTitle();
    }

    /**
     * Shows the page's current menu entries in the bar.
     */
    public void updateMenu() {
        refreshList();
    }

    /**
     * The right icon is one of the bar's entries, so it is refreshed with them.
     */
    public void updateRightIcon() {
        refreshList();
    }

}
