/*
 * Drives the breakout bubble tip shown in the main conference. A BreakoutMainConfTipMode decides
 * whether the bubble is visible, which text it shows, whether a dialog opens and what a click
 * does. The mode is read from ConfUIState at construction, and later changes arrive from
 * BreakoutTipHolder events or syncTipEvent through applyMode, which keeps it in currentMode.
 * onUserClick dispatches on currentMode: most branches post BreakoutListWindowState(true) on the
 * default EventBus, while attendee modes may instead show a hold-to-join dialog or join the
 * assigned sub conference.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.View;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import unnamed.BreakoutListWindowState;
import unnamed.BreakoutTipHolder;
import unnamed.ConfUIState;
import org.greenrobot.eventbus.EventBus;

public class BreakoutMainConfBubbleTipMenuLayout extends BreakoutBubbleTipMenuLayout {
    public static final String TAG = BreakoutMainConfBubbleTipMenuLayout.class.getSimpleName();

    /**
     * Each mode pairs a string resource id with a description that is passed to showTips, and the
     * modes with -1 have no text of their own.
     */
    public enum BreakoutMainConfTipMode {
        MODE_HOST_JOIN_SUB_CONF(R.string.hwmconf_breakoutrooms_join_room, "加入讨论组"),
        MODE_HOST_HAS_HELP_REQ_TIP(R.string.hwmconf_breakoutrooms_process_request, "有请求帮助，请尽快处理"),

        MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF(-1, "分组讨论已开始，弹窗提示用户加入"),
        MODE_ATTENDEE_COMMON_JOIN_SUB_CONF(-1, "显示加入子会议按钮"),
        MODE_ATTENDEE_HOLD_ON_JOIN_SUB_CONF(R.string.hwmconf_breakoutrooms_started_invite_join,
                "分组讨论已开始，请加入讨论组"),
        MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF(R.string.hwmconf_breakoutrooms_invite_join,
                "请加入讨论组"),
        MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED(R.string.hwmconf_breakoutrooms_wait_to_be_assigned,
                "等待主持人分组"),
        MODE_UNKNOWN(9999999, "default");

        /**
         * Searches in declaration order, and two modes share the id -1, so enumOf(-1) returns
         * MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF; an id with no match gives MODE_UNKNOWN.
         */
        public static BreakoutMainConfTipMode enumOf(int textResId) {
            for (BreakoutMainConfTipMode value : values()) {
                if (value.textResId == textResId) {
                    return value;
                }
            }

            return MODE_UNKNOWN;
        }

        public int textResId;
        public String description;
        /**
         * A payload carried by the constant itself, which the dialog mode casts to
         * MoveBreakoutConfAttendeeInfo; since enum constants are singletons, every reference to a
         * mode sees the same value.
         */
        public Object data;

        BreakoutMainConfTipMode(int textResId, String description) {
            this.textResId = textResId;
            this.description = description;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public String getDescription() {
            return description;
        }
    }

    public BreakoutMainConfTipMode currentMode;

    public BreakoutMainConfBubbleTipMenuLayout(Context context) {
        super(context);
        setVisibility(View.GONE);
        showTip(false);
        // initMode must run before showJoinDialogIfNeeded, because that method reads the
        // currentMode initMode sets.
        initMode();
        setMenuBtnRes(R.drawable.hwmconf_breakout_conf_icon_img);
        showJoinDialogIfNeeded();
    }

    @Override
    public void onMainConfTipEvent(BreakoutTipHolder event) {
        HCLog.info(TAG, "BreakoutMainConfTipEvent " + event.tipMode);
        applyMode(event.tipMode);
    }

    @Override
    public void syncTipEvent() {
        // Re-applies the mode kept in ConfUIState, and dismissDialog runs afterwards whether or
        // not a mode was found.
        if (ConfUIState.getInstance().getMainConfTipMode() != null) {
            applyMode(ConfUIState.getInstance().getMainConfTipMode());
            HCLog.info(TAG, "set Mode from syncTipEvent");
        }
        dismissDialog();
    }

    public final void showJoinDialogIfNeeded() {
        if (currentMode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) currentMode.getData());
        }
    }

    public final void initMode() {
        currentMode = ConfUIState.getInstance().getMainConfTipMode();
        // A null or MODE_UNKNOWN mode leaves the bubble hidden, as the constructor set it.
        if (currentMode == null || currentMode == BreakoutMainConfTipMode.MODE_UNKNOWN) {
            HCLog.info(TAG, "no tip breakout mode");
            return;
        }

        setVisibility(View.VISIBLE);
        // The common-join mode has no text id of its own, so it shows the allow-choose mode's
        // text.
        BreakoutMainConfTipMode textMode = currentMode == BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF
                ? BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF : currentMode;
        setTipsText(textMode.textResId);
        showTips(textMode.description);
    }

    public final void applyMode(BreakoutMainConfTipMode mode) {
        currentMode = mode;
        // MODE_UNKNOWN hides both the bubble and any dialog.
        if (mode == BreakoutMainConfTipMode.MODE_UNKNOWN) {
            setVisibility(View.GONE);
            dismissDialog();
            return;
        }

        // The wait-assigned mode also hides the bubble, but shows a separate waiting tip in its
        // place.
        if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED) {
            setVisibility(View.GONE);
            dismissDialog();
            showWaitAssignedTip();
            return;
        }


        setVisibility(View.VISIBLE);
        // The text is set from the mode first, and the branches below then override it or add to
        // it.
        setTipsText(currentMode.textResId);
        showTips(currentMode.description);

        if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) mode.getData());
            showTip(false);
        } else if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF) {
            // The same text swap as in initMode, applied after the -1 id was set above.
            setTipsText(BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF.textResId);
            showTips(BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF.description);
        } else if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF) {
            dismissDialog();
        }
    }

    public final void handleAttendeeClick() {
        // For hosts, or whenever canShowBreakoutTip() holds, the breakout list window opens;
        // otherwise the user joins the sub conference assigned to them.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST || canShowBreakoutTip()) {
            postBreakoutEvent();
        } else {
            joinSubConfByAssigned();
        }
    }

    @Override
    public void onUserClick() {
        HCLog.info(TAG, "userclick breakout tip menu");
        // The tip is hidden on every click, and modes with no branch below, such as MODE_UNKNOWN,
        // do nothing further.
        showTip(false);
        if (currentMode == BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF) {
            onJoinSubConfClick();
        } else if (currentMode == BreakoutMainConfTipMode.MODE_HOST_HAS_HELP_REQ_TIP) {
            onHelpRequestClick();
        } else if (currentMode == BreakoutMainConfTipMode.MODE_ATTENDEE_HOLD_ON_JOIN_SUB_CONF
                || currentMode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF) {
            showHoldToJoinDialog();
        } else if (currentMode == BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF) {
            onChooseJoinClick();
        } else if (currentMode == BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF) {
            handleAttendeeClick();
        }
    }

    public final void onChooseJoinClick() {
        postBreakoutEvent();
    }

    public final void onHelpRequestClick() {
        postBreakoutEvent();
    }

    public final void onJoinSubConfClick() {
        postBreakoutEvent();
    }

    public final void postBreakoutEvent() {
        // All three click handlers above end here and post the same BreakoutListWindowState(true).
        EventBus.getDefault().post(new BreakoutListWindowState(true));
    }
}
