package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import android.widget.TextView;

/**
 * The prompt at the top of the meeting screen, also used to explain a permission before it is
 * requested: title, message, an optional second line and check box, and up to two buttons.
 * InMeetingActivity keeps one instance and resets it for the next prompt.
 */
public class PermissionDialog extends BaseDialog {
    public TextView subContentView;
    public CheckBox checkBox;
    /**
     * Priority of the prompt, as the presenter set it.
     */
    public int level;
    public int gravity = Gravity.CENTER;

    public PermissionDialog(Context context) {
        super(context);
    }

    /**
     * The style is a button style resource (-1 for the default); an id of -1 gives the default
     * left or right id. A null listener makes the button just close the dialog.
     */
    public void addButton(String text, int style, int id, DialogButtonConfig.ButtonClickListener listener) {
        addButton(text, style, id, listener == null ? null : (DialogClickListener) listener::onClick);
    }

    /**
     * A null or empty text hides the second line.
     */
    public void setSubContent(String subContent) {
        if (subContentView == null) {
            subContentView = new TextView(context);
            subContentView.setTextSize(14.0f);
            baseContainer.addView(subContentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        subContentView.setText(subContent);
        subContentView.setVisibility(TextUtils.isEmpty(subContent) ? View.GONE : View.VISIBLE);
    }

    /**
     * A null or empty text hides the check box.
     */
    public void setCheckBoxText(String text) {
        if (checkBox == null) {
            checkBox = new CheckBox(context);
            baseContainer.addView(checkBox, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        checkBox.setText(text);
        checkBox.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Empties the dialog for the next prompt: title, texts, check box and buttons.
     */
    public void reset() {
        titleView.setText("");
        titleView.setVisibility(View.GONE);
        messageView.setText("");
        messageView.setVisibility(View.GONE);
        if (subContentView != null) {
            subContentView.setVisibility(View.GONE);
        }
        if (checkBox != null) {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
        }
        if (bottomButtonLayout != null) {
            for (Button button : buttons) {
                bottomButtonLayout.removeView(button);
            }
        }
        buttons.clear();
        bottomLine.setVisibility(View.GONE);
    }

    /**
     * The window is laid out again after a rotation, so the gravity is applied again.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (isShowing()) {
            setGravity(gravity);
        }
    }
}
