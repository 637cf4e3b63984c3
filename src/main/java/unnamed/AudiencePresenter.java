/*
 * Drives the audience tab of a webinar participant list. It reads conference state from NativeSDK
 * to fill an AudienceView, and it turns host or co-host menu choices on an audience member into
 * conference-control calls. init registers confStateCallback and starts loading the ops address in
 * the background. initData then pushes the current role, audience list, speakers and audience size
 * once, and the callback keeps them current until onDestroy removes it. showMenu builds popup rows
 * with buildMenuItems and createMenuItem, and a tap goes through handleMenuItem to a confirm
 * dialog or straight to an SDK call whose RemindableSdkCallback turns errors into toasts.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.RenameType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与会人员列表 观众视图的操作
 *
 */
public class AudiencePresenter extends ParticipantListPresenter<AudienceView> {
    /**
     * Log tag shared with RemoveAttendeeCallback. It is the simple name of AudienceLogSource, not
     * of this class.
     */
    public static final String TAG = AudienceLogSource.class.getSimpleName();

    /**
     * The same view handed to the superclass. It is public so RemoveAttendeeCallback can toast
     * through it, and most paths check it for null before use because SDK callbacks can arrive at
     * any time.
     */
    public AudienceView audienceView;

    /**
     * Starts false and is set only by onOpsAddressLoaded from the background subscription made in
     * init. buildMenuItems reads it, so a menu opened before the address arrives treats the
     * address as absent.
     */
    public boolean hasOpsAddress = false;

    /**
     * AudiencePresenter
     *
     * @param audienceView audience view
     */
    public AudiencePresenter(AudienceView audienceView) {
        super(audienceView);
        // Logs the instance identity so separate presenter instances can be told apart in logs.
        HCLog.info(TAG, " AudiencePresenter " + this);
        this.audienceView = audienceView;
    }

    /**
     * Confirm handler of the anonymous-speaker warning shown by allowSpeak. The button and
     * clickWhich parameters are unused and only match the dialog listener shape.
     */
    private void allowSpeakAfterWarning(int userId, Dialog dialog, Button button, int clickWhich) {
        allowAudienceSpeak(userId, true);
        dialog.dismiss();
    }

