/*
 * Shows a non-cancelable reminder about users waiting to join a meeting, with actions to open the
 * waiting room, admit the users, or close. refreshContent builds the content from
 * ConferenceDataManager's pending list, and updateLayoutParams places the window. A
 * ComponentCallbacks registered in the constructor and removed in dismiss re-places the window
 * when the configuration changes while the dialog is showing. With a context that is not an
 * Activity, the dialog is shown as an overlay window.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.works.wemeeting.R;

import java.util.List;

public class SpeakerTipDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "zn6";

    public View rootView;

    public TextView viewWaitingRoomText;

    public TextView acceptText;

    public TextView multiPersonTitle;

    public TextView singlePersonTitle;

    public ImageView closeIcon;

    public Context context;

    public CheckBox autoJoinCheckBox;
    public LinearLayout autoJoinContainer;

    public View container;

    public SpeakerTipDialog(Context context) {
        super(context, R.style.conf_shape_dialog);
        this.context = context;
        // The no-title feature is requested before initViews sets the content view, as Android
        // requires. initViews must also run before initWindow, because updateLayoutParams reads
        // container.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        initViews();
        initWindow();
        // Registered once per instance and unregistered by dismiss, so a dialog shown again after
        // a dismiss no longer follows configuration changes.
        context.registerComponentCallbacks(configChangeListener);
    }

    public ComponentCallbacks configChangeListener = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Changes are ignored while the dialog is hidden, when it has no window, or when the
            // owning Activity is finishing; a null container also skips the update.
            if(!isShowing()){
                return;
            }
            if(getWindow() == null){
                return;
            }
            if((context instanceof Activity) && (((Activity) context).isFinishing())){
                com.huawei.cloudservice.mediasdk.common.Logger.e(TAG,"activity is finishing");
                return;
            }
            if(container != null){
                // Posted to the container's message queue, so the new layout parameters are
                // applied after this callback returns, on the thread that owns the view.
                container.post(() -> applyConfiguration(newConfig));
            }
        }

        private void applyConfiguration(Configuration newConfig) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Only an explicit portrait orientation counts as portrait; landscape and undefined
            // both take the top-right placement.
            updateLayoutParams(layoutParams, (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT));
            getWindow().setAttributes(layoutParams);
        }

        @Override
        public void onLowMemory() {
        }
    };

    public final void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.wise_waiting_room_user_join_remind_dialog, null);
        setContentView(rootView);

        viewWaitingRoomText = (TextView) rootView.findViewById(R.id.dialog_tv_view_waiting_room);
        acceptText = (TextView) rootView.findViewById(R.id.dialog_tv_accept);
        multiPersonTitle = (TextView) rootView.findViewById(R.id.tv_multi_person_title);
        singlePersonTitle = (TextView) rootView.findViewById(R.id.tv_single_person_title);
        container = rootView.findViewById(R.id.ll_container);

        closeIcon = (ImageView) rootView.findViewById(R.id.dialog_iv_close);
        autoJoinContainer = (LinearLayout) rootView.findViewById(R.id.ll_auto_join_container);
        autoJoinCheckBox = (CheckBox) rootView.findViewById(R.id.cb_auto_join);


        viewWaitingRoomText.setOnClickListener(this);
        acceptText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        // refreshContent runs before the checked-change listener is attached, so its
        // setChecked(false) here triggers no tint update. Later refreshes do trigger one when the
        // box was checked.
        refreshContent();

        autoJoinCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateAutoJoinTint(buttonView, isChecked);
        });
    }

    public final void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width and height wrap the content; updateLayoutParams then sets gravity and the
        // container margins together.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        boolean isPortrait = MediaUiScreenUtils.isPortrait(context);
        updateLayoutParams(layoutParams,isPortrait);

        // A context that is not an Activity has no window token, so the window is typed as an
        // overlay. That is TYPE_APPLICATION_OVERLAY from Android O and TYPE_SYSTEM_ALERT before
        // it, and either needs the overlay permission.
        if(!(context instanceof Activity)){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        // FLAG_FULLSCREEN is OR-ed into the window's current attributes, keeping the other flags.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Sets window gravity and the container margins together. The container's layout params must
     * be margin layout params. In the top-right case the top margin is 8 converted by dp2px, plus
     * the provider's top inset.
     */
    public final void updateLayoutParams(WindowManager.LayoutParams layoutParams, boolean isPortrait) {
        // The dialog is centered at the top only in portrait when the common service does not
        // demand top-right. Every other case docks it top-right with a 16dp right margin.
        if(!ServiceRegistry.getInstance().getCommonService().isAlwaysTopRight() && isPortrait){
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            lp.rightMargin = 0;
            lp.topMargin = 0;
            container.setLayoutParams(lp);
        }else{
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            lp.rightMargin = DensityUtil.dp2px(context,16.0F);
            lp.topMargin = DensityUtil.dp2px(context,8.0F)+DeviceUtil.getStatusBarHeight(context);
            container.setLayoutParams(lp);
        }
    }

    /**
     * The tint goes to autoJoinCheckBox rather than buttonView; they are the same box, since this
     * listener is set only on it.
     */
    private void updateAutoJoinTint(CompoundButton buttonView,boolean isChecked) {
        final ColorStateList colorList;
        if (isChecked) {
            colorList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.uconferenceui_color_blue));
        } else {
            colorList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.webinar_color_dddddd));
        }
        autoJoinCheckBox.setButtonTintList(colorList);
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Callbacks are removed on every dismiss, including the dismisses made by the click
        // handlers.
        context.unregisterComponentCallbacks(configChangeListener);
    }

    /**
     * A null or empty waiting list leaves the current texts unchanged. Every non-empty list unchecks
     * the auto-join box; its row shows only for one user. With one user the display name plus a
     * trailing space goes into multiPersonTitle. With more users the formatted count goes there
     * instead.
     */
    public void refreshContent() {
        List<ConfUserInfo> mUserInfos = ConferenceDataManager.getInstance().getPendingLeaveUsers();

        if(ListUtils.isEmpty(mUserInfos)){
            return;
        }

        if(mUserInfos.size()==1){
            ConfUserInfo confUserInfo = mUserInfos.get(0);
            singlePersonTitle.setVisibility(View.VISIBLE);
            multiPersonTitle.setText(confUserInfo.getDisplayName()+" ");
            autoJoinContainer.setVisibility(View.VISIBLE);
        }else{
            String userDetailContent =
                    getContext().getResources().getString(R.string.wise_user_join_waitingroom_multi_person_tip,
                            mUserInfos.size());
            singlePersonTitle.setVisibility(View.GONE);
            multiPersonTitle.setText(userDetailContent);
            autoJoinContainer.setVisibility(View.GONE);
        }

        multiPersonTitle.requestLayout();
        autoJoinCheckBox.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses before acting, so the dispatch and the replies run with the dialog
        // already closed and its callbacks unregistered.
        if (v.getId() == R.id.dialog_iv_close) {
            dismiss();
            return;
        } else if (v.getId() == R.id.dialog_tv_view_waiting_room) {
            dismiss();
            ConfActionDispatcher.dispatch(53, rootView);
        } else if (v.getId() == R.id.dialog_tv_accept) {
            dismiss();
            // The pending list is read again at click time instead of reusing what refreshContent
            // showed, so if the list is now empty, Accept only closes the dialog.
            List<ConfUserInfo> userInfos = ConferenceDataManager.getInstance().getPendingLeaveUsers();
            if(ListUtils.isEmpty(userInfos)){
                return;
            }
            WaitingUserReplier replier = InMeetingMediator.getInstance();
            // Reply code 2 is used only for a single user with the auto-join box checked. Every
            // other Accept sends code 1, including one for several users, whose auto-join row is
            // hidden.
            if(userInfos.size()==1 && autoJoinCheckBox.isChecked()){
                replier.replyWaitingUsers(userInfos,2);
            }else{
                replier.replyWaitingUsers(userInfos,1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the dialog is not cancelable, the back key and outside touches don't close it;
        // only the three actions or an explicit dismiss do.
        setCancelable(false);
    }

    @Override
    public void show() {
        if((context instanceof Activity)){
            Activity activity = (Activity) context;
            // A destroyed or finishing Activity can no longer host the window, so showing is
            // skipped and logged.
            boolean finished = activity.isDestroyed() || activity.isFinishing();
            if(finished){
                com.huawei.cloudservice.mediasdk.common.Logger.e(TAG,"activity is not running");
                return;
            }
        }

        try {
            // Any RuntimeException from showing, such as WindowManager.BadTokenException, is
            // logged instead of thrown.
            super.show();
        } catch (RuntimeException e) {
            com.huawei.cloudservice.mediasdk.common.Logger.e(TAG,"show dialog err:"+e);
        }
    }
}
