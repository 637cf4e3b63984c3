/*
 * Wraps one AlertDialogView, created in the constructor, behind chainable setters that each
 * forward to the dialog and return this. Title and message styling goes through the dialog's own
 * methods or straight to its titleView and messageView, with resource ids resolved through the
 * dialog's context. A secondary sub-message TextView is built on first use and appended to the
 * dialog's baseContainer. show() and dismiss() end the chain and act on the same dialog instance.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonDialogBuilder {

    public AlertDialogView dialog;

    public TextView subMessageView;

    /**
     * Delegates to the three-argument constructor with an empty message and no cancel listener.
     */
    public CommonDialogBuilder(Context ctx) {
        this(ctx, "", null);
    }

    /**
     * Calls show() only when the dialog is not already visible, so repeated calls are harmless.
     * The dialog is returned either way.
     */
    public AlertDialogView show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public CommonDialogBuilder(Context ctx, String msg, View.OnClickListener cancelLsn) {
        dialog = new AlertDialogView(ctx);
        dialog.setMessage(msg);
        dialog.setCancelListener(cancelLsn);
    }

    /**
     * Buttons are added in call order; clickId is passed through unchanged to the dialog's button
     * list.
     */
    public CommonDialogBuilder addButton(String text, int clickId, int buttonMaxLength, DialogButtonConfig.ButtonClickListener buttonClickListener) {
        dialog.addButton(text, clickId, buttonMaxLength, buttonClickListener);
        return this;
    }

    public CommonDialogBuilder addButton(String text, int clickId, DialogButtonConfig.ButtonClickListener buttonClickListener) {
        // Passes -1 as the maximum length, the same value the negative and positive button helpers
        // use.
        return addButton(text, clickId, -1, buttonClickListener);
    }

    public CommonDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CommonDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    /**
     * A colour resource.
     */
    public CommonDialogBuilder setTitleColor(int colorResId) {
        // The id is resolved to a colour through the dialog's context before being applied, so a
        // raw colour value here would be misread as a resource id.
        dialog.titleView.setTextColor(dialog.getContext().getResources().getColor(colorResId));
        return this;
    }

    /**
     * A dimension resource.
     */
    public CommonDialogBuilder setTitleSize(int dimenResId) {
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        dialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                dialog.getContext().getResources().getDimension(dimenResId));
        return this;
    }

    public CommonDialogBuilder setTitleMaxLines(int maxLines) {
        dialog.titleView.setMaxLines(maxLines);
        return this;
    }

    public CommonDialogBuilder setTitlePadding(int left, int top, int right, int bottom) {
        dialog.titleView.setPadding(left, top, right, bottom);
        return this;
    }

    public CommonDialogBuilder setTitleGravity(int gravity) {
        dialog.setTitleGravity(gravity);
        return this;
    }

    /**
     * Extra space between the title's lines, in dp.
     */
    public CommonDialogBuilder setTitleSpacing(int spacingDp) {
        // The dp value is converted to pixels as the extra spacing, and a multiplier of 1.0 leaves
        // the normal line height unchanged.
        dialog.titleView.setLineSpacing(DensityUtil.dipToPx((float) spacingDp), 1.0f);
        return this;
    }

    public CommonDialogBuilder setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public CommonDialogBuilder alignMessageCenter() {
        dialog.setMessageGravity(Gravity.CENTER);
        return this;
    }

    /**
     * Extra space between the message's lines, in dp.
     */
    public CommonDialogBuilder setMessageSpacing(int spacingDp) {
        dialog.messageView.setLineSpacing(DensityUtil.dipToPx((float) spacingDp), 1.0f);
        return this;
    }

    /**
     * A second, smaller text under the message; made on first use. Empty text leaves it hidden.
     */
    public CommonDialogBuilder setSubMessage(String subMessage) {
        TextView view = getSubMessageView();
        view.setText(subMessage);
        // Both null and empty text set GONE, so the view takes no layout space until real text
        // arrives.
        view.setVisibility(subMessage == null || subMessage.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * A dimension resource.
     */
    public CommonDialogBuilder setSubMessageSize(int dimenResId) {
        getSubMessageView().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                dialog.getContext().getResources().getDimension(dimenResId));
        return this;
    }

    public CommonDialogBuilder setSubMessageGravity(int gravity) {
        getSubMessageView().setGravity(gravity);
        return this;
    }

    /**
     * Built only once, hidden at first and added to the end of baseContainer with an 8 dp top
     * margin, so it sits below whatever the container already holds. Every sub-message setter
     * calls this, so a size or gravity call alone still adds the view.
     */
    public final TextView getSubMessageView() {
        if (subMessageView == null) {
            subMessageView = new TextView(dialog.getContext());
            subMessageView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dipToPx(8.0f);
            dialog.baseContainer.addView(subMessageView, params);
        }
        return subMessageView;
    }

    /**
     * The button on the left; style is a button style resource (-1 for the default).
     */
    public CommonDialogBuilder addNegativeButton(String text, int style,
            DialogButtonConfig.ButtonClickListener buttonClickListener) {
        // style goes into the same argument slot that addButton fills with clickId, with -1 for
        // the length limit.
        dialog.addButton(text, style, -1, buttonClickListener);
        return this;
    }

    public CommonDialogBuilder addPositiveButton(String text, DialogButtonConfig.ButtonClickListener buttonClickListener) {
        // Uses -1 for both the click id and the length limit.
        dialog.addButton(text, -1, -1, buttonClickListener);
        return this;
    }

    public CommonDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The null check keeps dismiss safe to call after the dialog field has been cleared.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