    /**
     * Confirm handler of the rename dialog. The cast assumes the listener is attached to an
     * EditDialog, as postRenameDialog is expected to supply.
     */
    private void onNickNameConfirm(int userId, Dialog dialog, Button button, int clickWhich) {
        EditDialog editDialog = (EditDialog) dialog;
        String nickName = editDialog.getInputText();

        // Trimming is used only for this emptiness test. For example, "   " shows the empty-name
        // toast and closes the dialog with no SDK call, while " Bob " is sent with its spaces
        // kept.
        if (TextUtils.isEmpty(nickName.trim())) {
            audienceView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_nick_name_cannot_be_empty),
                    2000, Gravity.CENTER);
            editDialog.dismiss();
            return;
        }

        renameAttendeeNickName(userId, nickName);
        editDialog.dismiss();
    }

    /**
     * Confirmed removal. It records the confirm event, then asks the SDK to remove the user;
     * RemoveAttendeeCallback keeps the name for result tracking and timeout toasts. The dialog
     * closes at once, before the result arrives.
     */
    private void onRemoveConfirm(int userId, String attendeeName, Dialog dialog, Button button, int clickWhich) {
        trackAudienceEvent("item_remove_confirm");
        NativeSDK.getConfCtrlApi().removeAttendee(userId, new
                SdkCallbackWrapper<>(new RemoveAttendeeCallback(this, attendeeName)));
        dialog.dismiss();
    }

    /**
     * Cancel of the remove dialog. It only records the cancel event and closes the dialog.
     */
    private void onRemoveCancel(Dialog dialog, Button button, int clickWhich) {
        trackAudienceEvent("item_remove_cancel");
        dialog.dismiss();
    }

    /**
     * Cancel of the anonymous promote confirmation. The dialog closes and the cancel is tracked,
     * and no role change is requested.
     */
    private void onSetPanelistCancel(Dialog dialog, Button button, int clickWhich) {
        dialog.dismiss();
        trackAttendeeEvent("item_set_attendee_cancel");
    }

    /**
     * Confirmed promotion of an anonymous audience member. The role switch is sent before the
     * dialog closes, and the confirm is then tracked.
     */
    private void onSetPanelistConfirm(int userId, String attendeeName, Dialog dialog, Button button, int clickWhich) {
        switchToAttendee(userId, attendeeName);
        dialog.dismiss();
        trackAttendeeEvent("item_set_attendee_confirm");
    }

    /**
     * Confirm of the dialog from showAttendeeViewDialog. The null check only guards the dismiss,
     * so enableAudienceJoin runs in either case.
     */
    private void onWebinarViewDialogConfirm(Dialog dialog, Button button, int clickWhich) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // 开启观众视图
        enableAudienceJoin();
    }

    /**
     * Popup tap handler. handleMenuItem returns true for every type it handles and also for a null
     * attendee, so the lines after it run only for item types nobody handled.
     */
    private void onMenuItemClicked(AttendeeInfo attendeeInfo, PopWindowItem item,
                                   @SuppressWarnings("unused") int pos) {
        HCLog.info(TAG, " onItemClicked type: " + item.getPopWindowItemType());
        if (handleMenuItem(item, attendeeInfo)) {
            return;
        }

        BookResult.handleMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        ConfUI.getConfMenuHandler();
    }

    /**
     * Builds one popup row from a menu definition for the given attendee. The label, checked and
     * unchecked texts are resolved from resource ids. The profile item shows the attendee as a
     * titled row via bindParticipant instead of an icon. Later setters override earlier ones: the
     * default dark text color is replaced by red for remove and hang-up items, and by the
     * visibility-based colors below.
     */
    public final PopWindowItem createMenuItem(ConfMenuItem menuItem, AttendeeInfo attendeeInfo, ClientDeviceType deviceType) {
        PopWindowItem popWindowItem = new PopWindowItem(AppContextHolder.getContext(), AppContextHolder.getResources().getString(menuItem.getTextRes()));
        popWindowItem.setId(menuItem.getId());
        if (menuItem instanceof AttendeeProfileMenuItem) {
            bindParticipant(attendeeInfo, popWindowItem, deviceType);
            popWindowItem.setShowTitle(true);
        } else {
            popWindowItem.setItemImageRes(menuItem.getImage());
        }
        popWindowItem.setItemCheckedName(AppContextHolder.getResources().getString(menuItem.getCheckedText()));
        popWindowItem.setItemUnCheckedName(AppContextHolder.getResources().getString(menuItem.getUnCheckedText()));
        popWindowItem.setHasItemIcon(true);
        popWindowItem.setHasRightMark(false);
        popWindowItem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
        popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);
        if (menuItem instanceof RemoveParticipantOption || menuItem instanceof HangUpPopupItem) {
            popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }
        // For ConferenceModule items, isVisible true gives normal text with the rename icon, and
        // false gives gray text with the forbidden rename icon.
        if (menuItem instanceof ConferenceModule) {
            ConferenceModule conferenceModule = (ConferenceModule) menuItem;
            popWindowItem.setTextColor(conferenceModule.isVisible(attendeeInfo)
                    ? R.color.hwmconf_popupwindow_item_dark_bg_normal : R.color.hwmconf_custom_dial_bg_gray);
            popWindowItem.setItemImageRes(conferenceModule.isVisible(attendeeInfo)
                    ? R.drawable.hwmconf_participant_popup_rename : R.drawable.hwmconf_participant_popup_rename_forbid);
        }

        // For PrivateChatMenuItem the mapping runs the other way: isVisible true gives gray text
        // with the disabled chat icon, and false gives normal text with the chat icon.
        if (menuItem instanceof PrivateChatMenuItem) {
            PrivateChatMenuItem privateChatItem = (PrivateChatMenuItem) menuItem;
            popWindowItem.setTextColor(privateChatItem.isVisible(attendeeInfo)
                    ? R.color.hwmconf_custom_dial_bg_gray : R.color.hwmconf_popupwindow_item_dark_bg_normal);
            popWindowItem.setItemImageRes(privateChatItem.isVisible(attendeeInfo)
                    ? R.drawable.hwmconf_chat_private_disabled_menu : R.drawable.hwmconf_chat_private_menu);
        }
        // The menu definition is stored on the row as its tag.
        popWindowItem.setTag(menuItem);
        // For attendee items, the checked state comes from isVisible and the row's type string
        // from getSubtitle. That string is exactly what handleMenuItem compares against its
        // constants, so a subtitle outside them reaches the unhandled path in onMenuItemClicked.
        if (menuItem instanceof AttendeeMenuItem) {
            AttendeeMenuItem attendeeMenu = (AttendeeMenuItem) menuItem;
            popWindowItem.setChecked(attendeeMenu.isVisible(attendeeInfo));
            popWindowItem.setPopWindowItemType(attendeeMenu.getSubtitle(attendeeInfo));
        }
        return popWindowItem;
    }

    /**
     * Dispatches on the row's type string. It returns true when an action ran, or was consumed
     * without acting as with rename by a non-host, and also when the attendee is null, which is
     * only logged. It returns false only when neither this chain nor handleReportOrChatItem
     * recognises the type.
     */
    public final boolean handleMenuItem(PopWindowItem item, AttendeeInfo attendeeModel) {
        if (attendeeModel == null) {
            HCLog.error(TAG, " participantModel obj is null");
            return true;
        }

        int userId = attendeeModel.getUserId();
        // The display name is computed once and used by the dialogs and toasts the actions show.
        String attendeeName = NameFormatter.getDisplayName(attendeeModel);
        String popWindowItemType = item.getPopWindowItemType();
        if ("CONF_CONTROL_CHANGE_NICK_NAME".equals(popWindowItemType)) {
            // The role is read from the SDK at tap time, not from the role shown when the menu was
            // built, so a role lost in between stops the rename.
            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            boolean isConfRole = (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST);

            // Rename is offered only to a host or co-host and never for oneself. Otherwise the tap
            // is consumed with no effect.
            if (isConfRole && !attendeeModel.getIsSelf()) {
                renameAttendee(userId, attendeeName);
            }

        } else if ("CONF_CONTROL_PUT_DOWN_HANDS".equals(popWindowItemType)) {
            // Only lowering a hand is requested from this menu; setHandsUp is called with true
            // nowhere else in this class either.
            setHandsUp(userId, false);

        } else if ("CONF_CONTROL_ALLOW_SPEAK".equals(popWindowItemType)) {
            // Anonymous attendees get a risk warning before speaking is allowed; named attendees
            // are allowed at once.
            allowSpeak(userId, attendeeName, attendeeModel.getIsAnonymous());

        } else if ("CONF_CONTROL_NO_SPEAK".equals(popWindowItemType)) {
            allowAudienceSpeak(userId, false);

        } else if ("CONF_CONTROL_MUTE".equals(popWindowItemType)) {
            // The mute path passes true; unmuting goes through unmuteAttendee, which may ask for
            // the audio permission first.
            muteAttendee(userId, true, attendeeModel);

        } else if ("CONF_CONTROL_UNMUTE".equals(popWindowItemType)) {
            unmuteAttendee(attendeeModel, userId);

        } else if ("CONF_CONTROL_SET_PANELIST".equals(popWindowItemType)) {
            // Anonymous attendees get a confirmation dialog first; named ones are switched
            // directly.
            setAsPanelist(userId, attendeeName, attendeeModel.getIsAnonymous());

        } else if ("CONF_CONTROL_REMOVE_PARTICIPANT".equals(popWindowItemType)) {
            removeAttendee(userId, attendeeName);

        } else if ("CONF_CONTROL_ATTENDEE_PROFILE".equals(popWindowItemType)) {
            showAttendeeProfile(attendeeModel);

        } else if (!handleReportOrChatItem(attendeeModel, popWindowItemType)) {
            return false;
        }
        return true;
    }

    /**
     * Handles report and private chat. It returns false for any other type so the caller can
     * report the tap as unhandled.
     */
    public final boolean handleReportOrChatItem(AttendeeInfo attendeeModel, String popWindowItemType) {
        if ("CONF_REPORT".equals(popWindowItemType)) {
            reportAttendee(attendeeModel);
        } else if ("CONF_CONTROL_PRIVATE_CHAT".equals(popWindowItemType)) {
            startPrivateChat(attendeeModel);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 提示是否开启观众视图
     */
    public void showAttendeeViewDialog() {
        // Asks whether to open the attendee view. Cancel only closes the dialog, and confirm goes
        // on to enableAudienceJoin.
        if (audienceView != null) {
            audienceView.showTwoButtonDialog(AppContextHolder.getResources().getString(R.string.hwmconf_webinar_attendee_view_or_not),
                    AppContextHolder.getResources().getString(R.string.hwmconf_webinar_attendee_view_after_start),
                    (dialog, button, clickWhich) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    },
                    AppContextHolder.getResources().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, clickWhich) -> onWebinarViewDialogConfirm(dialog, button, clickWhich));
        }
    }

    /**
     * Returns rows only when the local user is host or co-host. Any other role, a null attendee,
     * or a null or empty definition list from the web delegate yields an empty list, which makes
     * showMenu show nothing. Definitions keep the delegate's order.
     */
    public final List<PopWindowItem> buildMenuItems(AttendeeInfo attendeeModel) {
        if (attendeeModel == null) {
            return Collections.emptyList();
        }
        ClientDeviceType clientDeviceType = attendeeModel.getClientDeviceType();
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST) {
            List<PopWindowItem> popWindowItemList = new ArrayList<>();
            List<ConfMenuItem> menuItemList = ConfUI.getWebDelegate().getMenuItems();
            if (menuItemList != null && !menuItemList.isEmpty()) {
                for (ConfMenuItem menuItem : menuItemList) {
                    // The report row is dropped only when both conditions fail. For example,
                    // complaints not allowed and no ops address skips it, while either one being
                    // true keeps it.
                    if (menuItem instanceof AttendeeReportItem && !ComplaintPolicy.isComplaintAllowed(attendeeModel)
                            && !hasOpsAddress) {
                        HCLog.info(TAG, "Ops address is empty and CBGReport is disable"
                                + ", don't show report menu");
                        continue;
                    }

                    // Attendee items also need isHostRole to accept the attendee; every other item
                    // kind is always added.
                    if (menuItem instanceof AttendeeMenuItem) {
                        if (((AttendeeMenuItem) menuItem).isHostRole(attendeeModel)) {
                            popWindowItemList.add(createMenuItem(menuItem, attendeeModel, clientDeviceType));
                        }
                    } else {
                        popWindowItemList.add(createMenuItem(menuItem, attendeeModel, clientDeviceType));
                    }
                }
            }
            return popWindowItemList;

        }
        return Collections.emptyList();
    }

    /**
     * Shows the per-attendee popup. It returns quietly when there is no view or no rows, so
     * non-hosts tapping an audience member get no menu.
     */
    public void showMenu(AttendeeInfo attendeeModel) {
        if (audienceView == null) {
            return;
        }
        List<PopWindowItem> popWindowItemList = buildMenuItems(attendeeModel);
        if (popWindowItemList.size() == 0) {
            return;
        }

        String name = NameFormatter.getDisplayName(attendeeModel);
        // The lambda captures this attendeeModel object, so the tap acts on the attendee the menu
        // was built for.
        audienceView.showPopWindow(attendeeModel, popWindowItemList, name,
                (item, pos) -> onMenuItemClicked(attendeeModel, item, pos), false);
    }

    /**
     * With permission, the target is stored on the shared PrivateChatManager singleton before the
     * message screen opens for that participant. Without permission, the reason text is toasted,
     * or nothing happens when there is no reason text.
     */
    public final void startPrivateChat(AttendeeInfo participant) {
        if (audienceView == null) {
            return;
        }
        PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        if (privateChatManager.isValidityTargetInPermission(participant)) {
            privateChatManager.setPrivateChatTarget(participant);
            audienceView.openConfMessage(participant);
        } else {
            String noPermissionPrivateChatDesc = privateChatManager.getNoPermissionPrivateChatDesc(participant);
            if (audienceView == null || TextUtils.isEmpty(noPermissionPrivateChatDesc)) {
                return;
            }
            audienceView.showToast(noPermissionPrivateChatDesc, 0, Gravity.CENTER);
        }

    }

    /**
     * For an anonymous attendee, the warning title and a message formatted with the name are
     * shown. The null cancel listener means only confirm acts, through allowSpeakAfterWarning;
     * otherwise speaking is allowed at once.
     */
    public final void allowSpeak(int userId, String attendeeName, boolean isAnonymous) {
        if (isAnonymous) {
            audienceView.showTwoButtonDialog(AppContextHolder.getResources().getString(R.string.hwmconf_anonymous_speak_risk_warning_title),
                    String.format(Locale.getDefault(), AppContextHolder.getResources()
                            .getString(R.string.hwmconf_anonymous_speak_risk_warning), attendeeName),
                    null, AppContextHolder.getResources().getString(R.string.hwmconf_confirm),
                    (dialog, button, clickWhich) -> allowSpeakAfterWarning(userId, dialog, button, clickWhich));
        } else {
            allowAudienceSpeak(userId, true);
        }
    }

    /**
     * Logs only a masked form of the name, records the profile-view event, and hands the attendee
     * to ConfRouter.addAttendee.
     */
    public final void showAttendeeProfile(AttendeeInfo attendeeInfo) {
        String name = NameFormatter.getDisplayName(attendeeInfo);
        HCLog.info(TAG, " handleCheckAttendeeProfile: " + StringUtil.maskMiddle(name));
        ThreadManager.getTracker().trackUtEvent("ut_event_conf_view_profile", null);
        ConfRouter.addAttendee(attendeeInfo);
    }

    /**
     * A missing view or size info is logged and ignored. Only the actual audience size is
     * forwarded to the no-audience text.
     */
    public final void updateAudienceSize(ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (audienceView == null || showAudienceSizeInfo == null) {
            HCLog.error(TAG, " mAudienceView or showAudienceSizeInfo is null");
            return;
        }

        audienceView.postNoAudienceText(showAudienceSizeInfo.getActualAudienceSize());
    }

    /**
     * Opens the rename dialog with the current display name. Its confirm handler reads whatever
     * text was edited and passes it to renameAttendeeNickName.
     */
    public final void renameAttendee(int userId, String attendeeName) {
        if (audienceView == null) {
            HCLog.error(TAG, "mAudienceView obj is null");
            return;
        }
        audienceView.postRenameDialog((dialog, button, clickWhich) ->
                onNickNameConfirm(userId, dialog, button, clickWhich), false, attendeeName);
    }

    /**
     * Keeps the two views mutually exclusive. The attendee layout shows when audience join is
     * allowed, and the no-audience view shows when it is not.
     */
    public final void updateAllowAudienceJoin(boolean allowAudienceJoin) {
        if (audienceView != null) {
            audienceView.postAttendeeLayoutVisible(allowAudienceJoin);
            audienceView.postNoAudienceVisible(!allowAudienceJoin);
        }
    }

    /**
     * Serves both directions: isMute false unmutes, which is how unmuteAttendee and the permission
     * grant reach it. The action is reported under the resource entry name of the mute/unmute item
     * before the SDK call is made.
     */
    public final void muteAttendee(int userId, boolean isMute, AttendeeInfo attendeeInfo) {
        if (audienceView == null) {
            HCLog.error(TAG, " handleMuteAttendee mAudienceView is null ");
            return;
        }

        String actionStr = AppContextHolder.getContext().getResources()
                .getResourceEntryName(R.id.hwmconf_participant_item_mute_unmute);
        reportParticipantStatus(actionStr, isMute);
        NativeSDK.getConfCtrlApi().muteAttendee(userId, isMute, new
                SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        HCLog.info(TAG, " muteAttendee Success ");
                        // device category 1001 supports inviting the attendee to open the mic
                        boolean isMatchedDevice =
                                1001 == DeviceTypeUtil.getDeviceCategory(attendeeInfo.getClientDeviceType());
                        boolean hasInviteOpenMicCapability = attendeeInfo.getHasInviteOpenMicCapability();
                        // Only an unmute reaches the toast, and only for a device in that category
                        // that also reports the invite capability. For example, unmuting such an
                        // attendee while invite-open-mic is both on and supported shows the
                        // request-sent toast; muting never shows it.
                        if (isMute || !isMatchedDevice || !hasInviteOpenMicCapability) {
                            return;
                        }
                        if (NativeSDK.getConfStateApi().getIsInviteOpenMic() && NativeSDK.getConfStateApi()
                                .getSupportInviteMic() && audienceView != null) {
                            audienceView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_unmute_require_sendout),
                                    2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onRemind(SDKERR sdkerr) {
                        // A timeout toast names the operation by formatting the mute or unmute
                        // word into the retry text. HTTP 429 shows the shared asynchronous toast,
                        // and any other code shows nothing.
                        if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String stringId = isMute ? AppContextHolder.getResources().getString(R.string.hwmconf_mute)
                                    : AppContextHolder.getResources().getString(R.string.hwmconf_unmute);
                            stringId = String.format(AppContextHolder.getResources().getString(R.string.hwmconf_operation_time_out_try_again),
                                    stringId);

                            if (audienceView != null) {
                                audienceView.showToast(stringId, 2000, Gravity.CENTER);
                            }

                        } else if (ServerException.isHttpError429(sdkerr)) {
                            ToastBuilder.getInstance().showJoinErrorAsync();
                        }
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                    }
                }));
    }

    /**
     * The click is tracked before the null check, so it is recorded even when no dialog can be
     * shown. The name is formatted into the confirm question, and cancel and confirm lead to the
     * two handlers above.
     */
    public final void removeAttendee(int userId, String attendeeName) {
        trackAudienceEvent("item_remove");
        if (audienceView == null) {
            HCLog.error(TAG, " handleRemoveAudience mAudienceView is null ");
            return;
        }
        audienceView.showDialog(String.format(AppContextHolder.getResources().getString(R.string.hwmconf_remove_participants_enter),
                attendeeName), (dialog, button, clickWhich) -> onRemoveCancel(dialog, button, clickWhich),
                AppContextHolder.getResources().getString(R.string.hwmconf_permission_dialog_confirm_string),
                (dialog, button, clickWhich) -> onRemoveConfirm(userId, attendeeName, dialog, button, clickWhich));
    }

    /**
     * Chooses between two report routes. When a complaint is allowed, the cbgreport route receives
     * the URI-encoded name and user UUID. Otherwise the report route receives the encoded name,
     * the account id and the conference id, which is empty when there is no meeting info; neither
     * of those two is URI-encoded.
     */
    public final void reportAttendee(AttendeeInfo attendeeInfo) {
        String attendeeName = NameFormatter.getDisplayName(attendeeInfo);
        if (ComplaintPolicy.isComplaintAllowed(attendeeInfo)) {
            ActivityRouter.navigate(String.format("cloudlink://hwmeeting/cbgreport?%s=%s&%s=%s",
                    "NAME_KEY", Uri.encode(attendeeName),
                    "UUID_KEY", Uri.encode(attendeeInfo.getUserUuid())));
            ThreadManager.getTracker().trackEvent("Participant",
                    "complain_open_h5", null);
        } else {
            ConfBaseInfo meetMingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            String strConfId = meetMingInfo != null ? meetMingInfo.getConfId() : "";
            ActivityRouter.navigate(String.format("cloudlink://hwmeeting/report?%s=%s&%s=%s&%s=%s",
                    "name", Uri.encode(attendeeName), "account", attendeeInfo.getAccountId(),
                    "confId", strConfId));
        }

    }

    /**
     * Non-hosts, co-hosts included, always see the attendee layout and never the no-audience view.
     * A host sees the layout only when audience join is allowed. For example, a host with join
     * disallowed gets the layout hidden and the no-audience view shown.
     */
    public final void updateRoleState(ConfRole role) {
        if (audienceView != null) {
            boolean allowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            audienceView.postAttendeeLayoutVisible((role != ConfRole.ROLE_HOST || allowAudienceJoin));
            audienceView.postNoAudienceVisible((role == ConfRole.ROLE_HOST && !allowAudienceJoin));
        }
    }

    /**
     * A null list is replaced by an empty one, so the view always receives a list.
     */
    public final void updateAudienceList(List<AttendeeInfo> audienceInfoList) {
        if (audienceView == null) {
            HCLog.error(TAG, " audienceInfoList is null");
            return;
        }
        audienceView.postAttendees(audienceInfoList == null ? Collections.<AttendeeInfo>emptyList() : audienceInfoList);
    }

    /**
     * The list is passed through unchanged, null included.
     */
    public final void updateSpeakers(List<ConfSpeaker> speakerList) {
        if (audienceView != null) {
            audienceView.updateSpeakers(speakerList);
        }
    }

    /**
     * Sends an in-conference rename for another user. An empty name is logged and dropped, which
     * for input coming through onNickNameConfirm can only happen after its trimmed check.
     */
    public final void renameAttendeeNickName(int userId, String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            HCLog.error(TAG, " processChangeOtherAttendNickName nickName is null! ");
            return;
        }

        RenameParam renameParam = new RenameParam();
        renameParam.setUserId(userId);
        renameParam.setNewName(nickName);

        // The rename type marks this as a rename inside the conference.
        renameParam.setRenameType(RenameType.RENAME_TYPE_IN_CONF);
        NativeSDK.getConfCtrlApi().rename(renameParam, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                HCLog.info(TAG, " handleChangeAttendeeNickName onSuccess ");
                String nickNameStr = AppContextHolder.getResources().getString(R.string.hwmconf_change_other_nick_name_success);
                if (audienceView != null) {
                    audienceView.showToast(nickNameStr, 2000, Gravity.CENTER);
                }
            }

            // The generic failure text is replaced by a specific one for timeout, sensitive words
            // or an invalid character. Any other code keeps the generic text, and the toast shows
            // whenever a view exists.
            @Override
            public void onRemind(SDKERR retCode) {
                String nickNameStr = AppContextHolder.getResources().getString(R.string.hwmconf_change_nick_name_failed);
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    nickNameStr = AppContextHolder.getResources().getString(R.string.hwmconf_change_nick_name_timed_out);
                } else if (retCode == SDKERR.CMS_RENAME_CONTAINS_SENSITIVEWORDS) {
                    nickNameStr = AppContextHolder.getResources().getString(R.string.hwmconf_contain_sensitive_word);
                } else if (retCode == SDKERR.CMS_REQUEST_INCLUDE_SPECIAL_CHARACTER) {
                    nickNameStr = AppContextHolder.getResources().getString(R.string.hwmconf_name_contains_invalid_char);
                }

                if (audienceView != null) {
                    audienceView.showToast(nickNameStr, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.info(TAG, " processChangeOtherAttendNickName onFailed retCode: " + retCode);
            }
        }));
    }

    /**
     * Promotion is done by switching the user to ROLE_ATTENDEE. The click is tracked before the
     * view check, and anonymous users must confirm a dialog naming them before switchToAttendee
     * runs.
     */
    public final void setAsPanelist(int userId, String attendeeName, boolean isAnonymous) {
        trackAttendeeEvent("item_set_attendee");
        if (audienceView == null) {
            HCLog.error(TAG, " handleSwitchRole mAudienceView is null ");
            return;
        }

        if (isAnonymous) {
            audienceView.showTwoButtonDialog(AppContextHolder.getResources().getString(R.string.hwmconf_webinar_set_as_panelist_confirm_title),
                    String.format(AppContextHolder.getResources().getString(R.string.hwmconf_webinar_set_as_panelist_confirm_message), attendeeName),
                    (dialog, button, clickWhich) -> onSetPanelistCancel(dialog, button, clickWhich),
                    AppContextHolder.getResources().getString(R.string.hwmconf_confirm),
                    (dialog, button, clickWhich) -> onSetPanelistConfirm(userId, attendeeName, dialog, button, clickWhich));
        } else {
            switchToAttendee(userId, attendeeName);
        }
    }

    /**
     * Asks the SDK, acting as host, to give the user the attendee role. On success a toast names
     * the promoted user, formatted from the resource with attendeeName.
     */
    public final void switchToAttendee(int userId, String attendeeName) {
        NativeSDK.getConfCtrlApi().switchRoleByHost(userId, ConfRole.ROLE_ATTENDEE, new SdkCallbackWrapper<>(new RemindableSdkCallback<SwitchRoleResult>() {
            @Override
            public void onSuccess(SwitchRoleResult switchRoleResult) {
                String msg = AppContextHolder.getResources().getString(R.string.hwmconf_webinar_upgrade_panelist_someone, attendeeName);
                if (audienceView != null) {
                    audienceView.showToast(msg, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                // Three codes map to fixed texts, and other codes go to ErrorMessageFactory. An
                // empty result from either falls back to the generic set-panelist failure text, so
                // a reminder always ends with a toast when a view exists.
                String msg;
                if (retCode == SDKERR.CMS_CONF_EXCEPTION) {
                    msg = AppContextHolder.getResources().getString(R.string.hwmconf_webinar_set_panelist_timeout);
                } else if (retCode == SDKERR.CMS_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH) {
                    msg = AppContextHolder.getResources().getString(R.string.hwmconf_webinar_max_panelists);
                } else if (retCode == SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER) {
                    msg = AppContextHolder.getResources().getString(R.string.hwmconf_client_not_support);
                } else {
                    msg = ErrorMessageFactory.getMessageForError(retCode);
                }

                if (TextUtils.isEmpty(msg)) {
                    msg = AppContextHolder.getResources().getString(R.string.hwmconf_webinar_set_panelist_failed);
                }
                if (audienceView != null) {
                    audienceView.showToast(msg, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {

            }
        }));
    }

    /**
     * Unmuting oneself goes straight to the SDK. Unmuting someone else first checks or requests
     * the audio permission on the top activity, and a denial is only logged.
     */
    public final void unmuteAttendee(AttendeeInfo attendeeInfo, int userId) {
        if (attendeeInfo.getIsSelf()) {
            muteAttendee(userId, false, attendeeInfo);
        } else {
            checkAudioPermissionAndUnmute(attendeeInfo, userId);
        }
    }

    /**
     * Re-reads the audience list and speakers straight from the SDK. For a host only, it also
     * re-applies the join-allowed visibility, so a non-host's layout state is left as it was.
     */
    @Override
    public void onStop() {
        if (audienceView == null) {
            HCLog.error(TAG, " mAudienceView obj is null ");
            return;
        }
        audienceView.postAttendees(NativeSDK.getConfStateApi().getAudienceList());
        updateSpeakers(NativeSDK.getConfStateApi().getSpeakerList());
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            boolean allowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            audienceView.postAttendeeLayoutVisible(allowAudienceJoin);
            audienceView.postNoAudienceVisible(!allowAudienceJoin);
        }
    }

    /**
     * Registers the state callback that keeps the view updated, then loads the ops address on a
     * worker thread. An error is only logged, which leaves hasOpsAddress false. The bundle is not
     * used.
     */
    public void init(Bundle bundle) {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        UsgConfigImpl.getInstance(AppContextHolder.getAppContext())
                .getOpsAddress()
                .subscribeOn(ThreadManager.getThreadProvider().getSubThreadSchedule())
                .subscribe(this::onOpsAddressLoaded, throwable -> HCLog.info(TAG, throwable.toString()));
    }

    /**
     * Fills the view once from the current conference state; later changes come through
     * confStateCallback.
     */
    public void initData() {
        updateRoleState(NativeSDK.getConfStateApi().getSelfRole());
        updateAudienceList(NativeSDK.getConfStateApi().getAudienceList());
        updateSpeakers(NativeSDK.getConfStateApi().getSpeakerList());
        ShowAudienceSizeInfo showAudienceSizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
        // Checked here so a missing size is skipped without the error log that updateAudienceSize
        // writes for null.
        if (showAudienceSizeInfo != null) {
            updateAudienceSize(showAudienceSizeInfo);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init so conference-state changes stop reaching this
        // presenter and its view.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
    }

    /**
     * Forwards SDK state changes to the update methods. Null payloads for audience list, size and
     * speakers are dropped instead of clearing the view. The field is initialised before the
     * constructor body runs, so it exists by the time init registers it.
     */
    public ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {

        @Override
        public void onAudienceListChanged(AttendeeList audienceList) {
            if (audienceList != null) {
                updateAudienceList(audienceList.getAttendeeInfos());
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole role) {
            updateRoleState(role);
        }

        @Override
        public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
            if (showAudienceSizeInfo != null) {
                updateAudienceSize(showAudienceSizeInfo);
            }
        }

        @Override
        public void onConfIsAllowAudienceJoinChanged(boolean allowAudienceJoin) {
            updateAllowAudienceJoin(allowAudienceJoin);
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            if (speakerList != null) {
                updateSpeakers(speakerList.getSpeakers());
            }
        }
    };

    private void onOpsAddressLoaded(String opsAddress) throws Throwable {
        // Any non-empty address turns the report item on for attendees that complaints are not
        // allowed for.
        hasOpsAddress = !TextUtils.isEmpty(opsAddress);
    }

    /**
     * Runs the unmute only from onGrant. When the permission is already held, that relies on
     * PermissionUtil calling onGrant directly.
     */
    public final void checkAudioPermissionAndUnmute(AttendeeInfo attendeeInfo, int userId) {
        PermissionUtil.checkAndRequestPermissionSimple(ActivityTracker.getInstance().getTopActivity(),
                "AUDIO_PERMISSION", new PermissionCallback() {
            @Override
            public void onDeny() {
                HCLog.error(TAG, "checkAndRequestPermission AUDIO onDeny");
            }

            @Override
            public void onGrant() {
                muteAttendee(userId, false, attendeeInfo);
            }
        });
    }

    /**
     * Always requests enabling audience join. Success is only logged, and the view changes only
     * through the onConfIsAllowAudienceJoinChanged notification.
     */
    public final void enableAudienceJoin() {
        NativeSDK.getConfCtrlApi().allowAudienceJoin(true, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                HCLog.info(TAG, " allowAudienceJoin Success ");
            }

            @Override
            public void onFailed(SDKERR sdkerr) {

            }

            @Override
            public void onRemind(SDKERR retCode) {
                // A timeout formats the enable-attendee-view label into the webinar retry text,
                // and HTTP 429 shows the shared toast. Other codes show nothing.
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String string =
                        AppContextHolder.getResources().getString(R.string.hwmconf_webinar_enable_attendee_view);
                    string = String.format(AppContextHolder.getResources()
                                .getString(R.string.hwmconf_webinar_operation_time_out_try_again), string);
                    if (audienceView != null) {
                        audienceView.showToast(string, 2000, Gravity.CENTER);
                    }
                } else if (ServerException.isHttpError429(retCode)) {
                    ToastBuilder.getInstance().showJoinErrorAsync();
                }
            }
        }));
    }

    /**
     * Grants or revokes speaking for one audience member. On success, only a grant shows a prompt,
     * built with its own ToastBuilder and an offset of 5000 rather than the view's toast.
     */
    public final void allowAudienceSpeak(int userId, boolean isAllowAudienceSpeak) {
        NativeSDK.getConfCtrlApi().allowAudienceSpeak(userId, isAllowAudienceSpeak, new
                SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        if (audienceView == null || !isAllowAudienceSpeak) {
                            return;
                        }
                        ToastBuilder
                                .getInstance()
                                .setContext(AppContextHolder.getContext())
                                .setText(AppContextHolder.getResources().getString(R.string.hwmconf_webinar_allow_speak_prompt))
                                .setOffset(5000)
                                .show();
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {

                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        // The error text from ErrorMessageFactory is replaced on timeout by the
                        // retry text naming allow or block. An empty text shows no toast.
                        String tipMsg = ErrorMessageFactory.getMessageForError(retCode);
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String operator = isAllowAudienceSpeak
                                    ? AppContextHolder.getResources().getString(R.string.hwmconf_webinar_allow_speak)
                                    : AppContextHolder.getResources().getString(R.string.hwmconf_webinar_block_speak);
                            tipMsg = String.format(AppContextHolder.getResources()
                                    .getString(R.string.hwmconf_operation_time_out_try_again), operator);
                        }

                        if (audienceView != null && !TextUtils.isEmpty(tipMsg)) {
                            audienceView.showToast(tipMsg, 2000, Gravity.CENTER);
                        }
                    }
                }));
    }

    /**
     * Raises or lowers a hand. Success shows the matching up or down tip.
     */
    public final void setHandsUp(int userId, boolean isRaise) {
        NativeSDK.getConfCtrlApi().attendeeHandsup(userId, isRaise, new
                SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (audienceView != null) {
                            if (isRaise) {
                                audienceView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_hands_up_tips),
                                        2000, Gravity.CENTER);
                            } else {
                                audienceView.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_hands_down_tips),
                                        2000, Gravity.CENTER);
                            }
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        // Logs only whether userId is 0, not the id itself.
                        HCLog.error(TAG, "attendeeHandsup failed: " + retCode + ", isRaise: "
                                + isRaise + ", userId is 0? " + (userId == 0));
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        // A reminder picks the up or down failure text, and a timeout instead
                        // formats the matching operation name into the retry text. The toast is
                        // always shown when a view exists.
                        if (audienceView == null) {
                            return;
                        }
                        String tipMsg;
                        if (isRaise) {
                            tipMsg = AppContextHolder.getResources().getString(R.string.hwmconf_hands_up_fail);
                        } else {
                            tipMsg = AppContextHolder.getResources().getString(R.string.hwmconf_hands_down_fail);
                        }

                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String operator = isRaise
                                    ? AppContextHolder.getResources().getString(R.string.hwmconf_handup)
                                    : AppContextHolder.getResources().getString(R.string.hwmconf_put_hands_down);
                            tipMsg = String.format(AppContextHolder.getResources()
                                    .getString(R.string.hwmconf_operation_time_out_try_again), operator);
                        }

                        audienceView.showToast(tipMsg, 2000, Gravity.CENTER);
                    }
                }));
    }

    /**
     * Tags the event with the audience role value and the conference id, which is empty when there
     * is no meeting info. A JSON error is logged and the event is dropped.
     */
    public final void trackAudienceEvent(String event) {
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        String confId = meetingInfo != null ? meetingInfo.getConfId() : "";
        try {
            ThreadManager.getTracker().trackEvent("Participant",
                    event, new JSONObject().put("role", ConfRole.ROLE_AUDIENCE.getValue())
                            .put("confId", confId));
        } catch (JSONException e) {
            HCLog.error(TAG, "[removeAudienceTrack]: " + e.toString());
        }
    }

    /**
     * Tags the event with the attendee role and a webinar flag of 1. A JSON error is logged and
     * the event is dropped.
     */
    public final void trackAttendeeEvent(String event) {
        try {
            ThreadManager.getTracker().trackEvent("Participant", event,
                    new JSONObject().put("role", ConfRole.ROLE_ATTENDEE)
                            .put("is_webinar", 1));
        } catch (JSONException e) {
            HCLog.error(TAG, "[switchRoleTrack]: " + e.toString());
        }
    }
}
