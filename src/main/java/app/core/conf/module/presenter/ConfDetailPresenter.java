/*
 * Loads one meeting and drives its detail screen. initDataWithIntent takes the meeting ID, and
 * sometimes a terminal number, then starts an SDK query. Its result is stored in confDetail, which
 * the menu, join, QR, password and cancel handlers all read, and each of them does nothing while
 * it is still null. The first query result decides which page is shown; later reloads only refresh
 * what the page shows. Every cancel goes through CancelCallback. A join that must call a terminal
 * in may register a state listener, which is removed on the next join or in onDestroy.
 */
package app.core.conf.module.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.conf.data.util.ContextHolder;
import app.core.conf.module.view.ConfDetailView;
import app.core.log.ConfLogger;
import app.core.res.strings.ConfStringRes;
import core.base.ui.util.CycleConfUtil;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.component.ConfAttendee;
import com.huawei.hwmconf.presentation.view.component.ConfDetailPage;
import com.huawei.hwmconf.presentation.view.component.CycleConfList;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import unnamed.CheckBoxDialog;
import unnamed.ConfJoinHelper;
import unnamed.PopItemClickListener;
import unnamed.RouterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of the meeting detail screen (ConfDetailActivity): loads the meeting of the "confid"
 * extra (or route query), shows it on the detail page or, for a recurring meeting, its occurrence
 * list, and handles join, QR card, host password, edit and cancel (a meeting, a series or one
 * occurrence) through the SDK's conference manager.
 */
