package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

/**
 * Create a dialog to display progress bar.
 */
public class ProgressDialog extends SafeDialog {
    public TextView percentageText;

    public ProgressBar progressBar;

    public TextView fileNumberText;

    public TextView leftButton;

    public TextView rightButton;

    /**
     * Create dialog with base style
     *
     * @param context Context
     */
    public ProgressDialog(Context context) {
        this(context, R.style.hwmconf_mBaseDoalogTheme);
    }

    /**
     * Create a default style dialog
     *
     * @param context Context
     * @param style int
     */
    public ProgressDialog(Context context, int style) {
        super(context, style);
        // Runs in the constructor, so every view field is set before any setter can use it.
        initViews();
    }

    public final void initViews() {
        if (getWindow() != null) {
            // A transparent window background lets the inflated layout supply the dialog's look.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Inflated with no parent, so the root's own layout params are not applied.
        View view = getLayoutInflater().inflate(R.layout.hwmconf_progressbar_dialog, null);
        setContentView(view);

        percentageText = (TextView) view.findViewById(R.id.text_progress_percentage);

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        fileNumberText = (TextView) view.findViewById(R.id.text_file_number_downloaded);

        leftButton = (TextView) view.findViewById(R.id.hwmconf_dialog_button_left);

        rightButton = (TextView) view.findViewById(R.id.hwmconf_dialog_button_right);
    }

    /**
     * Set downloading progress.
     *
     * @param progress int
     */
    public void setProgress(int progress) {
        // No range check. For example, 42 shows "42%", and the ProgressBar clamps values outside
        // its range.
        percentageText.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    /**
     * Set the name of file which is downloading
     *
     * @param number String
     */
    public void setDownloadingFileName(String number) {
        // The text comes from the application context rather than the dialog's context. The
        // argument fills the format resource.
        fileNumberText.setText(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_resource_package_download),
                number));
    }

    /**
     * create a new dialog by specified context, cancelable and listener
     *
     * @param context Context
     * @param cancelable true / false
     * @param cancelListener CancelListener
     */
    public ProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Cancel behavior is applied after the views are built by the styled constructor.
        this(context, R.style.hwmconf_mBaseDoalogTheme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    /**
     * Registers a callback to be invoked when the left button is clicked.
     *
     * @param listener the callback that will run
     */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * Registers a callback to be invoked when the right button is clicked.
     *
     * @param listener the callback that will run
     */
    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
