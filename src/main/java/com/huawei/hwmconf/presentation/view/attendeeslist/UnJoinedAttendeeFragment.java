/*
 * Shows the attendees who are not in the conference and runs the call-all action for hosts and
 * cohosts. updateAttendeeList keeps the non-IN_CONF attendees, counts the AttendeeDetails entries
 * among them, and sets the call-all button state. Confirming the dialog disables the button,
 * copies the adapter's secondary attendees as plain attendees and adds them through the conference
 * control API. The button is re-enabled either by notifyCallback when an add-attendee notification
 * arrives or by the error path of the add request. notifyCallback is registered in onAttach and
 * removed in onDetach.
 */
package com.huawei.hwmconf.presentation.view.attendeeslist;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AddAttendeeResultList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AttendeeDetails;
import unnamed.AttendeeUtils;
import unnamed.BizApiRegistry;
import unnamed.ConfRoleUtil;
import unnamed.ConfUI;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import unnamed.ConfMessageDispatcher;
import unnamed.ConfMenuItem;
import unnamed.TabPagerView;
import unnamed.ThreadManager;
import unnamed.ToastBuilder;
import unnamed.UnJoinedTab;

public class UnJoinedAttendeeFragment extends GuestFragment {
    public static final String TAG = UnJoinedAttendeeFragment.class.getSimpleName();

    public final TabPagerView attendeeAdapter = new UnJoinedTab();

    /**
     * Counts the AttendeeDetails entries in the last list passed to updateAttendeeList. It is sent
     * as "num" in the call-all click report.
     */
    public int phoneCount = 0;

