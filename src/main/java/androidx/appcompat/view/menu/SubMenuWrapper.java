/*
 * Lets code written against the platform SubMenu type drive a support-library sub-menu: general
 * menu calls go through the MenuWrapperICS superclass, while the header, icon and item calls here
 * reach the same object directly.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

/**
 * Adapts SupportSubMenu to the platform SubMenu interface. Each setter forwards to the delegate and
 * returns this, so calls can be chained.
 */
public class SubMenuWrapper extends MenuWrapperICS implements SubMenu {
    /**
     * This is the same object the superclass receives, kept typed as SupportSubMenu so these
     * sub-menu calls need no cast; it is final and set once in the constructor.
     */
    public final SupportSubMenu delegate;

    public SubMenuWrapper(Context paramContext, SupportSubMenu paramSubMenu) {
        super(paramContext, paramSubMenu);
        this.delegate = paramSubMenu;
    }

    @Override
    public void clearHeader() {
        this.delegate.clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // The delegate's item is returned through getMenuItemWrapper, not raw.
        return getMenuItemWrapper(this.delegate.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int paramInt) {
        // The int is a resource id passed on unchanged; this class never resolves it.
        this.delegate.setHeaderIcon(paramInt);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable paramDrawable) {
        this.delegate.setHeaderIcon(paramDrawable);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int paramInt) {
        this.delegate.setHeaderTitle(paramInt);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence paramCharSequence) {
        this.delegate.setHeaderTitle(paramCharSequence);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View paramView) {
        // Header views, titles and icons all live on the delegate, and this class stores none of
        // them, so it holds no copy that could go stale.
        this.delegate.setHeaderView(paramView);
        return this;
    }

    @Override
    public SubMenu setIcon(int paramInt) {
        this.delegate.setIcon(paramInt);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable paramDrawable) {
        this.delegate.setIcon(paramDrawable);
        return this;
    }
}
