/*
 * Presents the in-meeting chat settings menu and keeps it in step with the local user's conference
 * role. The constructor registers roleCallback with the conference state API and turns off unread
 * tracking in ImChatManager; release undoes both, so each presenter must be released. Opening the
 * settings builds one popup item per chat permission and shows them after a short delay; a click
 * sends the chosen permission to the conference control API. Role changes, whether pushed through
 * the callback or re-read in onIntentReceived, decide whether the settings entry is shown.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.List;

public class ConfMsgPresenter extends InMeetingBasePresenter {
    public static final String TAG = "ConfMsgPresenter";

    public PopupListView confMsgView;

    /**
     * Forwards self-role changes from the SDK; release removes this same instance, so the field
     * must not be reassigned.
     */
    public ConfStateNotifyCallback roleCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole role) {
            handleSelfRoleChanged(role);
        }
    };

    public ConfMsgPresenter(PopupListView view) {
        super((MeetingView) view);
        HCLog.i(TAG, " ConfMsgPresenter " + this);
        this.confMsgView = view;
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(roleCallback);
        ImChatManager.getInstance().setUnreadTrackingEnabled(false);
    }

    /**
     * Only hides the loading indicator; the cast relies on the view also being a MeetingView, as
     * the constructor does.
     */
    public void updateView() {
        MeetingView meetingView = (MeetingView) confMsgView;
        if (meetingView != null) {
            meetingView.dismissLoading();
        }
    }

    public void showChatSettings() {
        if (confMsgView == null) {
            return;
        }
        List<PopWindowItem> dataList = new ArrayList<>();
        List<ChatPermissionMenu> menuConstList = createMenuItems();
        for (ChatPermissionMenu menuConst : menuConstList) {
            dataList.add(buildPopItem(menuConst));
        }
        // The open popup is dismissed first; the new list appears 200 ms later through
        // showPopupMenu.
        confMsgView.dismissPopup();
        showPopupMenu(dataList);
    }

    /**
     * Posting with a 200 ms delay gives the dismissal time to finish, and confMsgView is checked
     * again when the task runs.
     */
    public final void showPopupMenu(List<PopWindowItem> items) {
        ConfMessageDispatcher.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (confMsgView != null) {
                    confMsgView.showItems(items,
                            AppContextHolder.getAppContext()
                                    .getString(R.string.hwmconf_chat_settings),
                            new OnPopItemClickListener() {
                                @SingleClick
                                @Override
                                public void onItemClick(PopWindowItem clickedItem, int position) {
                                    // Each item's tag holds its ChatPermission, set in
                                    // buildPopItem.
                                    ChatPermission chatPermission = (ChatPermission) clickedItem.getTag();
                                    sendChatPermission(chatPermission);
                                }
                            });
                }
            }
        }, 200);
    }

    /**
     * The item whose permission equals PrivateChatManager's current one is marked checked and
     * blue; the rest are unchecked and gray.
     */
    public static PopWindowItem buildPopItem(ChatPermissionMenu menuConst) {
        PopWindowItem popItem = new PopWindowItem(AppContextHolder.getApplication(),
                AppContextHolder.getAppContext().getString(menuConst.getTextRes()));
        popItem.setId(menuConst.getId());
        popItem.setItemImageRes(menuConst.getImage());
        popItem.setItemCheckedName(AppContextHolder.getAppContext()
                .getString(menuConst.getCheckedText()));
        popItem.setItemUnCheckedName(AppContextHolder.getAppContext()
                .getString(menuConst.getUnCheckedText()));
        popItem.setHasItemIcon(false);
        popItem.setHasRightMark(true);
        popItem.setCheckItemImageRes(R.drawable.hwmconf_popupdialog_item_bg);
        ChatPermission permission = menuConst.getChatPermission();
        boolean isCurrent = (permission == PrivateChatManager.getCurrentChatPermission());
        popItem.setStrData(permission.getDescription());
        popItem.setTextColor(isCurrent ? R.color.hwmconf_color_blue : R.color.hwmconf_color_gray_333333);
        popItem.setChecked(isCurrent);
        popItem.setTag(permission);
        return popItem;
    }

    @Override
    public void release() {
        super.release();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(roleCallback);
        ImChatManager.getInstance().setUnreadTrackingEnabled(true);
    }

    /**
     * The order here is the order shown in the popup: allow all, public only, host only, forbid.
     */
    public final List<ChatPermissionMenu> createMenuItems() {
        List<ChatPermissionMenu> menuList = new ArrayList<>();
        menuList.add(new AllowAllChatPermissionMenu());
        menuList.add(new PublicOnlyChatPermissionMenu());
        menuList.add(new HostOnlyChatItem());
        menuList.add(new ForbidChatPermissionMenu());
        return menuList;
    }

    /**
     * Host and co-host get the settings selector icon; any other role, including null, clears the
     * icon with 0 and hides open items.
     */
    public final void handleSelfRoleChanged(ConfRole role) {
        if (confMsgView == null) {
            HCLog.e(TAG, " handleSelfRoleChanged mConfMsgView is null ");
            return;
        }
        if ((role == ConfRole.ROLE_HOST) || (role == ConfRole.ROLE_COHOST)) {
            confMsgView.showSelectedItem(R.drawable.hwmconf_chat_setting_selector);
        } else {
            confMsgView.showSelectedItem(0);
            confMsgView.hideItems();
        }
    }

    public void onShareReleased() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean isShareAllowed() {
        return true;
    }

    /**
     * The role is re-read from the SDK; the intent itself is not used.
     */
    public void onIntentReceived(Intent intent) {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        handleSelfRoleChanged(role);
    }

    /**
     * Success and failure only log; the callback is wrapped in SdkCallbackWrapper before it is
     * passed to the SDK.
     */
    public final void sendChatPermission(final ChatPermission chatPermission) {
        PrivateSdkApi.getConfCtrlApi()
                .setChatPermission(chatPermission,
                        new SdkCallbackWrapper<>(new RemindableSdkCallback<ChatPermission>() {
                            @Override
                            public void onRemind(SDKERR status) {
                                String toastCon = "";
                                // Only a timeout produces a toast; other reminder codes leave the
                                // text empty, so nothing is shown.
                                if (status == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                    toastCon = AppContextHolder.getAppContext()
                                            .getString(R.string.hwmconf_general_errors_tips);
                                }
                                if (confMsgView != null && !TextUtils.isEmpty(toastCon)) {
                                    confMsgView.showToast(toastCon, 2000, Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onSuccess(ChatPermission result) {
                                HCLog.i(TAG, " set new ChatPermission success" + chatPermission.getDescription());
                            }

                            @Override
                            public void onFailed(SDKERR sdkerr) {
                                HCLog.i(TAG, " set new ChatPermission onFailed retCode: " + sdkerr);
                            }
                        }));
    }
}
