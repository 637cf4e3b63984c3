/*
 * Shows a conference's details in a FrameLayout. initViews inflates the detail layout once and
 * keeps its child views in public fields. updateConfInfo then fills them from a ConfBaseInfo, and
 * adds the attendee, join-permission, recording, waiting-room and guest-start sections only when
 * the object is a ConfDetail. Taps are routed by view id through onClick to an optional
 * ConfDetailListener. The host-password switch's selected state is shared: onClick flips it and
 * setChairmanPwd reads it to decide masking, so the shown password changes only when
 * setChairmanPwd runs again.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.conf.data.util.ContextHolder;
import core.base.conf.common.util.DateUtil;
import shared.lib.conf.core.adapter.AttendeeAdapter;
import app.core.conf.logic.type.ConfTypeFactory;
import core.base.conf.view.util.ConfTimeUtil;
import core.base.uires.ConfColorRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import app.core.res.strings.ConfStringRes;
import unnamed.SingleClick;
import app.core.foundation.text.StringUtil;
import app.core.log.ConfLogger;
import unnamed.UsgConfigCache;
import client.core.ui.widget.component.ComponentHelper;
import core.base.ui.util.CycleConfUtil;
import unnamed.DensityUtil;
import unnamed.PopupHelper;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements OnClickListener itself, so one onClick handles every clickable child registered in
 * initViews.
 */
public class ConfDetailPage extends FrameLayout implements View.OnClickListener {
    
    public static final String TAG = ConfDetailPage.class.getSimpleName();
    
    /**
     * Passed to CustomLayoutManager.setScrollFactor for the horizontal attendee list.
     */
    private static final double KEEP_VISIBLE_AREA_PARTICIPANT_LIST = 0.5;
    
    /**
     * Created by a field initializer, which runs before the constructor body calls initViews. The
     * helper reads confType on each call, so later setConfType(ConfType) calls change what it
     * reports.
     */
    public ComponentHelper componentHelper = new ConfDetailHelper(this);
    
    /**
     * Defaults to NORMAL until setConfType(ConfType) is called. Only the inner helper reads it,
     * and the ConfBaseInfo overload of setConfType does not change it.
     */
    public ConfType confType = ConfType.NORMAL;
    
    /**
     * May stay null, in which case onClick ignores every tap.
     */
    public ConfDetailListener listener;
    
    public TextView joinConfBtn;
    
    public ImageView moreBtn;
    
    public RelativeLayout participantsLayout;
    
    public TextView attendeeNumText;
    
    /**
     * Its visibility doubles as the empty-list flag. onClick forwards a participants tap only
     * while this view is GONE, which setAttendeeArea and updateAttendees arrange whenever at least
     * one attendee is counted.
     */
    public TextView attendeeNoText;
    
    public ImageView setParticipantNumBtn;
    
    public TextView subjectText;
    
    public ImageView mediaTypeIcon;
    
    public TextView startTimeText;
    
    public TextView startDateText;
    
    public TextView endTimeText;
    
    public TextView endDateText;
    
    public TextView timeLengthText;
    
    public TextView statusText;
    
    public TextView confIdText;
    
    public TextView chairmanPwdText;
    
    /**
     * Selected means the host password is shown in clear; onClick flips this state and
     * setChairmanPwd reads it when masking digits.
     */
    public ImageView hostPwdSwitch;
    
    public TextView guestPwdLabel;
    
    public TextView guestPwdText;
    
    public TextView audiencePwdText;
    
    public TextView attendeeLabel;
    
    public RelativeLayout chairmanPwdLayout;
    
    public RelativeLayout audiencePwdLayout;
    
    public TextView restrictText;
    
    public View allowIncomingView;
    
    public TextView recordText;
    
    public RelativeLayout recordLayout;
    
    public RelativeLayout guestStartConfLayout;
    
    public TextView guestStartConfText;
    
    public RelativeLayout joinBeforeHostLayout;
    
    public TextView joinBeforeHostTimeText;
    
    public TextView timeZoneText;
    
    public RelativeLayout participantsAddLayout;
    
    public RecyclerView attendeeList;
    
    /**
     * Created in initViews and fed only by setAttendeeArea and updateAttendees.
     */
    public AttendeeAdapter adapter;
    
    public RelativeLayout qrCodeLayout;
    
    public ViewGroup waitingRoomSwitchLayout;
    
    public TextView waitingRoomStatusText;
    
    public View cycleView;
    
    public TextView cycleDateText;
    