public class ConfDetailPresenter extends ConfPagePresenter<ConfDetailView> implements ConfDetailPage.ConfDetailListener, CycleConfList.CycleConfListener,
    ConfAttendee.AttendeeListener {
    public static final String TAG = ConfDetailPresenter.class.getSimpleName();

    /**
     * Shown in place of the host password while isShowHostPwd is false. It is always six
     * asterisks, whatever the real password's length.
     */
    private static final String HIDDEN_PWD = "******";

    /**
     * Popup positions; they must match the order in which onSureClick adds its items (edit first,
     * then cancel).
     */
    private static final int MENU_EDIT = 0;

    private static final int MENU_CANCEL = 1;

    /**
     * Set only by initDataWithIntent. Every SDK query, edit route and cancel call uses it.
     */
    public String confId;
    /**
     * Null until the first successful query. A failed or null result leaves the previous value in
     * place.
     */
    public ConfDetail confDetail;
    /**
     * False by default, so the password starts masked. Only onHostPwdSwitch changes it.
     */
    public boolean isShowHostPwd;
    /** The terminal's number that InviteHardTerminalActivity hands over: joining this meeting calls it in. */
    public String inviteNumber;
    /** Waits for the join to bring the user in, so that the terminal is called in then. */
    private ConfStateNotifyCallback inviteCallback;

    public ConfDetailPresenter(ConfDetailView view) {
        super(view);
    }

    public void initDataWithIntent(Intent intent) {
        if (intent != null) {
            confId = getParam(intent, "confid");
            // The number is read only when the isInviteHardTerminal extra is true. Otherwise it is
            // null, and joining calls no terminal in.
            inviteNumber = intent.getBooleanExtra("isInviteHardTerminal", false) ? getParam(intent, "number") : null;
        }
        // A null intent also ends up here unless confId was already set, because confId is then
        // never assigned.
        if (TextUtils.isEmpty(confId)) {
            ConfLogger.error(TAG, "initDataWithIntent no conference id");
            if (view != null) {
                view.closePage();
            }
            return;
        }
        refreshConfDetail(true);
    }

    /**
     * Queries the meeting again; the first load also picks the page (occurrence list for a
     * recurring meeting, else the detail page).
     */
    public void refreshConfDetail(boolean isFirstLoad) {
        if (TextUtils.isEmpty(confId)) {
            return;
        }
        // The callback can arrive after the screen is gone, so both branches check the view before
        // using it.
        NativeSDK.getConfMgrApi().queryConfInfo(confId, new SdkCallback<ConfDetail>() {
            @Override
            public void onSuccess(ConfDetail detail) {
                handleConfDetail(detail, isFirstLoad);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                ConfLogger.error(TAG, "queryConfInfo failed: " + sdkerr);
                if (view != null) {
                    view.showToast(ErrorMessageFactory.getMessageForError(sdkerr));
                }
            }
        });
    }

    public void handleConfDetail(ConfDetail detail, boolean isFirstLoad) {
        if (view == null || detail == null) {
            return;
        }
        confDetail = detail;
        view.updateConfInfo(detail, false);
        view.setJoinConfBtnText(detail);
        view.setJoinConfBtnEnable(true);
        // Applies the current show or hide choice to the newly loaded password.
        view.setChairmanPwd(getShownHostPwd());
        // Only who holds the host password (the scheduler) may edit or cancel.
        view.setMoreBtnEnable(!TextUtils.isEmpty(detail.getHostPwd()));
        view.updateAttendees(getAttendees());
        view.setRecordAreaVisibility(detail.getIsAutoRecord() ? View.VISIBLE : View.GONE);
        view.setEnableWaitingRoomAreaVisibility(detail.getIsOpenWaitingRoom() ? View.VISIBLE : View.GONE);
        // Reloads pass false, so cancelling one occurrence keeps the user on the occurrence list
        // instead of switching pages.
        if (isFirstLoad) {
            if (CycleConfUtil.isCycleConf(detail)) {
                view.switchToCycleConfList(View.VISIBLE);
            } else {
                view.switchToDetailPage(View.VISIBLE);
            }
        }
    }

    /**
     * Returns an empty list when any level is null. Otherwise it returns the detail's own list, so
     * callers that keep it should copy it, as onParticipantsClick does.
     */
    public List<AttendeeBaseInfo> getAttendees() {
        if (confDetail == null || confDetail.getAttendeeList() == null
            || confDetail.getAttendeeList().getAttendees() == null) {
            return Collections.emptyList();
        }
        return confDetail.getAttendeeList().getAttendees();
    }

    /**
     * Example: host password "123456" gives "******" while hidden and "123456" once shown. A
     * missing or empty password gives "", hidden or not.
     */
    public String getShownHostPwd() {
        String hostPwd = confDetail == null ? null : confDetail.getHostPwd();
        if (TextUtils.isEmpty(hostPwd)) {
            return "";
        }
        return isShowHostPwd ? hostPwd : HIDDEN_PWD;
    }

    /**
     * The title bar's "more" button: edit and cancel.
     */
    public void onSureClick(View anchor) {
        if (view == null || view.getActivity() == null || confDetail == null) {
            return;
        }
        List<ViewGroup> items = new ArrayList<>();
        items.add(createMenuItem(ContextHolder.getResContext().getString(ConfStringRes.hwmconf_edit_conf)));
        items.add(createMenuItem(ContextHolder.getResContext().getString(ConfStringRes.hwmconf_cancel_meeting)));
        view.showMorePopup(anchor, items, new PopItemClickListener() {
            @Override
            public void onItemClicked(com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem item, int position) {
                if (position == MENU_EDIT) {
                    // -1 stands for the whole meeting or series; onEditSubConf passes a real
                    // occurrence index instead.
                    view.goRouteEditConfActivity(confId, -1, CycleConfUtil.isCycleConf(confDetail)
                        ? EditConfType.EDIT_CYCLE_CONF : EditConfType.EDIT_CONF);
                } else if (position == MENU_CANCEL) {
                    cancelConf();
                }
            }
        });
    }

    /**
     * Uses view.getActivity() without a null check; onSureClick checks it before building items.
     */
    public ViewGroup createMenuItem(String text) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(view.getActivity())
            .inflate(R.layout.hwmconf_popupwindow_item, null, false);
        // Inflated without a root: the popup reads each item's layout params, so they are set here.
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) item.findViewById(R.id.text)).setText(text);
        return item;
    }

    /**
     * A recurring meeting asks whether the whole series goes; otherwise a plain confirmation.
     */
    public void cancelConf() {
        if (CycleConfUtil.isCycleConf(confDetail)) {
            // The first listener is the confirm button. With the box checked the whole series is
            // cancelled; unchecked, the list of occurrences is shown so that a single one can be
            // cancelled there. The second listener only dismisses.
            view.showCancelRecurringConfDialog(confDetail.getConfSubject(), (dialog, button, position) -> {
                dialog.dismiss();
                if (dialog instanceof CheckBoxDialog && ((CheckBoxDialog) dialog).isChecked()) {
                    NativeSDK.getConfMgrApi().cancelCycleConf(new CancelCycleConfParam().setConfId(confId)
                        .setEndOnlineConf(true), new CancelCallback(true));
                } else {
                    view.switchToCycleConfList(View.VISIBLE);
                }
            }, (dialog, button, position) -> dialog.dismiss());
            return;
        }
        view.showMessageConfirmDialog(ContextHolder.getResContext().getString(ConfStringRes.hwmconf_cancel_meeting),
            (dialog, button, position) -> {
                dialog.dismiss();
                // A single meeting is cancelled with force set, and the page closes on success.
                NativeSDK.getConfMgrApi().cancelConf(new CancelConfParam().setConfId(confId).setIsForceCancel(true),
                    new CancelCallback(true));
            });
    }

    /**
     * A cancelled meeting closes the page with a result so that lists refresh; a cancelled
     * occurrence reloads the series.
     */
    public class CancelCallback implements SdkCallback<Void> {
        /**
         * True for a meeting or whole series, which leaves nothing to show. False for one
         * occurrence, where the series is requeried.
         */
        public final boolean closePage;

        public CancelCallback(boolean closePage) {
            this.closePage = closePage;
        }

        @Override
        public void onSuccess(Void result) {
            if (view == null) {
                return;
            }
            if (closePage) {
                view.finishWithResult();
            } else {
                refreshConfDetail(false);
            }
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            ConfLogger.error(TAG, "cancel failed: " + sdkerr);
            if (view != null) {
                view.showToast(ErrorMessageFactory.getMessageForError(sdkerr));
            }
        }
    }

    @Override
    public void onQrCodeClick() {
        if (view != null && confDetail != null) {
            // The QR card uses the guest join URI, so scanning it never grants host rights.
            view.goRouteConfQrActivity(confDetail.getGuestJoinUri());
        }
    }

    @Override
    public void onHostPwdSwitch(boolean isShowPwd) {
        isShowHostPwd = isShowPwd;
        if (view != null) {
            view.setChairmanPwd(getShownHostPwd());
        }
    }

    @Override
    public void onCycleClick() {
        if (view != null) {
            view.switchToCycleConfList(View.VISIBLE);
        }
    }

    @Override
    public void onParticipantsClick() {
        if (view != null) {
            // A copy is handed over so that the attendee page does not share the detail's list.
            view.refreshAttendeeList(new ArrayList<>(getAttendees()));
        }
    }

    @Override
    public void onJoinConfClick() {
        joinConf();
    }

    @Override
    public void onJoinConf() {
        joinConf();
    }

    /**
     * The meeting the user is in is only brought back to the front; another one is joined, with
     * the host password when the user has it.
     */
    public void joinConf() {
        Activity activity = view == null ? null : view.getActivity();
        if (activity == null || confDetail == null) {
            return;
        }
        // Null when the user is in no meeting.
        MeetingInfo current = NativeSDK.getConfStateApi().getMeetingInfo();
        // Set up before the early return below, so an invite still happens when the user is
        // already in this meeting; inviteTerminalOnceIn then adds the terminal at once.
        if (!TextUtils.isEmpty(inviteNumber)) {
            inviteTerminalOnceIn(current);
        }
        // Only a meeting that is under way and is the one the user is in is brought to the front.
        // Any other case goes through a normal join.
        if (confDetail.getConfStateType() == ConfState.CONF_STATE_GOING && current != null
            && TextUtils.equals(current.getConfId(), confId)) {
            RouterUtil.route("cloudlink://hwmeeting/conf?action=inmeeting");
            return;
        }
        // Example: host password "" and guest password "8899" joins with "8899". When the host
        // password is set, it is used instead.
        String pwd = TextUtils.isEmpty(confDetail.getHostPwd()) ? confDetail.getGuestPwd() : confDetail.getHostPwd();
        ConfJoinHelper.joinConfWithId(activity, confId, pwd);
    }

    /**
     * Calls the invited terminal into this meeting, at once when the user is in it, else once the join has
     * brought the user in.
     */
    public void inviteTerminalOnceIn(MeetingInfo current) {
        // The terminal's number serves as both its number and its display name.
        List<AttendeeBaseInfo> terminal = Collections.singletonList(new AttendeeBaseInfo().setNumber(inviteNumber)
            .setName(inviteNumber));
        // Drops a listener left by an earlier join tap, so repeated taps never leave more than one
        // waiting.
        if (inviteCallback != null) {
            NativeSDK.getConfStateApi().removeConfStateNotifyCallback(inviteCallback);
            inviteCallback = null;
        }
        if (current != null && TextUtils.equals(current.getConfId(), confId)) {
            // No callback is passed, so a failed add is not reported here.
            NativeSDK.getConfCtrlApi().addAttendee(new AddAttendeeList().setAttendees(terminal).setAttendeeSize(1), null);
            return;
        }
        // When this meeting's info arrives, the method runs again with it. That info matches
        // confId, so the listener removes itself and adds the terminal: one call-in per join.
        inviteCallback = new ConfStateNotifyCallback() {
            @Override
            public void onMeetingInfoChanged(MeetingInfo info) {
                if (info != null && TextUtils.equals(info.getConfId(), confId)) {
                    inviteTerminalOnceIn(info);
                }
            }
        };
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(inviteCallback);
    }

    @Override
    public void onEditSubConf(EditConfType editType, int index) {
        if (view != null) {
            view.goRouteEditConfActivity(confId, index, editType);
        }
    }

    @Override
    public void onCancelSubConf(int index) {
        // Ignores a stale or out-of-range index, for example after the occurrence list changed.
        if (view == null || confDetail == null || confDetail.getSubConfParam() == null
            || index < 0 || index >= confDetail.getSubConfParam().size()) {
            return;
        }
        SubCycleConfParam subConf = confDetail.getSubConfParam().get(index);
        view.showMessageConfirmDialog(ContextHolder.getResContext().getString(ConfStringRes.hwmconf_cancel_meeting),
            (dialog, button, position) -> {
                dialog.dismiss();
                // Passes false, so the series is requeried and the list refreshes instead of the
                // page closing.
                NativeSDK.getConfMgrApi().cancelSubCycleConf(new CancelSubCycleConfParam().setConfId(confId)
                    .setSubConfID(subConf.getSubConfID()).setEndOnlineConf(true), new CancelCallback(false));
            });
    }

    /**
     * Invitees are changed on the edit screen.
     */
    @Override
    public void onAddAttendee() {
        if (view != null) {
            view.goRouteEditConfActivity(confId, -1, EditConfType.EDIT_CONF);
        }
    }

    @Override
    public void onAttendeeMenuClick(int position) {
        // Every menu position leads to the edit screen.
        onAddAttendee();
    }

    /**
     * Back from the occurrence list or the attendee page returns to the detail page.
     */
    public void onBackPressed() {
        if (view == null) {
            return;
        }
        if (view.isCycleConfListVisible()) {
            view.switchToCycleConfList(View.GONE);
            view.switchToDetailPage(View.VISIBLE);
        } else {
            view.handleAttendeeResult();
        }
    }

    /**
     * Resets the join label from the cached detail without a new query.
     */
    public void onResume() {
        if (view != null && confDetail != null) {
            view.setJoinConfBtnText(confDetail);
        }
    }

    /** A join that has not brought the user in yet no longer calls the terminal in. */
    @Override
    public void onDestroy() {
        // Removed before the base teardown so that a late state change cannot call a terminal into
        // a meeting from a closed screen.
        if (inviteCallback != null) {
            NativeSDK.getConfStateApi().removeConfStateNotifyCallback(inviteCallback);
            inviteCallback = null;
        }
        super.onDestroy();
    }
}
