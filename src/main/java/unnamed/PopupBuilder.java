/*
 * Fluent builder around one SharePopupDialog created in the constructor. Its setters forward items
 * and listeners to that dialog and return the builder. show styles the window, fills the item
 * views, then displays the dialog. show returns that same instance, and dismissPopup closes it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hwmsdk.R;

import java.util.List;
import androidx.core.content.ContextCompat;

public class PopupBuilder {
    public Context mContext;
    public SharePopupDialog mSharePopupDialog;

    public PopupBuilder(Context context) {
        mContext = context;
        mSharePopupDialog = new SharePopupDialog(mContext);
    }

    /**
     * Sets a 0.3 dim behind the dialog and the popup background drawable, and zeroes the decor
     * view padding so no default inset surrounds the content.
     */
    public final void initWindowAttr() {
        Window window = mSharePopupDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.3f;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.hwmconf_popdialog_background));
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public SharePopupDialog show() {
        initWindowAttr();
        // Items are populated before the dialog is shown, so it appears with its list already
        // built.
        mSharePopupDialog.populateItems();
        mSharePopupDialog.show();
        return mSharePopupDialog;
    }

    public PopupBuilder setItems(List<ShareItem> list) {
        mSharePopupDialog.addItems(list);
        return this;
    }

    public void dismissPopup() {
        mSharePopupDialog.dismiss();
    }

    public PopupBuilder setOnClickListener(View.OnClickListener listener) {
        mSharePopupDialog.setInviteClickListener(listener);
        return this;
    }

    public PopupBuilder setCancelable(boolean isEnabled) {
        mSharePopupDialog.setShowContacts(isEnabled);
        return this;
    }

    /**
     * setCanceledOnTouchOutside
     * @param enabled enabled
     * @return PopupBuilder
     */
    public PopupBuilder setCanceledOnTouchOutside(boolean enabled) {
        mSharePopupDialog.setSideMode(enabled);
        return this;
    }

    /**
     * set the listener for item clicks
     *
     * @param listener ItemClickListener
     */
    public void setActionListener(SharePopupDialog.ItemClickListener listener) {
        mSharePopupDialog.setItemClickListener(listener);
    }
}
