/*
 * Shows the in-meeting participant list: a ParticipantFragment holds the list, a search box passes
 * each keystroke to it as the search keyword, a panel shows up to two current speakers, and a
 * bottom area shows tips. A ParticipantPresenter is created in initListeners and drives the screen
 * through the ParticipantView callbacks, each of which posts its view work to the main thread.
 * Lifecycle events go to the presenter: onResume to onResume, onPause to onShareReleased and
 * onStop to onPause; releaseResources releases the presenter and sets it to null. The static
 * isVisible flag is true from initData until releaseResources. The speaker callbacks touch views
 * without null checks, so initView must run before the presenter reports speakers.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.fragment.ParticipantFragment;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AttendeeNameUtil;
import unnamed.BookResult;
import unnamed.ConfRouter;
import unnamed.ConfUI;
import unnamed.ConfUiConfig;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import unnamed.DensityUtil;
import unnamed.EditTextTouchUtils;
import unnamed.FloatWindowManager;
import unnamed.NavigationBar;
import unnamed.ParticipantPresenter;
import unnamed.ParticipantView;
import unnamed.PopupHelper;
import unnamed.PrivateSdkApi;
import unnamed.RouterUtil;
import unnamed.ListItemHolder;

/**
 * 与会者列表界面
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=confparticipant")
public class ParticipantActivity extends InMeetingBaseActivity implements ParticipantView {

    public static final String TAG = ParticipantActivity.class.getSimpleName();

    /**
     * 邀请按钮
     */
    public static final int PARTICIPANTS_ADD_ID = R.id.hwmconf_participant_participants_add;

    /**
     * 分享按钮
     */
    public static final int DOWNLOAD_LINK_SHARE_ID = R.id.hwmconf_participant_download_link_share;

    /**
     * 是否显示在前台
     */
    public static boolean isVisible = false;

    /**
     * Set in initListeners and set to null in releaseResources. Every use checks for null, so
     * lifecycle calls and menu clicks after release do nothing.
     */
    public ParticipantPresenter presenter;


    public RelativeLayout participantPage;
    public SearchLayout searchLayout;

    /**
     * The whole speaker panel; the presenter shows or hides it through setSpokesmanVisibility.
     */
    public LinearLayout spokesmanLayout;
    /**
     * The placeholder view and the hasSpokesmanLayout container below are kept to opposite
     * visibilities: one is VISIBLE while the other is GONE.
     */
    public View noSpokesmanView;
    public LinearLayout hasSpokesmanLayout;
    public LinearLayout spokesmanOneLayout;
    public TextView spokesmanOneName;
    public LinearLayout spokesmanTwoLayout;
    public TextView spokesmanTwoName;

    public BottomTips bottomTips;
    /**
     * Created in initView; it receives the search keyword and is the last to receive each activity
     * result.
     */
    public ParticipantFragment participantFragment;

    /**
     * Passed to showPopupItems in initNavigation, so clicks on the navigation popup items are
     * handled by MenuItemClickListener.
     */
    public ListItemHolder.ItemClickListener menuItemListener = new MenuItemClickListener(this);

    /**
     * 更新底部提示区域
     *
     * @param text 显示内容
     */
    private void updateBottomTips(String text, int imgRes, int visibility) {
        // Acts only when updateTips returns true. In that case, empty text hides the tips and any
        // other text shows them, passing the same visibility value either way. For example, ""
        // leads to hideTips(visibility).
        if (bottomTips != null && bottomTips.updateTips(text, imgRes, visibility)) {
            if (TextUtils.isEmpty(text)) {
                if (bottomTips != null) {
                    bottomTips.hideTips(visibility);
                }
                return;
            }
            if (bottomTips != null) {
                bottomTips.showTips(visibility);
            }
        }
    }

    private void setSpokesmanLayoutVisibility(int visibility) {
        if (spokesmanLayout != null) {
            spokesmanLayout.setVisibility(visibility);
        }
    }

    /**
     * A null or empty list shows the placeholder. Otherwise the first speaker's display name fills
     * row one, and the second speaker's name fills row two when there is one. Speakers after the
     * second are ignored, so a list of three shows only the first two names.
     */
    private void updateSpokesmen(List<ConfSpeaker> confSpeakers) {
        if (confSpeakers != null && !confSpeakers.isEmpty()) {
            noSpokesmanView.setVisibility(View.GONE);
            hasSpokesmanLayout.setVisibility(View.VISIBLE);
            spokesmanOneLayout.setVisibility(View.VISIBLE);
            String name = AttendeeNameUtil.getDisplayName(confSpeakers.get(0));
            spokesmanOneName.setText(name);
            // The accessibility text is set to the same display name, so screen readers read the
            // visible name.
            PopupHelper.setAccessibilityText(spokesmanOneName, name);
            if (confSpeakers.size() > 1) {
                spokesmanTwoLayout.setVisibility(View.VISIBLE);
                String spokesmanTwo = AttendeeNameUtil.getDisplayName(confSpeakers.get(1));
                spokesmanTwoName.setText(spokesmanTwo);
                PopupHelper.setAccessibilityText(spokesmanTwoName, spokesmanTwo);
            } else {
                spokesmanTwoLayout.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so a single-speaker update does not leave
                // an earlier second name behind.
                spokesmanTwoName.setText("");
            }
        } else {
            noSpokesmanView.setVisibility(View.VISIBLE);
            hasSpokesmanLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void releaseResources() {
        // Clears the foreground flag that initData set.
        isVisible = false;
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        // Undoes the setScreenOn call made in initView.
        LayoutUtil.releaseScreenOn(this);
        if (presenter != null) {
            presenter.release();
            // Setting the field to null makes all later presenter calls in this class, including
            // menu clicks, skip.
            presenter = null;
        }
    }

    @Override
    public int getDefaultOrientation() {
        if (LayoutUtil.isPadDevice()) {
            // On pads, role stage 2 gives 0 and any other stage gives 1. On all other devices the
            // result is 4.
            return ConfUiConfig.getInstance().getRoleStage() == 2 ? 0 : 1;
        }
        return 4;
    }

    @Override
    public boolean isMobileOrientationEnabled() {
        return true;
    }

    @Override
    public void initData() {
        isVisible = true;
        if (presenter != null) {
            // The refresh is skipped if the presenter has not been created yet.
            presenter.refreshView();
        }
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar(AppContextHolder.getResources().getString(
                R.string.hwmconf_toolbar_btn_participant_str), null);
        View backView = navigationBar.getView();
        if (backView != null) {
            // Sets 4dp of horizontal padding on both sides of the back view and keeps its top and
            // bottom padding.
            backView.setPadding(DensityUtil.dp2px(4.0F), backView.getPaddingTop(), DensityUtil.dp2px(
                            4.0F), backView.getPaddingBottom());
        }
        ConfUI.getInstance();
        ConfUI.getViewStyler().applyStyle(navigationBar.getBackText());

        // The popup items are the provider's joined list after filtering by the current
        // ConfUiStrategyFactory strategy.
        showPopupItems(ConfUiStrategyFactory.getStrategy().filterParticipants(ConfUI.getUserInfoProvider().getJoinedList()),
                menuItemListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_participant_layout;
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // The screen is kept on while this page is open; releaseResources releases it.
        LayoutUtil.setScreenOn(this);
        participantPage = (RelativeLayout) findViewById(R.id.participant_page);
        searchLayout = (SearchLayout) findViewById(R.id.conf_participant_search_layout);
        spokesmanLayout = (LinearLayout) findViewById(R.id.conf_participant_spokesman);
        noSpokesmanView = findViewById(R.id.conf_participant_no_spokesman);
        hasSpokesmanLayout = (LinearLayout) findViewById(R.id.conf_participant_has_spokesman);
        spokesmanOneLayout = (LinearLayout) findViewById(R.id.spokesman_one);
        spokesmanOneName = (TextView) findViewById(R.id.spokesman_one_name);
        spokesmanTwoLayout = (LinearLayout) findViewById(R.id.spokesman_two);
        spokesmanTwoName = (TextView) findViewById(R.id.spokesman_two_name);
        // The page starts with the no-speaker placeholder until the presenter sends the first
        // speaker list.
        noSpokesmanView.setVisibility(View.VISIBLE);
        hasSpokesmanLayout.setVisibility(View.GONE);
        bottomTips = (BottomTips) findViewById(R.id.bottom_tips);

        participantFragment = ParticipantFragment.newInstance(false);
        if (!participantFragment.isAdded()) {
            // Adds the fragment into the participant_container view.
            getSupportFragmentManager().beginTransaction().add(R.id.participant_container, participantFragment).commit();
        }
        searchLayout.setEmptyView(findViewById(R.id.conf_empty_view));
        searchLayout.addSearchTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the full current text, not just the changed part, as the fragment's search
                // keyword.
                participantFragment.setSearchKeyword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keeps the soft keyboard hidden when the page opens, even though the search box is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void initListeners() {
        presenter = new ParticipantPresenter(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused edit text, hides the keyboard and clears focus. The
        // event is still passed on to super, so the touch reaches the touched view normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextTouchUtils.isTouchOutsideEditText(v, ev)) {
                hideSoftInput();
                clearEditFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter, and super is not called, so the activity does not
        // finish here by itself.
        if (presenter != null) {
            presenter.dismissView();
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public void setActivityTitle(CharSequence title) {
        this.setTitle(title);
    }

    @Override
    public void returnToConf(boolean isWatch) {
        // Always finishes this page. Only while a conference or a call is active does it build a
        // new-task intent for InMeetingActivity, with the isWatch extra and the return-to-conf
        // action, and pass it to RouterUtil.canHandleIntent.
        this.finish();
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateSdkApi.getCallApi().isInCall()) {
            Intent intent = new Intent(this, InMeetingActivity.class);
            intent.putExtra("isWatch", isWatch);
            intent.setAction(ConfRouter.actionReturnToConf);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RouterUtil.canHandleIntent(this, intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact picker receives every result first, whatever the request code.
        ConfUI.getContactPicker().onActivityResult(requestCode, resultCode, data);
        // 从通讯录选择参会人后，刷新已选参会人
        if (requestCode == 116 && data != null) {
            ConfUI.getContactPicker().handleIntent(data);
        }
        // If the presenter is missing or float-window permission is not granted, an error is
        // logged for any request code. Otherwise request code 117 opens the contact page.
        if (presenter == null || !FloatWindowManager.getInstance().checkFloatWindowPermission(
                AppContextHolder.getContext())) {
            HCLog.e(TAG, "mParticipantPresenter null or no FloatWindows Permission");
        } else {
            if (requestCode == 117) {
                presenter.openContactPage();
            }
        }
        if (participantFragment != null) {
            // The fragment receives every result after the activity's own handling.
            participantFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
        if (null != presenter) {
            // Pausing the activity releases sharing in the presenter, not presenter.onPause.
            presenter.onShareReleased();
        }
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (null != presenter) {
            // The presenter's onPause is tied to onStop, not to onPause.
            presenter.onPause();
        }
    }


    @Override
    public void setSpokesmanVisibility(final int visibility) {
        // Presenter callbacks may come from any thread, so each view change is posted with
        // runOnUiThread.
        runOnUiThread(() -> setSpokesmanLayoutVisibility(visibility));
    }

    @Override
    public void showBottomTips(final String content, final int imgRes, final int visibility) {
        runOnUiThread(() -> updateBottomTips(content, imgRes, visibility));
    }

    @Override
    public void updateSpeakers(final List<ConfSpeaker> confSpeakers) {
        runOnUiThread(() -> updateSpokesmen(confSpeakers));
    }

    @Override
    public void setParticipantsAddVisibility(final int visibility) {
        // Sets only the visibility of the item with the PARTICIPANTS_ADD_ID id; no click is sent.
        runOnUiThread(() -> notifyAddIdClicked(visibility));
    }

    @Override
    public void setDownloadLinkShareVisibility(final int visibility) {
        runOnUiThread(() -> notifyDownloadLinkShareClicked(visibility));
    }

    private void notifyAddIdClicked(int visibility) {
        setViewVisibility(PARTICIPANTS_ADD_ID, visibility);
    }

    private void notifyDownloadLinkShareClicked(int visibility) {
        setViewVisibility(DOWNLOAD_LINK_SHARE_ID, visibility);
    }

    /**
     * Keeps a reference to the activity and reads activity.presenter at click time. It therefore
     * always uses the current presenter and does nothing after release.
     */
    public static class MenuItemClickListener implements ListItemHolder.ItemClickListener {
        private final ParticipantActivity activity;

        public MenuItemClickListener(ParticipantActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View v, int menuId) {
            if (activity.presenter == null) {
                return;
            }
            // The download-link share item refreshes share info, and the add item starts the
            // share-invite flow.
            if (menuId == DOWNLOAD_LINK_SHARE_ID) {
                activity.presenter.refreshShareInfo();
            } else if (menuId == PARTICIPANTS_ADD_ID) {
                activity.presenter.onShareInviteClick();
            } else {
                BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
                ConfUI.getConfMenuHandler();
                // Any other menu id ends with a warning that names the id.
                HCLog.w(TAG, "onMenuItemClick unknown menu id: " + menuId);
            }
        }
    }
}
