package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.VoteInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;

/**
 * Looks up the conference screens that in-meeting dialogs and tips attach to: the activity on top
 * of ActivityTracker's stack, when it is one of them.
 */
public final class ConfMediaChecker {
    /**
     * Whether the in-meeting screen stays in portrait whatever the device's rotation; set by the
     * integrator.
     */
    public static boolean portraitLocked = false;

    /**
     * Whether an audio conference still shows its video parts (video statistics, the video float
     * window, picture enhancement); set by the integrator.
     */
    public static boolean audioConfVideoEnabled = false;

    private ConfMediaChecker() {
    }

    public static boolean isPortraitLocked() {
        return portraitLocked;
    }

    public static void setPortraitLocked(boolean locked) {
        portraitLocked = locked;
    }

    public static void setAudioConfVideoEnabled(boolean enabled) {
        audioConfVideoEnabled = enabled;
    }

    /**
     * Whether the video parts of the screen apply: in a video conference always, in an audio
     * conference only when the integrator enabled them.
     */
    public static boolean isVideoEnabled(boolean videoConf) {
        return videoConf || audioConfVideoEnabled;
    }

    /**
     * A vote notification shows the vote entry when it carries a vote.
     */
    public static boolean isShowVote(VoteInfo voteInfo) {
        return voteInfo != null;
    }

    /**
     * The top activity when it is a conference screen, else null.
     */
    public static ConfBaseActivity getCurrentConfActivity() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top instanceof ConfBaseActivity ? (ConfBaseActivity) top : null;
    }

    /**
     * The in-meeting screen that owns in-meeting dialogs: the top activity when it is one, else
     * null.
     */
    public static InMeetingBaseActivity getDialogOwnerActivity() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top instanceof InMeetingBaseActivity ? (InMeetingBaseActivity) top : null;
    }

    /**
     * Whether the in-meeting toolbar shows, from the last ConfMediaState posted: shown with audio
     * enabled and no share; no state yet counts as hidden.
     */
    public static boolean isToolbarVisible() {
        ConfMediaState state = EventBus.getDefault().getStickyEvent(ConfMediaState.class);
        return state != null && state.getAudioEnabled() && !state.getShareEnabled();
    }

    /**
     * The rename dialog of the in-meeting screen: a hint, a cancel button that closes it and a
     * confirm button that hands the entered name to the listener. The caller sets the input rule
     * and text and shows it.
     */
    public static EditDialogBuilder createNicknameDialog(DialogButtonConfig.ButtonClickListener listener,
            Activity activity) {
        return new EditDialogBuilder(activity)
                .setTitle(activity.getString(R.string.hwmconf_joinconf_your_new_nickname))
                .setInputType(64)
                .setHint(activity.getString(R.string.hwmconf_change_nick_name_hint_new_name))
                .addButton(activity.getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt,
                        R.id.hwmconf_participant_item_rename_cancel,
                        (dialog, button, position) -> dialog.dismiss())
                .addButton(activity.getString(R.string.hwmconf_dialog_confirm_btn_str),
                        -1,
                        R.id.hwmconf_participant_item_rename_confirm,
                        listener);
    }

    /**
     * A participant's menu as a bottom sheet over the activity, titled with the participant's
     * name when there is one, with a cancel entry.
     */
    public static void showPopMenu(List<PopWindowItem> items, String title, boolean isSupportPrivateChat,
            PopItemClickListener callback, Activity activity) {
        new PopWindowBuilder(activity).setItems(items)
                .setOnItemClickListener(callback)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setTitle(title)
                .setShowTitle(title != null && !title.isEmpty())
                .setShowCancel(true)
                .showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The in-meeting window's style for its current orientation: the status bar shows in
     * portrait and is hidden in landscape, where the video takes the whole screen. Run when the
     * screen is created and again after each configuration change.
     */
    public static void initWindowStyle(Activity activity) {
        LayoutUtil.setStatusBarVisibility(activity,
                LayoutUtil.getScreenOrientation(activity) != Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * The join information of the meeting in a message dialog over the activity: the join link,
     * the PIN and the server address, one a line; lines without a value are left out.
     */
    public static void showJoinInfoDialog(String url, int pinCode, String serverAddr, Activity activity) {
        List<String> lines = new ArrayList<>();
        if (url != null && !url.isEmpty()) {
            lines.add(activity.getString(R.string.hwmconf_join_info_link, url));
        }
        if (pinCode > 0) {
            lines.add(activity.getString(R.string.hwmconf_join_info_pin, pinCode));
        }
        if (serverAddr != null && !serverAddr.isEmpty()) {
            lines.add(activity.getString(R.string.hwmconf_join_info_server, serverAddr));
        }
        ConfUI.createMessageDialog(activity.getString(R.string.hwmconf_join_info_title), TextUtils.join("\n", lines),
                activity.getString(R.string.hwmconf_dialog_confirm_btn_str), true, Gravity.START, null, activity);
    }
}
