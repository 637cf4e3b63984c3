/*
 * Builds and maintains a conference settings page. initView inflates a root layout, and reloadMenu
 * walks the menu list held by ConfUI's state holder. Each entry goes by type to a builder that
 * inflates a row, fills it from the current conference state, wires its switch or click handler,
 * and appends it to menuContainer only if that row's role and conference conditions hold. Rows are
 * tagged with their menu item and switches take the item's id, so the public setters can later
 * find a row through findMenuView or findViewById and push new state into it. User actions leave
 * through the ConfSettingListener given to setListener, through switch listener objects built with
 * this view, or through ConfUI's menu handler. Most visibility decisions are made only while
 * building, so reloadMenu or rebuildView must run again after role or conference state changes.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChoiceMenuItem;
import unnamed.CheckableMenuItem;
import unnamed.AnnotationSupport;
import unnamed.AppContextHolder;
import unnamed.BizApiRegistry;
import unnamed.BookResult;
import unnamed.ConfRoleUtil;
import unnamed.ConfShareUtil;
import unnamed.ConfMenuHandler;
import unnamed.ConfUI;
import unnamed.ConfUiConfig;
import unnamed.DensityUtil;
import unnamed.DeviceInfoUtil;
import unnamed.ReportManager;
import unnamed.ImChatManager;
import unnamed.MenuGroup;
import unnamed.ConfMenuItem;
import unnamed.MultiWindowModeUtils;
import unnamed.OnSingleClickListener;
import unnamed.PopupHelper;
import unnamed.PreferenceUtil;
import unnamed.PrivateSdkApi;
import unnamed.RotationUtil;
import unnamed.SwitchMenuItem;
import unnamed.VirtualBackgroundManager;
import unnamed.ViewModelHolder;

/**
 * Settings page that fills menuContainer from ConfUI.getStateHolder().getTertiaryList(). Each row is tagged
 * with its menu item so it can be found and updated by id later.
 */
public class ConfSetting extends FrameLayout implements View.OnClickListener {
    public static final String TAG = ConfSetting.class.getSimpleName();
    /**
     * Ids of the switches that use the switch-with-text layout, which has a title, a switch and a
     * description line. addSwitchMenu checks this list before anything else, so these five ids
     * never get the plain switch layout.
     */
    public static final List<Integer> switchMenuIds = Arrays.asList(R.id.hwmconf_confsetting_video_mirror,
            R.id.hwmconf_confsetting_noise_reduction,
            R.id.hwmconf_confsetting_enable_brighten,
            R.id.hwmconf_confsetting_forbiddenscreenshots,
            R.id.hwmconf_confsetting_watermark);

    /**
     * LinearLayout inside the inflated root that holds every row. It stays null until initView
     * finds it. Every builder appends to it, so row order follows the order of the menu list.
     */
    public LinearLayout menuContainer;