    /**
     * Kept in a final field so removeConfCtrlNotifyCallback gets the same instance that
     * addConfCtrlNotifyCallback registered. Each add-attendee notification re-enables call-all,
     * whatever the result list holds.
     */
    public final ConfCtrlNotifyCallback notifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAddAttendeeNotify(AddAttendeeResultList list) {
            postCallAllEnabled(true);
        }
    };

    @Override
    public List<ConfMenuItem> getToolbarItems() {
        return ConfUiStrategyFactory.getStrategy().restoreParticipants(ConfUI.getUserInfoProvider().getAllList());
    }

    @Override
    public TabPagerView getPresenter() {
        return attendeeAdapter;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void showAttendeeList(List<AttendeeInfo> attendeeInfoList) {
    }

    @Override
    public void updateAttendeeList(List<AttendeeInfo> attendeeInfoList) {
        if (attendeeInfoList == null) {
            return;
        }
        // phoneCount is reset to 0 on every non-null list, so it reflects only this list and never
        // accumulates across updates.
        phoneCount = 0;
        final List<AttendeeInfo> attendees = new ArrayList<>();
        boolean hasNonCallingState = false;
        for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
                continue;
            }
            attendees.add(attendeeInfo);
            // The flag turns true if any kept attendee is in a state other than CALLING. For
            // example, with one IN_CONF, one CALLING and one other attendee, 2 are kept and the
            // flag is true. If every kept attendee is CALLING, or none are kept, it stays false
            // and call-all is disabled.
            if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING) {
                hasNonCallingState = true;
            }
            if (attendeeInfo instanceof AttendeeDetails) {
                phoneCount = phoneCount + 1;
            }
        }
        getPresenter().selectTab(attendees.size());
        // The first list is always empty, so every not-joined attendee goes into the secondary
        // list. That secondary list is what call-all later reads.
        getAttendeeAdapter().setAttendeeLists(new ArrayList<>(), attendees);

        updateCallAllState(hasNonCallingState);

    }

    @Override
    public void showSpeakers(List<ConfSpeaker> speakers) {
    }

    @Override
    public void populateBottomMenu() {
        super.populateBottomMenu();
        // The button is enabled here without looking at attendee states, and the next
        // updateAttendeeList recomputes it.
        updateCallAllState(true);
        adjustBottomAreaMargins();
    }

    public final void callAllAttendees(List<AttendeeInfo> attendees) {
        // The role is checked again at confirmation time. If the user is no longer host or cohost,
        // a permissions-revoked message is shown and no request is sent.
        if (!ConfRoleUtil.isSelfHostOrCohost()) {
            showProgress(AppContextHolder.getContext().getString(R.string.hwmconf_permissions_revoked),
                    1, Gravity.CENTER);
            return;
        }

        // The attendees argument is not used. The call only clears the host config when one is
        // registered.
        clearSpeakerList(attendees);
        addAttendeesToConference(AttendeeUtils.filterOutGuests(attendees));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the removal in onDetach, so notifications reach this fragment only while it
        // is attached.
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(notifyCallback);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.hwmconf_participant_call_all) {
            showCallAllConfirm();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(notifyCallback);
    }

    public final void showCallAllConfirm() {
        // The click is reported before the dialog opens, so it counts even when the user then
        // cancels.
        reportCallAllClick();
        ConfUI.getConfMenuHandler();
        showDoubleConfirm(AppContextHolder.getContext().getString(R.string.hwmconf_call_all_confirm), AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str), (dialog, button, which) -> {
            dialog.dismiss();
            ThreadManager.getInstance().addUtUiUserClick("call_all_confirm", "button_cancel", null);
        }, AppContextHolder.getContext().getString(R.string.hwmconf_call_all), (dialog, button, which) -> onCallAllConfirmed(dialog, button, which));
    }

    public final void reportCallAllClick() {
        JSONObject obj = new JSONObject();
        try {
            // If a put throws, the error is logged and the object is still sent, possibly without
            // one of the fields.
            obj.put("participant_count", getPresenter().getCount());
            obj.put("num", phoneCount);
        } catch (JSONException e) {
            HCLog.error(TAG, "[addUTUiUserClickCallAll] failed ");
        }
        ThreadManager.getInstance().addUtUiUserClick("call_all_confirm", "call_all_menu", obj);
    }

    public final AttendeeBaseInfo copyAsAttendee(AttendeeBaseInfo attendee) {
        // A null input gives null, and addAttendeesToConference skips it.
        if (attendee == null) {
            return null;
        }

        AttendeeBaseInfo temp = new AttendeeBaseInfo();
        temp.setName(attendee.getName());
        temp.setAliasCN(attendee.getAliasCN());
        temp.setAliasEN(attendee.getAliasEN());
        // Name, aliases and number are copied. The role is always forced to ROLE_ATTENDEE, and
        // self and mute are forced to false, so whatever the source had, every callee is added as
        // a plain, unmuted attendee.
        temp.setRole(ConfRole.ROLE_ATTENDEE);
        temp.setNumber(attendee.getNumber());
        temp.setIsSelf(false);
        temp.setIsMute(false);

        return temp;
    }

    public final void clearSpeakerList(List<AttendeeInfo> attendees) {
        if (BizApiRegistry.getHostConfig() != null) {
            BizApiRegistry.getHostConfig().clear();
        }
    }

    public final void addAttendeesToConference(List<AttendeeInfo> attendees) {
        final List<AttendeeBaseInfo> callingList = new ArrayList<>();
        // For example, 4 attendees with one null give a calling list of 3, and the attendee size
        // is set from the list that is actually sent.
        for (final AttendeeBaseInfo attendee : attendees) {
            final AttendeeBaseInfo callAttendee = copyAsAttendee(attendee);
            if (callAttendee != null) {
                callingList.add(callAttendee);
            }
        }

        AddAttendeeList attendeeList = new AddAttendeeList();
        attendeeList.setAttendees(callingList);
        attendeeList.setAttendeeSize(callingList.size());

        NativeSDK.getConfCtrlApi().addAttendee(attendeeList, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onRemind(SDKERR retCode) {
                HCLog.info(TAG, "addAttendee onFailed");
                // A timeout shows the call-all name inside the retry text. HTTP 429 shows a
                // join-error toast. A guest permission error shows the revoked text. Any other
                // error shows the factory message for 2000 only if that message is non-empty.
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String message = String.format(AppContextHolder.getContext().getString(R.string.hwmconf_operation_time_out_try_again), AppContextHolder.getContext().getString(R.string.hwmconf_call_all));
                    showProgress(message, 1, Gravity.CENTER);
                } else if (ServerException.isHttpError429(retCode)) {
                    ToastBuilder.getInstance().showJoinErrorAsync();
                } else if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
                    String text = AppContextHolder.getContext().getString(R.string.hwmconf_permissions_revoked);
                    showProgress(text, 1, Gravity.CENTER);
                } else {
                    String message = ErrorMessageFactory.getMessageForError(retCode);
                    if (!TextUtils.isEmpty(message)) {
                        showProgress(message, 2000, Gravity.CENTER);
                    }
                }
                // The button is re-enabled after every reminded error, so call-all does not stay
                // disabled after a failed request.
                postCallAllEnabled(true);
            }

            @Override
            public void onSuccess(Void value) {
                // Success only logs. Re-enabling the button is left to notifyCallback.
                HCLog.info(TAG, "addAttendee onSuccess");
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        }));

    }

    public final void updateCallAllState(boolean hasNonCallingState) {
        // Visibility and enabled state are set separately. The button is shown only for a host or
        // cohost with a count above 0, while enabled follows the attendee states passed in.
        boolean show = ConfRoleUtil.isSelfHostOrCohost() && getPresenter().getCount() > 0;
        postCallAllVisibility(show ? View.VISIBLE : View.GONE);
        postCallAllEnabled(hasNonCallingState);
    }

    private void onCallAllConfirmed(Dialog dialog, Button button, int which) {
        dialog.dismiss();

        // The button is disabled before the request starts, and it stays disabled until a
        // notification or an error re-enables it.
        postCallAllEnabled(false);

        callAllAttendees(getAttendeeAdapter().getSecondaryAttendees());
        ThreadManager.getInstance().addUtUiUserClick("call_all_confirm", "button_ok", null);
    }

    public final void postCallAllEnabled(final boolean isEnabled) {
        ConfMessageDispatcher.getInstance().post(() -> setCallAllEnabled(isEnabled));
    }

    public final void postCallAllVisibility(final int visibility) {
        ConfMessageDispatcher.getInstance().post(() -> setCallAllVisibility(visibility));
    }

    /**
     * Changing enabled state does not readjust margins, unlike setCallAllVisibility. Both setters
     * drop the change if bottomArea or the button is missing when the task runs.
     */
    private void setCallAllEnabled(final boolean isEnabled) {
        if (bottomArea == null) {
            return;
        }
        final TextView button = bottomArea.findViewById(R.id.hwmconf_participant_call_all);
        if (button != null) {
            button.setEnabled(isEnabled);
        }
    }

    private void setCallAllVisibility(final int visibility) {
        if (bottomArea == null) {
            return;
        }
        final TextView button = bottomArea.findViewById(R.id.hwmconf_participant_call_all);
        if (button != null) {
            button.setVisibility(visibility);
            adjustBottomAreaMargins();
        }
    }

}
