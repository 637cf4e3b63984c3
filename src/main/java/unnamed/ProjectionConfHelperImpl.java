/*
 * Decides what happens when a projection share ends or is interrupted, and restarts it when asked.
 * resetShare and stopShare look at the attendee list and at whether another participant's share is
 * being watched. From that they leave the conference, end the projection, or show a confirm dialog
 * whose buttons are the static listener classes at the bottom. pauseShare registers with the
 * message dispatcher for key 200009; startShare and destroy unregister. While registered, onEvent
 * sends that key to handleStartProjection, and resumeShare does the same once the data conference
 * is joined. handleStartProjection requests screen-share permission through the presenter, or
 * shows a share-later dialog.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmsdk.enums.ProjectionRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ProjectionConfHelperImpl implements ScreenShareController, EventCallback {
    private static final String TAG = "ProjectionConfHelperImpl";

    /**
     * Set to null by destroy; handleStartProjection, its only reader here, checks for null before
     * using it.
     */
    public ConfMeetingView presenter;

    public ProjectionConfHelperImpl(ConfMeetingView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void resetShare() {
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        // More than two attendees counts as a real meeting. With 3 attendees the dialog or leave
        // path runs; with 2, or a null list, the projection is ended in two-member mode.
        boolean isShowStartConfTip = (attendeeList != null && attendeeList.size() > 2);
        HCLog.info(TAG, "checkEndOrStartConf isShowStartConfTip " + isShowStartConfTip);
        if (isShowStartConfTip) {
            // When another participant's share is being watched, the user just leaves and no
            // dialog is shown.
            if (ConfShareUtil.isWatchingShare()) {
                HCLog.info(TAG, "checkEndOrStartConf other is sharing, just leave");
                NativeSDK.getConfCtrlApi().leaveConf(null);
            } else {
                // Computed once, so the button label and the listener's later action both use the
                // same answer even if the attendee list changes before the click.
                boolean hasNormalAttendee = hasNormalAttendee();
                // The first button's label and action depend on hasNormalAttendee; the second
                // button switches the projection into a conference through
                // StartMeetingClickListener.
                ConfUI.getDialogFactory().createConfirmDialog(
                        AppContextHolder.getContext().getString(R.string.hwmconf_share_stopped),
                        AppContextHolder.getContext().getString(R.string.hwmconf_share_stopped_and_switch_to_conf),
                        AppContextHolder.getContext().getString(hasNormalAttendee ? R.string.hwmconf_no_more_meetings : R.string.hwmconf_pop_item_leave_conf),
                        new SwitchToConfClickListener(this, hasNormalAttendee),
                        AppContextHolder.getContext().getString(R.string.hwmconf_app_create_meeting), new StartMeetingClickListener(this), AppContextHolder.getContext()
                );
            }
        } else {
            // Also reached when getAttendeeList returns null, since the size test above is then
            // false.
            endProjection(EndProjectionConfMode.END_PROJECTION_MODE_BY_SENDER_WITH_TWO_MEMBERS);
        }
    }

    @Override
    public void pauseShare() {
        // From here on, key 200009 events reach onEvent until startShare or destroy unregisters.
        registerListener();
    }

    @Override
    public void resumeShare() {
        // Without a joined data conference nothing happens, and this method does not try again
        // later.
        if (DataConfSDK.getPrivateDataConfApi().isDataConfJoined()) {
            handleStartProjection();
        }
    }

    @Override
    public void startShare() {
        // Unregistering stops 200009 events from calling handleStartProjection while the share
        // runs.
        unregisterListener();
    }

    @Override
    public void stopShare() {
        // Unlike resetShare, there is no attendee-count check: it either leaves or offers to stay.
        if (ConfShareUtil.isWatchingShare()) {
            HCLog.info(TAG, "checkLeaveOrStayInConf other is sharing, just leave");
            NativeSDK.getConfCtrlApi().leaveConf(null);
        } else {
            HCLog.info(TAG, "checkLeaveOrStayInConf show StayInConfDialog");
            // The busy flag is set before the dialog opens; neither button listener in this file
            // clears it.
            ConfUiConfig.getInstance().setOutgoingBusy(true);
            ConfUI.getDialogFactory().createConfirmDialog(
                    AppContextHolder.getContext().getString(R.string.hwmconf_share_stopped),
                    AppContextHolder.getContext().getString(R.string.hwmconf_share_stopped_and_stay_in_meeting),
                    AppContextHolder.getContext().getString(R.string.hwmconf_pop_item_leave_conf),
                    new LeaveConfClickListener(this),
                    AppContextHolder.getContext().getString(R.string.hwmconf_stay_in_meeting), new StayInConfClickListener(this), AppContextHolder.getContext()
            );
        }
    }

    @Override
    public void destroy() {
        // After this, handleStartProjection can no longer call the presenter. A late call falls
        // through to the share-later dialog instead.
        unregisterListener();
        presenter = null;
    }

    public void registerListener() {
        HCLog.info(TAG, " registerListenerService " + this);
        // Only key 200009 is registered, which is the one key onEvent acts on.
        ConfMessageDispatcher.getInstance().addListener(200009, this);
    }

    public void unregisterListener() {
        HCLog.info(TAG, " unRegisterListenService " + this);
        // Removal is by this instance, with no key given.
        ConfMessageDispatcher.getInstance().removeListener(this);
    }

    public final void handleStartProjection() {
        // Both conditions must hold: a sticky StartProjectionEvent on the default EventBus and a
        // reconnecting state. getStickyEvent does not remove the event, so later calls see it
        // again.
        if ((EventBus.getDefault().getStickyEvent(StartProjectionEvent.class) != null) && ConfUiConfig.getInstance().isReconnecting()) {
            HCLog.info(TAG, "receive StartProjectionEvent");
            // If sharing cannot start yet, or destroy has already cleared the presenter, the user
            // gets the share-later dialog instead of a permission request.
            if (ProjectionConfUtil.canStartShare() && null != presenter) {
                ConfShareUtil.requestScreenSharePermission(presenter.getActivity());
            } else {
                showShareLaterDialog();
            }
        }
    }

    public void showShareLaterDialog() {
        HCLog.info(TAG, "showShareLaterDialog");
        // "Stay in meeting" only clears the legacy flag; "reject" leaves the conference.
        ConfUI.getDialogFactory().createConfirmDialog(
                AppContextHolder.getContext().getString(R.string.hwmconf_someone_is_sharing),
                AppContextHolder.getContext().getString(R.string.hwmconf_someone_is_sharing_try_later),
                AppContextHolder.getContext().getString(R.string.hwmconf_stay_in_meeting), new StayInMeetingClickListener(this),
                AppContextHolder.getContext().getString(R.string.hwmconf_invited_to_share_reject),
                new RejectShareClickListener(this), AppContextHolder.getContext()
        );
    }

    /**
     * 是否存在投放角色为默认值的与会者
     */
    public final boolean hasNormalAttendee() {
        // A null list gives false, null entries are skipped, and the loop stops at the first
        // match.
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        boolean hasNormalAttendee = false;
        if (attendeeList != null) {
            for (AttendeeInfo attendeeInfo : attendeeList) {
                if (attendeeInfo != null
                        && attendeeInfo.getProjectionRole() == ProjectionRole.CONF_PROJECTION_TYPE_DEFAULT) {
                    hasNormalAttendee = true;
                    break;
                }
            }
        }
        HCLog.info(TAG, "checkEndOrLeaveConf hasNormalAttendee:" + hasNormalAttendee);
        return hasNormalAttendee;
    }

    public final void switchToConf() {
        // The switch is asynchronous and its result is only logged; a failure does not change the
        // UI here.
        NativeSDK.getConfCtrlApi().switchProjectionToConf(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(TAG, "switchProjectionToConf success");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.error(TAG, "switchProjectionToConf failed:" + error);
            }
        });
    }

    @Override
    public void endProjection(EndProjectionConfMode mode) {
        HCLog.info(TAG, "justEndProjectionConf mode:" + mode);
        // The outcome is only logged, and failures are logged at info level too; no caller sees
        // the result.
        NativeSDK.getConfCtrlApi().endProjectionConf(mode, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(TAG, "endProjectionConf success");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.info(TAG, "endProjectionConf failed:" + error);
            }
        });
    }

    @Override
    public void onEvent(int indKey, Object data) {
        // Only key 200009 is acted on; any other key is logged at debug level and ignored.
        if (indKey == 200009) {
            handleStartProjection();
        } else {
            HCLog.debug(TAG, "receive other msg,indKey:" + indKey);
        }
    }

    /**
     * Button for the "no more meetings" or "leave" choice in the resetShare dialog: ends the
     * projection in multi-member mode when a default-role attendee existed, otherwise leaves the
     * conference.
     */
    public static class SwitchToConfClickListener implements DialogButtonConfig.ButtonClickListener {
        /**
         * Captured when the dialog is built, not re-read at click time.
         */
        private final boolean hasNormalAttendee;
        private final ProjectionConfHelperImpl outer;

        public SwitchToConfClickListener(ProjectionConfHelperImpl outer, boolean hasNormalAttendee) {
            this.outer = outer;
            this.hasNormalAttendee = hasNormalAttendee;
        }

        @Override
        @SingleClick
        public void onClick(Dialog dialog, Button button, int index) {
            // The dialog is dismissed before acting, so it closes even if the SDK call takes time.
            dialog.dismiss();
            if (hasNormalAttendee) {
                outer.endProjection(EndProjectionConfMode.END_PROJECTION_MODE_BY_SENDER_WITH_MULTI_MEMBERS);
            } else {
                NativeSDK.getConfCtrlApi().leaveConf(null);
            }
            // The same event is reported on both branches, after the action has been started.
            ThreadManager.getInstance().reportEvent("", "stop_projection_no_more_meetings", (JSONObject) null);
        }
    }

    /**
     * Leave button of the stopShare dialog: leaves the conference, then reports the event.
     */
    public static class LeaveConfClickListener implements DialogButtonConfig.ButtonClickListener {
        private final ProjectionConfHelperImpl outer;

        public LeaveConfClickListener(ProjectionConfHelperImpl outer) {
            this.outer = outer;
        }

        @Override
        @SingleClick
        public void onClick(Dialog dialog, Button button, int index) {
            dialog.dismiss();
            NativeSDK.getConfCtrlApi().leaveConf(null);
            ThreadManager.getInstance().reportEvent("", "stop_projection_leave_conf", (JSONObject) null);
        }
    }

    /**
     * Button that turns the projection into a full conference. The legacy flag is cleared right
     * after the switch request is sent, before its result arrives.
     */
    public static class StartMeetingClickListener implements DialogButtonConfig.ButtonClickListener {
        private final ProjectionConfHelperImpl outer;

        public StartMeetingClickListener(ProjectionConfHelperImpl outer) {
            this.outer = outer;
        }

        @Override
        @SingleClick
        public void onClick(Dialog dialog, Button button, int index) {
            dialog.dismiss();
            outer.switchToConf();
            ConfUiConfig.getInstance().setLegacyFlag(false);
            ThreadManager.getInstance().reportEvent("", "stop_projection_start_meeting", (JSONObject) null);
        }
    }

    /**
     * Stay button of the stopShare dialog: the conference is left as it is; only the legacy flag
     * is cleared and the event reported.
     */
    public static class StayInConfClickListener implements DialogButtonConfig.ButtonClickListener {
        private final ProjectionConfHelperImpl outer;

        public StayInConfClickListener(ProjectionConfHelperImpl outer) {
            this.outer = outer;
        }

        @Override
        @SingleClick
        public void onClick(Dialog dialog, Button button, int index) {
            dialog.dismiss();
            ConfUiConfig.getInstance().setLegacyFlag(false);
            ThreadManager.getInstance().reportEvent("", "stop_projection_stay_in_conf", (JSONObject) null);
        }
    }

    /**
     * Stay button of the share-later dialog: same as StayInConfClickListener, but reports no
     * event.
     */
    public static class StayInMeetingClickListener implements DialogButtonConfig.ButtonClickListener {
        private final ProjectionConfHelperImpl outer;

        public StayInMeetingClickListener(ProjectionConfHelperImpl outer) {
            this.outer = outer;
        }

        @Override
        @SingleClick
        public void onClick(Dialog dialog, Button button, int index) {
            dialog.dismiss();
            ConfUiConfig.getInstance().setLegacyFlag(false);
        }
    }

    /**
     * Reject button of the share-later dialog: leaves the conference, with no event report.
     */
    public static class RejectShareClickListener implements DialogButtonConfig.ButtonClickListener {
        private final ProjectionConfHelperImpl outer;

        public RejectShareClickListener(ProjectionConfHelperImpl outer) {
            this.outer = outer;
        }

        @Override
        @SingleClick
        public void onClick(Dialog dialog, Button button, int index) {
            dialog.dismiss();
            NativeSDK.getConfCtrlApi().leaveConf(null);
        }
    }

}
