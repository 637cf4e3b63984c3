/*
 * Shows short text messages through a process-wide singleton that collects settings through
 * chained setters. show() copies the current settings into a TextConfig and posts displayToast,
 * which either opens a floating overlay toast or builds a system Toast with a custom layout. A
 * system Toast is shown only while the app is in the foreground, unless the single-line flag is
 * set. The foreground flag is kept current by an EventBus subscription registered in the
 * constructor. Only systemOverlay is cleared after use; every other setting keeps its last value
 * for all later toasts until a setter changes it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwmfoundation.eventbus.ApplicationState;
import org.greenrobot.eventbus.EventBus;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToastBuilder {
    public static final String TAG = "ToastBuilder";

    /**
     * The volatile field and the synchronized getInstance give one shared instance, so every
     * caller shares the setter state.
     */
    public static volatile ToastBuilder INSTANCE;

    public WeakReference<Context> contextRef;

    public String text = "";

    public volatile int durationType;

    public volatile boolean interruptible = false;

    public volatile TextUtils.TruncateAt ellipsize;

    public boolean isForeground = true;

    public int gravity = Gravity.CENTER;

    public boolean keepOnScreen = false;

    public int offset = 0;

    public boolean systemOverlay = false;

    public ToastBuilder() {
        EventBus.getDefault().register(this);
    }


    public static synchronized ToastBuilder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ToastBuilder();
        }
        return INSTANCE;
    }

    public static void showText(String text, int offset, int gravity) {
        // Sets every field show() copies except systemOverlay and keepOnScreen, which keep
        // whatever earlier callers left in them.
        getInstance().setContext(AppContextHolder.getContext())
                .setText(text)
                .setInterruptible(false)
                .setEllipsize(null)
                .setDurationType(Toast.LENGTH_SHORT)
                .setOffset(offset)
                .setGravity(gravity)
                .show();
    }

    public static void hookToastHandler(Toast toast) {
        if (toast == null) {
            HCLog.info(TAG, "toast is null");
            return;
        }
        // From Android O (API 26) on, the handler is left alone; only older releases get the
        // wrapper.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return;
        }
        try {
            // Reflection reaches Toast's internal TN object and swaps its handler for a
            // ToastHandlerWrapper that catches exceptions during dispatch. If a field is missing,
            // the exception is logged and the toast keeps its own handler.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Field handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastHandlerWrapper(handler));
        } catch (Exception e) {
            HCLog.info("ToastUtil", "toast hook handler exception = " + e.toString());
        }
    }

    private void displayToast(TextConfig textConfig) {
        // The width comes from offset: 0 gives 2000 and any other value gives 3500. It is used
        // only by the floating toast.
        int toastWidth = textConfig.getWidth() == 0 ? 2000 : 3500;
        // bold carries keepOnScreen; when overlay permission is granted, the floating toast
        // replaces the system one completely.
        if (textConfig.isBold() && canDrawOverlay(AppContextHolder.getContext())) {
            FloatToast.show(AppContextHolder.getContext(), textConfig.getText(), toastWidth);
            return;
        }
        Toast toast = createToast(textConfig);
        // Called before the null check because hookToastHandler handles null itself.
        hookToastHandler(toast);
        if (toast == null) {
            return;
        }
        // singleLine carries systemOverlay, which lets a toast appear while the app is in the
        // background. Clearing the field here makes it apply to this toast only.
        if (isForeground || textConfig.isSingleLine()) {
            systemOverlay = false;
            try {
                toast.show();
            } catch (WindowManager.InvalidDisplayException e) {
                HCLog.error(TAG, "showToast failed, add view InvalidDisplayException");
                if (textConfig.getContext().get() != null) {
                    HCLog.error(TAG, "showToast failed class: " + textConfig.getContext().get().getClass());
                }
            } catch (Exception e) {
                HCLog.error(TAG, "showToast failed");
            }
        }
    }

    public final Toast createToast(TextConfig textConfig) {
        if (textConfig.getContext() == null || textConfig.getContext().get() == null) {
            return null;
        }
        Toast toast;
        // The text given here is replaced by the custom view in bindToastView. The duration
        // argument is getWidth(), which show() fills from offset.
        if (RomUtils.isMiui()) {
            toast = Toast.makeText(textConfig.getContext().get().getApplicationContext(), null, textConfig.getWidth());
        } else {
            toast = Toast.makeText(textConfig.getContext().get().getApplicationContext(), "", textConfig.getWidth());
        }
        bindToastView(toast, textConfig);
        // lines carries gravity: -1 keeps the Toast's own gravity, and any other value is applied
        // with zero x and y offsets.
        if (textConfig.getLines() != -1) {
            toast.setGravity(textConfig.getLines(), 0, 0);
        }
        return toast;
    }

    /**
     * height, when positive, caps the text width; show() leaves it 0. italic holds
     * interruptible and forces a single line.
     */
    public final void bindToastView(Toast toast, TextConfig textConfig) {
        // The context is held weakly; once it is gone, the toast keeps its default view and this
        // method returns early.
        if (textConfig.getContext() == null || textConfig.getContext().get() == null) {
            HCLog.info(TAG, "mContextReference null " + textConfig.getContext());
            return;
        }
        View layout = LayoutInflater.from(textConfig.getContext().get()).inflate(R.layout.hwmconf_toast_layout, null);
        TextView toastTextView = layout.findViewById(R.id.toast_text);
        if (textConfig.getHeight() > 0) {
            toastTextView.setMaxWidth(textConfig.getHeight());
        }
        if (textConfig.isItalic()) {
            toastTextView.setSingleLine();
        } else {
            toastTextView.setSingleLine(false);
        }
        if (textConfig.getEllipsize() != null) {
            toastTextView.setEllipsize(textConfig.getEllipsize());
        } else {
            // With no ellipsize set, overlong text is cut at the end.
            toastTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        toastTextView.setText(textConfig.getText());
        toast.setView(layout);
    }

    /**
     * Copies the fields into a fresh TextConfig before posting, so setter calls made before the
     * post runs don't change this toast. Mapping: gravity to lines, systemOverlay to singleLine,
     * keepOnScreen to bold, offset to width, interruptible to italic.
     */
    public void show() {
        TextConfig config = new TextConfig();
        config.setContext(this.contextRef);
        config.setText(this.text);
        config.setLines(this.gravity);
        config.setSingleLine(this.systemOverlay);
        config.setBold(this.keepOnScreen);
        config.setWidth(this.offset);
        config.setItalic(this.interruptible);
        config.setEllipsize(this.ellipsize);
        // Runs later through MainThreadExecutor, using the snapshot taken above rather than the
        // live fields.
        MainThreadExecutor.getInstance().post(() -> {
            displayToast(config);
        });
    }

    public static boolean canDrawOverlay(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public ToastBuilder setSystemOverlay(boolean systemOverlay) {
        this.systemOverlay = systemOverlay;
        return this;
    }

    public ToastBuilder setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    public ToastBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public ToastBuilder setKeepOnScreen(boolean keepOnScreen) {
        this.keepOnScreen = keepOnScreen;
        return this;
    }

    public ToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastBuilder setDurationType(int durationType) {
        this.durationType = durationType;
        return this;
    }

    public ToastBuilder setInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
        return this;
    }

    public ToastBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ToastBuilder setEllipsize(TextUtils.TruncateAt ellipsize) {
        this.ellipsize = ellipsize;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState applicationState) {
        // Any state other than FOREGROUND counts as background; EventBus delivers the event on the
        // main thread.
        isForeground = (applicationState.getState() == ApplicationState.State.FOREGROUND);
    }

    public static class ToastHandlerWrapper extends Handler {
        public Handler target;

        public ToastHandlerWrapper(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // For a message without its own callback, super.dispatchMessage reaches handleMessage,
            // which forwards to the original handler, so anything that handler throws is caught
            // and logged here.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Log.i("ToastUtil", "toast dispatch msg exception = " + e.toString());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }


    /**
     * Tells the user that the server refused the request for coming too often (HTTP 429).
     */
    public void showRequestLimitTip() {
        // Sets only the context, systemOverlay and the text; gravity, offset and the other
        // settings stay as the last caller left them.
        setContext(AppContextHolder.getContext())
                .setSystemOverlay(false)
                .setText(AppContextHolder.getResources().getString(R.string.hwmconf_request_limit_tip))
                .show();
    }

    public void showJoinErrorAsync() {
        // Posted first, so the setters in showJoinError change the shared instance from the posted
        // task; show() then posts the display again.
        MainThreadExecutor.getInstance().post(() -> {
            showJoinError();
        });
    }

    private void showJoinError() {
        setContext(AppContextHolder.getContext())
                .setSystemOverlay(false)
                .setText(AppContextHolder.getResources().getString(R.string.hwmconf_rtc_joinmeeting_error020))
                .show();
    }

}
