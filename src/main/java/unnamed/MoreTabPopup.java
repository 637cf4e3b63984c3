/*
 * Builds and runs the bottom "more" menu of a meeting screen as a PopupWindow. The constructor
 * inflates the layout and fills a tab grid, choosing a short tab set for audience members and a
 * longer one otherwise, based on meeting state read from the data and session managers. A tab
 * click flips the tab's selection, performs its action through the in-meeting mediator or a dialog
 * manager, and refreshes that grid cell. Showing plays an enter animation and registers a rotation
 * callback; dismissing first plays an exit animation and only then closes the window, whose
 * dismiss listener unregisters the callback.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoEncoderConfig;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.model.MoreTabModule;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多tab弹窗
 */
public class MoreTabPopup extends PopupWindow {

    public static final String TAG = "kc4";

    public final Context context;
    public View rootView;
    /**
     * Shown or hidden by the virtual background tab.
     */
    public LinearLayout virtualBgLayout;
    public RecyclerView tabRecyclerView;
    /**
     * Mediator singleton taken in initView; most tab actions, background effects and encoder
     * changes go through it.
     */
    public InMeetingMediator confManager;
    /**
     * Supplies the selected background key for the Done button; while it is null,
     * applyBackgroundSetting does nothing.
     */
    public BackgroundAdapter backgroundController;
    /**
     * True from a show call until the exit animation ends; dismiss reads it to choose between
     * animating out and really closing.
     */
    public boolean showing;
    /**
     * Loaded on the first animated dismissal and reused, so playExitAnimation can tell whether it
     * is still running.
     */
    public Animation exitAnimation;
    /**
     * Set by whichever tab setup ran; null before that, which setRaiseHandSelected checks.
     */
    public MoreTabAdapter moreTabAdapter;

