package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.huawei.hwmchat.view.widget.ChatInputAndSendView;

/**
 * The chat input row floating at the bottom of the chat screen, above the keyboard. When it is
 * dismissed the typed text goes back to the listener (onTextSaved), so the chat page can keep it.
 */
public class InputPopup extends PopupWindow {
    public final View anchor;

    public final ChatInputAndSendView inputView;

    public InputPopup(Activity activity, View anchor) {
        super(activity);
        this.anchor = anchor;
        this.inputView = new ChatInputAndSendView(activity);
        setContentView(inputView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setListener(ChatInputAndSendView.InputListener listener) {
        inputView.setChatInputAndSendViewListener(listener);
    }

    /**
     * A popup that is not dismissible stays open when the user touches outside it; the touch goes to
     * the window behind it.
     */
    public void setDismissible(boolean dismissible) {
        setOutsideTouchable(dismissible);
        setTouchModal(dismissible);
    }

    public void setText(String text) {
        inputView.setText(text);
    }

    /**
     * Shows the popup at the bottom of the anchor if it is not shown yet, with the text in it; with
     * focus the keyboard opens too.
     */
    public void setTextAndFocus(String text, boolean focus) {
        if (!isShowing() && anchor != null && anchor.getWindowToken() != null) {
            inputView.setInputAndSendViewContainerVisibility(View.VISIBLE);
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
        if (focus) {
            inputView.showWithText(text);
        } else {
            inputView.setText(text);
        }
    }

    @Override
    public void dismiss() {
        inputView.saveAndHide();
        super.dismiss();
    }
}
