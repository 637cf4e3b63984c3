/*
 * Builds and filters the in-meeting "more" popup menu, polls media quality statistics on a timer,
 * tracks pager swipes and answers toolbar events for one ConfMeetingView. getMenuItems turns the
 * state holder's secondary menu list into PopWindowItems through createMenuItem, then
 * processMoreItemList passes every item through a chain of checks that drop or adjust entries
 * based on the user's conference role, SDK state and server config. updateView registers the
 * dispatcher listeners and the conference-state callback, and initView removes them, so the two
 * are expected to be called in pairs. All callbacks share the inMeetingView field, which destroy
 * clears, so most methods check it for null first. showMenu starts a repeating 5-second quality
 * poll after a 250 ms delay, and refreshPages or destroy stops it.
 */
package unnamed;

import org.json.JSONObject;
import android.view.View;

import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.model.HWMConfMenuStyleType;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.component.meetingsecurity.MeetingSecurityInfoView;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.IConfShareImpl;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * Acts as the pager presenter for the meeting view and as an EventCallback for codes sent through
 * ConfMessageDispatcher; one instance serves one ConfMeetingView.
 */
public class CommonHelperImpl implements PagerPresenter, EventCallback {
    public static final String TAG = "CommonHelperImpl";
    // 所在会场view
    public ConfMeetingView inMeetingView;
    // 定时获取码流质量信息的计时器
    public CircleTimer timer;
    /**
     * Page mode captured when a drag starts (scroll state 1); on scroll stop it decides whether
     * swiping is turned back on and whether gallery video is stopped.
     */
    public int previousPageIndex;
    /**
     * Last index passed to notifyPageChanged; handlePageSelected runs before that update, so
     * during that call it still holds the previously selected page.
     */
    public int currentPageIndex = 0;
    /**
     * Popup created by dismissMenu; the state callback hides it when the user is moved to the
     * waiting room, and hideMenu dismisses it and clears the field.
     */
    public RecordControlPopup securityPopup;

    public CommonHelperImpl(ConfMeetingView inMeetingView) {
        this.inMeetingView = inMeetingView;
    }

    /**
     * Removes the chat entry when chat is disabled, the user is not in a conference, or the user
     * is webinar audience; otherwise sets a mute icon when self is muted in private chat and
     * decides the new-feature mark.
     */
    public final void processChatItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
            if (!ImChatManager.getInstance().isChatEnabled()
                    || !NativeSDK.getConfMgrApi().isInConf()
                    || ConfUiConfig.getInstance().isWebinarAudience()) {
                iterator.remove();
            }

            if (PrivateChatManager.isSelfInMute()) {
                item.setChecked(true);
                item.setCheckItemImageRes(R.drawable.hwmconf_toolbar_btn_chat_mute);
            }