    /**
     * Registered in the constructor and on each show, and removed by the dismiss listener. On rotation it rebuilds
     * the grid with 4 columns in portrait and 5 otherwise.
     */
    public ComponentCallbacks configChangeListener = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Nothing to relayout while the grid is not built.
            if (tabRecyclerView == null) {
                return;
            }
            boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            tabRecyclerView.setLayoutManager(new GridLayoutManager(context, portrait ? 4 : 5));
        }

        @Override
        public void onLowMemory() {

        }
    };

    /**
     * 创建更多菜单
     *
     * @param context 上下文对象
     */
    public MoreTabPopup(Context context) {
        // Full width, height of the content.
        super(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        initView();
        // The show methods unregister before registering, so constructing and then showing leaves
        // a single registration.
        context.registerComponentCallbacks(configChangeListener);
    }

    public final void initView() {
        rootView = LayoutInflater.from(context)
                .inflate(LayoutRes.wise_layout_more_pop, null);
        TextView tvDone = rootView.findViewById(ViewIds.wise_virtual_done);
        virtualBgLayout = rootView.findViewById(ViewIds.wise_ll_virtual);
        tabRecyclerView = rootView.findViewById(ViewIds.wise_rv_more_tab);
        confManager = InMeetingMediator.getInstance();
        tvDone.setOnClickListener(this::onDoneClicked);
        setContentView(rootView);
        setFocusable(true);
        setOutsideTouchable(true);
        // Every dismissal unregisters the rotation callback, pairing the registration in the
        // constructor and on each show.
        setOnDismissListener(this::unregisterConfigListener);

        // Audience members get the short tab set; everyone else gets the legacy set.
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            setupNewTabs(tabRecyclerView);
        } else {
            setupLegacyTabs(tabRecyclerView);
        }

        if (getContentView().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, clipping is turned off so the window may extend past the screen edges
            // instead of being pushed inside them.
            setClippingEnabled(false);
        }
    }

    public final void setupNewTabs(RecyclerView tabRecyclerView) {
        // The capacity is only a starting size; up to four tabs can be added.
        List<MoreTabModule> items = new ArrayList<>(2);
        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        if (dataManager.isSelfMediaRole()) {
            items.add(MoreTabModule.TAB_SETTING);
        }
        // The floating-window tab needs a non-webinar session with share canvases and an unlocked
        // conference, and starts selected unless the stream type is 1.
        boolean videoConf = !dataManager.isInWebinarSession();
        if (videoConf && dataManager.hasShareCanvases() && !dataManager.isConfLocked()) {
            boolean streamTypeOne = (dataManager.getStreamType() == 1);
            items.add(MoreTabModule.TAB_FLOAT_WINDOW.setSelected(!streamTypeOne));
        }
        // Rename is the one tab this set always contains.
        items.add(MoreTabModule.TAB_CHANGE_NAME);
        // Rating needs an initialized service registry and no join in progress, the same rule as
        // the legacy set.
        if (ServiceRegistry.getInstance().isInitialized()
                && !ConferenceDataManager.getInstance().isJoining()) {
            items.add(MoreTabModule.TAB_RATE);
        }
        moreTabAdapter = new MoreTabAdapter(items);
        tabRecyclerView.setAdapter(moreTabAdapter);
        moreTabAdapter.setOnItemClickListener(this::onMoreTabSelected);
    }

    public final void setupLegacyTabs(RecyclerView tabRecyclerView) {
        List<MoreTabModule> items = new ArrayList<>();
        ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        // 分享
        if (dataManager.isWebinarConference() && dataManager.isLocalUser() && dataManager.isPresentingOrCoHost()) {
            // Share is offered only to a local presenter or co-host in a webinar conference, and
            // starts selected while no session is running.
            items.add(MoreTabModule.TAB_SHARE.setSelected(!SessionManager.getInstance().isRunning()));
        }
        // 聊天
        items.add(MoreTabModule.TAB_CHAT);
        // 美颜
        if (SessionManager.getInstance().isMicAllowed()) {
            items.add(MoreTabModule.TAB_BEAUTY.setSelected(SessionManager.getInstance().isAutoMuteOnJoin()));
        }
        // 画中画
        List<ConfUserInfo> ci = dataManager.getParticipantList();
        // Needs at least two participants; the tab starts selected unless the view mode is 1, and
        // a click passes the inverse of the new selection to updateViewState.
        if (!ListUtils.isEmpty(ci) && ci.size() > 1) {
            boolean selected = 1 == confManager.getViewMode();
            items.add(MoreTabModule.TAB_FLOAT_WINDOW.setSelected(!selected));
        }
        // 主持人
        if (!dataManager.isLocalUser()) {
            // Chair and raise-hand tabs are only for non-local users; apply-chair also needs that
            // no chairman is present, and raise hand starts selected when hands are already up.
            if (!dataManager.isChairmanPresent()) {
                items.add(MoreTabModule.TAB_APPLY_CHAIR);
            }
            if (!dataManager.isLocalUser()) {
                items.add(MoreTabModule.TAB_RAISE_HAND.setSelected(SessionManager.getInstance().isHandsUp()));
            }
        }
        // 录制
        if (dataManager.isLocalUser()) {
            items.add(MoreTabModule.TAB_CLOUD_RECORD);
        }
        // 弹幕
        boolean show = KeyValueStore.getBoolean("bullet_show_" + ConferenceJoiner.getInstance().getMyUserId(), true);
        items.add(MoreTabModule.TAB_SWITCH_BULLET.setSelected(show));

        // 设置
        items.add(MoreTabModule.TAB_SETTING);

        // 评价：初始化成功且不在入会中时显示
        if (ServiceRegistry.getInstance().isInitialized()
                && !ConferenceDataManager.getInstance().isJoining()) {
            items.add(MoreTabModule.TAB_RATE);
        }

        moreTabAdapter = new MoreTabAdapter(items);
        // Columns follow the current orientation, four in portrait and five otherwise, matching
        // what the rotation callback applies later.
        boolean portrait = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        tabRecyclerView.setLayoutManager(new GridLayoutManager(context, portrait ? 4 : 5));
        tabRecyclerView.setAdapter(moreTabAdapter);
        moreTabAdapter.setOnItemClickListener(this::onLegacyTabSelected);
    }

    //region click events

    private void onDoneClicked(View view) {
        // The background choice is applied only on Done, just before the popup closes.
        applyBackgroundSetting();
        dismiss();
    }

    private void onMoreTabSelected(MoreTabModule tab, int position) {
        onTabClicked(moreTabAdapter, tab, position);
    }

    private void onLegacyTabSelected(MoreTabModule tab, int position) {
        onTabClicked(moreTabAdapter, tab, position);
    }

    public final void onTabClicked(MoreTabAdapter adapter, MoreTabModule tab, int position) {

        // Selection flips before the branch runs, so each action reads the new state: an
        // unselected raise-hand tab becomes selected and sends RAISE_HAND, a selected one sends
        // CANCEL_RAISE_HAND.
        tab.setSelected(!tab.isSelected());

        if (tab == MoreTabModule.TAB_SHARE) {
            // Tabs that open another screen, dialog or page close the popup first.
            dismiss();
            shareScreen();
        } else if (tab == MoreTabModule.TAB_CHAT) {
            dismiss();
            confManager.getConfUiView().showChat(true);
        } else if (tab == MoreTabModule.TAB_DEFINITION) {
            // Selected asks for 720x1280, unselected for 360x640.
            applyVideoResolution(tab.isSelected());
        } else if (tab == MoreTabModule.TAB_BEAUTY) {
            setBeautyEnabled(tab.isSelected());
        } else if (tab == MoreTabModule.TAB_VIRTUAL_BG) {
            virtualBgLayout.setVisibility(tab.isSelected() ? View.VISIBLE : View.GONE);
        } else if (tab == MoreTabModule.TAB_APPLY_CHAIR) {
            dismiss();
            confManager.executeOption(AttendeeOptions.APPLY_CHAIRMAN);
        } else if (tab == MoreTabModule.TAB_FLOAT_WINDOW) {
            confManager.updateViewState(!tab.isSelected());
        } else if (tab == MoreTabModule.TAB_RAISE_HAND) {
            confManager.executeOption(tab.isSelected() ? AttendeeOptions.RAISE_HAND : AttendeeOptions.CANCEL_RAISE_HAND);
        } else if (tab == MoreTabModule.TAB_SWITCH_BULLET) {
            // The same switch option is sent for both selection states.
            confManager.executeOption(AttendeeOptions.SWITCH_BARRAGE);
        } else if (tab == MoreTabModule.TAB_SETTING) {
            dismiss();
            confManager.getConfUiView().showSettings();
        } else if (tab == MoreTabModule.TAB_CHANGE_NAME) {
            ConfUserInfo info = ConferenceDataManager.getInstance().getSelfConfUserInfo();
            // Without the local user's info the popup stays open and only an error is logged.
            if (info != null) {
                dismiss();
                ConferenceDialogManager.getInstance().showRenameDialog(info.getCombinedId(),
                        info.getDisplayName(), true);
            } else {
                Logger.e(TAG, "self info is null");
            }
        } else if (tab == MoreTabModule.TAB_CLOUD_RECORD) {
            dismiss();
            ConferenceDialogManager.getInstance().showWhiteboard();
        } else if (tab == MoreTabModule.TAB_RATE) {
            dismiss();
            String addr = NetworkUtil.getH5Url();
            ServiceRegistry.getInstance().getExtensionService().open(context, addr);
        }

        // The cell is refreshed even after a dismiss above, so its drawn state follows the flip.
        adapter.notifyItemChanged(position);
    }

    //endregion

    public final void applyBackgroundSetting() {
        // 获取虚拟背景设置
        if (backgroundController == null) {
            return;
        }
        String selected = backgroundController.getSelectedKey();
        // The key applied last time, empty when none was stored.
        String replace = KeyValueStore.getString("KEY_BG_REPLACE", "");
        // Reset undoes whichever effect the stored key says is on: blur when it is KEY_BG_BLUR,
        // otherwise the replacement. For example, stored KEY_BG_BLUR with selected KEY_BG_RESET
        // turns blur off and then stores KEY_BG_RESET.
        if ("KEY_BG_RESET".equals(selected)) {
            if ("KEY_BG_BLUR".equals(replace)) {
                confManager.enableBgBlur(false);
            } else {
                confManager.setBackgroundReplace(false, "");
            }
        } else if ("KEY_BG_BLUR".equals(selected)) {
            confManager.enableBgBlur(true);
            Logger.i(TAG, "setBg enableBlur");
        } else {
            // Any other key is passed on as the replacement background.
            confManager.setBackgroundReplace(true, selected);
            Logger.i(TAG, "setBg enableBgReplace");
        }
        // 保存虚拟背景设置
        KeyValueStore.putString("KEY_BG_REPLACE", selected);
    }

    public final void shareScreen() {
        Logger.i(TAG, "shareScreen click");
        // Gates run in order: fast repeat clicks, an ongoing wireless display share with a toast,
        // missing media permission, and an already running screen share; action 44 is dispatched
        // only when all of them pass.
        if (ClickDebounce.isFastClick()) {
            Logger.w(TAG, "onShare fastClick");
            return;
        }

        if (ConfSharingUtil.isConfSharing()) {
            ToastUtil.showToastResGravity(context,
                    StringResourceIds.wise_close_wirelessdisplay, Gravity.CENTER);
            return;
        }

        if (handleShareBlocked()) {
            Logger.i(TAG, "onShare, no MediaPermission");
            return;
        }

        if (!SessionManager.getInstance().isScreenSharing()) {
            ConfActionDispatcher.dispatch(44);
        }
    }

    public final boolean handleShareBlocked() {
        // Blocks the share whenever the local user's media is off: with a raised hand a
        // wait-for-authorization toast shows, otherwise the mic permission check starts; false
        // lets sharing continue.
        if (!ConferenceDataManager.getInstance().isSelfMediaOn()) {
            if (SessionManager.getInstance().isHandsUp()) {
                ToastUtil.showToastResCancelable(context,
                        StringResourceIds.conf_wait_for_auth, true);
            } else {
                ConferenceDialogManager.getInstance().checkMicPermission();
            }
            return true;
        }
        return false;
    }

    public final void setBeautyEnabled(boolean enabled) {
        confManager.executeOption(enabled ? AttendeeOptions.ENABLE_BEAUTY : AttendeeOptions.DISABLE_BEAUTY);
    }

    public final void applyVideoResolution(boolean isHighDef) {
        HwVideoEncoderConfig config = new HwVideoEncoderConfig();
        String videoTypeString;
        if (isHighDef) {
            config.dimensions = HwVideoEncoderConfig.VD_720X1280;
            videoTypeString = context.getString(StringResourceIds.conf_video_HD);
        } else {
            config.dimensions = HwVideoEncoderConfig.VD_360X640;
            videoTypeString = context.getString(StringResourceIds.conf_video_SD);
        }
        // A return of 0 counts as success; only then are the dimensions saved to the session,
        // otherwise the session keeps the old ones and a failure toast shows.
        if (confManager.getConference().getVideoOperator().setEncoderConfiguration(config)
                == 0) {
            SessionManager.getInstance().setVideoDimensions(config.dimensions);
            ToastUtil.showToastText(context, context.getString(
                    StringResourceIds.conf_video_hint_resolution, videoTypeString));
        } else {
            ToastUtil.showToastText(context, context.getString(
                    StringResourceIds.uconference_operation_failure));
        }
    }

    private void registerConfigListener() {
        // Removing first keeps the callback registered once however many times the popup is shown.
        context.unregisterComponentCallbacks(configChangeListener);
        context.registerComponentCallbacks(configChangeListener);
    }

    private void unregisterConfigListener() {
        if (context != null) {
            context.unregisterComponentCallbacks(configChangeListener);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Each show override runs the same steps: enter animation, callback registration, the real
        // show, then marking the popup as showing.
        playEnterAnimation();
        registerConfigListener();
        super.showAsDropDown(anchor);
        showing = true;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        playEnterAnimation();
        registerConfigListener();
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        showing = true;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        playEnterAnimation();
        registerConfigListener();
        super.showAtLocation(parent, gravity, x, y);
        showing = true;
    }

    @Override
    public void dismiss() {
        // A call while showing only starts the exit animation; its end clears showing and calls
        // dismiss again, which then closes the window and fires the dismiss listener.
        if (showing) {
            playExitAnimation();
        } else {
            super.dismiss();
        }
    }

    /**
     * Syncs the raise-hand tab with outside state, matching by name and updating only the first
     * match; the grid is refreshed only on a real change, so setting a selected tab to true again
     * triggers nothing.
     */
    public void setRaiseHandSelected(boolean selected) {
        if (moreTabAdapter == null) {
            return;
        }

        List<MoreTabModule> list = moreTabAdapter.getItems();
        if (list == null || list.isEmpty()) {
            return;
        }

        boolean dataChanged = false;
        for (MoreTabModule m : list) {
            if (MoreTabModule.TAB_RAISE_HAND.name().equals(m.name())) {
                dataChanged = m.isSelected() != selected;
                m.setSelected(selected);
                break;
            }
        }

        if (dataChanged) {
            moreTabAdapter.notifyDataSetChanged();
        }
    }

    public final void playExitAnimation() {
        if (exitAnimation == null) {
            exitAnimation = AnimationUtils.loadAnimation(context, PreconfRes.preconfui_exit_bottom);
        }
        // An exit animation that has started and not ended is left running, so repeated dismiss
        // calls during it do not restart it; the listener set just after it ends in the real
        // close.
        if (rootView != null && (!exitAnimation.hasStarted() || exitAnimation.hasEnded())) {
            rootView.startAnimation(exitAnimation);
            exitAnimation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    showing = false;
                    dismiss();
                }
            });
        }
    }

    public final void playEnterAnimation() {
        if (context == null || rootView == null) {
            return;
        }

        // Unlike the exit animation, a fresh enter animation is loaded on every show.
        Animation enterAnim = AnimationUtils.loadAnimation(context, PreconfRes.preconfui_enter_bottom);
        rootView.startAnimation(enterAnim);
    }
}
