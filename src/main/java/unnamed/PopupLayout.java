/*
 * Collects popup settings through chainable setters and turns them into a PopupDialog when shown.
 * show calls buildDialog, which dismisses any earlier dialog, copies every field into the one
 * shared PopWindowConfig, chooses a PopupDialog constructor by whether a layout resource id was
 * given, and then adjusts the window's dim amount, background and padding. Field changes made
 * after a build reach the dialog only through the next build, except setItems, which also pushes
 * the list into a live dialog. Dismissal of the built dialog is forwarded to the DismissListener
 * held at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.List;
import androidx.core.content.ContextCompat;

public class PopupLayout {

    public static final String TAG = "PopupLayout";

    public Context context;
    public List<PopWindowItem> items;
    public PopupDialog dialog;
    public OnPopItemClickListener showListener;
    public DismissListener dismissListener;
    public Animation.AnimationListener animationListener;

    public String message;
    public String title;

    public int layoutResId;

    public PopWindowItem header;

    /**
     * One config object kept for the life of this layout and rewritten on each build, so every
     * dialog built here receives the same instance.
     */
    public PopWindowConfig options = new PopWindowConfig();

    /**
     * A nonzero layoutResId makes buildDialog use the constructor that takes a custom layout.
     */
    public PopupLayout(Context context, int layoutResId, List<PopWindowItem> items) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    /**
     * Defaults to 0 until setGravity is called; show(int) separately sets its own gravity argument
     * on the dialog.
     */
    public int gravity;

    public boolean focusable = true;

    public boolean cancelable = true;

    public boolean clippingEnabled = false;

    public boolean outsideTouchable = false;

    public boolean dimBackground = true;

    public boolean keepOpen = false;

    /**
     * Width and height start as WRAP_CONTENT until setWidth or setHeight replace them.
     */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public int paddingLeft, paddingRight, paddingTop, paddingBottom;

    public int animationStyle = 0;

    /**
     * Leaves layoutResId at 0, so buildDialog picks the constructor without a layout id.
     */
    public PopupLayout(Context context, List<PopWindowItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Reads dismissListener at dismiss time, so a listener set after the dialog is built is still
     * called; with none set, dismissal is silent.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Any dialog from an earlier build is dismissed first, so at most one dialog built by this
     * layout remains open.
     */
    public final void buildDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Every setting is copied here rather than in the setters, which is why setter calls made
        // after this point do not reach an existing dialog.
        options.setFocusable(focusable);
        options.setCancelable(cancelable);
        options.setClippingEnabled(clippingEnabled);
        options.setOutsideTouchable(outsideTouchable);

        options.setPaddingLeft(paddingLeft);
        options.setPaddingTop(paddingTop);
        options.setPaddingRight(paddingRight);
        options.setPaddingBottom(paddingBottom);
        options.setDimBackground(dimBackground);
        options.setHeader(header);
        options.setKeepOpen(keepOpen);
        options.setTitle(title);
        options.setMessage(message);
        options.setWidth(width);
        options.setHeight(height);
        options.setAnimationStyle(animationStyle);
        options.setGravity(gravity);

        if (layoutResId != 0) {
            dialog = new PopupDialog(context, layoutResId, items, options);
        } else {
            dialog = new PopupDialog(context, items, options);
        }
        // The dismiss listener is bound before any other window change, so each new dialog
        // forwards its dismissal.
        bindDismissListener();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims whatever lies behind the dialog to 0.3, whatever dimBackground holds; dimBackground
        // reaches the dialog only through options.
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        window.setBackgroundDrawable(ContextCompat.getDrawable(context,
                R.drawable.hwmconf_popdialog_background));
        // Clears the decor view padding so the drawable set above reaches the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Without a show listener, no item click listener is installed.
        if (showListener != null) {
            dialog.setItemClickListener(showListener);
        }
    }

    public void refresh() {
        if (this.dialog != null) {
            // Closes without the exit animation; nothing is rebuilt here, so a later show call
            // rebuilds the dialog.
            this.dialog.dismissWithoutAnimation();
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public static interface DismissListener {
        void onDismiss();
    }

    public final void bindDismissListener() {
        // Binds to this layout, not to a captured listener, so onDialogDismiss always sees the
        // current dismissListener.
        this.dialog.setOnDismissListener(di -> onDialogDismiss(di));
    }

    public PopupLayout setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupLayout setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public PopupLayout setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public PopupLayout setMessage(String message) {
        this.message = message;
        return this;
    }

    public PopupLayout setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PopupLayout setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupLayout setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public PopupLayout setClippingEnabled(boolean clippingEnabled) {
        this.clippingEnabled = clippingEnabled;
        return this;
    }

    public PopupLayout setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopupLayout setShowListener(OnPopItemClickListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public PopupLayout setHeader(PopWindowItem header) {
        this.header = header;
        return this;
    }

    public PopupLayout setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
        return this;
    }

    public PopupLayout setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopupLayout setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Each pass overwrites f or s, so each ends as the last matching index. An id in both lists
     * counts only for first, because of the else branch. With item ids 1, 2, 3, 4, first holding 1
     * and 2 and second holding 3, f is 1 and s is 2, so the items at 2 and 3 start new groups.
     */
    public PopupLayout markNewGroups(List<Integer> first, List<Integer> second) {

        int f = -1;
        int s = -1;
        for (int i = 0; i < items.size(); i++) {
            if (first.contains(items.get(i).getId())) {
                f = i;
            } else if (second.contains(items.get(i).getId())) {
                s = i;
            }
        }

        // A match on the last item marks nothing, since there is no following item.
        if (f > -1 && f < items.size() - 1) {
            items.get(f + 1).setNewGroup(true);
        }
        if (s > -1 && s < items.size() - 1) {
            items.get(s + 1).setNewGroup(true);
        }

        return this;
    }

    public PopupLayout setItems(List<PopWindowItem> items) {
        this.items = items;
        if (this.dialog != null) {
            // The list is also pushed into a dialog that already exists, so this setter alone
            // takes effect without a rebuild.
            this.dialog.updateItems(this.items);
        }
        return this;
    }

    public void setDialogGravity(int gravity) {
        if (this.dialog != null) {
            // Forwards the value to setSelectedPosition and does nothing while no dialog exists.
            this.dialog.setSelectedPosition(gravity);
        }
    }

    public PopupDialog show(int gravity) {
        buildDialog();
        if (dialog == null) {
            HCLog.error(TAG, "Dialog init error,it's null");
            return null;
        }
        // The dialog is made cancelable and closable by an outside touch here, while the
        // cancelable and outsideTouchable fields reach it only through options.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(gravity);
        dialog.setEnterAnimationListener(animationListener);
        dialog.show();

        return dialog;
    }

    public void setDialogBackground(Drawable drawable) {
        // The icon changes only while the dialog is showing; before show or after dismissal the
        // drawable is dropped.
        if (dialog != null && dialog.isShowing()) {
            dialog.setIconDrawable(drawable);
        }
    }
}
