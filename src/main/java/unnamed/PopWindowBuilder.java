/*
 * Gathers popup options in two places. Layout options go into a PopupConfig, while focus, touch,
 * listeners, title and background are held in fields and applied to the window after it is
 * constructed. build() settles the width against minWidth, marks the config translucent for
 * full-size windows, creates the BasePopupWindow and wires it up. Every show method calls build()
 * again, so each call makes a new window. The builder remembers only the newest window, and
 * dismiss() closes just that one. Several setters are aliases that forward to another setter.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the options of a BasePopupWindow, then builds and shows it. The builder keeps the
 * window it showed last, so dismiss closes it.
 */
public class PopWindowBuilder {
    private final Context context;
    private final PopupConfig config = new PopupConfig();
    /**
     * Null lists become empty ones. A non-null list is stored by reference, so changes made to it
     * before build() reach the window.
     */
    private List<PopWindowItem> items = new ArrayList<>();
    private List<ViewGroup> itemViews = new ArrayList<>();
    private PopItemClickListener itemClickListener;
    private OnSelectionListener selectionListener;
    private BasePopupWindow.CancelListener cancelListener;
    private String title;
    private boolean showTitle;
    private boolean focusable;
    private boolean outsideTouchable;
    private boolean landscape;
    private int minWidth;
    /**
     * A value of 0 means no background: build() then skips setContentBackground, so a colour value
     * of 0 cannot be applied through this builder.
     */
    private int backgroundColor;
    private BasePopupWindow popupWindow;

    public PopWindowBuilder(Context context) {
        this.context = context;
    }

    public PopWindowBuilder setItems(List<PopWindowItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        return this;
    }

    public PopWindowBuilder setPopWindowItems(List<PopWindowItem> items) {
        return setItems(items);
    }

    public PopWindowBuilder setItemViews(List<ViewGroup> views) {
        this.itemViews = views == null ? new ArrayList<>() : views;
        return this;
    }

    public PopWindowBuilder setOnItemClickListener(PopItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public PopWindowBuilder setItemClickListener(PopItemClickListener listener) {
        return setOnItemClickListener(listener);
    }

    public PopWindowBuilder setOnSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
        return this;
    }

    public PopWindowBuilder setCancelListener(BasePopupWindow.CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public PopWindowBuilder setWidth(int width) {
        config.setWidth(width);
        return this;
    }

    public PopWindowBuilder setHeight(int height) {
        config.setHeight(height);
        return this;
    }

    public PopWindowBuilder setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public PopWindowBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public PopWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopWindowBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopWindowBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        // This can only switch the header on, because false leaves the header as it was. With the
        // header already on, setShowTitle(false) hides the title text but keeps the header.
        // setShowHeader sets both values exactly, so whichever of the two calls comes last decides
        // the title flag.
        config.setShowHeader(showTitle || config.isShowHeader());
        return this;
    }

    public PopWindowBuilder setTitleVisible(boolean visible) {
        return setShowTitle(visible);
    }

    public PopWindowBuilder setShowHeader(boolean showHeader) {
        config.setShowHeader(showHeader);
        this.showTitle = showHeader;
        return this;
    }

    public PopWindowBuilder setShowCancel(boolean showCancel) {
        config.setShowCancel(showCancel);
        return this;
    }

    public PopWindowBuilder setCancelVisible(boolean visible) {
        return setShowCancel(visible);
    }

    public PopWindowBuilder setCheckable(boolean checkable) {
        config.setShowCheckMark(checkable);
        return this;
    }

    /**
     * Bottom sheets keep the navigation bar free: its height becomes the bottom padding.
     */
    public PopWindowBuilder setNavigationBarHeight(int navigationBarHeight) {
        config.setBottomPadding(navigationBarHeight);
        return this;
    }

    /**
     * In landscape the item text starts at the edge instead of being centred.
     */
    public PopWindowBuilder setLandscape(boolean landscape) {
        this.landscape = landscape;
        config.setTextGravity(landscape ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        return this;
    }

    public PopWindowBuilder setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
        config.setBackground(colorRes);
        return this;
    }

    public BasePopupWindow build() {
        // With a minWidth of 300, a width of 200 becomes 300, a width of 400 stays, WRAP_CONTENT
        // becomes a fixed 300, and MATCH_PARENT, being negative, is left alone. A minWidth of 0 or
        // less changes nothing.
        if (minWidth > 0 && config.getWidth() >= 0 && config.getWidth() < minWidth) {
            config.setWidth(minWidth);
        } else if (minWidth > 0 && config.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
            config.setWidth(minWidth);
        }
        // The flag is recomputed on each build: it is set when either dimension is MATCH_PARENT
        // and cleared otherwise.
        config.setTranslucent(config.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT
                || config.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT);
        BasePopupWindow window = new BasePopupWindow(context, items, itemViews, config);
        window.setFocusable(focusable);
        window.setOutsideTouchable(outsideTouchable);
        // One flag drives both outside touches and closing the window on an outside touch.
        window.setDismissOnTouchOutside(outsideTouchable);
        window.setItemSelectListener(itemClickListener);
        window.setActionListener(selectionListener);
        window.setCancelListener(cancelListener);
        if (backgroundColor != 0) {
            window.setContentBackground(backgroundColor);
        }
        if (showTitle && title != null) {
            window.showTitle(title);
        }
        // This is set even when build() is called directly and the window is never shown;
        // dismiss() then finds the window not showing and does nothing.
        popupWindow = window;
        return window;
    }

    public BasePopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        BasePopupWindow window = build();
        window.showAtLocation(parent, gravity, x, y);
        return window;
    }

    public BasePopupWindow show(View parent, int gravity, int x, int y) {
        return showAtLocation(parent, gravity, x, y);
    }

    public BasePopupWindow show(View anchor) {
        BasePopupWindow window = build();
        // Unlike showAsDropDown(anchor), this passes zero offsets and START|TOP gravity
        // explicitly.
        window.showAsDropDown(anchor, 0, 0, Gravity.START | Gravity.TOP);
        return window;
    }

    public BasePopupWindow showAsDropDown(View anchor) {
        BasePopupWindow window = build();
        window.showAsDropDown(anchor);
        return window;
    }

    /**
     * Windows from earlier show calls are no longer referenced here and stay open.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
