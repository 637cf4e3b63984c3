/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.widget;

import android.graphics.drawable.Drawable;

/** A menu row: a label, an optional icon and whether it is the selected one. */
public class ZMSimpleMenuItem {
    private final String label;
    private final Drawable icon;
    private boolean selected;

    public ZMSimpleMenuItem(String label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return label;
    }
}
