/*
 * Abstract action-mode contract. Subclasses supply the title, subtitle, custom view, menu and the
 * invalidate and finish calls, while the base class only stores a tag object and a title-optional
 * flag. The nested callback interface lets a client create, prepare, handle item clicks on and
 * destroy a mode, and each call receives the mode itself.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode2 {
    public Object tag;
    public boolean titleOptional;

    /**
     * The default answer is false, so a subclass whose mode can take focus must override it.
     */
    public boolean isUiFocusable() {
        return false;
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setSubtitle(int resId);

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public interface ActionModeCallback {
        boolean onActionItemClicked(ActionMode2 mode, MenuItem item);

        void onDestroyActionMode(ActionMode2 mode);

        boolean onCreateActionMode(ActionMode2 mode, Menu menu);

        boolean onPrepareActionMode(ActionMode2 mode, Menu menu);
    }

}
