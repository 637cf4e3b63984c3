/*
 * Builds the loading dialog's window with no title and a transparent background, inflates its
 * layout and keeps its message view. setMessage may be called before or after creation because
 * showMessage runs on both paths.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

/**
 * The loading dialog that GlobalLoadingBuilder shows: a spinner and a message. Dismissing it takes
 * it out of DialogQueue, so the next loading dialog may show.
 */
public class DismissibleDialog extends Dialog {
    public TextView messageView;
    public String message;

    public DismissibleDialog(Context context) {
        this(context, true);
    }

    public DismissibleDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        // Touching outside never cancels, even when cancelable is true.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.hwmconf_global_loading_dialog);
        messageView = findViewById(R.id.hwmconf_global_loading_message);
        // Applies a message set before onCreate, when messageView was still null.
        showMessage();
    }

    public void setMessage(String message) {
        this.message = message;
        showMessage();
    }

    private void showMessage() {
        // A null or empty message leaves the layout's default text.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void dismiss() {
        DialogQueue.remove(this);
        super.dismiss();
    }
}
