/*
 * Wraps a PopupWindow configured from a builder: TipsPopupBuilder collects a content view and two
 * flags, build hands the builder to the constructor, and the constructor reads those values once
 * to create the window. Nothing is shown until showAtLocation is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A tips bubble shown in a PopupWindow of the content view's own size. Built with TipsPopupBuilder.
 */
public class TipsPopup {
    public final PopupWindow popupWindow;

    /**
     * The window sizes itself to the content view, and the builder is read only here, so changing
     * the builder after build has no effect on this window.
     */
    public TipsPopup(TipsPopupBuilder builder) {
        popupWindow = new PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background lets an outside touch dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Checking isShowing first lets callers call dismiss more than once without effect.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * focusable and outsideTouchable stay false unless their setters are called.
     */
    public static class TipsPopupBuilder {
        public final Context context;
        public View contentView;
        public boolean focusable;
        public boolean outsideTouchable;

        public TipsPopupBuilder(Context context) {
            this.context = context;
        }

        public TipsPopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public TipsPopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public TipsPopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public TipsPopup build() {
            return new TipsPopup(this);
        }
    }
}