            item.setShowTitle(true);
            item.setHasSubtitle(true);
            boolean newRemind = PreferenceUtil.getBoolean(
                    "mjet_preferences", "private_chat_new_remind",
                    true, AppContextHolder.getContext());
            // Starts empty so that, with no server config, the new-feature mark depends only on
            // the stored preference.
            List<String> hideTips = new ArrayList<>();
            Configuration usgConfig = UsgConfigCache.getInstance(AppContextHolder.getContext()).getConfig();
            if (usgConfig != null) {
                hideTips = usgConfig.getBizConfig().getConf().getHideNewFuctionTips();
            }
            // Example: preference true and hide list ["Direct Message"] gives true && !true =
            // false, so no mark is shown; with an empty list the mark stays true.
            newRemind = newRemind && !hideTips.contains("Direct Message");
            item.setHasNewFeatureRemind(newRemind);
        }
    }

    /**
     * Keeps the cloud live entry only if self has live permission and the server switch does not
     * disable live.
     */
    public final void processCloudLiveItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_cloud_live) {
            boolean hasLivePermission = NativeSDK.getConfStateApi().getSelfHasCloudLivePermission();

            // Defaults to 0, so with no cached config only the permission decides.
            int liveResult = 0;
            Configuration usgConfig = UsgConfigCache.getInstance(AppContextHolder.getContext()).getConfig();
            if (usgConfig != null) {
                liveResult = UsgConfigCache.getInstance(AppContextHolder.getContext()).getConfig().getSwitchConfig().getDisableLive();
            }
            HCLog.info(TAG, "LiveSwitchResult:" + liveResult + "; hasCloudLivePermission:" + hasLivePermission);
            // Example: liveResult 0 with permission true keeps the item; liveResult 1 removes it
            // whatever the permission is.
            if (liveResult == 1 || !hasLivePermission) {
                iterator.remove();
            }
        }
    }

    public final void processFeedbackItem(PopWindowItem item) {
        if (item.getId() == R.id.hwmconf_more_menu_feedback) {
            item.setShowTitle(true);
        }
    }

    /**
     * Hosts, co-hosts and audience lose the hands-up entry; any other role keeps it, checked to
     * match its current hand-up state.
     */
    public final void processHandsUpItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHost = role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
            boolean isAudience = role == ConfRole.ROLE_AUDIENCE;
            if (isHost || isAudience) {
                iterator.remove();
            } else {
                item.setChecked(NativeSDK.getConfStateApi().getSelfHandup());
            }
        }
    }

    /**
     * Removes the interpretation entry when interpretation is not opened, or on an MMR server when
     * a capability object exists and reports no MMR support; a null capability leaves the item in
     * place. The red dot follows ConfUiConfig's hand-raised flag.
     */
    public final void processSimulInterpretItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
            if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                HCLog.info(TAG, "conf not support Interpret");
                iterator.remove();
            } else if (NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MMR
                    && ConfUI.getSupportCapability() != null
                    && !ConfUI.getSupportCapability().getIsSupportMmrInterpret()) {
                HCLog.info(TAG, "MMR conf but not support Interpret");
                iterator.remove();
            }
            item.setShowTitle(true);
            item.setShowRedDot(ConfUiConfig.getInstance().isHandRaised());
        }
    }

    /**
     * Keeps invite only for host or co-host, or for an attendee when guest invite is supported,
     * and removes it in every case for a pending anonymous join or a local projection conference.
     */
    public final void processInviteItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_invite_btn) {
            item.setShowTitle(true);
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
            boolean isAttendee = selfRole == ConfRole.ROLE_ATTENDEE && ConfUiConfig.getInstance().isGuestInviteSupported();
            boolean isAnonymousJoin = ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf);
            boolean isProjector = ProjectionConfUtil.isLocalProjectConf();
            // Example: attendee with guest invite off gives isHost false and isAttendee false, so
            // the first clause is true and the entry is removed.
            if ((!isHost && !isAttendee) || isAnonymousJoin || isProjector) {
                iterator.remove();
            }
        }
    }

    /**
     * Every processor receives every item and acts only on its own menu id. Removal goes through
     * Iterator.remove, which may run at most once per element, so each id must be handled by at
     * most one processor that can remove it, or a second remove throws IllegalStateException.
     */
    public final void processMoreItemList(List<PopWindowItem> itemList) {
        if (itemList == null) {
            HCLog.error(TAG, " processMoreItemList itemList is null ");
            return;
        }
        // An explicit iterator is needed because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<PopWindowItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            PopWindowItem item = iterator.next();
            processRenameItem(item, iterator);
            processShareItem(item, iterator);
            processChatItem(item, iterator);
            processVideoToAudioItem(item, iterator);
            processAudioToVideoItem(item, iterator);
            processHandsUpItem(item, iterator);
            processSwitchCameraItem(item, iterator);
            processRecordItem(item, iterator);
            processSubtitleItem(item, iterator);
            processCloudLiveItem(item, iterator);
            processFeedbackItem(item);
            processInviteItem(item, iterator);
            processVirtualBgItem(item, iterator);
            processConfSettingItem(item, iterator);
            processSimulInterpretItem(item, iterator);
            processShareLinkItem(item, iterator);
            processVoteItem(item, iterator);
            processAudioItem(item, iterator);
        }
    }

    /**
     * Removes recording outside the main conference mode and in RTC conferences. Hosts and
     * co-hosts keep it if client or cloud recording is supported; other roles need cloud recording
     * and must be neither audience nor waiting.
     */
    public final void processRecordItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() != R.id.hwmconf_inmeeting_recording_start) {
            return;
        }
        if (ConfUiModeHolder.getConfUiMode() != ConfUiMode.MODE_MAIN_CONF) {
            HCLog.info(TAG, "Not main conf, remove record menu.");
            iterator.remove();
            return;
        }
        if (isRtcConf()) {
            HCLog.info(TAG, "Is rtc conf, remove record menu.");
            iterator.remove();
            return;
        }
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST;
        boolean isClientRecordSupported = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
        // Cloud recording counts as supported when meeting info exists and its record mode is
        // neither DISABLE nor LIVE.
        boolean isCloudRecordSupported = isCloudRecordSupported();
        if (isHost) {
            // Example: a co-host with client recording false and record mode DISABLE has both
            // flags false, so the entry is removed.
            if (!isClientRecordSupported && !isCloudRecordSupported) {
                HCLog.info(TAG, "Neither Local record or cloud record is supported with host role, remove record menu.");
                iterator.remove();
                return;
            }
        } else {
            if (!isCloudRecordSupported) {
                HCLog.info(TAG, "Cloud record is not supported with other roles, remove record menu.");
                iterator.remove();
                return;
            }
            if (selfRole == ConfRole.ROLE_AUDIENCE || selfRole == ConfRole.ROLE_WAITING) {
                HCLog.info(TAG, "Cloud record is not supported for audience or someone in waiting.");
                iterator.remove();
                return;
            }
        }
    }

    /**
     * The rename entry is kept only for audience; its checked state and icon show whether renaming
     * is allowed.
     */
    public final void processRenameItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_menu_rename) {
            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            boolean isAudience = role == ConfRole.ROLE_AUDIENCE;
            if (!isAudience) {
                iterator.remove();
                return;
            }
            boolean isSupportRename = NativeSDK.getConfStateApi().getConfIsAllowRename();
            item.setChecked(isSupportRename);
            // The icon follows the checked flag just set, giving the normal icon when rename is
            // allowed and the forbid icon otherwise.
            if (item.isChecked()) {
                item.setItemImageRes(R.drawable.hwmconf_more_item_rename);
            } else {
                item.setItemImageRes(R.drawable.hwmconf_more_item_rename_forbid);
            }
        }
    }

    public final void processConfSettingItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_conf_setting) {
            item.setShowTitle(true);
        }
    }

    /**
     * The share-link entry survives only for audience.
     */
    public final void processShareLinkItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_menu_share_conf_link) {
            ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
            boolean isAudience = role == ConfRole.ROLE_AUDIENCE;
            if (!isAudience) {
                iterator.remove();
            }
        }
    }

    /**
     * The role is fetched for each item, before the id check. The share toggle is kept only for
     * host or co-host and shown checked while sharing is active.
     */
    public final void processShareItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHost = (role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST);
        if (item.getId() == R.id.hwmconf_more_menu_start_or_stop_share) {
            if (!isHost) {
                iterator.remove();
                return;
            }
            item.setChecked(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing());
        }
    }

    /**
     * Removes subtitles when the conference does not support them, or when self is audience and
     * the conference is paused; otherwise shows the current subtitle state and clears the
     * new-feature mark.
     */
    public final void processSubtitleItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() != R.id.hwmconf_subtitle_btn) {
            return;
        }
        boolean isSupportSubtitles = NativeSDK.getConfStateApi().getConfIsSupportSubtitle();
        boolean isWebinarAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        HCLog.info(TAG, "processSubtitlesItem isSupportSubtitles: "
                + isSupportSubtitles + ", isWebinarAudience： "
                + isWebinarAudience + ", isConfPaused: " + isConfPaused);
        if (!isSupportSubtitles) {
            iterator.remove();
            return;
        }
        // By De Morgan this keeps the item unless self is both audience and paused; example:
        // audience in a running conference gives !true || !false = true, so it is kept.
        if (!isWebinarAudience || !isConfPaused) {
            item.setChecked(SubtitlesManager.getInstance().isSubtitleOpen());
            item.setHasNewFeatureRemind(false);
        } else {
            iterator.remove();
        }
    }

    /**
     * The switch-camera entry is removed whenever it appears.
     */
    public final void processSwitchCameraItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_more_menu_switch_camera) {
            iterator.remove();
        }
    }

    /**
     * Video-to-audio is kept only while a call is active; processAudioToVideoItem uses the
     * opposite test, so at most one of the two survives.
     */
    public final void processVideoToAudioItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() != R.id.hwmconf_more_menu_video_to_audio) {
            return;
        }
        if (!PrivateSdkApi.getCallApi().isCallActive()) {
            iterator.remove();
        }
    }

    /**
     * Removed when the device does not support virtual backgrounds.
     */
    public final void processVirtualBgItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_virtual_bg) {
            item.setShowTitle(true);
            if (!VirtualBackgroundUtils.isSupportVirtualBackground()) {
                iterator.remove();
            }
        }
    }

    /**
     * The vote entry is kept, with its icon and title, only when ConfUIState reports howling
     * muted; otherwise it is removed.
     */
    public final void processVoteItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() != R.id.hwmconf_inmeeting_vote) {
            return;
        }
        if (ConfUIState.getInstance().isHowlingMuted()) {
            item.setItemImageRes(R.drawable.hwmconf_more_item_vote);
            item.setShowTitle(true);
        } else {
            iterator.remove();
        }
    }

    /**
     * Subscribes this instance to the three codes handled in onEvent; updateView calls it.
     */
    public void registerListenerService() {
        HCLog.info(TAG, " registerListenerService " + this);
        // 900002: 显示或隐藏工具栏, 900004: 显示工具栏, 900003: 设置视频页滑动开关
        ConfMessageDispatcher.getInstance().addListener(900002, this);
        ConfMessageDispatcher.getInstance().addListener(900004, this);
        ConfMessageDispatcher.getInstance().addListener(900003, this);
    }

    /**
     * Held in a field so that initView can remove the same instance that updateView added.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatus) {
            HCLog.info(TAG, " onJoinStatusChanged joinStatus : " + joinStatus);

            if (joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM && securityPopup != null) {
                securityPopup.hide();
            }
        }
    };

    /**
     * For a meeting whose isCtd flag is true, chat and hands-up entries are not built; a null
     * meeting skips nothing.
     */
    public final boolean shouldSkipItem(ConfMenuItem menuItem, MeetingInfo meeting) {
        return meeting != null && meeting.getIsCtd()
                && (menuItem.getId() == R.id.hwmconf_inmeeting_chat_btn ||
                menuItem.getId() == R.id.hwmconf_inmeeting_hands_up_toast);
    }

    /**
     * Only cancels and purges the polling timer and clears the field so the next startTimer makes
     * a fresh one; with no timer it does nothing.
     */
    public final void hideToolbarAndStopTimer() {
        HCLog.info(TAG, " enter stopTimer ");
        if (null == timer) {
            return;
        }
        timer.cancel();
        timer.purge();
        timer = null;

    }

    /**
     * Removes this instance from the dispatcher for every code it registered.
     */
    public void unRegisterListenService() {
        HCLog.info(TAG, " unRegisterListenService " + this);
        ConfMessageDispatcher.getInstance().removeListener(this);
    }

    /**
     * Stops any running poll first, so at most one polling timer exists; the task runs at once and
     * then every 5000 ms.
     */
    public final void startTimer() {
        HCLog.info(TAG, " enter startTimer ");
        hideToolbarAndStopTimer();
        timer = new CircleTimer("conf_get_ckstream_info");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posts to the dispatcher's handler so the QoS request and the view update run on
                // that handler's thread, not on the timer thread.
                ConfMessageDispatcher.getInstance().getHandler().post(() -> refreshQos());
            }

            private void refreshQos() {
                requestDataQos();
                updateQosInfo();
            }
        }, 0L, 5000L);
    }

    /**
     * Detaches the dispatcher listeners and the state callback; this undoes updateView.
     */
    @Override
    public void initView() {
        HCLog.info(TAG, " removeListener " + this);
        unRegisterListenService();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
    }

    /**
     * Attaches the dispatcher listeners and the state callback; initView undoes it.
     */
    @Override
    public void updateView() {
        HCLog.info(TAG, " addListener " + this);
        registerListenerService();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
    }

    /**
     * Hides the placeholder now; after 250 ms it shows the QoS panel and starts polling. The
     * one-shot timer is not kept, so it cannot be cancelled, and the view is checked again because
     * destroy may run in the meantime.
     */
    @Override
    public void showMenu() {
        if (inMeetingView != null) {
            inMeetingView.setPlaceholderVisibility(View.GONE);
            CircleTimer displayTipsTimer = new CircleTimer("");
            displayTipsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ConfMessageDispatcher.getInstance().getHandler().post(() -> {
                        if (inMeetingView != null) {
                            inMeetingView.setQosVisibility(View.VISIBLE);
                            startTimer();
                        }
                    });
                }
            }, 250L);
        }
    }

    /**
     * Builds a new meeting security info popup on each call, laid out for the current orientation,
     * shows it and reports an analytics event; any earlier securityPopup reference is replaced.
     */
    @Override
    public void dismissMenu() {
        if (inMeetingView == null) {
            HCLog.error(TAG, " onClickMeetingSecurity mInMeetingView is null ");
            return;
        }
        if (inMeetingView.getActivity() == null) {
            HCLog.error(TAG, " onClickMeetingSecurity mInMeetingView.getActivity is null ");
            return;
        }
        // Orientation comes from the application context's configuration, not from the activity.
        boolean isLand = AppContextHolder.getAppContext().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        MeetingSecurityInfoView viewHost = new MeetingSecurityInfoView(inMeetingView.getActivity());
        securityPopup = new RecordControlPopup(inMeetingView.getActivity(), viewHost);
        securityPopup.setFocusable(true);
        securityPopup.setLandscape(isLand);
        securityPopup.show();
        ThreadManager.getAnalytics().reportEvent("", "open_security_info_list_view", (JSONObject) null);
    }

    /**
     * Stops polling and drops the view, so later posted tasks and SDK callbacks find null and
     * return.
     */
    @Override
    public void destroy() {
        hideToolbarAndStopTimer();
        inMeetingView = null;
    }

    @Override
    public void hideMenu() {
        if (securityPopup != null) {
            securityPopup.dismiss();
            securityPopup = null;
        }
    }

    /**
     * Returns a new list each call; it is empty when the state holder or its secondary list is
     * null, and otherwise holds the built items after filtering.
     */
    @Override
    public List<PopWindowItem> getMenuItems() {
        List<PopWindowItem> moreItemList = new ArrayList<>();

        if (ConfUI.getStateHolder() != null) {
            List<ConfMenuItem> menuItems = ConfUI.getStateHolder().getSecondaryList();
            // Meeting info is read once and reused for the skip test on each entry.
            MeetingInfo meeting = NativeSDK.getConfStateApi().getMeetingInfo();
            if (menuItems != null) {
                for (ConfMenuItem menuItem : menuItems) {
                    if (shouldSkipItem(menuItem, meeting)) {
                        continue;
                    }
                    moreItemList.add(createMenuItem(menuItem));
                }
            }
        }
        // An empty list is returned as is, without running the filter chain.
        if (moreItemList.isEmpty()) {
            return moreItemList;
        }

        processMoreItemList(moreItemList);

        return moreItemList;
    }

    /**
     * Hides the QoS panel and stops polling, the counterpart of showMenu; both are skipped when
     * the view is already gone.
     */
    @Override
    public void refreshPages() {
        if (inMeetingView != null) {
            inMeetingView.setQosVisibility(View.GONE);
            hideToolbarAndStopTimer();
        }
    }

    public final PopWindowItem createMenuItem(ConfMenuItem menuItem) {
        // Every ConfMenuItem must supply valid text, checked-text and unchecked-text resource ids,
        // because getString throws on an unknown id.
        PopWindowItem item = new PopWindowItem(AppContextHolder.getContext(), AppContextHolder.getAppContext().getString(menuItem.getTextRes()));
        // Style is applied before the id and icon; the source ConfMenuItem is stored as the tag so
        // click handling can reach it.
        applyMenuStyle(menuItem, item);
        item.setId(menuItem.getId());
        item.setItemImageRes(menuItem.getImage());
        item.setItemCheckedName(AppContextHolder.getAppContext().getString(menuItem.getCheckedText()));
        item.setItemUnCheckedName(AppContextHolder.getAppContext().getString(menuItem.getUnCheckedText()));
        item.setLineColor(R.color.hwmconf_more_popup_divider);
        item.setTag(menuItem);
        return item;
    }

    /**
     * Only a MenuStyleProvider whose style is ENTER gets its title shown; a null or any other
     * style leaves the item unchanged.
     */
    public final void applyMenuStyle(ConfMenuItem menuItem, PopWindowItem item) {
        if (menuItem instanceof MenuStyleProvider) {
            HWMConfMenuStyleType confMenuStyleType = ((MenuStyleProvider) menuItem).getMenuStyle();
            if (confMenuStyleType == null) {
                HCLog.info(TAG, "confMenuStyleType is null");
                return;
            }
            if (confMenuStyleType != HWMConfMenuStyleType.HWM_CONF_MENU_ITEM_ENTER) {
                return;
            }
            item.setShowTitle(true);
        }
    }

    /**
     * Scroll state 1 records the page mode and disables swiping; state 0 resets the scroll state
     * and may re-enable swiping and stop gallery video; other states are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (inMeetingView == null) {
            return;
        }
        // 1: 拖动中
        if (state == 1) {
            previousPageIndex = inMeetingView.getCurrentPageMode();
            inMeetingView.setPageSwipeEnabled(false);
        }

        // 0: 滑动停止
        if (state == 0) {
            inMeetingView.setPageScrollState(4);
            // If the page mode changed during the drag, swiping stays disabled here; it is turned
            // back on elsewhere, for example by event 900003 or by selecting page 0 while a data
            // page is first.
            if (previousPageIndex == inMeetingView.getCurrentPageMode()) {
                inMeetingView.setPageSwipeEnabled(true);
            }
            // Example: previousPageIndex 0 on a data page and currentPageIndex 1 on a gallery page
            // gives 1 > 0, a gallery current page and a non-gallery previous page, so its video
            // entities are stopped.
            if (currentPageIndex > previousPageIndex
                    && inMeetingView.getCurrentFragment() instanceof GalleryVideoFragment
                    && !(inMeetingView.getFragment(previousPageIndex) instanceof GalleryVideoFragment)) {
                GalleryVideoFragment gallerVideoFragment = (GalleryVideoFragment) inMeetingView.getCurrentFragment();
                gallerVideoFragment.stopVideoEntities();
            }

        }
    }

    /**
     * handlePageSelected runs before notifyPageChanged, so it compares the new position with the
     * old currentPageIndex.
     */
    @Override
    public void onPageSelected(int position) {
        if (inMeetingView == null) {
            HCLog.info(TAG, " onPageSelected error mInMeetingView is null ");
            return;
        }
        HCLog.info(TAG, " onPageSelected arg0: " + position);
        handlePageSelected(position);
        notifyPageChanged(position);
    }

    /**
     * Video statistics are passed only when video is enabled for this conference type, and null
     * otherwise; audio statistics are always passed.
     */
    public final void updateQosInfo() {
        if (inMeetingView == null) {
            return;
        }
        boolean isMediaSupported = ConfMediaChecker.isVideoEnabled(ConfStateUtil.isVideoConference());
        inMeetingView.updateQosStatistics(isMediaSupported ? NativeSDK.getConfStateApi().getVideoQOSInfo() : null,
                NativeSDK.getConfStateApi().getAudioQOSInfo());
    }

    /**
     * Toggles the toolbar only while in a conference, in an active call or watching a share;
     * otherwise the event is ignored.
     */
    public final void showOrHideToolbar() {
        String loggerPrefix = TAG;
        HCLog.info(loggerPrefix, "handleShowOrHideToolbar");
        if (inMeetingView != null && (NativeSDK.getConfMgrApi().isInConf()
                || PrivateSdkApi.getCallApi().isCallActive()
                || ConfShareUtil.isWatchingShare())) {
            HCLog.info(loggerPrefix, "In conf or video call or sharing, showOrHideToolbar");
            inMeetingView.toggleToolbar();
        }
    }

    /**
     * Uses the same three conditions as showOrHideToolbar but always makes the bottom bar visible.
     */
    public final void showToolbar() {
        String loggerPrefix = TAG;
        HCLog.info(loggerPrefix, "handleShowToolbar");
        if (inMeetingView != null && (NativeSDK.getConfMgrApi().isInConf()
                || PrivateSdkApi.getCallApi().isCallActive()
                || ConfShareUtil.isWatchingShare())) {
            HCLog.info(loggerPrefix, "In conf or video call or sharing, showToolbar");
            inMeetingView.setBottomBarVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the codes registered in registerListenerService; for 900003 any payload that is not
     * a Boolean is ignored.
     */
    @Override
    public void onEvent(int code, Object payload) {
        switch (code) {
            // 显示或隐藏工具栏
            case 900002:
                showOrHideToolbar();
                break;

            // 设置视频页滑动开关
            case 900003:
                if (payload instanceof Boolean && inMeetingView != null) {
                    inMeetingView.setPageSwipeEnabled((Boolean) payload);
                }
                break;

            // 显示工具栏
            case 900004:
                showToolbar();
                break;

            default:
                break;
        }
    }

    /**
     * Outside RTC mode both audio entries are removed; in RTC mode disconnect is removed when
     * already disconnected and connect when already connected. The audio state is read for every
     * item.
     */
    public final void processAudioItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        if (item.getId() == R.id.hwmconf_inmeeting_disconnect_audio) {
            if (audioState == AudioState.AUDIO_STATE_DISCONNECTED || !ConfUI.isRtcMode()) {
                iterator.remove();
            }
        } else if (item.getId() == R.id.hwmconf_inmeeting_connect_audio) {
            if (audioState == AudioState.AUDIO_STATE_CONNECTED || !ConfUI.isRtcMode()) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns false when there is no meeting info; otherwise true unless the record mode is
     * DISABLE or LIVE.
     */
    public final boolean isCloudRecordSupported() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo == null) {
            return false;
        }
        ConfRecordMode recordMode = meetingInfo.getRecordMode();
        return recordMode != ConfRecordMode.CONF_RECORD_DISABLE
                && recordMode != ConfRecordMode.CONF_RECORD_LIVE;
    }

    /**
     * True only when meeting info exists and its server type is RTC.
     */
    public final boolean isRtcConf() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return confBaseInfo != null && confBaseInfo.getConfServerType() == ConfServerType.RTC;
    }

    public final void processAudioToVideoItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() != R.id.hwmconf_more_menu_audio_to_video) {
            return;
        }
        if (PrivateSdkApi.getCallApi().isCallActive()) {
            iterator.remove();
        }
    }

    /**
     * currentPageIndex is updated even when the view is already null.
     */
    public final void notifyPageChanged(int index) {
        if (inMeetingView != null) {
            inMeetingView.updatePageIndex(index);
        }
        currentPageIndex = index;
    }

    /**
     * When page 0 is a DataFragment, position 0 dispatches 200004 and 400001 and re-enables
     * swiping, position 1 dispatches 200005 plus 200006 only when moving forward, and any other
     * position dispatches 200005 and 400001. Without a data page, only a forward move onto page 1
     * dispatches 400001, with this instance as the payload.
     */
    public final void handlePageSelected(int position) {
        if (inMeetingView == null) {
            return;
        }
        inMeetingView.onPageSelected(position);
        // 第一页为数据共享页时的页面切换通知
        if (inMeetingView.getFragment(0) instanceof DataFragment) {
            if (position == 0) {
                ConfMessageDispatcher.getInstance().dispatch(200004, null);
                ConfMessageDispatcher.getInstance().dispatch(400001, null);
                inMeetingView.setPageSwipeEnabled(true);
            } else if (position == 1) {
                ConfMessageDispatcher.getInstance().dispatch(200005, null);
                // Example: going from page 2 back to page 1 gives 1 < 2, so only 200005 is sent.
                if (position < currentPageIndex) {
                    HCLog.debug(TAG, "arg0 < oldPageIndex");
                } else {
                    ConfMessageDispatcher.getInstance().dispatch(200006, null);
                }
            } else {
                ConfMessageDispatcher.getInstance().dispatch(200005, null);
                ConfMessageDispatcher.getInstance().dispatch(400001, null);
            }
        } else if (position == 1 && position > currentPageIndex) {
            ConfMessageDispatcher.getInstance().dispatch(400001, this);
        }
    }

    /**
     * Casts the share API to IConfShareImpl, so the SDK must return that type here or a
     * ClassCastException follows. A successful result goes to the view if it is still attached,
     * and a failure changes nothing.
     */
    public final void requestDataQos() {
        ((IConfShareImpl)NativeSDK.getConfShareApi()).getDataQos(new SdkCallback<DataQosInfo>() {
            @Override
            public void onSuccess(DataQosInfo result) {
                if (inMeetingView != null) {
                    inMeetingView.updateDataQosInfo(result);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {

            }
        });
    }
}