    public TextView cycleNumText;
    
    public TextView cycleConfText;
    
    /**
     * All four constructors call initViews after the super call, so the layout is built the same
     * way whether the page is created in code or inflated from XML.
     */
    public ConfDetailPage(Context context) {
        super(context);
        initViews(context);
    }
    
    public ConfDetailPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    public ConfDetailPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    
    public ConfDetailPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }
    
    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so the inflated root
     * becomes this FrameLayout's child. A lookup that finds nothing leaves its field null, and the
     * null-checked setters then skip that view.
     */
    public final void initViews(Context context) {
        ConfLogger.info(TAG, " init ");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(ConfLayoutRes.hwmconf_detail_layout, this, false);
        addView(view);
        joinConfBtn = findViewById(ConfIdRes.conf_btn_one);
        if (joinConfBtn != null) {
            joinConfBtn.setText(ConfStringRes.hwmconf_join_conference_fixed);
            joinConfBtn.setOnClickListener(this);
        }
        participantsLayout = findViewById(ConfIdRes.hwmconf_participants);
        if (participantsLayout != null) {
            participantsLayout.setOnClickListener(this);
        }
        attendeeNumText = findViewById(ConfIdRes.conf_attendee_num);
        attendeeNoText = findViewById(ConfIdRes.conf_attendee_no);
        setParticipantNumBtn = findViewById(ConfIdRes.conf_set_participant_num_btn);
        subjectText = findViewById(ConfIdRes.conf_subject);
        mediaTypeIcon = findViewById(ConfIdRes.conf_media_type);
        startTimeText = findViewById(ConfIdRes.conf_start_time);
        startDateText = findViewById(ConfIdRes.conf_start_date);
        endTimeText = findViewById(ConfIdRes.conf_end_time);
        endDateText = findViewById(ConfIdRes.conf_end_date);
        timeLengthText = findViewById(ConfIdRes.conf_time_length);
        statusText = findViewById(ConfIdRes.conf_status);
        confIdText = findViewById(ConfIdRes.conf_id);
        chairmanPwdText = findViewById(ConfIdRes.conf_chairman_password);
        hostPwdSwitch = findViewById(ConfIdRes.conf_host_password_switch);
        if (hostPwdSwitch != null) {
            hostPwdSwitch.setOnClickListener(this);
        }
        guestPwdLabel = findViewById(ConfIdRes.conf_guest_password_tv);
        guestPwdText = findViewById(ConfIdRes.conf_guest_password);
        audiencePwdText = findViewById(ConfIdRes.audience_pwd);
        attendeeLabel = findViewById(ConfIdRes.conf_attendee_tv);
        chairmanPwdLayout = findViewById(ConfIdRes.chairman_pwd);
        audiencePwdLayout = findViewById(ConfIdRes.audience_pwd_layout);
        restrictText = findViewById(ConfIdRes.conf_restrict);
        allowIncomingView = findViewById(ConfIdRes.conf_allow_incoming_layout);
        recordText = findViewById(ConfIdRes.conf_record);
        recordLayout = findViewById(ConfIdRes.conf_record_layout);
        guestStartConfLayout = findViewById(ConfIdRes.conf_guest_start_conf_layout);
        guestStartConfText = findViewById(ConfIdRes.conf_guest_start_conf);
        joinBeforeHostLayout = findViewById(ConfIdRes.conf_join_before_host_time_layout);
        joinBeforeHostTimeText = findViewById(ConfIdRes.conf_join_before_host_time);
        timeZoneText = findViewById(ConfIdRes.conf_time_zone);
        participantsAddLayout = findViewById(ConfIdRes.hwmconf_participants_add);
        if (participantsAddLayout != null) {
            // The add-participant entry is always hidden on this page.
            participantsAddLayout.setVisibility(GONE);
        }
        attendeeList = findViewById(ConfIdRes.conf_attendee_horizontal_list);
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        //参会人员为水平方向的列表，设置方向
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setScrollFactor(KEEP_VISIBLE_AREA_PARTICIPANT_LIST);
        if (attendeeList != null) {
            attendeeList.setLayoutManager(layoutManager);
            // A fixed size lets the RecyclerView skip re-measuring itself when only the adapter
            // contents change.
            attendeeList.setHasFixedSize(true);
            if (attendeeList.getItemAnimator() != null) {
                // Zero add and move durations, together with the disabled change animations below,
                // make a refreshed attendee list appear without item animation.
                attendeeList.getItemAnimator().setAddDuration(0);
                attendeeList.getItemAnimator().setMoveDuration(0);
            }
            if (attendeeList.getItemAnimator() != null) {
                ((SimpleItemAnimator) attendeeList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        // The adapter is created even when the list view is absent, so setAttendeeArea and
        // updateAttendees can still hand it data.
        adapter = new AttendeeAdapter();
        if (attendeeList != null) {
            attendeeList.setAdapter(adapter);
        }
        qrCodeLayout = findViewById(ConfIdRes.conf_QR_code);
        if (qrCodeLayout != null) {
            qrCodeLayout.setOnClickListener(this);
        }
        waitingRoomSwitchLayout = findViewById(ConfIdRes.conf_enable_waiting_room_switch_layout);
        waitingRoomStatusText = findViewById(ConfIdRes.conf_enable_waiting_room_status);
        cycleView = findViewById(ConfIdRes.conf_cycle_view);
        cycleView.setOnClickListener(this);
        cycleDateText = findViewById(ConfIdRes.conf_cycle_cycle_date);
        cycleNumText = findViewById(ConfIdRes.conf_cycle_cycle_num);
        cycleConfText = findViewById(ConfIdRes.conf_cycle_conf);
    }
    
    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }
    
    /**
     * Only changes the value the inner helper reports. It does not redraw the media-type icon,
     * which the ConfBaseInfo overload sets.
     */
    public void setConfType(ConfType confType) {
        this.confType = confType;
    }
    
    public ConfType getConfType() {
        return confType;
    }
    
    /**
     * Dispatches by view id. A participants tap is forwarded only when the no-attendee hint is
     * hidden, so an empty list does not reach onParticipantsClick. A host-password tap flips the
     * switch first and passes the new state: an unselected switch becomes selected and
     * onHostPwdSwitch(true) is called.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        if (listener != null) {
            int id = v.getId();
            if (id == ConfIdRes.hwmconf_participants) {
                if (View.GONE == attendeeNoText.getVisibility()) {
                    listener.onParticipantsClick();
                }
            } else if (id == ConfIdRes.conf_QR_code) {
                listener.onQrCodeClick();
            } else if (id == ConfIdRes.conf_cycle_view) {
                listener.onCycleClick();
            } else if (id == ConfIdRes.conf_btn_one) {
                listener.onJoinConfClick();
            } else if (id == ConfIdRes.conf_host_password_switch) {
                boolean isSelected = v.isSelected();
                v.setSelected(!isSelected);
                listener.onHostPwdSwitch(!isSelected);
            }
        }
    }
    
    public void setListener(ConfDetailListener listener) {
        this.listener = listener;
    }
    
    public void setJoinConfBtnEnable(boolean enable) {
        if (joinConfBtn != null) {
            joinConfBtn.setEnabled(enable);
        }
    }
    
    /**
     * Shows the back-to-conference text only when the given conference is in progress and its ID
     * equals that of the meeting the SDK reports as current. Every other case, including no
     * current meeting, uses the join text picked by the webinar flag.
     */
    public void setJoinConfBtnText(ConfBaseInfo confBaseInfo) {
        if (joinConfBtn != null && confBaseInfo != null) {
            ConfBaseInfo currConfInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (confBaseInfo.getConfStateType() == ConfState.CONF_STATE_GOING && currConfInfo != null 
                    && TextUtils.equals(confBaseInfo.getConfId(), currConfInfo.getConfId())) {
                // 返回当前会议提示语
                joinConfBtn.setText(ConfStringRes.hwmconf_conf_back_to_conf);
            } else {
                int stringId = ConfTypeFactory.getByWebinar(confBaseInfo.getIsWebinar()).getJoinBtnTextRes();
                joinConfBtn.setText(stringId);
            }
        }
    }
    
    public void setMoreBtnEnable(boolean enable) {
        if (moreBtn != null) {
            moreBtn.setEnabled(enable);
        }
    }
    
    /**
     * Both arguments are expected in yyyy-MM-dd HH:mm form. Each is passed to
     * DateUtil.convertTimeZone with GMT+00:00 as the source zone and the device's default zone as
     * the target, then split into an HH:mm time and an MM-dd date followed by the weekday. The
     * duration text is computed from the two converted strings.
     */
    public void updateStartEndTime(String startTimeStamp, String endTimeStamp) {
        String displayStartTime = DateUtil.convertTimeZone(startTimeStamp, TimeZone.getTimeZone("GMT+00:00"),
                TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        String displayEndTime = DateUtil.convertTimeZone(endTimeStamp, TimeZone.getTimeZone("GMT+00:00"),
                TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        if (startTimeText != null) {
            startTimeText.setText(DateUtil.formatDate(displayStartTime,
                    "yyyy-MM-dd HH:mm", "HH:mm"));
        }
        if (startDateText != null) {
            startDateText.setText(DateUtil.formatDate(displayStartTime,
                    "yyyy-MM-dd HH:mm", "MM-dd") + " " + ConfTimeUtil.getWeekDay(displayStartTime));
        }
        if (endTimeText != null) {
            endTimeText.setText(DateUtil.formatDate(displayEndTime,
                    "yyyy-MM-dd HH:mm", "HH:mm"));
        }
        if (endDateText != null) {
            endDateText.setText(DateUtil.formatDate(displayEndTime,
                    "yyyy-MM-dd HH:mm", "MM-dd") + " " + ConfTimeUtil.getWeekDay(displayEndTime));
        }
        if (timeLengthText != null) {
            timeLengthText.setText(ConfTimeUtil.getDurationText(displayStartTime, displayEndTime));
        }
    }
    
    /**
     * 显示与会人员信息
     *
     * @param confDetail ConfDetail
     */
    private void setAttendeeArea(ConfDetail confDetail) {
        attendeeLabel.setText(ConfTypeFactory.getByWebinar(confDetail.getIsWebinar()).getAttendeeLabel());
        AddAttendeeList tempList = confDetail.getAttendeeList();
        // Filtering by webinar type happens before counting, so the count shown is the number of
        // filtered attendees, not the raw list size. A missing attendee list is treated as empty.
        List<AttendeeBaseInfo> attendeeList = ConfTypeFactory.getByWebinar(confDetail.getIsWebinar())
                .filterAttendees(tempList != null ? tempList.getAttendees() : Collections.emptyList());
        int memberNum = 0;
        if (attendeeList != null) {
            memberNum = attendeeList.size();
        }
        // memberNum fills the count format. When it is zero, the count and set-number button are
        // hidden and the no-guest hint is shown, which also stops participant taps in onClick.
        String memberNumCount = String.format(Locale.getDefault(),
                ContextHolder.getResources().getString(ConfStringRes.hwmconf_participant_number), memberNum);
        // 会场人数为0时，隐藏人数并显示无人提示
        if (memberNum == 0) {
            setParticipantNumBtn.setVisibility(GONE);
            attendeeNumText.setVisibility(GONE);
            attendeeNoText.setVisibility(VISIBLE);
            attendeeNoText.setText(String.format(Locale.getDefault(),
                    ContextHolder.getResources().getString(ConfStringRes.hwmconf_webinar_no_guest)));
        } else {
            attendeeNoText.setVisibility(GONE);
            setParticipantNumBtn.setVisibility(VISIBLE);
            attendeeNumText.setVisibility(VISIBLE);
            attendeeNumText.setText(memberNumCount);
        }
        // 参会人员列表化
        if (adapter != null) {
            adapter.setData(attendeeList);
        }
    }
    
    /**
     * Unlike setAttendeeArea, shows the given list as is, without filtering by webinar type, and
     * hands it to the adapter before updating the count. A null list counts as zero and takes the
     * empty-state branch.
     */
    public void updateAttendees(List<AttendeeBaseInfo> attendeeList) {
        // 列表数据变化后刷新
        if (adapter != null) {
            adapter.setData(attendeeList);
        }
        int memberNum = 0;
        if (attendeeList != null) {
            memberNum = attendeeList.size();
        }
        String memberNumCount = String.format(Locale.getDefault(),
                ContextHolder.getResources().getString(ConfStringRes.hwmconf_participant_number), memberNum);
        // 会场人数为0时，数字布局不可见
        if (memberNum == 0) {
            setParticipantNumBtn.setVisibility(GONE);
            attendeeNumText.setVisibility(GONE);
            attendeeNoText.setVisibility(VISIBLE);
            attendeeNoText.setText(String.format(Locale.getDefault(),
                    ContextHolder.getResources().getString(ConfStringRes.hwmconf_webinar_no_guest)));
        } else {
            attendeeNoText.setVisibility(GONE);
            setParticipantNumBtn.setVisibility(VISIBLE);
            attendeeNumText.setVisibility(VISIBLE);
            attendeeNumText.setText(memberNumCount);
        }
    }
    
    /**
     * 设置呼入类型区域显示与隐藏
     *
     * @param visibility int
     */
    public void setConfAllowIncomingViewVisibility(int visibility) {
        if (allowIncomingView != null) {
            allowIncomingView.setVisibility(visibility);
        }
    }
    
    /**
     * Picks one of three states. A conference whose start time has passed and that is not in
     * progress hides the label. One in progress shows the green ongoing style. Anything else shows
     * the upcoming style. The label is made visible first, so the last two cases show it even if
     * an earlier call hid it.
     */
    private void setConfStatus(ConfBaseInfo confBaseInfo) {
        if (statusText != null) {
            statusText.setVisibility(VISIBLE);
            // The not-in-progress test is part of the first condition, so an ongoing conference
            // that started earlier still reaches the ongoing branch.
            if (DateUtil.isBeforeNow(ConfTimeUtil.formatStartTime(confBaseInfo.getStartTime())) 
                    && confBaseInfo.getConfStateType() != ConfState.CONF_STATE_GOING) {
                statusText.setVisibility(GONE);
            } else if (confBaseInfo.getConfStateType() == ConfState.CONF_STATE_GOING) {
                statusText.setText(ConfStringRes.hwmconf_conf_status_ongoing);
                statusText.setTextColor(androidx.core.content.ContextCompat.getColor(ContextHolder.getContext(), ConfColorRes.hwmconf_green_6e));
                statusText.setBackgroundResource(ConfDrawableRes.hwmconf_item_bg_conf_status_ongoing);
            } else {
                statusText.setText(ConfStringRes.hwmconf_conf_status_upcoming);
                statusText.setTextColor(androidx.core.content.ContextCompat.getColor(ContextHolder.getContext(), ConfColorRes.hwmconf_color_bg_ffab00));
                statusText.setBackgroundResource(ConfDrawableRes.hwmconf_item_bg_conf_status_upcoming);
            }
        }
    }
    
    public void setConfSubject(String subject) {
        if (subjectText != null) {
            subjectText.setText(subject);
            PopupHelper.bindText(subjectText, subject);
        }
    }
    
    /**
     * Overload of setConfType(ConfType) that only draws the media-type icon and adjusts its top
     * margin; the confType field is left unchanged.
     */
    public void setConfType(ConfBaseInfo confBaseInfo) {
        if (mediaTypeIcon != null && confBaseInfo != null) {
            ConfMediaType confMediaType = confBaseInfo.getMediaType();
            boolean isVideo = confMediaType == ConfMediaType.CONF_MEDIA_VIDEO;
            // 周期视频会议的，根据子会议类型判断
            if (CycleConfUtil.isCycleConf(confBaseInfo)) {
                // When the sub-conference list is null or empty, the parent's media type is kept.
                if (confBaseInfo.getSubConfParam() != null && confBaseInfo.getSubConfParam().size() > 0) {
                    SubCycleConfParam confInfo = confBaseInfo.getSubConfParam().get(0);
                    isVideo = confInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
                }
            }
            // Video uses the icon chosen by the webinar flag; every other media type uses the
            // audio icon.
            if (isVideo) {
                mediaTypeIcon.setBackground(getResources().getDrawable(
                        ConfTypeFactory.getByWebinar(confBaseInfo.getIsWebinar()).getMediaTypeIcon()));
            } else {
                mediaTypeIcon.setBackground(getResources().getDrawable(ConfDrawableRes.hwmconf_ic_audio));
            }
            // dp16 is the pixel size of 16sp. When the subject text is exactly that size the icon
            // gets a 2dp top margin, otherwise 5dp. For example, a subject set at 18sp fails the
            // match and gets 5dp.
            int dp16 = DensityUtil.sp2px(getContext(), 16);
            if (subjectText != null) {
                MarginLayoutParams layoutParams = (MarginLayoutParams)mediaTypeIcon.getLayoutParams();
                int marginDp = (dp16 == subjectText.getTextSize()) ? 2 : 5;
                int dp = DensityUtil.dp2px(marginDp);
                layoutParams.topMargin = dp;
            }
        }
    }
    
    /**
     * 显示会议ID
     *
     * @param confBaseInfo ConfBaseInfo
     */
    private void setConfIdArea(ConfBaseInfo confBaseInfo) {
        if (confIdText != null) {
            String strConfId = confBaseInfo.getVmrConfId();
            String confDetailId = confBaseInfo.getConfId();
            // Prefers the VMR conference ID and falls back to the plain conference ID when it is
            // null or empty.
            String confId = TextUtils.isEmpty(strConfId) ? confDetailId : strConfId;
            confIdText.setText(StringUtil.formatDisplay(confId));
        }
    }
    
    /**
     * 显示自动录制状态
     *
     * @param confDetail ConfDetail
     */
    private void setConfRecordArea(ConfDetail confDetail) {
        // Only the text changes; whether the record row is visible is set separately through
        // setRecordAreaVisibility.
        if (confDetail.getIsAutoRecord()) {
            recordText.setText(getResources().getText(ConfStringRes.hwmconf_open));
        } else {
            recordText.setText(getResources().getText(ConfStringRes.hwmconf_close_fixed));
        }
    }
    
    /**
     * A null or empty password hides the row when the row exists. Otherwise each digit becomes '*'
     * unless the host-password switch is selected, so "123456" shows as "******" and "ab12" as
     * "ab**"; letters and symbols stay as they are. A missing switch counts as unselected.
     */
    public void setChairmanPwd(String pwd) {
        if (chairmanPwdLayout != null && TextUtils.isEmpty(pwd)) {
            chairmanPwdLayout.setVisibility(GONE);
        } else {
            if (chairmanPwdLayout != null) {
                chairmanPwdLayout.setVisibility(VISIBLE);
            }
            if (chairmanPwdText != null) {
                boolean isVisible = false;
                if (hostPwdSwitch != null) {
                    isVisible = hostPwdSwitch.isSelected();
                }
                String chairmanPwd;
                if (!isVisible) {
                    chairmanPwd = pwd.replaceAll("\\d", "*");
                } else {
                    chairmanPwd = pwd;
                }
                chairmanPwdText.setText(StringUtil.formatDisplay(chairmanPwd));
            }
        }
    }
    
    /**
     * 设置来宾密码
     *
     * @param confBaseInfo ConfBaseInfo
     */
    public void setGeneralPwd(ConfBaseInfo confBaseInfo) {
        // An empty guest password shows the no-password text and leaves the label as it was. Only
        // a non-empty password updates the label for the webinar type.
        if (guestPwdText != null) {
            if (TextUtils.isEmpty(confBaseInfo.getGuestPwd())) {
                guestPwdText.setText(ConfStringRes.hwmconf_no_pwd);
            } else {
                guestPwdLabel.setText(ConfTypeFactory.getByWebinar(confBaseInfo.getIsWebinar()).getGuestPwdLabel());
                String strGuestPwd = confBaseInfo.getGuestPwd();
                guestPwdText.setText(StringUtil.formatDisplay(strGuestPwd));
            }
        }
    }
    
    /**
     * 设置听众密码
     *
     * @param confBaseInfo ConfBaseInfo
     */
    public void setAudiencePwd(ConfBaseInfo confBaseInfo) {
        // Non-webinar conferences hide the audience row. For webinars the row is shown, but an
        // empty audience password leaves the previous text in place rather than clearing it.
        if (!confBaseInfo.getIsWebinar()) {
            audiencePwdLayout.setVisibility(GONE);
        } else {
            if (audiencePwdText != null && audiencePwdLayout != null) {
                audiencePwdLayout.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(confBaseInfo.getAudiencePwd())) {
                    String strAudiencePwd = confBaseInfo.getAudiencePwd();
                    audiencePwdText.setText(StringUtil.formatDisplay(strAudiencePwd));
                }
            }
        }
    }
    
    /**
     * 设置录制区域可见性
     *
     * @param visibility int
     */
    public void setRecordAreaVisibility(int visibility) {
        if (recordLayout != null) {
            recordLayout.setVisibility(visibility);
        }
    }
    
    /**
     * 设置会议ID的值
     *
     * @param confId String
     */
    public void setConfId(String confId) {
        if (confIdText != null) {
            confIdText.setText(StringUtil.formatDisplay(confId));
        }
    }
    
    /**
     * 设置允许入会的用户类型
     *
     * @param confDetail ConfDetail
     * @param isStartConf 是否是立即开会
     */
    public final void updateAllowJoinUser(ConfDetail confDetail, boolean isStartConf) {
        // The row is visible only when the conference type supports the setting and this is not an
        // immediate start. The restriction text is still refreshed whenever the type supports the
        // setting, even while the row is hidden.
        boolean showAllowIncoming = ConfTypeFactory.getByWebinar(confDetail.getIsWebinar())
                .isAllowIncomingSupported();
        allowIncomingView.setVisibility(showAllowIncoming && !isStartConf ? VISIBLE : GONE);
        if (showAllowIncoming && restrictText != null) {
            // Anyone and logged-in users both map to the everyone text, and a null join type also
            // shows everyone.
            Map<ConfAllowJoinUserType, Integer> gradeMap = new HashMap<>();
            gradeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, ConfStringRes.hwmconf_everyone);
            gradeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_LOGINED_USER, ConfStringRes.hwmconf_everyone);
            gradeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER, ConfStringRes.hwmconf_enterprise_user);
            gradeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER, ConfStringRes.hwmconf_invited_user);
            ConfAllowJoinUserType confAllowJoinUserType = confDetail.getConfAllowJoinUserType();
            int confAllowJoinUserTypeResId = confAllowJoinUserType == null
                    ? ConfStringRes.hwmconf_everyone : gradeMap.get(confAllowJoinUserType);
            restrictText.setText(confAllowJoinUserTypeResId);
        }
    }
    
    /**
     * 显示“允许来宾启动会议”状态
     */
    private void setConfGuestStartConf(ConfDetail confDetail) {
        // A guest-waiting feature switch of 0 hides both the guest-start row and the
        // join-before-host row and returns early. Any other value shows the guest-start state and
        // lets updateJoinBeforeHost decide the second row.
        if (UsgConfigCache.getInstance(ContextHolder.getContext()).getSwitchConfig()
                .getGuestWaitingFeatureSwitch() == 0) {
            guestStartConfLayout.setVisibility(GONE);
            joinBeforeHostLayout.setVisibility(GONE);
            ConfLogger.info(TAG, " guestWaitingFeatureSwitch off. ");
            return;
        }
        guestStartConfLayout.setVisibility(VISIBLE);
        if (confDetail.getAllowGuestStartConf()) {
            guestStartConfText.setText(getResources().getText(ConfStringRes.hwmconf_open));
        } else {
            guestStartConfText.setText(getResources().getText(ConfStringRes.hwmconf_close_fixed));
        }
        updateJoinBeforeHost(confDetail.getAllowGuestStartConf(), confDetail.getAllowGuestStartConfTime(), confDetail);
    }
    
    /**
     * Does nothing for a null detail. Otherwise it shows the open or closed string according to
     * getIsOpenWaitingRoom.
     */
    private void setEnableWaitingRoomStatus(ConfDetail confDetail) {
        if (confDetail != null && waitingRoomStatusText != null) {
            waitingRoomStatusText.setText(confDetail.getIsOpenWaitingRoom()
                    ? getResources().getText(ConfStringRes.hwmconf_open) : getResources().getText(ConfStringRes.hwmconf_close_fixed));
        }
    }
    
    /**
     * True only for a VMR conference whose VMR ID type is FIXED_ID.
     */
    public final boolean isFixedIdVmr(ConfDetail info) {
        return info.getIsVmr() && info.getVmrIdType() == VmrIdType.FIXED_ID;
    }
    
    /**
     * The join-before-host row shows only when switchStatue is true and the conference is not a
     * fixed-ID VMR. A time of 0 shows the any-time text; any other value fills the minutes string,
     * so 10 yields that string with 10 in it.
     */
    public final void updateJoinBeforeHost(boolean switchStatue, int time, ConfDetail confDetail) {
        if (switchStatue && !isFixedIdVmr(confDetail)) {
            joinBeforeHostLayout.setVisibility(VISIBLE);
            if (time == 0) {
                joinBeforeHostTimeText.setText(getResources().getString(ConfStringRes.hwmconf_joinbeforehost_anytime));
            } else {
                joinBeforeHostTimeText
                        .setText(String.format(ContextHolder.getResources().getString(ConfStringRes.hwmconf_joinbeforehost_minute),
                                time));
            }
        } else {
            joinBeforeHostLayout.setVisibility(GONE);
        }
    }
    
    /**
     * 获取当前时区
     */
    public final void updateTimeZone() {
        // Uses the device default zone, the same target zone updateStartEndTime converts into, so
        // the label names the zone of the displayed times.
        if (timeZoneText != null) {
            // 显示标准时间的时区名称
            timeZoneText.setText(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        }
    }
    
    public void setCycleAreaVisibility(int visibility) {
        if (cycleView != null) {
            cycleView.setVisibility(visibility);
        }
    }
    
    public void setCycleDateText(String dateText) {
        if (cycleDateText != null) {
            cycleDateText.setText(dateText);
        }
    }
    
    /**
     * The count is turned into a String before formatting, so the remaining-meetings resource
     * receives it as a string argument; for example, 4 becomes "4".
     */
    public void setCycleNumText(int num) {
        if (cycleNumText != null) {
            String text = "" + num;
            cycleNumText.setText(
                    String.format(ContextHolder.getResources().getString(ConfStringRes.hwmconf_recurring_remaining_meetings),
                            text));
        }
    }
    
    public void setCycleTextVisibility(int visibility) {
        if (cycleConfText != null) {
            cycleConfText.setVisibility(visibility);
        }
    }
    
    /**
     * 设置等候室控制区域可见性
     *
     * @param visibility int
     */
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (waitingRoomSwitchLayout != null) {
            waitingRoomSwitchLayout.setVisibility(visibility);
        }
    }
    
    /**
     * Main entry point. It fills the common fields from any ConfBaseInfo, then the ConfDetail-only
     * sections when the object is a ConfDetail. With a plain ConfBaseInfo those sections keep
     * whatever they showed before. isStartConf only affects the allow-incoming row.
     */
    public void updateConfInfo(ConfBaseInfo confBaseInfo, boolean isStartConf) {
        setConfSubject(confBaseInfo.getConfSubject());
        setConfStatus(confBaseInfo);
        setConfIdArea(confBaseInfo);
        setConfType(confBaseInfo);
        // Start and end times are first rendered as yyyy-MM-dd HH:mm strings, the form
        // updateStartEndTime expects and converts from GMT+00:00.
        String timeStampStart = DateUtil.formatTimestamp(confBaseInfo.getStartTime(),
                "yyyy-MM-dd HH:mm");
        String timeStampEnd = DateUtil.formatTimestamp(confBaseInfo.getEndTime(),
                "yyyy-MM-dd HH:mm");
        updateStartEndTime(timeStampStart, timeStampEnd);
        // Masking here follows the host-password switch's current selected state.
        setChairmanPwd(confBaseInfo.getHostPwd());
        setGeneralPwd(confBaseInfo);
        setAudiencePwd(confBaseInfo);
        setJoinConfBtnText(confBaseInfo);
        if (confBaseInfo instanceof ConfDetail) {
            ConfDetail confinfo = (ConfDetail)confBaseInfo;
            setAttendeeArea(confinfo);
            updateAllowJoinUser(confinfo, isStartConf);
            setConfRecordArea(confinfo);
            setEnableWaitingRoomStatus(confinfo);
            setConfGuestStartConf(confinfo);
        }
        updateTimeZone();
        // A recurring conference shows the pattern text built from cycle type, interval and
        // points. Its remaining-meetings count equals the number of sub-conference entries, or 0
        // when that list is null. Otherwise both cycle views are hidden.
        if (CycleConfUtil.isCycleConf(confBaseInfo)) {
            setCycleDateText(CycleConfUtil.getCyclePatternText(confBaseInfo.getCycleParam().getCycleType(),
                    confBaseInfo.getCycleParam().getInterval(),
                    confBaseInfo.getCycleParam().getListPoints()));
            setCycleNumText(confBaseInfo.getSubConfParam() != null ? confBaseInfo.getSubConfParam().size() : 0);
            setCycleAreaVisibility(VISIBLE);
            setCycleTextVisibility(VISIBLE);
        } else {
            setCycleAreaVisibility(GONE);
            setCycleTextVisibility(GONE);
        }
    }
    
    /**
     * Callbacks for taps forwarded by onClick. onHostPwdSwitch receives the switch's new state,
     * true meaning the password should be shown.
     */
    public interface ConfDetailListener {
        void onQrCodeClick();
        
        void onHostPwdSwitch(boolean isShowPwd);
        
        void onCycleClick();
        
        void onParticipantsClick();
        
        void onJoinConfClick();
    }
    
    /**
     * A non-static inner class, so both overrides read the enclosing page's current confType on
     * each call. The type and description come from the ConfTypeFactory entry for that type.
     */
    public class ConfDetailHelper extends ComponentHelper {
        public ConfDetailHelper(View view) {
            super(view);
        }
        
        @Override
        public int getComponentType() {
            return ConfTypeFactory.get(confType).getComponentType();
        }
        
        @Override
        public String getComponentDescription() {
            return ContextHolder.getResources().getString(
                    ConfTypeFactory.get(confType).getComponentDescriptionRes());
        }
    }
}
