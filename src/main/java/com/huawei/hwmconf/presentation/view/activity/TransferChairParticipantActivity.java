/*
 * Lets the host pick a participant to receive the host role and then leave the meeting. initView
 * builds a searchable participant list with sticky headers, where the search text filters the
 * adapter; loadAttendees fills the list from the SDK's attendee list after formatting names and
 * sorting. A click on a participant goes through UiHook to showTransferConfirm, whose confirm
 * button calls transferChairman. On success the host leaves the conference. If the participant
 * can't be found, a toast appears and the list reloads; any other error still leads to leaving.
 * leaveConference runs the same shutdown steps whichever way the SDK answers.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.component.StickyHeadersLinearLayoutManager;
import com.huawei.hwmconf.sdk.util.ParticipantListComparator;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AttendeeNameUtil;
import unnamed.BizApiRegistry;
import unnamed.ConfRouter;
import unnamed.ConfUiConfig;
import unnamed.EditTextTouchUtils;
import unnamed.LeaveConfMarker;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ForegroundServiceHelper;
import unnamed.InMeetingBasePresenter;
import org.aspectj.lang.JoinPoint;
import unnamed.NameFormatter;
import unnamed.ParticipantListAdapter;
import unnamed.ThreadManager;
import unnamed.TransferChairParticipantCall;
import org.greenrobot.eventbus.EventBus;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=transferchairparticipant")
public class TransferChairParticipantActivity extends InMeetingBaseActivity
        implements ParticipantListAdapter.ParticipantCallback {
    public static final String TAG = TransferChairParticipantActivity.class.getSimpleName();

    public RecyclerView participantList;

    /**
     * Created in initView even when the list view is missing, so filtering and loading can still
     * reach it.
     */
    public ParticipantListAdapter adapter;

    /**
     * The latest sorted attendee list; each load replaces it rather than merging into it.
     */
    public List<AttendeeInfo> attendees;

    /**
     * Owns the search box and the empty view; its text watcher drives filterParticipants.
     */
    public SearchLayout searchLayout;

    public TextView searchEmptyText;

    /**
     * Returns an empty string when the SDK has no meeting info; the result is the conference id
     * attached to the transfer report events.
     */
    public static String getCurrentConfId() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return confBaseInfo != null ? confBaseInfo.getConfId() : "";
    }

    @Override
    public void setPresenter() {
        HCLog.info(TAG, "setPresenter");
        // This class keeps no reference to the presenter it constructs.
        new InMeetingBasePresenter(this);
    }

    @Override
    public void initData() {
        loadAttendees();
    }

    @Override
    public void initNavigation() {
        initNavigationBar(AppContextHolder.getContext().getString(R.string.hwmconf_set_host_leave), "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_transfer_chair_participant_layout;
    }

    public final void leaveConference() {
        HCLog.info(TAG, " leaveConf ");
        // Both callbacks stop the foreground service, finish the page, clear the custom UI
        // resources and call onLeaveConf(0) on the host listener when one is configured. The
        // failure path also reports its SDK error code, but the listener still receives 0.
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(TAG, " leaveConf onSuccess joinConfType: " + ConfRouter.getPendingAction());
                ForegroundServiceHelper.stopForegroundService(AppContextHolder.getApplication(), false);
                finish();
                // 清除自定义界面资源
                ConfUiConfig.getInstance().clearConfUiResource();
                // 会议结束事件
                if (BizApiRegistry.getHostConfig() != null
                        && BizApiRegistry.getHostConfig().getListener() != null) {
                    BizApiRegistry.getHostConfig().getListener().onLeaveConf(0);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.info(TAG, " leaveConf on failed retCode: " + sdkerr);
                ThreadManager.getInstance().reportLeaveConfFailed(sdkerr.getValue(), false);
                ForegroundServiceHelper.stopForegroundService(AppContextHolder.getApplication(), false);
                finish();
                // 清除自定义界面资源
                ConfUiConfig.getInstance().clearConfUiResource();
                // 会议结束事件
                if (BizApiRegistry.getHostConfig() != null
                        && BizApiRegistry.getHostConfig().getListener() != null) {
                    BizApiRegistry.getHostConfig().getListener().onLeaveConf(0);
                }
            }
        });
        // Posted right after the leave request is issued, without waiting for either SDK callback.
        EventBus.getDefault().post(new LeaveConfMarker());
    }

    public final void transferChairman(AttendeeInfo target) {
        HCLog.info(TAG, "processTransferChairman");
        // Grants the host role by the target's user id, so target must be non-null. Success and
        // failure each report a UT event tagged with the current conference id.
        NativeSDK.getConfCtrlApi().grantHostRole(target.getUserId(), new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.info(TAG, "processTransferChairman onSuccess");
                // UT日志：主持人移交-成功
                ThreadManager.getInstance()
                        .reportUtEvent("ut_event_transfer_success", "0", "0",
                                getCurrentConfId());
                leaveConference();
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.error(TAG, "processTransferChairman onFailed" + sdkerr);
                // UT日志：主持人移交-失败
                ThreadManager.getInstance()
                        .reportUtEvent("ut_event_transfer_failed", String.valueOf(sdkerr.getValue()), "1",
                                getCurrentConfId());
                // Only these two errors, where the participant can't be resolved, keep the user on
                // this page: a 2000 ms centered toast appears and the list reloads so another
                // participant can be chosen. Every other error still leaves the conference without
                // the role having been transferred.
                if (sdkerr == SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST
                        || sdkerr == SDKERR.SDK_CONFCTRL_GET_PARTICIPANT_ID_FAILED) {
                    showToast(AppContextHolder.getContext().getString(R.string.hwmconf_set_host_leave_fail),
                            2000, Gravity.CENTER);
                    loadAttendees();
                } else {
                    leaveConference();
                }
            }
        });
    }

    public final void filterParticipants(String filterStr) {
        // Does nothing when the adapter or the text is null; otherwise the raw text goes to the
        // adapter's filter.
        if (adapter != null && filterStr != null) {
            adapter.getFilter().filter(filterStr);
        }
    }

    public final void loadAttendees() {
        List<AttendeeInfo> loadRet = NativeSDK.getConfStateApi().getAttendeeList();
        // A null SDK result becomes an empty list, so the sort and the adapter never receive null.
        if (loadRet == null) {
            loadRet = new ArrayList<>();
        }

        attendees = loadRet;
        // Formatting runs before the in-place sort, on the same list object that the adapter then
        // receives.
        NameFormatter.formatNames(attendees, false);
        Collections.sort(attendees, new ParticipantListComparator());

        if (adapter != null) {
            adapter.setData(attendees);
        }

        // A list with zero attendees shows hwmconf_oct_11; any non-empty list shows
        // hwmconf_no_search, for a search that matched nothing.
        if (searchEmptyText != null) {
            searchEmptyText.setText(attendees != null && attendees.size() == 0 ? R.string.hwmconf_oct_11
                    : R.string.hwmconf_no_search);
        }
    }

    @Override
    public void onItemClicked(AttendeeInfo item) {
        try {
            // The click runs through UiHook's around advice. The args must stay in the
            // order activity, item, join point.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, item);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, item, point};
            aspect.invokeWithLog(new TransferChairParticipantCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static description of onItemClicked. initJoinPoints builds it once in the static
     * initializer, and every click builds its join point from it.
     */
    public static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    public static final void showTransferConfirm(TransferChairParticipantActivity activity,
            AttendeeInfo attendeeInfo, JoinPoint point) {
        // The confirm message puts the participant's display name into the
        // hwmconf_set_host_leave_confirm format. Cancel only dismisses the dialog; confirm goes to
        // confirmTransfer.
        String name = AttendeeNameUtil.getDisplayName(attendeeInfo);
        activity.showTwoButtonDialog(
                String.format(AppContextHolder.getContext().getString(R.string.hwmconf_set_host_leave_confirm),
                        name),
                AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                (dialog, btn, which) -> dialog.dismiss(),
                AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, btn, which) -> activity.confirmTransfer(attendeeInfo, dialog, btn, which));
    }

    private void confirmTransfer(AttendeeInfo attendeeInfo, Dialog dialog, Button btn, int which) {
        // Starts the transfer request before dismissing the dialog; the result arrives later
        // through the SDK callbacks.
        transferChairman(attendeeInfo);
        dialog.dismiss();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("TransferChairParticipantActivity.java",
                TransferChairParticipantActivity.class);
        // Method-execution signature of onItemClicked(AttendeeInfo item) returning void, matching
        // the join point made in onItemClicked.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked",
                "com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity",
                "com.huawei.hwmsdk.model.result.AttendeeInfo", "item", "", "void"), 139);
    }

    @Override
    public void setSearchEmptyVisible(boolean visibility) {
        if (searchEmptyText != null) {
            // Hidden with GONE, so the empty text takes up no space when it is not shown.
            searchEmptyText.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initView() {
        participantList = findViewById(R.id.hwmconf_transfer_chair_participant_list);
        searchLayout = findViewById(R.id.hwmconf_transfer_chair_participant_search_layout);
        searchLayout.setEmptyView(findViewById(R.id.hwmconf_empty_view));
        // Every text change refilters the list right away; the before and after hooks do nothing.
        searchLayout.addSearchTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterParticipants(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // do nothing
            }
        });
        searchEmptyText = findViewById(R.id.hwmconf_search_result_empty);

        if (participantList != null) {
            participantList.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getApplicationContext()));
            participantList.setHasFixedSize(true);
            // Zero add and move durations and no change animations, so updates from filtering and
            // reloads appear without animation.
            if (participantList.getItemAnimator() != null) {
                participantList.getItemAnimator().setAddDuration(0L);
                participantList.getItemAnimator().setMoveDuration(0L);
                ((SimpleItemAnimator) participantList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }

        adapter = new ParticipantListAdapter(this);
        if (participantList != null) {
            participantList.setAdapter(adapter);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused EditText, the keyboard is hidden and focus is
        // cleared; the event is still dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextTouchUtils.isTouchOutsideEditText(v, ev)) {
                hideSoftInput();
                clearEditFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Throws any Throwable without declaring it, relying on the unchecked cast to T. The
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
