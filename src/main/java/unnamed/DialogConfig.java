/*
 * Holds the settings for one dialog: title, subtitle, message, usage type, buttons, dismiss
 * listener and the cancelable flag. Values are collected in the nested DialogConfigBuilder and
 * copied into a new DialogConfig by build, through setters that are private to DialogConfig and
 * reachable from the nested builder. The fields are public, so code can also read or change them
 * directly.
 */
package unnamed;

import android.content.DialogInterface;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;

import java.util.ArrayList;
import java.util.List;

public class DialogConfig {
    public List<DialogButtonConfig> buttons;

    public String title;

    public DialogUsageType usageType;

    public String message;

    public String subtitle;

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Dialogs are not cancelable unless the builder says so.
     */
    public boolean cancelable = false;

    /**
     * Each setter returns the builder for chaining; the fields stay editable between build calls.
     */
    public static class DialogConfigBuilder {
        public List<DialogButtonConfig> buttons;

        public String title;

        public DialogUsageType usageType;

        public String message;

        public String subtitle;

        public DialogInterface.OnDismissListener dismissListener;

        public boolean cancelable = false;

        public DialogConfigBuilder() {
            // empty constructor
        }

        /**
         * The list is created on the first button, so a config built without buttons returns null
         * from getButtons rather than an empty list.
         */
        public DialogConfigBuilder addButton(DialogButtonConfig button) {
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            buttons.add(button);
            return this;
        }

        public DialogConfigBuilder title(String title) {
            this.title = title;
            return this;
        }

        public DialogConfigBuilder usageType(DialogUsageType usageType) {
            this.usageType = usageType;
            return this;
        }

        public DialogConfigBuilder message(String message) {
            this.message = message;
            return this;
        }

        public DialogConfigBuilder dismissListener(DialogInterface.OnDismissListener l) {
            this.dismissListener = l;
            return this;
        }

        public DialogConfigBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogConfigBuilder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * 构造出DialogConfig
         *
         * @return DialogConfig
         */
        public DialogConfig build() {
            // Each call returns a new config. The button list is passed over as the same object,
            // so the builder and every config built from it share one list.
            DialogConfig config = new DialogConfig();
            config.setButtons(buttons);
            config.setTitle(title);
            config.setMessage(message);
            config.setDismissListener(dismissListener);
            config.setUsageType(usageType);
            config.setSubtitle(subtitle);
            config.setCancelable(cancelable);
            return config;
        }
    }

    public List<DialogButtonConfig> getButtons() {
        return buttons;
    }

    /**
     * Private, so only this class and its nested builder can call it.
     */
    private void setButtons(List<DialogButtonConfig> buttons) {
        this.buttons = buttons;
    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public DialogUsageType getUsageType() {
        return usageType;
    }

    private void setUsageType(DialogUsageType usageType) {
        this.usageType = usageType;
    }

    public String getMessage() {
        return message;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    private void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    private void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getSubtitle() {
        return subtitle;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
