/*
 * Shows a small non-modal prompt whose text is built from three webinar limits, and reports its
 * state to a ValueChangeListener. The three-argument constructor starts fetchWebinarLimits, which
 * writes attendees, audiences and duration through storeLimits, and then builds the view in
 * initView. The listener hears false when the dialog is shown, then 0 and true when it is
 * dismissed, and the layout height on each focus change.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.core.Observable;

public class SimplePromptDialog
        extends BaseDialog {
    public static final String TAG = "zo5";
    public LinearLayout layout;
    public Context context;
    public final Window window;
    public ValueChangeListener listener;
    /**
     * These are filled by storeLimits and read by initView's string format and by logLimits. They
     * stay 0 until all three limit sources have emitted.
     */
    public int attendees;
    public int audiences;
    public int duration;

    public SimplePromptDialog(final Context context, final ValueChangeListener listener) {
        // The call goes through the three-argument constructor first, so the listener is still
        // null while the limits are fetched and the view is built.
        this(context, false, null);
        this.listener = listener;
    }

    public void dismissAndNotify() {
        if (this.isShowing()) {
            // Height 0 is reported before dismissing, followed by notifyListener(true). Nothing
            // happens when the dialog is not showing.
            if (this.listener != null) {
                this.listener.onCountChanged(0);
            }
            this.dismiss();
            this.notifyListener(true);
        }
    }

    public final void initView(final Context context) {
        HCLog.i(TAG, " Create dialog and init view. ");
        this.context = context;
        // Without a window nothing is inflated and layout stays null, so onWindowFocusChanged then
        // reports a height of 0.
        if (this.window == null) {
            HCLog.e(TAG, " Variable window is null. ");
            return;
        }

        this.window.setContentView(R.layout.hwmconf_comui_simple_prompt_dialog);
        this.layout = (LinearLayout) this.findViewById(R.id.prompt_layout);
        final TextView text = (TextView) findViewById(R.id.prompt_text);
        final ImageView cancel = (ImageView) findViewById(R.id.prompt_cancel);
        // The text is formatted once, in the order attendees, audiences, duration, with whatever
        // the fields hold at this moment. Later storeLimits calls don't change it.
        text.setText(String.format(AppContextHolder.getResources().getString(R.string.hwmconf_test_webinar_host_inform),
                this.attendees,this.audiences,this.duration));
        cancel.setOnClickListener(this::onCloseClicked);

        adjustWindowLayout(this.context.getResources().getConfiguration().orientation);
    }

    public final void notifyListener(final boolean enabled) {
        if (this.listener != null) {
            this.listener.onEnabledChanged(enabled);
        }
    }

    public void showIfNotShowing() {
        if (this.isShowing()) {
            HCLog.w(TAG, " Dialog is showing, don't need to show it again. ");
            return;
        }
        super.show();
        this.notifyListener(false);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // Runs on focus gain and focus loss alike. The height reported is the inflated layout's
        // height, or 0 if the layout was never inflated.
        int height = 0;
        if (this.listener != null) {
            if (this.layout != null) {
                height = this.layout.getHeight();
            }
            this.listener.onCountChanged(height);
            HCLog.i(TAG, " SimplePromptDialog height: " + height);
        }
    }

    public final void fetchWebinarLimits(){
        // zip emits only after each of the three sources has produced a value, pairing the values
        // by position. Errors are logged and leave the fields as they were.
        Observable.zip(
                UsgConfigImpl.getInstance(AppContextHolder.getContext()).getInactiveWebinarMaximumAttendees(),
                UsgConfigImpl.getInstance(AppContextHolder.getContext()).getInactiveWebinarMaximumAudiences(),
                UsgConfigImpl.getInstance(AppContextHolder.getContext()).getInactiveConfMaxDuration(),
                (attendees,audiences,duration) -> storeLimits(attendees,audiences,duration))
                .subscribe(b-> logLimits(b),throwable -> HCLog.e(TAG,throwable.toString()));
    }

    private Boolean storeLimits(Integer attendees, Integer audiences, Integer duration) throws Throwable {
        this.attendees = attendees;
        this.audiences = audiences;
        this.duration = duration;
        return true;
    }

    private void logLimits(Boolean b) throws Throwable {
        HCLog.i(TAG, "attendees:"+attendees + ", audiences:"+audiences + ", duration:" +duration);
    }

    public void adjustWindowLayout(final int orientation) {
        if (this.window == null) {
            return;
        }
        final boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE == orientation;
        final WindowManager.LayoutParams layoutParams = this.window.getAttributes();
        // Landscape docks the dialog top-end with an x offset from LayoutUtil.dpToPx of 16dp. Portrait
        // centers it at the top with a y offset from 10dp.
        layoutParams.x = isLandscape ? LayoutUtil.dpToPx(this.context, 16.0f) : 0;
        layoutParams.y = isLandscape ? 0 : LayoutUtil.dpToPx(this.context, 10.0f);
        // Assigning the flags replaces every other window flag. FLAG_NOT_TOUCH_MODAL lets touches
        // outside the dialog reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | (isLandscape ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        this.window.setAttributes(layoutParams);
    }

    public SimplePromptDialog(final Context context, final int themeResId) {
        super(context, themeResId);
        // The window must be stored before initView, which reads it. This constructor skips the
        // limits fetch, so the text shows the fields' default 0s.
        this.window = this.getWindow();
        this.initView(context);
    }

    public SimplePromptDialog(final Context context, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.hwmconf_simple_prompt_dialog);
        this.window = this.getWindow();
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        fetchWebinarLimits();
        this.initView(context);
    }

    private void onCloseClicked(final View view) {
        this.dismissAndNotify();
    }
}