    /**
     * Reads the current meeting info on each call. A null meeting info counts as not a breakout
     * sub-conference, so rows and headers gated on this stay available when no meeting info is
     * loaded.
     */
    public static boolean isBreakoutSubConf() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null && meetingInfo.getIsBreakoutSubConf();
    }

    /**
     * Runs on the main thread once the beauty value arrives, and a null switch is ignored. The
     * listener is attached after setChecked, so the initial value on the freshly inflated switch
     * is not passed to the listener as a user change.
     */
    private void bindBeautySwitch(ConfSettingSwitch cswitch, Boolean isOpen) throws Throwable {
        if (cswitch != null) {
            cswitch.setChecked(isOpen);
            cswitch.setOnCheckedChangeListener(new SwitchCheckListener(this, cswitch));
        }
    }

    /**
     * Passes the row's id and its current right-hand text to the listener. The text is read at
     * click time, so it includes any change made since through setTextMenuValue. Nothing happens
     * while no listener is set.
     */
    private void onMenuItemClick(ChoiceMenuItem item, TextView rightText, View v) {
        if (listener != null) {
            listener.onItemValueChange(item.getId(), (String) rightText.getText());
        }
    }

    /**
     * Click target of the waiting-room question-mark button. It does nothing while no listener is
     * set.
     */
    private void onQuestionMarkClick(View v) {
        if (listener != null) {
            listener.onQuestionMarkClick();
        }
    }

    /**
     * Uses the same order as bindBeautySwitch: the state is set first and the listener second.
     * This keeps the howl auto-mute value fetched by addWhistleSwitch from being reported back as
     * a user change.
     */
    private void bindAutoMuteSwitch(ConfSettingSwitch cswitch, Boolean isOpen) throws Throwable {
        if (cswitch != null) {
            cswitch.setChecked(isOpen);
            cswitch.setOnCheckedChangeListener(new WhistleSwitchListener(this, cswitch));
        }
    }

    /**
     * Maps the only-open-camera state to the label shown beside the camera-restriction row.
     * ONLY_OPEN_CAMERA_FALSE and ONLY_OPEN_CAMERA_FORCE each get their own string, and every other
     * state gets the no-restriction text. The state is read again for each comparison.
     */
    private String getPopTextByCurrentCameraRestrictionMode() {
        if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FALSE) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_banish_opening_camera);
        } else if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE) {
            return AppContextHolder.getResources().getString(R.string.hwmconf_banish_closing_camera);
        }
        return AppContextHolder.getResources().getString(R.string.hwmconf_no_restriction_for_camera);
    }

    /**
     * Starts from the only-one label and ALLOW_BUTT. A missing local-record object, or any mode
     * other than ALLOW_ALL_ATTENDEE and ALLOW_PART_ATTENDEE, therefore yields the only-one text.
     */
    private String getPopTextByCurrentClientRecMode() {
        String permission = AppContextHolder.getResources().getString(R.string.hwmconf_record_onlyone);
        ClientRecordMode currentRecordMode = ClientRecordMode.ALLOW_BUTT;
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            currentRecordMode = NativeSDK.getConfStateApi().getConfLocalRecord().getClientRecMode();
        }
        if (currentRecordMode == ClientRecordMode.ALLOW_ALL_ATTENDEE) {
            permission = AppContextHolder.getResources().getString(R.string.hwmconf_record_everyone);
        } else if (currentRecordMode == ClientRecordMode.ALLOW_PART_ATTENDEE) {
            permission = AppContextHolder.getResources().getString(R.string.hwmconf_record_partuser);
        }
        return permission;
    }

    /**
     * Reads the stored remind type from the mjet_preferences store and falls back to the
     * BULLET_SCREEN id when nothing is saved. That id and the CHAT_BUBBLE id each select a fixed
     * label, and any other stored value gets the silence-mode label.
     */
    private void setMessageRemindText(TextView remindText) {
        int remindType = PreferenceUtil.getInt("mjet_preferences",
                "chat_message_remind", ChatMessageRemindType.BULLET_SCREEN.getId(), getContext());
        if (remindType == ChatMessageRemindType.BULLET_SCREEN.getId()) {
            remindText.setText(AppContextHolder.getResources().getText(R.string.hwmconf_bubble_message_mode));
        } else if (remindType == ChatMessageRemindType.CHAT_BUBBLE.getId()) {
            remindText.setText(AppContextHolder.getResources().getText(R.string.hwmconf_bullet_message_mode));
        } else {
            remindText.setText(AppContextHolder.getResources().getText(R.string.hwmconf_silence_message_mode));
        }
    }

    /**
     * Turns the saved language preference into a TargetLanguageType through enumOf and shows the
     * name that SubtitlesManager returns for that type.
     */
    private void setSubtitleLanguageRemindText(TextView subtitleLanguageRemindText) {
        int getOpenLanguage = SubtitlesManager.getInstance().loadLanguagePreference();
        TargetLanguageType currentTargetLanguageType = TargetLanguageType.enumOf(getOpenLanguage);
        String targetLanguageName = SubtitlesManager.getInstance().getLanguageName(currentTargetLanguageType);
        subtitleLanguageRemindText.setText(targetLanguageName);
    }

    /**
     * Decides whether the hide-self row appears. Audience members see it only while watching a
     * share. Anyone else needs more than one video attendee or a video call. For example, an audio
     * call with a video attendee count of 1 returns early, while a count of 2 shows the row, and a
     * missing size info counts as 0. When the row is shown, the switch starts from
     * ConfUiConfig.isConfigValid() and gets its listener before the row is appended.
     */
    public final void addPipMenu(ConfSettingSwitch cswitch, View v) {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int videoAttendeeSize = 0;
        if (attendeeSizeInfo != null) {
            videoAttendeeSize = attendeeSizeInfo.getVideoAttendeeSize();
        }
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            if (!ConfShareUtil.isWatchingShare()) {
                HCLog.i(TAG, "isAudience and not other sharing do not show PipMenu");
                return;
            }
        } else if (videoAttendeeSize <= 1 && !PrivateSdkApi.getCallApi().isVideoCall()) {
            HCLog.i(TAG, "do not show PipMenu");
            return;
        }

        if (cswitch != null) {
            cswitch.setChecked(ConfUiConfig.getInstance().isConfigValid());
            cswitch.setOnCheckedChangeListener(new SwitchToggleListener(this, cswitch));
        }
        menuContainer.addView(v);
    }

    /**
     * Routes plain checkable items. Four ids have builders with their own visibility rules, and
     * every other id becomes a generic route row.
     */
    public final void addRouterMenu(LayoutInflater inflater, CheckableMenuItem item) {
        if (item.getId() == R.id.hwmconf_confsetting_camera_direction) {
            addCameraDirectionItem(inflater, item);
        } else if (item.getId() == R.id.hwmconf_confsetting_local_record_permission) {
            addLocalRecordItem(inflater, item);
        } else if (item.getId() == R.id.hwmconf_confsetting_camera_restriction) {
            addCameraRestrictionItem(inflater, item);
        } else if (item.getId() == R.id.hwmconf_subtitle_setting) {
            addSubtitleMenu(inflater, item);
        } else {
            addRouteItem(inflater, item);
        }
    }

    /**
     * Camera direction is offered only while the camera is on and the app is not in multi-window
     * mode. Otherwise no row is added in this build.
     */
    public final void addCameraDirectionItem(LayoutInflater inflater, CheckableMenuItem item) {
        if ((NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON)
            && MultiWindowModeUtils.isNotInMultiWindowMode()) {
            addCameraDirectionMenu(inflater, item);
        }
    }

    /**
     * Only the host or a co-host gets the camera-restriction row, and only when the
     * only-open-camera state is something other than ONLY_OPEN_CAMERA_NOT.
     */
    public final void addCameraRestrictionItem(LayoutInflater inflater, CheckableMenuItem item) {
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isSelfHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
        if (isSelfHost && NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() !=
                OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_NOT) {
            addCameraRestrictionView(inflater, item);
        }
    }

    /**
     * Adds the local-record permission row for the host or a co-host when client recording is
     * supported. RTC-type conferences return before any other check is made.
     */
    public final void addLocalRecordItem(LayoutInflater inflater, CheckableMenuItem item) {
        if (NativeSDK.getConfStateApi().getMeetingInfo() != null
                && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC) {
        // 音视频会议不支持本地录制
            HCLog.i(TAG, "rtc conf does not support local record");
            return;
        }
        // Without a local-record object, client recording counts as unsupported and the row is
        // skipped.
        boolean isSupportClientRecord = false;
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            isSupportClientRecord = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
        }
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isSelfHost = (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST);
        if (isSelfHost && isSupportClientRecord) {
            addLocalRecordPermissionView(inflater, item);
        }
    }


    /**
     * Both the row and its inner clickable layout carry the item as their tag. The row's tag is
     * what lets findMenuView reach it later, for example when setAutoMuteAreaVisibility or
     * setAllowJoinConfAreaVisibility looks up its id.
     */
    public final void addRouteItem(LayoutInflater inflater, CheckableMenuItem item) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_router, menuContainer, false);
        v.setTag(item);
        TextView textView = v.findViewById(R.id.conf_setting_route_text);
        RelativeLayout routeLayout = v.findViewById(R.id.conf_setting_route);
        textView.setText(item.getTextRes());
        routeLayout.setTag(item);
        routeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Network-detect and feedback rows report their id and text through onRouteClick,
                // and the auto-mute row calls onAutoMuteClick. The listener is called here without
                // a null check, so it must be set before the page can be tapped.
                if (item.getId() == R.id.hwmconf_confsetting_network_detect
                        || item.getId() == R.id.hwmconf_confsetting_feedback_btn) {
                    // 网络诊断、问题反馈
                    listener.onRouteClick(item.getId(), item.getText());
                } else if (item.getId() == R.id.hwmconf_confsetting_auto_mute_item) {
                    // 自动静音
                    listener.onAutoMuteClick();
                } else {
                    // Any other row goes to the integrator's conference menu handler, with the current meeting.
                    BookResult meetingInfo = BookResult.setMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
                    // getConfMenuHandler may return null, and in that case the tap is dropped
                    // without any other effect.
                    ConfMenuHandler menuHandler = ConfUI.getConfMenuHandler();
                    if (menuHandler != null) {
                        menuHandler.onToolbarItemClick(item, meetingInfo);
                    }
                }
            }
        });
        menuContainer.addView(v);
    }

    /**
     * Keeps the row's text view and badge in fields so that refreshCameraDirection can update them
     * later. refreshCameraDirection is called once here to fill them before the row is appended.
     * Each build replaces the fields, so after a rebuild they point at the newest row.
     */
    public final void addCameraDirectionMenu(LayoutInflater inflater, CheckableMenuItem cameraDirectionMenu) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_router_with_text, menuContainer, false);
        v.setTag(cameraDirectionMenu);

        routeTextView = v.findViewById(R.id.conf_setting_route_with_text_tv);
        RelativeLayout routeLayout = v.findViewById(R.id.conf_setting_route_with_text);
        newBadgeView = v.findViewById(R.id.mine_setting_new_image);

        refreshCameraDirection();
        routeLayout.setTag(cameraDirectionMenu);
        routeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onRouteClick(cameraDirectionMenu.getId(), cameraDirectionMenu.getText());
            }
        });
        menuContainer.addView(v);
    }

    /**
     * The subtitle row exists only when SubtitlesManager reports that subtitles are available.
     */
    public final void addSubtitleMenu(LayoutInflater inflater, CheckableMenuItem subtitleMenuItem) {
        if (SubtitlesManager.getInstance().isSubtitleAvailable()) {
            addSubtitleSettingMenu(inflater, subtitleMenuItem);
        }
    }

    /**
     * Unlike the other rows, this one is appended with no tag on either view, so no setter in this
     * class can reach it by id. A tap sends the item's id and text to onRouteClick.
     */
    public final void addSubtitleSettingMenu(LayoutInflater inflater, CheckableMenuItem item) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_router_subtitle_setting, menuContainer, false);
        RelativeLayout hwmconf_subtitle_setting = v.findViewById(R.id.hwmconf_subtitle_setting);
        hwmconf_subtitle_setting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onRouteClick(item.getId(), item.getText());
            }
        });
        menuContainer.addView(v);
    }

    /**
     * Ids in switchMenuIds take the switch-with-text layout and return early, and every other id
     * shares the plain switch layout. The switch gets the item's id, which the set…Checked methods
     * rely on when they call findViewById(id) inside the row. Host status, meaning host or
     * co-host, is computed once here and passed to the builders that need it.
     */
    public final void addSwitchMenu(LayoutInflater inflater, SwitchMenuItem item) {
        if (isSwitchMenuId(item.getId())) {
            addSwitchWithTextMenu(inflater, item, item.getId());
            return;
        }
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_switch, menuContainer, false);
        v.setTag(item);
        TextView textView = v.findViewById(R.id.conf_setting_switch_text);
        ConfSettingSwitch cswitch = v.findViewById(R.id.conf_setting_switch_switch);
        textView.setText(item.getTextRes());
        cswitch.setTextRes(item.getTextRes());
        cswitch.setId(item.getId());
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isSelfHost = (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST);

        if (item.getId() == R.id.hwmconf_confsetting_whistle_detection) {
            addWhistleSwitch(cswitch, v);
        } else if (item.getId() == R.id.hwmconf_confsetting_beauty) {
            addBeautySwitch(cswitch, v);
        } else if (item.getId() == R.id.hwmconf_confsetting_hide_self) {
            addPipMenu(cswitch, v);
        } else if (item.getId() == R.id.hwmconf_confsetting_high_resolution) {
            addHighResolutionSwitch(cswitch, v);
        } else if (item.getId() == R.id.hwmconf_confsetting_lock_meeting) {
            addLockMeetingSwitch(cswitch, v, isSelfHost);
        } else if (item.getId() == R.id.hwmconf_confsetting_allow_unmute) {
            addUnmuteSwitch(cswitch, v, isSelfHost);
        } else if (item.getId() == R.id.hwmconf_confsetting_allow_open_camera) {
            addOpenCameraSwitch(cswitch, v, isSelfHost);
        } else if (item.getId() == R.id.hwmconf_confsetting_allow_rename) {
            addRenameSwitch(cswitch, v, isSelfHost);
        } else if (item.getId() == R.id.hwmconf_confsetting_enable_waiting_room) {
            addWaitingRoomSwitch(item, v, cswitch);
        } else {
            addDefaultSwitchMenu(item, cswitch, v, isSelfHost);
        }
    }

    /**
     * Fallback for switch items without a dedicated builder. The annotation item gets its own
     * support check. Any other item starts from its own checked value, gets a SwitchMuteListener
     * and is always appended.
     */
    public final void addDefaultSwitchMenu(SwitchMenuItem item, ConfSettingSwitch cswitch, View v, boolean isSelfHost) {
        if (item.getId() == R.id.hwmconf_confsetting_allow_annotation) {
            addAnnotationSwitch(cswitch, v);
        } else {
            cswitch.setChecked(item.isChecked());
            cswitch.setOnCheckedChangeListener(new SwitchMuteListener(this, cswitch));
            menuContainer.addView(v);
        }
    }

    /**
     * Besides the main tag, the switch, title and description are stored on the row as keyed tags,
     * so setSwitchItemEnabled can restyle them without knowing the layout. In the call from
     * addSwitchMenu, id equals item.getId(), so the mix of id and item.getId() in the branches
     * below selects the same case.
     */
    public final void addSwitchWithTextMenu(LayoutInflater inflater, SwitchMenuItem item, int id) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_switch_with_text, menuContainer, false);
        v.setTag(item);
        TextView textView = v.findViewById(R.id.conf_setting_switch_with_text_text);
        ConfSettingSwitch cswitch = v.findViewById(R.id.conf_setting_switch_with_text_switch);
        textView.setText(item.getTextRes());
        cswitch.setTextRes(item.getTextRes());
        cswitch.setId(item.getId());

        TextView desc = v.findViewById(R.id.conf_setting_switch_with_text_desc);

        v.setTag(R.id.conf_setting_switch_with_text_switch, cswitch);
        v.setTag(R.id.conf_setting_switch_with_text_text, textView);
        v.setTag(R.id.conf_setting_switch_with_text_desc, desc);

        if (id == R.id.hwmconf_confsetting_video_mirror) {
            desc.setText(AppContextHolder.getResources().getString(R.string.hwmconf_mirror_tips));
            addMirrorSwitch(cswitch, v);
        } else if (id == R.id.hwmconf_confsetting_noise_reduction) {
            desc.setText(AppContextHolder.getResources().getString(R.string.hwmconf_noise_reduction_tips));
            addNoiseReductionSwitch(cswitch, v);
        } else if (item.getId() == R.id.hwmconf_confsetting_enable_brighten) {
            desc.setText(AppContextHolder.getResources().getString(R.string.hwmconf_enhance_video_quality_desc));
            addBrightenSwitch(cswitch, v);
        } else if (item.getId() == R.id.hwmconf_confsetting_forbiddenscreenshots) {
            // When screenshot blocking is forced on, the description explains the force and is
            // shown. Otherwise the description line is hidden.
            boolean isForce = (NativeSDK.getConfStateApi().getConfForbiddenScreenShotsEnable()
                == ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON);
            if (isForce) {
                desc.setText(AppContextHolder.getResources().getString(R.string.hwmconf_forced_screenshot_conf));
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.GONE);
            }
            addForbidScreenShotsSwitch(cswitch, v);
            // This must follow addForbidScreenShotsSwitch. setSwitchItemEnabled finds the row
            // through findMenuView, which only sees rows already added to menuContainer, so a
            // forced setting ends up greyed out and untappable.
            setSwitchItemEnabled(item.getId(), !isForce);
        } else if (item.getId() == R.id.hwmconf_confsetting_watermark) {
            // A forced watermark gets a description that tells a corporate-level force from a
            // conference-level one. Otherwise the description is hidden. As above,
            // setSwitchItemEnabled runs after the row has been appended so it can find the row.
            boolean isForce = (NativeSDK.getConfStateApi().getConfWaterMarkEnable()
                == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_FORCED_ON);
            if (isForce) {
                if (NativeSDK.getConfStateApi().getConfCorpForcedEnableWaterMark()) {
                    desc.setText(AppContextHolder.getResources().getString(R.string.hwmconf_forced_watermark_corp));
                } else {
                    desc.setText(AppContextHolder.getResources().getString(R.string.hwmconf_forced_watermark_conf));
                }
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.GONE);
            }
            addWatermarkSwitch(cswitch, v);
            setSwitchItemEnabled(item.getId(), !isForce);
        }
    }

    /**
     * The audience gets no mirror row, and neither do devices where VirtualBackgroundManager
     * reports isSupportedAndNoException. The switch reads ENABLE_OR_DISABLE_MIRROR from
     * mjet_preferences and defaults to on when nothing has been saved.
     */
    public final void addMirrorSwitch(ConfSettingSwitch cswitch, View v) {
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            HCLog.i(TAG, " The audience doesn't support mirror. ");
            return;
        }
        if (VirtualBackgroundManager.getInstance().isSupportedAndNoException()) {
            HCLog.w(TAG, " isSupportCloudVirtualBackground, doesn't support mirror. ");
            return;
        }
        cswitch.setChecked(PreferenceUtil.getBoolean("mjet_preferences",
                "ENABLE_OR_DISABLE_MIRROR", true, getContext()));
        cswitch.setOnCheckedChangeListener(new SwitchCheckRefreshListener(this, cswitch));
        menuContainer.addView(v);
    }

    /**
     * The waiting room is offered only when meeting info exists and its server type is not MCU, so
     * a null meeting info hides the row. The row's question-mark button is made visible here and
     * forwards taps to onQuestionMarkClick.
     */
    public final void addWaitingRoomSwitch(SwitchMenuItem item, View v, ConfSettingSwitch cswitch) {
        if (NativeSDK.getConfStateApi().getMeetingInfo() != null
            && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() != ConfServerType.MCU) {
            cswitch.setChecked(item.isChecked());
            cswitch.setOnCheckedChangeListener(new ConfSettingWaitingRoomSwitchListener(this, cswitch));
            menuContainer.addView(v);
            Button questionMark = v.findViewById(R.id.conf_setting_question_mark);
            questionMark.setVisibility(View.VISIBLE);
            questionMark.setOnClickListener((questionMarkOnClick) -> onQuestionMarkClick(questionMarkOnClick));
        }
    }

    /**
     * Checked for both ON and FORCED_ON, so a forced watermark still shows as on while
     * addSwitchWithTextMenu disables the switch.
     */
    public final void addWatermarkSwitch(ConfSettingSwitch cswitch, View v) {
        WaterMarkEnableType isEnable = NativeSDK.getConfStateApi().getConfWaterMarkEnable();
        cswitch.setChecked(isEnable == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_ON
            || isEnable == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_FORCED_ON);
        cswitch.setOnCheckedChangeListener(new SwitchCheckGuardedListener(this, cswitch));
        menuContainer.addView(v);
    }

    /**
     * The switch keeps its layout's initial checked state, and setEnableBrightenSwitchChecked
     * supplies the real value later. Only a null switch keeps the row from being appended.
     */
    public final void addBrightenSwitch(ConfSettingSwitch cswitch, View v) {
        if (cswitch == null) {
            HCLog.e(TAG, "handleEnableBrighten switch is null");
            return;
        }
        cswitch.setOnCheckedChangeListener(new BrightenSwitchListener(this, cswitch));
        menuContainer.addView(v);
    }

    /**
     * The howl auto-mute value arrives asynchronously. The row is appended at once, and the switch
     * is set and given its listener when the value is delivered on the main thread. If the lookup
     * fails, the error is logged and the switch keeps its layout state with no listener attached.
     */
    public final void addWhistleSwitch(ConfSettingSwitch cswitch, View v) {
        BizApiRegistry.getPrivateConfigApi().isHowlAutoMute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isCHecked) throws Throwable {
                    bindAutoMuteSwitch(cswitch, isCHecked);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    HCLog.e(TAG, "isHowlAutoMute error " + throwable);
                }
            });
        menuContainer.addView(v);
    }

    /**
     * Shown only to the host or a co-host, only when multi-sharing is supported, and never in a
     * breakout sub-conference. The right-hand text says whether several people or only one may
     * share at a time, based on the enable flag. The caller builds the view, and it is appended
     * only here.
     */
    public final void addMultiSharingMenu(TextView rightTextView, View menuView) {
        boolean isSupportMultiSharing = AuxManager.getIns().isSupportMultiSharing();
        boolean isMultiSharingEnable = AuxManager.getIns().isEnableMultiSharing();
        HCLog.i(TAG, " handleMultiSharingTextMenuView supportMultiSharing : " + isSupportMultiSharing
                + " , isMultiSharingEnabled : " + isMultiSharingEnable
                + " , isSubConf : " + isBreakoutSubConf());

        if (ConfRoleUtil.isSelfHostOrCohost() && isSupportMultiSharing && !isBreakoutSubConf()) {
            rightTextView.setText(AppContextHolder.getResources().getString(
                    isMultiSharingEnable
                            ? R.string.hwmconf_multiple_can_share_at_same_time
                            : R.string.hwmconf_only_one_can_share_at_a_time));
            menuContainer.addView(menuView);
        }
    }

    /**
     * Callbacks from the settings page to its owner. onItemValueChange and onQuestionMarkClick are
     * reached through helpers that check for a null listener. onRouteClick, onAutoMuteClick,
     * onRecordPermissionClick and onCameraRestrictionClick are called straight from row click
     * handlers. Nothing in this class itself calls onSwitchChanged.
     */
    public static interface ConfSettingListener {

        /**
         * item 右边显示文字的变化，引导回调此处，逻辑业务
         *
         * @param id   view的唯一标识
         * @param text 当前显示文本
         */
        void onItemValueChange(int id, String text);

        /**
         * 其实还有一些其他的操作返回，引导回调此处，逻辑业务
         *
         * @param id   view的唯一标识
         * @param text 当前显示文本
         */
        void onRouteClick(int id, String text);

        /**
         * 录制权限选择，引导回调此处，逻辑业务
         *
         * @param textView to show
         * @param width to show
         * @param context to show
         */
        void onRecordPermissionClick(TextView textView, int width, Context context);

        /**
         * 相机受限选择，引导回调此处，逻辑业务
         *
         * @param textView to show
         * @param width to show
         * @param context to show
         */
        void onCameraRestrictionClick(TextView textView, int width, Context context);

        /**
         * 问号按钮点击，引导回调此处，逻辑业务
         *
         */
        void onQuestionMarkClick();

        /**
         * SwitchMenuItem的开关按钮，引导回调至此，逻辑业务。
         *
         * @param view    开关控件
         * @param checked 开关状态
         */
        void onSwitchChanged(ConfSettingSwitch view, boolean checked);

        /**
         * 自动静音，引导回调至此，逻辑业务。
         *
         */
        void onAutoMuteClick();
    }

    /**
     * Assigned through setListener. Several click handlers call it without checking for null, so
     * it has to be set before the page receives taps.
     */
    public ConfSettingListener listener;

    /**
     * Every constructor builds the page at once through initView. Instance fields such as
     * componentHelper are already set by then, because Java runs field initialisers after super()
     * and before the rest of the constructor body.
     */
    public ConfSetting(Context context) {
        super(context);
        initView(context);
    }

    public ConfSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Removes the old root and calls initView again: a fresh root is inflated, the menu is rebuilt
     * from the current config, and the new root is added.
     */
    public void rebuildView() {
        removeAllViews();
        initView(getContext());
    }

    /**
     * 设置页的组件帮助类
     */
    public class FixedComponentHelper extends ViewModelHolder {
        public FixedComponentHelper(View view) {
            super(view);
        }

        /**
         * The title this page's component helper reports, which is the hwmconf_set_fixed string.
         */
        @Override
        public String getTitle() {
            return AppContextHolder.getResources().getString(R.string.hwmconf_set_fixed);
        }
    }

    public LayoutInflater inflater;
    /**
     * Created during construction with this view as its view, and returned by getComponentHelper.
     */
    public ViewModelHolder componentHelper = new FixedComponentHelper(this);

    /**
     * Required by View.OnClickListener but does nothing. Rows use their own click listeners.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化内部view
     *
     * @param context 上下文
     */
    public final void initView(Context context) {
        // The order matters. menuContainer has to be found before reloadMenu runs, because
        // reloadMenu does nothing while it is null. The root is inflated without being attached
        // and is added only after its rows are built.
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.hwmconf_setting_layout, this, false);
        menuContainer = root.findViewById(R.id.conf_setting_main_page);
        reloadMenu();
        addView(root);
    }

    /**
     * 当前安全是否显示、规则是，主持人或者联席主持人、子会议无安全域、会议安全信息配置有效
     * @param isHost 是否主持人或者联席主持人
     * @return true 显示安全  false 不显示安全域
     */
    public final boolean isInfoSecurityVisible(boolean isHost) {
        // For example, a host in the main conference whose corporation supports watermarks but not
        // screenshot blocking gets true. The same host inside a breakout sub-conference gets false
        // before the corporate flags are read.
        if (!isHost) {
            return false;
        }
        if (isBreakoutSubConf()) {
            return false;
        }
        boolean isCorpSupportContext = NativeSDK.getConfStateApi().getConfCorpSupportWaterMark();
        boolean isCorpSupportForbiddenScreenShots = NativeSDK.getConfStateApi().getConfCorpSupportForbiddenScreenShots();
        return isCorpSupportContext || isCorpSupportForbiddenScreenShots;
    }

    /**
     * 使用版式数据重新填充界面。
     */
    public void reloadMenu() {
        // Clears every row first, so calling this again rebuilds the page instead of duplicating
        // it. A missing state holder or a null list leaves the page empty.
        if (menuContainer != null) {
            menuContainer.removeAllViews();
            if (ConfUI.getStateHolder() == null) {
                return;
            }
            List<ConfMenuItem> ids = ConfUI.getStateHolder().getTertiaryList();
            if (ids != null) {
                for (int i = 0; i < ids.size(); i++) {
                    ConfMenuItem item = ids.get(i);
                    // The type tests run in this order. An entry that matches none of the first
                    // three is cast to CheckableMenuItem, and that cast throws ClassCastException
                    // if the entry is not one.
                    if (item instanceof MenuGroup) {
                        // 添加Group
                        addContainerMenu(inflater, (MenuGroup) item);
                    } else if (item instanceof SwitchMenuItem) {
                        // 添加switch
                        addSwitchMenu(inflater, (SwitchMenuItem) item);
                    } else if (item instanceof ChoiceMenuItem) {
                        // 添加文字菜单
                        addTextMenu(inflater, (ChoiceMenuItem) item);
                    } else {
                        // 添加路由
                        addRouterMenu(inflater, (CheckableMenuItem) item);
                    }
                }
            }
        }
    }

    /**
     * 添加分组
     */
    public final void addContainerMenu(LayoutInflater inflater, MenuGroup menu) {

        // Only the group header is gated here. addMenuItems runs for every group whatever the
        // header decision, so each child row applies its own checks, and children can still appear
        // under a hidden header when those checks pass.
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_container, menuContainer, false);
        TextView textView = v.findViewById(R.id.conf_setting_container_text);
        textView.setText(menu.getTextRes());
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isSelfHost = (confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST);
        if (menu.getId() == R.id.hwmconf_setting_menu_audio_video) {
            // 音视频
            menuContainer.addView(v);
        } else if (menu.getId() == R.id.hwmconf_setting_menu_security) {
            // 安全
            if (isSelfHost) {
                menuContainer.addView(v);
            }
        } else if (menu.getId() == R.id.hwmconf_setting_menu_paticipant_permission) {
            if (isSelfHost) {
                // 成员权限
                menuContainer.addView(v);
            }
        } else if (menu.getId() == R.id.hwmconf_setting_menu_share_permission) {
            if (isSelfHost && !isBreakoutSubConf()) {
                // 共享权限
                menuContainer.addView(v);
            }
        } else if (menu.getId() == R.id.hwmconf_setting_menu_information_security) {
            // 信息安全
            if (isInfoSecurityVisible(isSelfHost)){
                menuContainer.addView(v);
            }
        } else {
            menuContainer.addView(v);
        }
        addMenuItems(inflater, menu.getItems());
    }

    /**
     * Tests CheckableMenuItem before ChoiceMenuItem, the reverse of the order in reloadMenu, and
     * silently skips entries of any other type. A null items list throws when its size is read.
     */
    public final void addMenuItems(LayoutInflater inflater, List<ConfMenuItem> items) {
        for (int i = 0; i < items.size(); i++) {
            ConfMenuItem item = items.get(i);
            if (item instanceof SwitchMenuItem) {
                addSwitchMenu(inflater, (SwitchMenuItem) item);
            } else if (item instanceof CheckableMenuItem) {
                addRouterMenu(inflater, (CheckableMenuItem) item);
            } else if (item instanceof ChoiceMenuItem) {
                addTextMenu(inflater, (ChoiceMenuItem) item);
            }
        }
    }

    /**
     * Picture ratio always uses the description layout. The preempt-share row is built only when
     * ConfShareUtil.isShareBlockedForMmr() is true, and is then greyed and made untappable while
     * sharing is locked to the host. Other items get the plain text layout, and bindTextMenuRemind
     * decides whether that row is appended.
     */
    public final void addTextMenu(LayoutInflater inflater, ChoiceMenuItem item) {
        if (item.getId() == R.id.hwmconf_confsetting_picture_ratio) {
            addTextMenuWithDesc(inflater, item, R.string.hwmconf_picture_ratio_desc);
        } else if (item.getId() == R.id.hwmconf_confsetting_preempt_share_type) {
            // 共享抢占权限
            if (ConfShareUtil.isShareBlockedForMmr()) {
                addTextMenuWithDesc(inflater, item, R.string.hwmconf_preempt_share_permission_tip);
                boolean isOnlyHostShare = NativeSDK.getConfStateApi().getConfIsShareLocked();
                // Must come after addTextMenuWithDesc. The row has to be in menuContainer for
                // findMenuView to find it, and setClickable(false) has to follow the
                // setOnClickListener call made there, because setting a click listener makes a
                // view clickable again.
                setTextMenuEnabled(R.id.hwmconf_confsetting_preempt_share_type, !isOnlyHostShare);
            }
        } else {
            View v = inflater.inflate(R.layout.hwmconf_layout_text_menu, menuContainer, false);
            v.setTag(item);
            TextView titleTextView = v.findViewById(R.id.conf_item_name);
            titleTextView.setText(AppContextHolder.getResources().getText(item.getTextRes()));
            TextView rightText = v.findViewById(R.id.conf_item_right_text);
            bindTextMenuRemind(item, rightText, v);

            // The click listener is set even when bindTextMenuRemind did not append the row, and
            // in that case it can never fire.
            v.setOnClickListener((clickedView) -> onMenuItemClick(item, rightText, clickedView));
        }
    }

    /**
     * desc is the string resource id for the tip line. The preempt-share row shows the host-only
     * text for INTERRUPT_SHARE_PERMISSION_HOST_ONLY and the all-attendee text for any other value.
     * Other items show their own value resource. The value view is handed to a
     * TextSubmitClickListener together with the item.
     */
    public final void addTextMenuWithDesc(LayoutInflater inflater, ChoiceMenuItem item, int desc) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_text_menu_with_desc, menuContainer, false);
        v.setTag(item);
        TextView tag = v.findViewById(R.id.menu_name);
        tag.setText(AppContextHolder.getResources().getText(item.getTextRes()));
        TextView valueTextView = v.findViewById(R.id.sub_item_name);
        if (item.getId() == R.id.hwmconf_confsetting_preempt_share_type) {
            // 共享抢占权限
            InterruptSharePermission shareStrike = NativeSDK.getConfStateApi().getInterruptSharePermission();
            valueTextView.setText(AppContextHolder.getResources().getString(
                shareStrike == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY
                    ? R.string.hwmconf_preempt_share_only_host
                    : R.string.hwmconf_preempt_share_all_attendee));
        } else {
            valueTextView.setText(AppContextHolder.getResources().getText(item.getValueRes()));
        }

        TextView tipTextView = v.findViewById(R.id.menu_desc);
        tipTextView.setText(AppContextHolder.getResources().getText(desc));
        menuContainer.addView(v);
        v.setOnClickListener(new TextSubmitClickListener(this, item, valueTextView));
    }

    /**
     * Each branch decides whether the row is appended. The chat-remind row needs chat enabled and
     * meeting info whose getIsCtd() is false. The subtitle-language row needs subtitles available,
     * and the allow-sharing row needs the host or a co-host. Multi-sharing is delegated to
     * addMultiSharingMenu. Any other id is always appended, showing its value resource.
     */
    public final void bindTextMenuRemind(ChoiceMenuItem item, TextView rightText, View v) {
        if (item.getId() == R.id.hwmconf_confsetting_chat_message_remind) {
            MeetingInfo info= NativeSDK.getConfStateApi().getMeetingInfo();
            if (ImChatManager.getInstance().isChatEnabled()) {
                if (info != null && !info.getIsCtd()) {
                    setMessageRemindText(rightText);
                    menuContainer.addView(v);
                }
            }
        } else if (item.getId() == R.id.hwmconf_confsetting_subtitles_language) {
            // 显示字幕语言
            if (SubtitlesManager.getInstance().isSubtitleAvailable()) {
                setSubtitleLanguageRemindText(rightText);
                menuContainer.addView(v);
            }
        } else if (item.getId() == R.id.hwmconf_confsetting_allow_sharing) {
            // 主持人或联席主持人才显示共享权限
            if (ConfRoleUtil.isSelfHostOrCohost()) {
                boolean isOnlyHostShare = NativeSDK.getConfStateApi().getConfIsShareLocked();
                rightText.setText(AppContextHolder.getResources().getString(isOnlyHostShare
                    ? R.string.hwmconf_only_host_can_share
                    : R.string.hwmconf_all_can_share));
                menuContainer.addView(v);
            }
        } else if (item.getId() == R.id.hwmconf_confsetting_multi_sharing) {
            addMultiSharingMenu(rightText, v);
        } else {
            rightText.setText(AppContextHolder.getResources().getText(item.getValueRes()));
            menuContainer.addView(v);
        }
    }

    /**
     * Appended only when the only-open-camera state is ONLY_OPEN_CAMERA_NOT, the user is the host
     * or a co-host, and getEnableAllowOpenCamera() is true. The switch starts from
     * getIsAllowOpenCamera().
     */
    public final void addOpenCameraSwitch(ConfSettingSwitch cswitch, View v, boolean isSelfHost) {
        // 会议禁止的时候不需要刷新页面
        if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() != OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_NOT) {
            return;
        }
        if (isSelfHost && NativeSDK.getConfStateApi().getEnableAllowOpenCamera()) {
            // 本人是主持人或者联席主持人，并且是自由模式 // 非自由模式不需要刷新界面（强制关，强制开）
            cswitch.setChecked(NativeSDK.getConfStateApi().getIsAllowOpenCamera());
            cswitch.setOnCheckedChangeListener(new SwitchFlagListener(this, cswitch));
            menuContainer.addView(v);
        }
    }

    /**
     * Sends a click event named VideoMirrorSwitch under ConfSetting, with status 1 when enabled
     * and 0 when disabled. If building the JSON payload throws, the error is logged and nothing is
     * sent.
     */
    public final void reportVideoMirrorSwitch(boolean isEnabled) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", isEnabled ? 1 : 0);
            ReportManager.getInstance(AppContextHolder.getApplication()).trackUserClick("ConfSetting", "VideoMirrorSwitch", object);
        } catch (JSONException e) {
            HCLog.e(TAG, "[video mirror track failed]: " + e.toString());
        }
    }

    /**
     * Host or co-host only. The switch starts from getConfIsAllowRename(), and
     * setAllowRenameSwitchChecked updates it later.
     */
    public final void addRenameSwitch(ConfSettingSwitch cswitch, View v, boolean isSelfHost) {
        if (isSelfHost) {
            cswitch.setChecked(NativeSDK.getConfStateApi().getConfIsAllowRename());
            cswitch.setOnCheckedChangeListener(new SwitchModeListener(this, cswitch));
            menuContainer.addView(v);
        }
    }

    /**
     * Host or co-host only. The switch starts from getConfIsAllowUnmute(), and
     * setAllowUnMuteSwitchChecked updates it later.
     */
    public final void addUnmuteSwitch(ConfSettingSwitch cswitch, View v, boolean isSelfHost) {
        if (isSelfHost) {
            cswitch.setChecked(NativeSDK.getConfStateApi().getConfIsAllowUnmute());
            cswitch.setOnCheckedChangeListener(new SwitchOptionListener(this, cswitch));
            menuContainer.addView(v);
        }
    }

    /**
     * Host or co-host only. The initial state comes from ConfUiConfig.isShareLocked(), and
     * setConfLocked updates it later.
     */
    public final void addLockMeetingSwitch(ConfSettingSwitch cswitch, View v, boolean isSelfHost) {
        if (isSelfHost) {
            cswitch.setChecked(ConfUiConfig.getInstance().isShareLocked());
            cswitch.setOnCheckedChangeListener(new SwitchValueListener(this, cswitch));
            menuContainer.addView(v);
        }
    }

    /**
     * Always starts checked, whatever the current state is. setHighResolutionSwitchChecked and
     * setHighResolutionSwitchVisibility adjust the row afterwards.
     */
    public final void addHighResolutionSwitch(ConfSettingSwitch cswitch, View v) {
        // 高清/标清 设置
        cswitch.setChecked(true);
        cswitch.setOnCheckedChangeListener(new HighResolutionSwitchListener(this, cswitch));
        menuContainer.addView(v);
    }

    /**
     * Follows the same asynchronous pattern as addWhistleSwitch. The row is appended at once, and
     * bindBeautySwitch sets the switch when isOpenBeauty delivers its value on the main thread.
     */
    public final void addBeautySwitch(ConfSettingSwitch cswitch, View v) {
        // 观众不显示美颜设置
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            HCLog.i(TAG, "isAudience no need to show beautySetting");
            return;
        }
        BizApiRegistry.getPrivateConfigApi().isOpenBeauty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOpen) throws Throwable {
                        bindBeautySwitch(cswitch, isOpen);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        HCLog.e(TAG, "isOpenBeauty error " + throwable);
                    }
                });
        menuContainer.addView(v);
    }

    /**
     * Skipped entirely when annotation permission is not supported. The switch is checked only for
     * ANNOTATION_PERMISSION_ALL, and any other permission value shows it as off.
     */
    public final void addAnnotationSwitch(ConfSettingSwitch cswitch, View v) {
        if (!AnnotationSupport.isAnnotationPermissionSupported()) {
            return;
        }
        cswitch.setChecked(PrivateSdkApi.getConfStateApi().getAnnotationPermission() == AnnotationPermission.ANNOTATION_PERMISSION_ALL);
        cswitch.setOnCheckedChangeListener(new SwitchEnableListener(this, cswitch));
        menuContainer.addView(v);
    }

    /**
     * Badge of the camera-direction row, set by addCameraDirectionMenu and read by
     * refreshCameraDirection. It stays null until that row has been built.
     */
    public View newBadgeView;

    public TextView routeTextView;

    /**
     * Reads CAMERA_DIRECTION_ENABLE, which defaults to true, to show or hide the badge, and shows
     * the name of the current camera rotation. The rotation is read and logged even when the row
     * has never been built; only the view updates are skipped.
     */
    public void refreshCameraDirection() {
        boolean isNewCameraDirection = PreferenceUtil.getBoolean("mjet_preferences",
                "CAMERA_DIRECTION_ENABLE", true, AppContextHolder.getContext());
        String cameraDirection = RotationUtil.getRotationName(RotationUtil.getCameraDirection());
        HCLog.i(TAG, " cameraDirection: " + cameraDirection);
        if (newBadgeView != null && routeTextView != null) {
            newBadgeView.setVisibility(isNewCameraDirection ? View.VISIBLE : View.GONE);
            routeTextView.setText(cameraDirection);
        }
    }

    /**
     * Value and title views of the local-record row. They are kept so refreshLocalRecordPopText
     * can refit the text after the recording mode changes.
     */
    public TextView localRecordTextView;

    public TextView localRecordPermissionView;

    public final void addLocalRecordPermissionView(LayoutInflater inflater, CheckableMenuItem localRecordItem) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_record_permission, menuContainer, false);
        v.setTag(localRecordItem);
        localRecordTextView = v.findViewById(R.id.conf_setting_local_record_tv);
        localRecordPermissionView = v.findViewById(R.id.conf_setting_local_record_permission);
        // The title width is capped at two thirds of the screen minus 16 dp. On a 1080-pixel
        // screen where dp2px(16) gives 48, the cap is 720 - 48 = 672 pixels, and fitTextToWidth
        // returns the width the title actually takes.
        final int maxWidth = DeviceInfoUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16.0f);
        final int titleWidth = PopupHelper.fitTextToWidth(localRecordPermissionView,
                AppContextHolder.getResources().getString(R.string.hwmconf_allow_record), maxWidth, getContext());
        RelativeLayout routeLayout = v.findViewById(R.id.conf_setting_record_permission_text);
        // The value text gets the remaining space: screen width minus title width minus 80 dp.
        // Continuing the example with a 300-pixel title and dp2px(80) of 240, TextWidth is 1080 -
        // 300 - 240 = 540. The same width is passed to onRecordPermissionClick on a tap.
        final int TextWidth = DeviceInfoUtil.getScreenWidth() - titleWidth - DensityUtil.dp2px(80.0f);
        PopupHelper.fitTextToWidth(localRecordTextView, getPopTextByCurrentClientRecMode(), TextWidth, getContext());

        routeLayout.setTag(localRecordItem);
        routeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onRecordPermissionClick(localRecordTextView, TextWidth, getContext());
            }
        });
        menuContainer.addView(v);
    }

    /**
     * 刷新有人录制权限气泡的文字
     */
    public void refreshLocalRecordPopText() {
        // Does nothing unless the local-record row is in menuContainer and its views were stored
        // by this view. It then repeats the width calculation of addLocalRecordPermissionView and
        // refits the text for the current recording mode.
        View correctlyView = findMenuView(R.id.hwmconf_confsetting_local_record_permission);
        if (correctlyView == null || !(correctlyView.getTag() instanceof CheckableMenuItem) || localRecordTextView == null) {
            return;
        }
        final int maxWidth = DeviceInfoUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16.0f);
        final int titleWidth = PopupHelper.fitTextToWidth(localRecordPermissionView,
                AppContextHolder.getResources().getString(R.string.hwmconf_allow_record), maxWidth, getContext());
        final int TextWidth = DeviceInfoUtil.getScreenWidth() - titleWidth - DensityUtil.dp2px(80.0f);
        PopupHelper.fitTextToWidth(localRecordTextView, getPopTextByCurrentClientRecMode(), TextWidth, getContext());
    }

    /**
     * Title and value views of the camera-restriction row, set by addCameraRestrictionView.
     */
    public TextView cameraRestrictionView;
    public TextView cameraRestrictionShowView;

    /**
     * Uses the same width calculation as addLocalRecordPermissionView, with the camera-restriction
     * title. On a tap, the value view and its fitted width go to onCameraRestrictionClick. The
     * parameter named localRecordItem holds the camera-restriction item.
     */
    public final void addCameraRestrictionView(LayoutInflater inflater, CheckableMenuItem localRecordItem) {
        View v = inflater.inflate(R.layout.hwmconf_activity_conf_setting_camera_restriction, menuContainer, false);
        v.setTag(localRecordItem);
        cameraRestrictionView = v.findViewById(R.id.conf_setting_camera_restriction);
        cameraRestrictionShowView = v.findViewById(R.id.conf_setting_camera_restriction_show);
        final int maxWidth = DeviceInfoUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16.0f);
        final int titleWidth = PopupHelper.fitTextToWidth(cameraRestrictionView,
                AppContextHolder.getResources().getString(R.string.hwmconf_camera_restriction), maxWidth, getContext());
        RelativeLayout routeLayout = v.findViewById(R.id.conf_setting_camera_restriction_text);
        final int TextWidth = DeviceInfoUtil.getScreenWidth() - titleWidth - DensityUtil.dp2px(80.0f);
        PopupHelper.fitTextToWidth(cameraRestrictionShowView, getPopTextByCurrentCameraRestrictionMode(), TextWidth, getContext());

        routeLayout.setTag(localRecordItem);
        routeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onCameraRestrictionClick(cameraRestrictionShowView, TextWidth, getContext());
            }
        });
        menuContainer.addView(v);
    }

    /**
     * Checked for ON and FORCED_ON. When the setting is forced, addSwitchWithTextMenu disables the
     * switch afterwards.
     */
    public final void addForbidScreenShotsSwitch(ConfSettingSwitch cswitch, View v) {
        ForbiddenScreenShotsEnableType isEnable = NativeSDK.getConfStateApi().getConfForbiddenScreenShotsEnable();
        cswitch.setChecked(isEnable == ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON
            || isEnable == ForbiddenScreenShotsEnableType.FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON);
        cswitch.setOnCheckedChangeListener(new SwitchGuardedListener(this, cswitch));
        menuContainer.addView(v);
    }

    /**
     * No initial state is set here. setNoiseReductionSwitchChecked and disableNoiseReductionSwitch
     * change the switch later.
     */
    public final void addNoiseReductionSwitch(ConfSettingSwitch cswitch, View v) {
        cswitch.setOnCheckedChangeListener(new SwitchStateListener(this, cswitch));
        menuContainer.addView(v);
    }

    /**
     * Scans only the direct children of menuContainer and returns the first row whose tag is a
     * ConfMenuItem with this id. Group headers and the subtitle-setting row carry no such tag,
     * so they are never found. Returns null when nothing matches or menuContainer is not built
     * yet.
     */
    public final View findMenuView(int id) {
        View view = null;
        if (menuContainer != null) {
            for (int i = 0; i < menuContainer.getChildCount(); ++i) {
                View tempView = menuContainer.getChildAt(i);
                if (tempView.getTag() instanceof ConfMenuItem) {
                    int correctId = ((ConfMenuItem) tempView.getTag()).getId();
                    if (correctId == id) {
                        view = tempView;
                        break;
                    }
                }
            }
        }
        return view;
    }

    public ViewModelHolder getComponentHelper() {
        return this.componentHelper;
    }

    /**
     * 注册SDK内绑定事件类。
     */
    public static ConfSettingListener getListener(ConfSetting confSetting) {
        // Static accessor for a view's listener. It returns null until setListener has been called
        // on that view.
        return confSetting.listener;
    }

    public void setListener(ConfSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Picture-ratio and preempt-share rows use the description layout and keep their value in
     * sub_item_name. Every other text row keeps its value in conf_item_right_text. Nothing happens
     * if the row was never appended or is not a text row.
     */
    public void setTextMenuValue(int id, String text) {
        View correctlyView = findMenuView(id);
        if (correctlyView == null || !(correctlyView.getTag() instanceof ChoiceMenuItem)) {
            return;
        }
        ChoiceMenuItem item = (ChoiceMenuItem) correctlyView.getTag();
        if (item.getId() != id) {
            return;
        }
        if (id == R.id.hwmconf_confsetting_picture_ratio || id == R.id.hwmconf_confsetting_preempt_share_type) {
            TextView tipTextView = correctlyView.findViewById(R.id.sub_item_name);
            tipTextView.setText(text);
        } else {
            TextView tipTextView = correctlyView.findViewById(R.id.conf_item_right_text);
            tipTextView.setText(text);
        }
    }

    public final boolean isSwitchMenuId(int id) {
        return switchMenuIds.contains(id);
    }

    /**
     * Acts only on rows built by addSwitchWithTextMenu, whose keyed tags hold the switch, title
     * and description; other rows are left unchanged. Disabling makes the switch unclickable and
     * not enabled, sets its alpha to 0.6 and lightens the title and description colours. Enabling
     * restores alpha 1.0 and the normal colours.
     */
    public void setSwitchItemEnabled(int id, boolean isEnabled) {
        View correctlyView = findMenuView(id);
        if (correctlyView == null) {
            return;
        }
        float alpha = isEnabled ? 1.0f : 0.6f;
        if (correctlyView.getTag(R.id.conf_setting_switch_with_text_switch) instanceof ConfSettingSwitch) {
            ConfSettingSwitch cswitch = (ConfSettingSwitch) correctlyView.getTag(R.id.conf_setting_switch_with_text_switch);
            cswitch.setClickable(isEnabled);
            cswitch.setEnabled(isEnabled);
            cswitch.setAlpha(alpha);
        }
        if (correctlyView.getTag(R.id.conf_setting_switch_with_text_text) instanceof TextView) {
            TextView textView = (TextView) correctlyView.getTag(R.id.conf_setting_switch_with_text_text);
            int color = AppContextHolder.getResources().getColor(isEnabled ? R.color.hwmconf_color_normal_two : R.color.hwmconf_color_normal_three);
            textView.setTextColor(color);
        }
        if (correctlyView.getTag(R.id.conf_setting_switch_with_text_desc) instanceof TextView) {
            TextView desc = (TextView) correctlyView.getTag(R.id.conf_setting_switch_with_text_desc);
            int color = AppContextHolder.getResources().getColor(isEnabled ? R.color.hwmconf_color_normal_three : R.color.hwmconf_color_gray_cccccc);
            desc.setTextColor(color);
        }
    }

    /**
     * Shows or hides the whole brighten row. Pass a View visibility constant such as View.GONE. A
     * row that was never built is ignored.
     */
    public void setEnableBrightenSwitchVisibility(int visible) {
        View correctlyView = findMenuView(R.id.hwmconf_confsetting_enable_brighten);
        if (correctlyView == null) {
            return;
        }
        correctlyView.setVisibility(visible);
    }

    /**
     * findViewById(id) works inside the row because addSwitchWithTextMenu gave the switch the
     * item's id. A row that is missing, or not tagged with a SwitchMenuItem, is left alone.
     */
    public void setEnableBrightenSwitchChecked(boolean isChecked) {
        int id = R.id.hwmconf_confsetting_enable_brighten;
        View correctlyView = findMenuView(id);
        if (correctlyView == null) {
            return;
        }
        if (!(correctlyView.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        ConfSettingSwitch cswitch = correctlyView.findViewById(id);
        cswitch.setChecked(isChecked);
    }

    /**
     * Shows or hides the whole watermark row if it was built.
     */
    public void setWaterMarkVisibility(int visible) {
        View correctlyView = findMenuView(R.id.hwmconf_confsetting_watermark);
        if (correctlyView == null) {
            return;
        }
        correctlyView.setVisibility(visible);
    }

    /**
     * Shows or hides the whole screenshot-blocking row if it was built.
     */
    public void setForbidScreenShotsVisibility(int visible) {
        View correctlyView = findMenuView(R.id.hwmconf_confsetting_forbiddenscreenshots);
        if (correctlyView == null) {
            return;
        }
        correctlyView.setVisibility(visible);
    }

    /**
     * Finds the switch through the item id it was given in addSwitchMenu. Nothing happens if the
     * row was never built.
     */
    public void setHighResolutionSwitchChecked(boolean isChecked) {
        int id = R.id.hwmconf_confsetting_high_resolution;
        View correctlyView = findMenuView(id);
        if (correctlyView == null) {
            return;
        }
        if (!(correctlyView.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        ConfSettingSwitch cswitch = correctlyView.findViewById(id);
        cswitch.setChecked(isChecked);
    }

    /**
     * Shows or hides the whole high-resolution row if it was built.
     */
    public void setHighResolutionSwitchVisibility(int visibility) {
        View view = findMenuView(R.id.hwmconf_confsetting_high_resolution);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Same lookup as the other set…Checked methods: the row by tag, then the switch by the same
     * id.
     */
    public void setNoiseReductionSwitchChecked(boolean isChecked) {
        int id = R.id.hwmconf_confsetting_noise_reduction;
        View correctlyView = findMenuView(id);
        if (correctlyView == null) {
            return;
        }
        if (!(correctlyView.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        ConfSettingSwitch cswitch = correctlyView.findViewById(id);
        cswitch.setChecked(isChecked);
    }

    /**
     * Forces the switch off and untappable and fades it to alpha 0.2, but leaves it enabled.
     * Calling setSwitchItemEnabled with this id and true, or rebuilding the page, restores
     * clickability and alpha.
     */
    public void disableNoiseReductionSwitch() {
        int id = R.id.hwmconf_confsetting_noise_reduction;
        View correctlyView = findMenuView(id);
        if (correctlyView == null) {
            return;
        }
        if (!(correctlyView.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        ConfSettingSwitch cswitch = correctlyView.findViewById(id);
        cswitch.setChecked(false);
        cswitch.setClickable(false);
        cswitch.setAlpha(0.2f);
    }

    /**
     * Shows or hides the whole noise-reduction row if it was built.
     */
    public void setNoiseReductionSwitchVisibility(int visibility) {
        View view = findMenuView(R.id.hwmconf_confsetting_noise_reduction);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Only the preempt-share and allow-sharing rows are recoloured, each using its own layout's
     * view ids. Any other text row only has its clickability changed. The row must already be in
     * menuContainer.
     */
    public void setTextMenuEnabled(int id, boolean isEnabled) {
        View correctlyView = findMenuView(id);
        if (correctlyView == null || !(correctlyView.getTag() instanceof ChoiceMenuItem)) {
            return;
        }
        ChoiceMenuItem item = (ChoiceMenuItem) correctlyView.getTag();
        if (item.getId() != id) {
            return;
        }
        if (id == R.id.hwmconf_confsetting_preempt_share_type) {
            // 共享抢占，根据权限，做按钮是否可点击
            ((TextView) correctlyView.findViewById(R.id.menu_name))
                    .setTextColor(getResources().getColor(
                            isEnabled ? R.color.hwmconf_color_gray_333333 : R.color.hwmconf_color_999999));
            ((TextView) correctlyView.findViewById(R.id.sub_item_name))
                    .setTextColor(getResources().getColor(
                            isEnabled ? R.color.hwmconf_color_999999 : R.color.hwmconf_color_gray_cccccc));
            ((TextView) correctlyView.findViewById(R.id.menu_desc))
                    .setTextColor(getResources().getColor(
                            isEnabled ? R.color.hwmconf_color_999999 : R.color.hwmconf_color_gray_cccccc));
        } else if (id == R.id.hwmconf_confsetting_allow_sharing) {
            // 共享权限，根据权限，做按钮是否可点击
            ((TextView) correctlyView.findViewById(R.id.conf_item_name))
                    .setTextColor(getResources().getColor(
                            isEnabled ? R.color.hwmconf_color_gray_333333 : R.color.hwmconf_color_999999));
            ((TextView) correctlyView.findViewById(R.id.conf_item_right_text))
                    .setTextColor(getResources().getColor(
                            isEnabled ? R.color.hwmconf_color_999999 : R.color.hwmconf_color_gray_cccccc));
        }
        // Clears or restores clickability for the whole row. This has to follow the
        // setOnClickListener call made when the row was built, because that call makes a view
        // clickable.
        correctlyView.setClickable(isEnabled);
    }

    /**
     * Besides the usual row checks, this setter also tolerates the switch lookup returning null.
     */
    public void setAllowUnMuteSwitchChecked(boolean isChecked) {
        int id = R.id.hwmconf_confsetting_allow_unmute;
        View correctlyView = findMenuView(id);
        if (correctlyView == null) {
            return;
        }
        if (!(correctlyView.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        ConfSettingSwitch cswitch = correctlyView.findViewById(id);
        if (cswitch != null) {
            cswitch.setChecked(isChecked);
        }
    }

    /**
     * Searches the whole view tree with findViewById instead of findMenuView, which works because
     * the lock-meeting switch carries the item id. When the row was not built, for example for a
     * user who is not host or co-host, nothing changes.
     */
    public void setConfLocked(boolean isEnabled) {
        int id = R.id.hwmconf_confsetting_lock_meeting;
        Switch cswitch = findViewById(id);
        if (cswitch != null) {
            cswitch.setChecked(isEnabled);
        }
    }

    /**
     * Finds the row by tag, then the switch by the same id, and ignores a null switch.
     */
    public void setAllowOpenCameraSwitchChecked(boolean isEnabled) {
        int id = R.id.hwmconf_confsetting_allow_open_camera;
        View correctlyView = findMenuView(id);
        if (correctlyView == null) {
            return;
        }
        if (!(correctlyView.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        Switch cswitch = (ConfSettingSwitch) correctlyView.findViewById(id);
        if (cswitch != null) {
            cswitch.setChecked(isEnabled);
        }
    }

    /**
     * Finds the row by tag and the switch by the id given to it in addSwitchMenu. A row that was
     * skipped because annotation is unsupported leaves this a no-op.
     */
    public void setAllowAnnotationSwitchChecked(boolean isEnabled) {
        int id = R.id.hwmconf_confsetting_allow_annotation;
        View view = findMenuView(id);
        if (view == null) {
            return;
        }
        if (!(view.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        ConfSettingSwitch cswitch = view.findViewById(id);
        cswitch.setChecked(isEnabled);
    }

    /**
     * Finds the row by tag, then the switch by the same id, and ignores a null switch.
     */
    public void setAllowRenameSwitchChecked(boolean isEnabled) {
        int id = R.id.hwmconf_confsetting_allow_rename;
        View view = findMenuView(id);
        if (view == null) {
            return;
        }
        if (!(view.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        Switch cswitch = (ConfSettingSwitch) view.findViewById(id);
        if (cswitch != null) {
            cswitch.setChecked(isEnabled);
        }
    }

    /**
     * Acts on the allow-join row when one was built through the generic builders with that id.
     */
    public void setAllowJoinConfAreaVisibility(int visibility) {
        View view = findMenuView(R.id.hwmconf_confsetting_allow_join_conf);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Finds the row by tag, then the switch by the same id. Nothing happens when the waiting-room
     * row was skipped, for example for an MCU conference.
     */
    public void setEnableWaitingRoomSwitchChecked(boolean isEnabled) {
        int id = R.id.hwmconf_confsetting_enable_waiting_room;
        View view = findMenuView(id);
        if (view == null) {
            return;
        }
        if (!(view.getTag() instanceof SwitchMenuItem)) {
            return;
        }
        Switch cswitch = (ConfSettingSwitch) view.findViewById(id);
        if (cswitch != null) {
            cswitch.setChecked(isEnabled);
        }
    }

    /**
     * Shows or hides the whole waiting-room row if it was built.
     */
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        View view = findMenuView(R.id.hwmconf_confsetting_enable_waiting_room);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Shows or hides the chat-permission row when a row tagged with that id exists.
     */
    public void setChatPermissionVisibility(int visibility) {
        View view = findMenuView(R.id.hwmconf_confsetting_chat_permission);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Shows or hides the auto-mute route row, found through the tag set in addRouteItem.
     */
    public void setAutoMuteAreaVisibility(int visibility) {
        View view = findMenuView(R.id.hwmconf_confsetting_auto_mute_item);
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }
}
