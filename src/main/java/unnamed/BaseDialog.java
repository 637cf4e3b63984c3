/*
 * Builds a dialog from inflated layouts and can run a countdown in its message. The three-argument
 * constructor runs initViews, which inserts a base container whose title and message views start
 * hidden; setTitle and setMessage reveal them and restyle the message. addButton allows at most
 * two buttons. Each one goes through createButton, which appends it to the shared buttons list,
 * and then gets a ButtonClickListener that reports the button's index in that list. For a
 * countdown, call setCountDown and setMessage before show(). show() then starts a CountDownTimer
 * that writes the remaining seconds into the message pattern, and either its finish or a dismiss()
 * gives the stored DismissCallback at most one call.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends SafeDialog{
    public static final String TAG = "gx";
    /**
     * Set only by the three-argument constructor; createButton and setMessageColor depend on it.
     */
    public Context context;

    public TextView titleView;
    public TextView messageView;
    public TextView alignedMessageView;
    public LinearLayout dialogContainer;
    public LinearLayout bottomButtonLayout;
    public ImageView closeView;
    public LinearLayout baseContainer;
    public View rootView;
    public View bottomLine;
    /**
     * Last non-empty text given to setMessage; the countdown uses it as a format pattern.
     */
    public String message;
    public long countDownSeconds;
    public DismissCallback cancelCallback;
    public CountDownTimer countDownTimer;
    /**
     * Insertion order is the click index reported to listeners: 0 for the first button, 1 for the
     * second.
     */
    public final List<Button> buttons = new ArrayList<>();
    public boolean keepOpen;
    /**
     * setMessage reads this when it runs, so change it before calling setMessage.
     */
    public int maxLines = 100;
    /**
     * Chooses which message view toString reads; setMessage always resets it to false.
     */
    public boolean alignedMode = false;

    public BaseDialog(Context context) {
        this(context, false, null);
    }

    /**
     * Does not call initViews, so the view fields and context stay null after this constructor.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * initViews runs last, after theme and cancel settings, so every view field is set when
     * construction returns.
     */
    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.hwmconf_mBaseDoalogTheme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        this.context = context;
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Callbacks run only if a countdown was started. Clearing cancelCallback means onCancel
        // fires at most once, and not at all if onFinish already used and cleared it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (cancelCallback != null) {
                cancelCallback.onCancel();
                cancelCallback = null;
            }
        }
    }

    public void addButton(DialogParams params) {
        addButton(params.text, params.textColor, params.backgroundColor, params.listener);
    }

    public void addButton(String text, int color, int backgroundColor, DialogClickListener clickListener) {
        // Null or empty text adds no button and returns quietly.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The check runs before createButton appends, so the third call throws here.
        if (buttons.size() == 2) {
            throw new IllegalArgumentException("only support two buttons in this style dialog.");
        }
        // createButton has already added the button to the list, so the size is now 1 for the
        // first button and 2 for the second.
        Button button = createButton(text, color, backgroundColor);
        // Zero width with weight 1 gives each button an equal share of the row.
        final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonLayoutParams.weight = 1.0f;
        buttonLayoutParams.gravity = Gravity.CENTER;
        // The bottom line shows only once the second button exists.
        bottomLine.setVisibility(buttons.size() == 2 ? View.VISIBLE : View.GONE);
        // The first button goes in at child index 0 and the second at index 2; addView needs at
        // least two children in the layout by then.
        bottomButtonLayout.addView(button, buttons.size() == 2 ? 2 : 0, buttonLayoutParams);
        button.setOnClickListener(new ButtonClickListener(this, clickListener, button));
    }

    public final void startCountDown(long millis) {
        // The message is a format pattern that receives the remaining seconds.
        countDownTimer = new CountDownTimer(millis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2700 ms left shows 2.
                long seconds = millisUntilFinished / 1000;
                // message must hold an int specifier such as %d; it is null until setMessage
                // succeeds, and String.format rejects a null pattern.
                messageView.setText(String.format(message, (int) seconds));
            }

            @Override
            public void onFinish() {
                messageView.setText(String.format(message, 0));
                // Clearing the callback here means a later dismiss cancels the timer without also
                // calling onCancel.
                if (cancelCallback != null) {
                    cancelCallback.onFinish();
                    cancelCallback = null;
                }
            }
        };
        countDownTimer.start();
    }

    public final void initViews() {
        rootView = getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_layout, null);
        dialogContainer = rootView.findViewById(R.id.dialog_container);
        setContentView(rootView);

        baseContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_base, null);
        // Zero height with weight 1 lets the base container take the leftover height of the
        // vertical dialogContainer.
        LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        baseParams.weight = 1;
        baseParams.setMargins(DensityUtil.dipToPx(24.0f), DensityUtil.dipToPx(20.0f), DensityUtil.dipToPx(24.0f), DensityUtil.dipToPx(16.0f));
        baseContainer.setLayoutParams(baseParams);
        // Index 0 places the base container before any children dialogContainer already has.
        dialogContainer.addView(baseContainer, 0);

        titleView = baseContainer.findViewById(R.id.base_dialog_title);
        // The title, message and aligned message all start hidden until a setter supplies text.
        titleView.setVisibility(View.GONE);
        messageView = baseContainer.findViewById(R.id.base_dialog_message);

        bottomLine = rootView.findViewById(R.id.dialog_bottom_line);
        closeView = rootView.findViewById(R.id.dialog_close);
        messageView.setVisibility(View.GONE);

        alignedMessageView = baseContainer.findViewById(R.id.base_dialog_aligned_message);
        alignedMessageView.setVisibility(View.GONE);
    }

    public final Button createButton(String text, int color, int backgroundColor) {
        // The bar is looked up and made visible only when the first button is created.
        if (bottomButtonLayout == null) {
            bottomButtonLayout = rootView.findViewById(R.id.dialog_button_layout_bottom);
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }
        Button button;
        // color is used as a style resource for the button's theme, not as a color value; -1
        // selects the default style.
        if (color != -1) {
            button = new Button(new ContextThemeWrapper(context, color), null, 0);
            button.setAllCaps(false);
        } else {
            button = new Button(new ContextThemeWrapper(context, R.style.hwmconf_ClBtnTransBgBlueTxt), null, 0);
            button.setAllCaps(false);
        }

        // A backgroundColor other than -1 becomes the view id; otherwise the first button gets the
        // left id and any later one gets the right id.
        if (buttons.size() == 0) {
            if (backgroundColor != -1) {
                button.setId(backgroundColor);
            } else {
                button.setId(R.id.hwmconf_dialog_button_left);
            }
        } else {
            if (backgroundColor != -1) {
                button.setId(backgroundColor);
            } else {
                button.setId(R.id.hwmconf_dialog_button_right);
            }
        }
        // The single-argument setTextSize uses sp units.
        button.setTextSize(16.0f);
        button.setText(text);
        buttons.add(button);
        return button;
    }

    public void setCloseButton(int resId, DialogButtonConfig.ViewCallback viewCallback) {
        if (closeView == null) {
            return;
        }
        // A resId of 0 hides the icon; any other value shows it and wires the callback.
        if (resId != 0) {
            closeView.setImageResource(resId);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new CloseClickListener(this, viewCallback));
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    public void setCountDown(long seconds, DismissCallback cancelCallback) {
        // Only stores the values; show() starts the timer.
        countDownSeconds = seconds;
        this.cancelCallback = cancelCallback;
    }

    public void setMessage(String message) {
        // Reset happens before the early return, so even an ignored empty message leaves aligned
        // mode off.
        alignedMode = false;
        if (messageView == null || TextUtils.isEmpty(message)) {
            return;
        }
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        messageView.setMaxLines(maxLines);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        alignedMessageView.setVisibility(View.GONE);
        // Saved for startCountDown, which formats it on every tick.
        this.message = message;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView == null || TextUtils.isEmpty(title)) {
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title.toString());
        // A title left-aligns and recolors the message, so call setMessageGravity or
        // setMessageColor after setTitle to override this.
        messageView.setGravity(Gravity.START);
        messageView.setTextColor(messageView.getResources().getColor(R.color.hwmconf_dialog_message_c2));
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setTitleTextSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setMessageGravity(int gravity) {
        // Both message views get the same style, so switching between them keeps its look.
        messageView.setGravity(gravity);
        alignedMessageView.setGravity(gravity);
    }

    public void setMessageTextSize(int sp) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        alignedMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public void show() {
        super.show();
        // The countdown starts only after the dialog is shown, so the first tick updates a visible
        // view.
        startCountDownIfSet();
    }

    public final void startCountDownIfSet() {
        if (countDownSeconds <= 0) {
            HCLog.d(TAG, "countDownSeconds <= 0");
            return;
        }
        // Seconds become milliseconds: 10 gives 10000.
        startCountDown(countDownSeconds * 1000);
    }

    public void setMessageColor(int color) {
        // color is a color resource id, resolved through the context's resources.
        messageView.setTextColor(this.context.getResources().getColor(color));
        alignedMessageView.setTextColor(this.context.getResources().getColor(color));
    }

    /**
     * onFinish runs when the timer runs out and onCancel when the dialog is dismissed while a
     * timer exists; whichever comes first clears the callback.
     */
    public interface DismissCallback {
        void onFinish();

        void onCancel();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public String toString() {
        // Returns the text of whichever message view is in use, or an empty string if that view is
        // null.
        if (alignedMode) {
            return alignedMessageView != null ? alignedMessageView.getText().toString() : "";
        }
        return messageView != null ? messageView.getText().toString() : "";
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

}
