/*
 * Inflates the create-meeting form into this FrameLayout, looks up its rows, switches and labels,
 * and offers setters the caller uses to show, hide, check and fill them. A tap on a bound row goes
 * through onClick, which hands it to the UiHook aspect as a closure, and dispatchClick maps a view
 * id to one ConfCreateListener method. Each of the five switches gets its own listener class that
 * reports the new checked state to the same ConfCreateListener. That listener is supplied after
 * construction with setListener, and until then no ConfCreateListener callback is reached. The
 * horizontal attendee strip shares one AttendeeAdapter, and its count label is refreshed from the
 * adapter whenever the data is set or updated.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.res.strings.ConfStringRes;
import client.core.ui.widget.component.ComponentHelper;
import app.common.conf.core.aspect.closure.ConfCreateInnerClickClosure;
import app.common.conf.core.aspect.closure.ConfCreateClickClosure;
import unnamed.ConfUI;
import shared.lib.conf.core.adapter.AttendeeAdapter;
import app.core.conf.data.util.ContextHolder;
import app.core.foundation.text.StringUtil;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import shared.lib.resources.ConfPluralsRes;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfCreate extends FrameLayout implements View.OnClickListener {
    /**
     * Static part of the onClick join point, built once per class load and shared by every
     * instance; onClick combines it with the current target and view to make a fresh JoinPoint for
     * each click.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public RelativeLayout confTypeArea;
    public TextView selectedConfType;
    public RelativeLayout confPwdSwitchArea;
    public RelativeLayout personalMeetingIdArea;
    public Switch personalIdSwitch;
    public TextView personalConfIdText;
    public RelativeLayout guestPasswordSettingArea;
    public TextView guestPasswordText;
    public RelativeLayout useVmrResourceArea;
    public Switch useVmrResourceSwitch;
    public RelativeLayout useVmrIdArea;
    public Switch useVmrIdSwitch;
    public TextView vmrIdText;
    public RelativeLayout meetingIdArea;
    public TextView selectedMeetingIdText;
    public ViewGroup waitingRoomArea;
    public Switch waitingRoomSwitch;
    public Button waitingRoomHelpButton;
    public Switch guestPasswordSwitch;
    public RelativeLayout inputPwdArea;
    public TextView vmrPwdText;
    public TextView createConfButton;
    public LinearLayout addAttendeesArea;
    public RelativeLayout addParticipantsArea;
    public RelativeLayout participantsArea;
    public TextView attendeeCountText;
    public RecyclerView attendeeList;
    public AttendeeAdapter attendeeAdapter;
    public RelativeLayout allowIncomingUserArea;
    public TextView allowIncomingUserText;
    /**
     * Null until setListener is called; dispatchClick and every switch listener check it before
     * calling, so early events are dropped instead of throwing.
     */
    public ConfCreateListener listener;
    /**
     * Created during field initialisation, which runs after the FrameLayout super constructor and
     * before initViews, so the helper exists before any child view is looked up.
     */
    public ComponentHelper componentHelper = new StartMeetingComponentHelper(this);

    static {
        // Runs once when the class loads, so joinPoint is ready before the first onClick can use
        // it.
        initJoinPoints();
    }

    /**
     * Each of the four constructors calls initViews right after super, so every field is looked up
     * whichever inflation path creates the view.
     */
    public ConfCreate(Context context) {
        super(context);
        initViews(context);
    }

    public ConfCreate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfCreate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ConfCreate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Static accessor that the switch listener classes use to reach the ConfCreateListener; it may
     * return null before setListener.
     */
    public static ConfCreateListener getListener(ConfCreate confCreate) {
        return confCreate.listener;
    }

    /**
     * Used by ConfCreateGuestPasswordSwitchListener to show or hide the guest password row.
     */
    public static RelativeLayout getGuestPasswordSettingArea(ConfCreate confCreate) {
        return confCreate.guestPasswordSettingArea;
    }

    // AspectJ static part describing the onClick execution join point
    public static void initJoinPoints() {
        Factory factory = new Factory("ConfCreate.java", ConfCreate.class);
        // The signature describes public void onClick(View v) on this class, with a source
        // position the aspect can use for logging.
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfCreate",
                        "android.view.View", "v", "", "void"), 352);
    }

    /**
     * Fills the localized participant-count template with the default locale, so a count of 3 is
     * placed in the template's format specifier; nothing happens when the label is missing from
     * the layout.
     */
    private void setConfCreateAttendeeCount(int attendeeCount) {
        if (attendeeCountText != null) {
            String attendeeNumber = String.format(Locale.getDefault(),
                ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_participant_number),
                    attendeeCount);
            attendeeCountText.setText(attendeeNumber);
        }
    }

    /**
     * Replaces the adapter's data, then takes the count from getItemCount so the label matches
     * what the adapter actually holds; relies on initAttendeeList having created the adapter in
     * the constructor.
     */
    public void setAttendeeList(List<AttendeeBaseInfo> attendeeList) {
        attendeeAdapter.setData(attendeeList);
        setConfCreateAttendeeCount(attendeeAdapter.getItemCount());
    }

    public final void initViews(Context context) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // view's child before any findViewById below runs against it.
        addView(LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_create_layout, this, false));
        confTypeArea = (RelativeLayout) findViewById(ConfIdRes.hwmconf_conf_media_type_btn);
        bindClick(confTypeArea, this);
        selectedConfType = (TextView) findViewById(ConfIdRes.conf_selected_type);
        confPwdSwitchArea = (RelativeLayout) findViewById(ConfIdRes.conf_guest_password_without_id);
        personalMeetingIdArea = (RelativeLayout) findViewById(ConfIdRes.conf_personal_meeting_switch_layout);
        personalIdSwitch = (Switch) findViewById(ConfIdRes.hwmconf_meeting_ID_personal_switch);
        personalConfIdText = (TextView) findViewById(ConfIdRes.conf_personal_meeting_id_txt);
        // Fills the personal-id template with an empty value as a placeholder until
        // setPersonalConfId supplies the real id.
        personalConfIdText.setText(String.format(ContextHolder.getAppContext().getString(
                ConfStringRes.hwmconf_use_personal_conf_id_fixed), ""));
        if (personalIdSwitch != null) {
            personalIdSwitch.setOnCheckedChangeListener(new PersonalIdSwitchListener(this));
        }
        guestPasswordSettingArea = (RelativeLayout) findViewById(ConfIdRes.hwmconf_guest_password_setting);
        bindClick(guestPasswordSettingArea, this);
        guestPasswordText = (TextView) findViewById(ConfIdRes.conf_guest_password_text);
        initVmrResource(); // vmr资源
        meetingIdArea = (RelativeLayout) findViewById(ConfIdRes.hwmconf_meeting_id);
        bindClick(meetingIdArea, this);
        selectedMeetingIdText = (TextView) findViewById(ConfIdRes.conf_selected_meeting_id);
        initWaitingRoom(); // 等候厅
        guestPasswordSwitch = (Switch) findViewById(ConfIdRes.hwmconf_guest_password);
        if (guestPasswordSwitch != null) {
            guestPasswordSwitch.setOnCheckedChangeListener(new ConfCreateGuestPasswordSwitchListener(this));
        }

        inputPwdArea = (RelativeLayout) findViewById(ConfIdRes.set_conf_pwd_layout);
        bindClick(inputPwdArea, this);
        vmrPwdText = (TextView) findViewById(ConfIdRes.conf_pwd_set);
        // The advanced settings row is only bound for clicks and kept in no field; dispatchClick
        // recognises it by its id.
        bindClick((RelativeLayout) findViewById(ConfIdRes.hwmconf_advanced_settings), this);
        createConfButton = (TextView) findViewById(ConfIdRes.conf_btn_one);
        if (createConfButton != null) {
            createConfButton.setOnClickListener(this);
            // Uses the resource-id overload of setText, so the label comes from the string
            // resources rather than a literal.
            createConfButton.setText(ConfStringRes.hwmconf_start_now);
        }
        addAttendeesArea = (LinearLayout) findViewById(ConfIdRes.hwmconf_participants_root);
        addParticipantsArea = (RelativeLayout) findViewById(ConfIdRes.hwmconf_participants_add);
        bindClick(addParticipantsArea, this);

        participantsArea = (RelativeLayout) findViewById(ConfIdRes.hwmconf_participants);
        bindClick(participantsArea, this);
        attendeeCountText = (TextView) findViewById(ConfIdRes.conf_attendee_num);
        allowIncomingUserArea = (RelativeLayout) findViewById(ConfIdRes.hwmconf_participants_allowed);
        bindClick(allowIncomingUserArea, this);
        allowIncomingUserText = (TextView) findViewById(ConfIdRes.conf_participant_type);
        initAttendeeList();
    }

    public final void initAttendeeList() {
        attendeeList = (RecyclerView) findViewById(ConfIdRes.conf_attendee_horizontal_list);
        // The layout manager is configured before the null check on the list, so it is built even
        // when the list is absent.
        CustomLayoutManager layoutManager = new CustomLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setScrollFactor(0.5D);
        if (attendeeList != null) {
            attendeeList.setLayoutManager(layoutManager);
            attendeeList.setHasFixedSize(true);
            if (attendeeList.getItemAnimator() != null) {
                // Zero add and move durations make new attendees appear in place without sliding.
                attendeeList.getItemAnimator().setAddDuration(0);
                attendeeList.getItemAnimator().setMoveDuration(0);
            }
            if (attendeeList.getItemAnimator() != null) {
                ((SimpleItemAnimator) attendeeList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        // The adapter is created even when the list view is missing, so setAttendeeList and
        // refreshAttendeeList always have an adapter to work with.
        attendeeAdapter = new AttendeeAdapter();
        if (attendeeList != null) {
            attendeeList.setAdapter(attendeeAdapter);
        }
    }

    /**
     * Binds only when both the view and the listener exist, which lets initViews bind rows that a
     * layout variant may not contain.
     */
    public final void bindClick(View view, View.OnClickListener clickListener) {
        if (view != null && clickListener != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * Returns true when the password label shows anything other than the "closed" string;
     * setConfVmrPwd writes that string for an empty password, so setConfVmrPwd("") makes this
     * return false, and a missing label also gives false.
     */
    public boolean getIsOpenPwdState() {
        boolean isOpenPwdState = false;
        if (vmrPwdText != null) {
            isOpenPwdState = !vmrPwdText.getText().equals(ContextHolder.getAppContext().getString(
                    ConfStringRes.hwmconf_vmr_conf_pwd_close));
        }
        return isOpenPwdState;
    }

    /**
     * Wires the VMR resource switch and the VMR id switch to their own listener classes, which
     * report to setUseVmrResourceEnabled and setUseVmrIdEnabled.
     */
    public final void initVmrResource() {
        useVmrResourceArea = (RelativeLayout) findViewById(ConfIdRes.conf_use_vmr_resource_switch_layout);
        useVmrResourceSwitch = (Switch) findViewById(ConfIdRes.hwmconf_use_vmr_resource_switch);
        if (useVmrResourceSwitch != null) {
            useVmrResourceSwitch.setOnCheckedChangeListener(new VmrResourceSwitchListener(this));
        }
        useVmrIdArea = (RelativeLayout) findViewById(ConfIdRes.conf_vmr_meeting_switch_layout);
        useVmrIdSwitch = (Switch) findViewById(ConfIdRes.hwmconf_vmr_resource_ID_switch);
        if (useVmrIdSwitch != null) {
            useVmrIdSwitch.setOnCheckedChangeListener(new VmrIdSwitchListener(this));
        }
        vmrIdText = (TextView) findViewById(ConfIdRes.conf_vmr_resource_id_txt);
    }

    public final void initWaitingRoom() {
        waitingRoomArea =
                (ViewGroup) findViewById(ConfIdRes.conf_enable_waiting_room_switch_layout);
        waitingRoomSwitch = (Switch) findViewById(ConfIdRes.hwmconf_enable_waiting_room_switch);
        if (waitingRoomSwitch != null) {
            waitingRoomSwitch.setOnCheckedChangeListener(new ConfCreateWaitingRoomSwitchListener(this));
        }
        waitingRoomHelpButton = (Button) findViewById(ConfIdRes.hwmconf_waiting_room_question_mark);
        if (waitingRoomHelpButton != null) {
            waitingRoomHelpButton.setOnClickListener(this);
        }
    }

    /**
     * The hosting screen must pass its activity results here so the contact picker can finish a
     * selection it started.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        ConfUI.getContactPicker().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards a new intent to the same contact picker so it can handle a returning selection.
     */
    public void forwardIntent(Intent intent) {
        ConfUI.getContactPicker().handleIntent(intent);
    }

    /**
     * Builds the label as meetingId, then the party-count plural chosen by partiesNum, then ":"
     * and displayName; if either string is empty the label keeps its previous text.
     */
    public void setSelectedMeetingInfo(String meetingId, int partiesNum, String displayName) {
        if (!TextUtils.isEmpty(meetingId) && !TextUtils.isEmpty(displayName)) {
            if (selectedMeetingIdText != null) {
                // vmr会议室
                selectedMeetingIdText.setText(meetingId + String.format(ContextHolder.getAppContext()
                    .getResources()
                    .getQuantityString(ConfPluralsRes.hwmconf_parties_num,
                        partiesNum,
                        partiesNum) + ":") + displayName);
            }
        }
    }

    /**
     * Fills the VMR id template with the id and the display-formatted name; an empty id or name
     * leaves the label as it was.
     */
    public void setUseVmrIdText(String meetingId, String displayName) {
        if (!TextUtils.isEmpty(meetingId) && !TextUtils.isEmpty(displayName)) {
            if (vmrIdText != null) {
                // vmr会议id
                vmrIdText.setText(String.format(ContextHolder.getAppContext()
                    .getString(ConfStringRes.hwmconf_use_vmr_id), meetingId, StringUtil.formatForDisplay(displayName)));
            }
        }
    }

    public void setListener(ConfCreateListener listener) {
        this.listener = listener;
    }

    // Woven AspectJ entry: the click is handed to the aspect as a linked closure
    @Override
    public void onClick(View view) {
        try {
            // Pairs the shared static part with this view and the clicked view, so the aspect sees
            // both target and argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            UiHook aspect = UiHook.getInstance();
            aspect.invokeWithLog(new ConfCreateClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect chain leaves onClick unchanged, without being wrapped,
            // through the unchecked rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the clicked view's id and calls exactly one listener method for a known id; an unknown
     * id, or a null listener, does nothing.
     */
    public static final void dispatchClick(ConfCreate confCreate, View view, JoinPoint point) {
        int id = view.getId();
        if (confCreate.listener == null) {
            return;
        }
        if (id == ConfIdRes.hwmconf_conf_media_type_btn) {
            confCreate.listener.selectMediaType();
        } else if (id == ConfIdRes.hwmconf_advanced_settings) {
            confCreate.listener.openAdvancedSettings();
        } else if (id == ConfIdRes.conf_btn_one) {
            confCreate.listener.startConference();
        } else if (id == ConfIdRes.set_conf_pwd_layout) {
            confCreate.listener.setConfPassword();
        } else if (id == ConfIdRes.hwmconf_participants) {
            confCreate.listener.openParticipants();
        } else if (id == ConfIdRes.hwmconf_participants_add) {
            confCreate.listener.addParticipants();
        } else if (id == ConfIdRes.hwmconf_participants_allowed) {
            confCreate.listener.selectAllowedUsers();
        } else if (id == ConfIdRes.hwmconf_guest_password_setting) {
            confCreate.listener.openGuestPasswordSetting();
        } else if (id == ConfIdRes.hwmconf_meeting_id) {
            confCreate.listener.selectMeetingId();
        } else if (id == ConfIdRes.hwmconf_waiting_room_question_mark) {
            confCreate.listener.showWaitingRoomHelp();
        }
    }

    // Second AspectJ around advice applied to the click
    public static final void invokeInnerClickAdvice(ConfCreate confCreate, View view, JoinPoint point) throws Throwable {
        UiHook aspect = UiHook.getInstance();
        Object[] args = {confCreate, view, point};
        aspect.invokeWithLog(new ConfCreateInnerClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Lets the adapter apply the new SDK list, then recomputes the count label from the adapter
     * just as setAttendeeList does.
     */
    public void refreshAttendeeList(List<AttendeeBaseInfo> sdkList) {
        attendeeAdapter.updateData(sdkList);
        this.setConfCreateAttendeeCount(attendeeAdapter.getItemCount());
    }

    public void setAddAttendeesArea(int visibility) {
        if (addAttendeesArea != null) {
            addAttendeesArea.setVisibility(visibility);
        }
    }

    public void setAllowIncomingUserAreaVisibility(int visibility) {
        if (allowIncomingUserArea != null) {
            allowIncomingUserArea.setVisibility(visibility);
        }
    }

    public void setConfPwdSwitchAreaVisibility(int visibility) {
        if (confPwdSwitchArea != null) {
            confPwdSwitchArea.setVisibility(visibility);
        }
    }

    public void setConfPwdSwitchChecked(boolean isChecked) {
        if (guestPasswordSwitch != null) {
            // setChecked fires ConfCreateGuestPasswordSwitchListener only if the state changes. That
            // listener also toggles the guest password area and notifies the listener.
            guestPasswordSwitch.setChecked(isChecked);
        }
    }

    /**
     * Only CONF_MEDIA_AUDIO shows the audio label; every other value, null included, shows the
     * video label.
     */
    public void setConfSelected(ConfMediaType type) {
        if (type == ConfMediaType.CONF_MEDIA_AUDIO) {
            selectedConfType.setText(ConfStringRes.hwmconf_type_audio);
        } else {
            selectedConfType.setText(ConfStringRes.hwmconf_type_video);
        }
    }

    public void setConfTypeAreaVisibility(int visibility) {
        if (confTypeArea != null) {
            confTypeArea.setVisibility(visibility);
        }
    }

    /**
     * An empty or null password shows the "closed" text, which getIsOpenPwdState compares against;
     * any other value is shown in display form.
     */
    public void setConfVmrPwd(String pwd) {
        if (!TextUtils.isEmpty(pwd)) {
            vmrPwdText.setText(StringUtil.formatForDisplay(pwd));
        } else {
            vmrPwdText.setText(ContextHolder.getAppContext()
                .getString(ConfStringRes.hwmconf_vmr_conf_pwd_close));
        }
    }

    public void setCreateConfBtnEnable(boolean enable) {
        if (createConfButton != null) {
            createConfButton.setEnabled(enable);
        }
    }

    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (waitingRoomArea != null) {
            waitingRoomArea.setVisibility(visibility);
        }
    }

    public void setEnableWaitingRoomSwitchChecked(boolean isChecked) {
        // Like a user toggle, this reaches ConfCreateWaitingRoomSwitchListener and the listener when the
        // state changes.
        if (waitingRoomSwitch != null) {
            waitingRoomSwitch.setChecked(isChecked);
        }
    }

    /**
     * Checking the switch shows the password input row and hides the guest password switch row,
     * and unchecking does the reverse; setChecked also reaches PersonalIdSwitchListener when the
     * state changes.
     */
    public void setFixedConfIdSwitchChecked(boolean isChecked) {
        if (personalIdSwitch != null) {
            personalIdSwitch.setChecked(isChecked);
        }
        if (isChecked) {
            inputPwdArea.setVisibility(View.VISIBLE);
            confPwdSwitchArea.setVisibility(View.GONE);
        } else {
            inputPwdArea.setVisibility(View.GONE);
            confPwdSwitchArea.setVisibility(View.VISIBLE);
        }
    }

    public void setGuestPasswordSettingAreaVisibility(int visibility) {
        if (guestPasswordSettingArea != null) {
            guestPasswordSettingArea.setVisibility(visibility);
        }
    }

    public void setGuestPwd(String guestPwd) {
        if (guestPasswordText != null) {
            guestPasswordText.setText(guestPwd);
        }
    }

    public void setInputPwdAreaVisibility(int visibility) {
        if (inputPwdArea != null) {
            inputPwdArea.setVisibility(visibility);
        }
    }

    public void setMeetingIdAreaVisibility(int visibility) {
        if (meetingIdArea != null) {
            meetingIdArea.setVisibility(visibility);
        }
    }

    public void setPersonalConfId(final String personalConfIdText) {
        if (this.personalConfIdText != null) {
            this.personalConfIdText.setText(String.format(ContextHolder.getAppContext().getString(
                    ConfStringRes.hwmconf_use_personal_conf_id_fixed), StringUtil.formatForDisplay(personalConfIdText)));
        }
    }

    public void setPersonalConfIdAreaVisibility(int visibility) {
        if (personalMeetingIdArea != null) {
            personalMeetingIdArea.setVisibility(visibility);
        }
    }

    /**
     * Maps the three join types to string resource ids, and the chosen id is unboxed into the
     * resource-id overload of setText.
     */
    public void setSelectedAllowIncomingUser(ConfAllowJoinUserType allowJoinType) {
        Map<ConfAllowJoinUserType, Integer> allowJoinTypeMap  = new HashMap<>();
        allowJoinTypeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE,
                ConfStringRes.hwmconf_everyone);
        allowJoinTypeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER,
                ConfStringRes.hwmconf_enterprise_user);
        allowJoinTypeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER,
                ConfStringRes.hwmconf_invited_user);

        allowIncomingUserText.setText(allowJoinTypeMap.get(allowJoinType));
    }

    public void setUseVmrIdAreaVisibility(int visibility) {
        if (useVmrIdArea != null) {
            useVmrIdArea.setVisibility(visibility);
        }
    }

    /**
     * When the state changes, setChecked reaches VmrIdSwitchListener and so setUseVmrIdEnabled,
     * just as a user toggle would.
     */
    public void setUseVmrIdSwitchChecked(boolean isChecked) {
        if (useVmrIdSwitch != null) {
            useVmrIdSwitch.setChecked(isChecked);
        }
    }

    public void setUseVmrResourceAreaVisibility(int visibility) {
        if (useVmrResourceArea != null) {
            useVmrResourceArea.setVisibility(visibility);
        }
    }

    /**
     * When the state changes, setChecked reaches VmrResourceSwitchListener and so
     * setUseVmrResourceEnabled.
     */
    public void setUseVmrResourceSwitchChecked(boolean isChecked) {
        if (useVmrResourceSwitch != null) {
            useVmrResourceSwitch.setChecked(isChecked);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable pass out of onClick without a throws
     * clause, and the declared RuntimeException return lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Supplies the start-meeting title string to the ComponentHelper that wraps this view.
     */
    public class StartMeetingComponentHelper extends ComponentHelper {
        public StartMeetingComponentHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ContextHolder.getAppContext()
                .getString(ConfStringRes.hwmconf_start_meeting_title_fixed);
        }
    }

    /**
     * The setXxxEnabled methods receive the new checked state from the switch listener classes,
     * and the remaining methods are called by dispatchClick, one per clickable row.
     */
    public interface ConfCreateListener {
        void setUseVmrResourceEnabled(boolean enable);

        void setUseVmrIdEnabled(boolean enable);

        void setPersonalIdEnabled(boolean enable);

        void setGuestPasswordEnabled(boolean enable);

        void setWaitingRoomEnabled(boolean enable);

        void selectMediaType();

        void openAdvancedSettings();

        void startConference();

        void openParticipants();

        void addParticipants();

        void openGuestPasswordSetting();

        void selectMeetingId();

        void selectAllowedUsers();

        void showWaitingRoomHelp();

        void setConfPassword();
    }
}
