/*
 * Bottom-sheet dialog for cloud recording in a meeting. The two-argument constructor stores the
 * context and the ConferenceDataManager settings, then calls initViews. initViews inflates the
 * layout, finds the views, fetches the InMeetingMediator, sets visibility from the settings, wires
 * the click handlers and sizes the window. The start button, the stop icon and the local-record
 * permission row each dismiss the dialog first and then hand off to the mediator. show and dismiss
 * play slide-in and slide-out animations on the content view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;

public class CloudRecordDialog extends Dialog {
    public final Context context;
    public View contentView;
    public Animation exitAnimation;
    public InMeetingMediator presenter;
    public final ConferenceDataManager settings;
    public TextView statusTextView;
    public RoundedButton startButton;
    public ImageView stopImageView;
    public TextView permissionTextView;

    public CloudRecordDialog(Context context) {
        // The one-argument form always uses the Wise_ActionDialog theme.
        this(context, DialogStyleIds.Wise_ActionDialog);
    }

    private void onStartClick(View v) {
        dismiss();
        // The "starting" tip is toasted before the start option is executed.
        ToastUtil.showToastWithGravity(this.context, getContext().getString(StringResourceIds.wise_cloud_record_starting_tip), 17);
        this.presenter.executeOption(AttendeeOptions.CLOUD_RECORD_START);
    }

    private void onStopClick(View v) {
        dismiss();
        this.presenter.stopCloudRecord();
    }

    private void onPermissionClick(View v) {
        dismiss();
        // The permission row goes through the UI callback's share entry, not through a record
        // option.
        this.presenter.getConfUiCallback().startShare();
    }

    public final void playEnterAnimation() {
        Context context = this.context;
        // Guards against being called before initViews has set contentView.
        if (context != null && this.contentView != null) {
            this.contentView.startAnimation(AnimationUtils.loadAnimation(context, PreconfRes.preconfui_enter_bottom));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        playExitAnimation();
    }

    public final void playExitAnimation() {
        // The exit animation is loaded on first use and reused after that.
        if (this.exitAnimation == null) {
            this.exitAnimation = AnimationUtils.loadAnimation(this.context, PreconfRes.preconfui_exit_bottom);
        }
        View view = this.contentView;
        // The hasStarted check stops a second dismiss from restarting an exit animation that has
        // already started.
        if (view != null && !this.exitAnimation.hasStarted()) {
            this.contentView.startAnimation(this.exitAnimation);
        }
    }

    public final void initViews() {
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.wise_layout_cloud_record_pop, null);
        this.contentView = inflate;
        this.statusTextView = (TextView) inflate.findViewById(ViewIds.wise_cloud_record_status_tv);
        this.stopImageView = (ImageView) this.contentView.findViewById(ViewIds.wise_cloud_record_stop_iv);
        this.startButton = (RoundedButton) this.contentView.findViewById(ViewIds.wise_cloud_record_start_rb);
        LinearLayout localRecSettingLayout = (LinearLayout) this.contentView.findViewById(ViewIds.wise_local_record_setting_ll);
        this.permissionTextView = (TextView) this.contentView.findViewById(ViewIds.wise_local_record_permission_show_tv);
        // The presenter is assigned here, before the click handlers that use it are wired.
        this.presenter = InMeetingMediator.getInstance();
        int i = 8;
        // The cloud container is shown only when the registry is initialized and isMuteOnJoin is
        // true; otherwise it is gone.
        this.contentView.findViewById(ViewIds.ll_cloud_container).setVisibility((!ServiceRegistry.getInstance().isInitialized() || !this.settings.isMuteOnJoin()) ? View.GONE : View.VISIBLE);
        View findViewById = this.contentView.findViewById(ViewIds.view_divider);
        // The divider follows the same condition: i stays 8 (View.GONE) unless both checks pass,
        // and then becomes 0 (View.VISIBLE).
        if (ServiceRegistry.getInstance().isInitialized() && this.settings.isMuteOnJoin()) {
            i = 0;
        }
        findViewById.setVisibility(i);
        // The status and permission views are filled before the first show, so they open matching
        // the current settings.
        updateRecordStatus();
        updatePermissionText();
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CloudRecordDialog.this.onStartClick(view);
            }
        });
        this.stopImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CloudRecordDialog.this.onStopClick(view);
            }
        });
        localRecSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CloudRecordDialog.this.onPermissionClick(view);
            }
        });
        // The window attributes are changed after setContentView, on the dialog's own window.
        setContentView(this.contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The sheet is full width, 204 dp tall, and pinned to the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dpToPx(this.context, 204.0f);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public void updateRecordStatus() {
        // When recording is on, the status text and stop icon are shown and the start button is
        // hidden (8 is View.GONE); when it is off, the reverse applies.
        boolean isCloudRecordEnabled = this.settings.isCloudRecordEnabled();
        int i = 0;
        this.statusTextView.setVisibility(isCloudRecordEnabled ? View.VISIBLE : View.GONE);
        this.stopImageView.setVisibility(isCloudRecordEnabled ? View.VISIBLE : View.GONE);
        RoundedButton roundedButton = this.startButton;
        if (isCloudRecordEnabled) {
            i = 8;
        }
        roundedButton.setVisibility(i);
    }

    public void updatePermissionText() {
        // Modes 0 and 1 each get their own text; any other value falls through to the
        // specific-participants text.
        if (this.settings.getLocalRecordMode() == 0) {
            this.permissionTextView.setText(StringResourceIds.wise_local_record_host_only);
        } else if (this.settings.getLocalRecordMode() == 1) {
            this.permissionTextView.setText(StringResourceIds.wise_local_record_all_participants);
        } else {
            this.permissionTextView.setText(StringResourceIds.wise_local_record_specific_participants);
        }
    }

    @Override
    public void show() {
        super.show();
        playEnterAnimation();
    }

    public CloudRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
        // These fields are set before initViews, which reads both of them.
        this.context = context;
        this.settings = ConferenceDataManager.getInstance();
        initViews();
    }
}
