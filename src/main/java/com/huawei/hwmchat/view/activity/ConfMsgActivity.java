package com.huawei.hwmchat.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.view.fragment.ChatFragment;
import com.huawei.hwmchat.view.fragment.PrivateChatSelectFragment;
import com.huawei.hwmchat.view.widget.ChatInputAndSendView;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfMsgPresenter;
import unnamed.ConfUiConfig;
import unnamed.EditTextTouchUtils;
import unnamed.InputPopup;
import unnamed.OnPopItemClickListener;
import unnamed.OrientationFixer;
import unnamed.PopupLayout;
import unnamed.PopupListView;
import unnamed.ToastBuilder;

/**
 * 会议消息界面
 *
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confmsg")
public class ConfMsgActivity extends InMeetingBaseActivity
        implements PopupListView, ChatFragment.ChatFragmentListener,
        PrivateChatSelectFragment.Listener, ChatInputAndSendView.InputListener {

    public static final String TAG = "ConfMsgActivity";

    // 聊天输入弹框
    public InputPopup inputPopup;

    // 选项弹框
    public PopupLayout popupDialog;

    public FrameLayout chatLayout;

    public ChatFragment chatFragment;

    public ConfMsgPresenter chatController;

    private void clearPopWindow() {
        popupDialog = null;
    }

    // Android 8.0 上不强制固定方向
    @Override
    public void adjustScreenOrientation() {
        // On Android 8.0 the orientation is only set, to unspecified, in multi-window mode.
        // Otherwise it is left alone. Other versions use the base behaviour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (LayoutUtil.isMultiWindowMode(getApplication())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            super.adjustScreenOrientation();
        }
    }

    /**
     * Reusing the fragment restored under the "ChatFragment" key keeps a recreated activity from
     * getting a second copy. The key must match the one used when saving.
     */
    public final void restoreFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            chatFragment = (ChatFragment) fragmentManager.getFragment(savedInstanceState, "ChatFragment");
        }
        if (chatFragment == null) {
            HCLog.i(TAG, " restoreFragments mChatFragment is null ");
            // Reached on first launch, or when no saved copy exists.
            chatFragment = ChatFragment.newInstance();
        }
        // 聊天界面
        chatFragment.setListener(this);
    }

    @Override
    public void onBackClicked() {
        // Ignores clicks arriving after the activity is no longer tracked as alive.
        if (!ActivityTracker.getInstance().isActivityAlive(this)) {
            HCLog.e(TAG, " onPrivateNameClick failed, activity illegal");
            return;
        }
        // A new select fragment is created on each click and placed in fragment_layout, the same
        // container chatFragment uses.
        PrivateChatSelectFragment privateChatSelectFragment = PrivateChatSelectFragment.newInstance();
        privateChatSelectFragment.setListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, privateChatSelectFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back order: with no chat fragment, use the default handling. While the select list is
        // shown, return to chat. Otherwise refresh and play the exit animation instead of
        // finishing directly.
        if (chatFragment == null) {
            super.onBackPressed();
            return;
        }
        if (!chatFragment.isAdded()) {
            backToChat();
            return;
        }

        if (chatController != null) {
            chatController.updateView();
        }
        chatFragment.playExitAnimation();
    }

    @Override
    public void onSelectItemClicked() {
        if (!ActivityTracker.getInstance().isActivityAlive(this)) {
            HCLog.e(TAG, " onSelectItemClicked failed, activity illegal");
            return;
        }
        // The retained chatFragment is put back without its animation.
        if (chatFragment != null && !chatFragment.isAdded()) {
            chatFragment.setAnimationEnabled(false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_layout, chatFragment)
                    .commit();
        }
    }

    @Override
    public void showSelectedItem(int position) {
        if (chatFragment != null) {
            chatFragment.setTitleBackgroundRes(position);
        }
    }

    @Override
    public void onTitleBackClicked() {
        onBackPressed();
    }

    @Override
    public void backToChat() {
        onSelectItemClicked();
    }

    @Override
    public void onCloseClicked() {
        finishWithAnimation();
    }

    public void onSettingClicked() {
        if (chatController != null) {
            chatController.showChatSettings();
        }
    }

    /**
     * 发送消息键监听回调
     */
    @Override
    public void onSendClicked() {
        // Clears the popup input once a message is sent.
        if (inputPopup != null) {
            inputPopup.setText("");
        }
    }

    @Override
    public void onRightButtonClicked() {
        onSettingClicked();
    }

    @Override
    public void onInputChanged(String input) {
        if (inputPopup != null) {
            inputPopup.setTextAndFocus(input, true);
        }
    }

    @Override
    public void onTextSaved(String text) {
        // 设置聊天输入框缓存信息
        if (chatFragment != null) {
            chatFragment.setInputTextWithFocus(text);
        }
    }

    @Override
    public void initData() {
        if (chatController != null) {
            chatController.onIntentReceived(getIntent());
        }
    }

    @Override
    public void restoreView(Bundle savedInstanceState) {
        HCLog.i(TAG, " restoreView ");
        // When not in a conference, chatFragment stays null, so initView adds no fragment.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            // 如果不在会议中，直接退出
            HCLog.i(TAG, " restoreView not is not in conf finish ");
            finishWithAnimation();
        } else {
            restoreFragments(savedInstanceState);
        }
    }

    @Override
    public void initPresenter() {
        chatController = new ConfMsgPresenter(this);
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        // Android 8.0 上修正方向设置
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            OrientationFixer.fixOrientation(this);
        }
    }

    @Override
    public int bindLayout() {
        // 软键盘弹出时平移界面，不压缩布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.hwmconf_activity_confmsg_layout;
    }

    @Override
    public int getOrientationType() {
        // Android 8.0 上不固定方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } else {
            if (isFixedOrientation()) {
                // With a fixed orientation, role stage 2 selects landscape and any other value
                // portrait.
                return ConfUiConfig.getInstance().getRoleStage() == 2
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        }
    }

    @Override
    public void initView() {
        LayoutUtil.setScreenOn(this);
        chatLayout = (FrameLayout) findViewById(R.id.hwmconf_chat_layout);

        // Skips the add when the fragment is already attached, so it is not added twice.
        if (chatFragment != null && !chatFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_layout, chatFragment)
                    .commit();
        }
        inputPopup = new InputPopup(this, chatLayout);
        inputPopup.setListener(this);
        inputPopup.setDismissible(false);
    }

    @Override
    public void showItems(List<PopWindowItem> data, String cancelTxt, OnPopItemClickListener listener) {
        if (isFinishing()) {
            return;
        }
        // The popup is reused until it is closed. Closing nulls it, so the next call builds a new
        // one.
        if (popupDialog == null) {
            popupDialog = new PopupLayout(AppContextHolder.getAppContext(), R.style.hwmconf_popupLayout_dialog, data);
        }
        // The orientation is read before posting. showPopWindow uses this value even if the device
        // rotates in between.
        final int rotation = getResources().getConfiguration().orientation;
        runOnUiThread(() -> showPopWindow(rotation, listener, data, cancelTxt));
    }

    private void showPopWindow(int rotation, OnPopItemClickListener listener, List<PopWindowItem> data, String cancelTxt) {
        // An undefined orientation shows nothing.
        if (rotation != Configuration.ORIENTATION_PORTRAIT
                && rotation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        HCLog.i(TAG, "showPopWindow rotation : " + rotation);
        boolean showVertical = rotation == Configuration.ORIENTATION_PORTRAIT;
        popupDialog.setShowListener(listener)
                .setDismissListener(() -> clearPopWindow())
                .setItems(data)
                .setTitle(cancelTxt)
                .setOutsideTouchable(true)
                .setWidth(-1);
        popupDialog.options.setShowCancel(true);
        popupDialog.options.setBackgroundColorRes(R.color.hwmconf_white);
        popupDialog.options.setCancelText(AppContextHolder.getAppContext().getString(R.string.hwmconf_cancel_text));
        // Portrait shows the list at the bottom; landscape shows it at the right edge.
        popupDialog.show(showVertical ? Gravity.BOTTOM : Gravity.RIGHT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the chat fragment is shown, touches pass straight through. Keyboard hiding applies
        // only on the other screen.
        if (chatFragment != null && chatFragment.isAdded()) {
            return super.dispatchTouchEvent(event);
        }
        // 点击输入区域之外时收起键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && EditTextTouchUtils.isTouchOutsideEditText(getCurrentFocus(), event)) {
            hideSoftInput();
            clearInputFocus();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void hideItems() {
        if (popupDialog != null) {
            popupDialog.dismiss();
            // Dropped so the next showItems builds a fresh popup.
            popupDialog = null;
        }
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
    }

    @Override
    public void onProgress(String tip, int duration, int textColor) {
        // 显示toast
        ToastBuilder.getInstance()
                .setContext(AppContextHolder.getContext())
                .setText(tip)
                .setOffset(duration)
                .setGravity(textColor)
                .show();
    }

    @Override
    public void releaseResources() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        if (chatController != null) {
            chatController.release();
            // Nulled after release; the other callbacks check chatController for null before use.
            chatController = null;
        }
    }

    @Override
    public void initNavigation() {
    }

    @Override
    public void finishWithAnimation() {
        if (chatFragment != null) {
            // Chat fragment popups are dismissed before finishing, then the close transition
            // replaces the default one.
            chatFragment.dismissPopup();
        }
        super.finish();
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_exit_alpha);
    }

    @Override
    public void onResume() {
        super.onResume();

        int rotation = getResources().getConfiguration().orientation;
        // Landscape uses a transparent fullscreen window and portrait a white, non-fullscreen one.
        // Unlike onConfigurationChanged, the translucent status flag is not touched here.
        if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
            chatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (rotation == Configuration.ORIENTATION_PORTRAIT) {
            chatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onStateChanged() {
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
    }

    @Override
    public void initParams(Bundle data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same layout as onResume, plus the translucent status flag and hiding the keyboard in
        // landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            chatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_transparent));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            hideSoftInput();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            chatLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Popups built for the old orientation are closed on every configuration change.
        hideItems();
    }

    @Override
    public void setNavigationColor(int color) {
        int rotation = getResources().getConfiguration().orientation;
        boolean isLandSpace = rotation == Configuration.ORIENTATION_LANDSCAPE;
        // The status bar color is only applied in portrait.
        if (!isLandSpace) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    public void dismissPopup() {
        if (chatFragment != null) {
            chatFragment.dismissPopup();
        }
    }
}
