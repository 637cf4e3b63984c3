/*
 * Builds and shows a BaseDialog through chained setters, each of which forwards one value to the
 * dialog and returns the builder. show skips a finishing or destroyed host activity and requires a
 * title or message. It marks the dialog to be kept open and shows it either at once or, on API
 * level O exactly, 100 ms later. A dismiss listener registered in show clears the keep-open mark
 * again. Buttons are added through setButton, which the other button methods feed with -1 for the
 * colours they do not take.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Button;

public class NormalDialogBuilder {
    public BaseDialog dialog;

    public NormalDialogBuilder(Context context) {
        dialog = new BaseDialog(context);
    }

    public BaseDialog show() {
        if (null != dialog) {
            Activity activity = null;
            // Only one wrapper level is unwrapped; a base context that is not an Activity skips
            // the activity checks and the delayed path.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return dialog;
                }
            }

            // Throws IllegalArgumentException when both dialog.toString() and the title are empty.
            if (TextUtils.isEmpty(dialog.toString()) && TextUtils.isEmpty(dialog.getTitle())) {
                throw new IllegalArgumentException("normal dialog must has title or message");
            }

            dialog.setKeepOpen(true);
            if (null != activity && null != activity.getWindow() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                final Activity host = activity;
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity state is checked again because it may have finished during
                        // the 100 ms delay.
                        if (host.isFinishing() || host.isDestroyed()) {
                            return;
                        }
                        dialog.show();
                    }
                }, 100);
            } else {
                dialog.show();
            }

            // In the delayed case the listener is registered before the dialog actually appears.
            dialog.setOnDismissListener(dialog -> onDismiss(dialog));

        }
        return dialog;
    }

    private void onDismiss(DialogInterface dialog) {
        // Uses the field, because the parameter of the same name shadows it.
        this.dialog.setKeepOpen(false);
    }

    public NormalDialogBuilder setParams(DialogParams params) {
        setButton(params.text, params.textColor, params.backgroundColor, params.listener);
        // Empty text adds no button. Otherwise the new button is the last one added; it takes the
        // caller's view id and text style.
        if (TextUtils.isEmpty(params.text)) {
            return this;
        }
        Button button = dialog.buttons.get(dialog.buttons.size() - 1);
        // 0 for buttonId or style leaves the button's existing value in place.
        if (params.buttonId != 0) {
            button.setId(params.buttonId);
        }
        if (params.style != 0) {
            button.setTextAppearance(params.style);
        }
        return this;
    }

    /**
     * 按钮
     */
    public NormalDialogBuilder setButton(String buttonName, int textColor,int backgroundResId,
                                    DialogButtonConfig.ButtonClickListener buttonClickListener){
        // A null listener is passed on as null instead of being wrapped.
        dialog.addButton(buttonName, textColor,backgroundResId, buttonClickListener == null ? null : buttonClickListener::onClick);
        return this;
    }

    public NormalDialogBuilder setButtonWithColor(String buttonName, int textColor,
                                    DialogButtonConfig.ButtonClickListener buttonClickListener){
        return setButton(buttonName, textColor, -1, buttonClickListener);
    }

    public NormalDialogBuilder setButtonWithDefaults(String buttonName,
                                    DialogButtonConfig.ButtonClickListener buttonClickListener){
        return setButton(buttonName, -1, -1, buttonClickListener);
    }

    /**
     * A button in the given text style, with the default colour and background.
     */
    public NormalDialogBuilder addButton(String buttonName, int style,
                                    DialogButtonConfig.ButtonClickListener buttonClickListener) {
        DialogParams params = new DialogParams();
        params.text = buttonName;
        // The button id stays 0, so setParams keeps the button's own id.
        params.textColor = -1;
        params.backgroundColor = -1;
        params.style = style;
        params.listener = buttonClickListener;
        return setParams(params);
    }

    /**
     * dialog是否可取消
     */
    public NormalDialogBuilder setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public NormalDialogBuilder setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public NormalDialogBuilder setItem(int resId, DialogButtonConfig.ViewCallback callback) {
        // Forwards the id and callback to the dialog's close-button setter.
        dialog.setCloseButton(resId, callback);
        return this;
    }

    public NormalDialogBuilder setTimeout(long time, BaseDialog.DismissCallback callback) {
        // Forwards to the dialog's count-down setter.
        dialog.setCountDown(time, callback);
        return this;
    }

    public NormalDialogBuilder setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public NormalDialogBuilder setMessageResId(int resId) {
        // Forwards the id to the dialog's message colour setter.
        dialog.setMessageColor(resId);
        return this;
    }

    public NormalDialogBuilder setIconResId(int resId) {
        // Forwards the id to the dialog's message gravity setter.
        dialog.setMessageGravity(resId);
        return this;
    }

    public NormalDialogBuilder setTitleResId(int resId) {
        // Forwards the id to the dialog's message text size setter.
        dialog.setMessageTextSize(resId);
        return this;
    }

    public NormalDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public NormalDialogBuilder setLayoutResId(int resId) {//title gravity
        dialog.setTitleGravity(resId);
        return this;
    }

    public NormalDialogBuilder setWindowFlags(int flag) {//title text size
        dialog.setTitleTextSize(flag);
        return this;
    }

    public static class DialogParams {
        public DialogButtonConfig.ButtonClickListener listener;
        public String text;
        public int textColor;
        public int backgroundColor;
        public int buttonId;
        public int style;
    }
}
