/*
 * Builds the meeting-booking form as a FrameLayout: it inflates one layout, finds its rows,
 * switches and labels by id, and offers null-tolerant setters through which a controller fills in
 * values and shows or hides rows. User input flows the other way. Bound rows send clicks to
 * onClick, which wraps each click for UiHook, and onClickAdvice then hides the keyboard and maps
 * the view id to one ConfBookListener callback. Each switch has its own listener class that
 * forwards checked changes in the same wrapped way. Until setListener is called, clicks do nothing
 * and switch changes reach no callback.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ConfUI;
import shared.lib.conf.core.adapter.AttendeeAdapter;
import shared.lib.conf.core.aop.closure.ConfBookClickClosure;
import app.core.conf.data.util.ContextHolder;
import app.core.foundation.text.StringUtil;
import client.core.ui.widget.component.ComponentHelper;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import shared.lib.resources.ConfPluralsRes;
import app.core.res.strings.ConfStringRes;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfBook extends FrameLayout implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused as the static half of every join point that
     * onClick creates.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public RelativeLayout confTypeLayout;
    public Switch cycleMeetingSwitch;
    public TextView recurrencePatternText;
    public TextView cycleEndByDateText;
    public TextView selectedTypeText;
    public RelativeLayout inputPwdLayout;
    public TextView confPwdText;
    public TextView bookConfButton;
    public TextView selectedStartTimeText;
    public TextView durationTagText;
    public TextView selectedDurationText;
    public EditText subjectInput;
    public RelativeLayout participantsLayout;
    public TextView attendeeNumText;
    public RelativeLayout confPwdSwitchLayout;
    public TextView guestPwdText;
    public Switch confPwdSwitch;
    /**
     * Target of every click and switch callback; stays null until setListener, and onClickAdvice
     * returns early while it is null.
     */
    public ConfBookListener listener;
    /**
     * Created in initAttendeeList even when the list view is absent, so setAttendees and
     * updateAttendees can use it without a null check.
     */
    public AttendeeAdapter attendeeAdapter;
    /**
     * Only stored and returned for the controller; nothing in this class reads it to change the
     * form.
     */
    public int selectedPatternPos;
    /**
     * Field initializers run before the constructor body, so the helper exists before initView
     * runs; it supplies the form title.
     */
    public ComponentHelper componentHelper = new ConfBookHelper(this);
    public RelativeLayout guestPasswordSettingLayout;
    public RelativeLayout personalConfIdLayout;
    public Switch fixedConfIdSwitch;
    public TextView personalMeetingIdText;
    public RelativeLayout allowIncomingUserLayout;
    public TextView participantTypeText;
    public LinearLayout participantsRoot;
    public RelativeLayout participantsAddLayout;
    public RelativeLayout useVmrResourceLayout;
    public Switch useVmrResourceSwitch;
    public RelativeLayout meetingIdLayout;
    public RelativeLayout vmrMeetingSwitchLayout;
    public Switch useVmrIdSwitch;
    public TextView selectedMeetingIdText;
    public TextView vmrResourceIdText;
    public RecyclerView attendeeList;
    public RelativeLayout repeatMeetingLayout;
    public RelativeLayout cycleEndByLayout;
    public ViewGroup enableWaitingRoomLayout;
    public Switch enableWaitingRoomSwitch;
    public Button waitingRoomQuestionButton;

    static {
        // Runs once when the class loads, so onClickStaticPart is set before any onClick can build
        // a join point from it.
        initJoinPoints();
    }

    /**
     * Every constructor calls initView right after super, so all views are looked up and bound at
     * construction, whichever inflation path created the view.
     */
    public ConfBook(Context context) {
        super(context);
        initView(context);
    }

    public ConfBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfBook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ConfBook(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Static accessor the switch listener classes use; they read the listener at event time, so
     * one set after construction is still seen.
     */
    public static ConfBookListener getListener(ConfBook book) {
        return book.listener;
    }

    /**
     * Lets GuestPasswordSwitchListener show or hide the guest password row when its switch
     * changes.
     */
    public static RelativeLayout getGuestPasswordSettingLayout(ConfBook book) {
        return book.guestPasswordSettingLayout;
    }

    // Builds the static join point that the click aspect receives for onClick.
    public static void initJoinPoints() {
        Factory factory = new Factory("ConfBook.java", ConfBook.class);
        // The signature strings describe a public (modifier 1) void onClick taking one View named
        // v, declared in ConfBook.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfBook",
                        "android.view.View", "v", "", "void"), 536);
    }

    /**
     * Uses the hwmconf_participant_number string as a format pattern and fills in attendeeCount
     * with the default locale, so the digits follow device settings. Does nothing when the layout
     * has no count label.
     */
    private void setConfBookAttendeeCount(int attendeeCount) {
        if (null != attendeeNumText) {
            StringBuilder builder = new StringBuilder();
            builder.append(ContextHolder.getContext().getString(ConfStringRes.hwmconf_participant_number));
            String builderString = String.format(Locale.getDefault(), builder.toString(), attendeeCount);
            attendeeNumText.setText(builderString);
        }
    }

    /**
     * The label shows the adapter's item count after setData, not the list size, so the label
     * always matches what the strip holds.
     */
    public void setAttendees(List<AttendeeBaseInfo> attendees) {
        attendeeAdapter.setData(attendees);
        setConfBookAttendeeCount(attendeeAdapter.getItemCount());
    }

    /**
     * Does not finish anything: in a BaseActivity host it hides the soft keyboard and clears edit
     * focus, and in any other context it does nothing.
     */
    public final void closeActivity() {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.hideSoftInput();
            activity.clearEditFocus();
        }
    }

    // The click is routed through the click aspect, which then runs onClickAdvice.
    @Override
    public void onClick(View view) {
        // Does no work itself. It packages this view, the clicked view and the join point for
        // UiHook.aroundOnClick, which decides whether onClickAdvice runs.
        try {
            // The join point carries this view as both this and target and the clicked view as its
            // argument. The args array lists book, view and join point in the same order as
            // onClickAdvice's parameters.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.invokeWithLog(new ConfBookClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only satisfies the compiler while letting
            // checked throwables from the hook leave onClick, which cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Maps a view id to exactly one callback. Ids missing from the chain, such as the
     * guest-password-without-id row and the personal ID row that initView also binds, produce no
     * call. The caller must make sure listener is non-null.
     */
    private void setClickListener(int id) {
        if (id == ConfIdRes.conf_set_start_time_layout) {
            listener.onStartTimeClick();
        } else if (id == ConfIdRes.conf_set_duration_layout) {
            listener.onDurationClick();
        } else if (id == ConfIdRes.conf_repeat_meeting_layout) {
            listener.onCyclePatternClick();
        } else if (id == ConfIdRes.conf_cycle_end_by_layout) {
            listener.onCycleEndByClick();
        } else if (id == ConfIdRes.hwmconf_conf_media_type_btn) {
            listener.onConfTypeClick();
        } else if (id == ConfIdRes.hwmconf_advanced_settings) {
            listener.onAdvancedSettingsClick();
        } else if (id == ConfIdRes.hwmconf_participants) {
            listener.onParticipantsClick();
        } else if (id == ConfIdRes.conf_btn_one) {
            listener.onBookConfClick();
        } else if (id == ConfIdRes.hwmconf_participants_add) {
            listener.onAddParticipantsClick();
        } else if (id == ConfIdRes.set_conf_pwd_layout) {
            listener.onConfPwdClick();
        } else if (id == ConfIdRes.hwmconf_participants_allowed) {
            listener.onAllowIncomingUserClick();
        } else if (id == ConfIdRes.hwmconf_guest_password_setting) {
            listener.onGuestPasswordSettingClick();
        } else if (id == ConfIdRes.hwmconf_meeting_id) {
            listener.onMeetingIdClick();
        } else if (id == ConfIdRes.hwmconf_waiting_room_question_mark) {
            listener.onWaitingRoomQuestionClick();
        }
    }

    public final void initView(Context context) {
        // Inflating with attachToRoot false and then calling addView makes the layout root this
        // frame's single child.
        View view = LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_book_layout, this, false);
        addView(view);
        // Runs first, before any other lookup; it only needs the cycle switch to be present in the
        // inflated tree.
        initCycleMeetingSwitch();

        confTypeLayout = findViewById(ConfIdRes.hwmconf_conf_media_type_btn);
        bindClick(confTypeLayout, this);

        RelativeLayout setStartTimeLayout = findViewById(ConfIdRes.conf_set_start_time_layout);
        bindClick(setStartTimeLayout, this);

        selectedStartTimeText = findViewById(ConfIdRes.conf_selected_start_time);

        subjectInput = findViewById(ConfIdRes.conf_input_edittext);

        RelativeLayout setDurationLayout = findViewById(ConfIdRes.conf_set_duration_layout);
        bindClick(setDurationLayout, this);

        durationTagText = findViewById(ConfIdRes.conf_duration_tag);
        selectedDurationText = findViewById(ConfIdRes.conf_selected_duration);

        repeatMeetingLayout = findViewById(ConfIdRes.conf_repeat_meeting_layout);
        bindClick(repeatMeetingLayout, this);

        recurrencePatternText = findViewById(ConfIdRes.conf_recurrence_pattern);

        cycleEndByLayout = findViewById(ConfIdRes.conf_cycle_end_by_layout);
        bindClick(cycleEndByLayout, this);

        cycleEndByDateText = findViewById(ConfIdRes.conf_cycle_end_by_date);

        selectedTypeText = findViewById(ConfIdRes.conf_selected_type);

        RelativeLayout advancedSettingsLayout = findViewById(ConfIdRes.hwmconf_advanced_settings);
        bindClick(advancedSettingsLayout, this);

        inputPwdLayout = findViewById(ConfIdRes.set_conf_pwd_layout);
        bindClick(inputPwdLayout, this);

        confPwdText = findViewById(ConfIdRes.conf_pwd_set);

        bookConfButton = findViewById(ConfIdRes.conf_btn_one);
        // The book button gets this view as its click listener directly, which has the same effect
        // as bindClick; its label is set to the fixed booking string.
        if (null != bookConfButton) {
            bookConfButton.setText(ConfStringRes.hwmconf_book_meeting_fixed);
            bookConfButton.setOnClickListener(this);
        }

        participantsLayout = findViewById(ConfIdRes.hwmconf_participants);
        attendeeNumText = findViewById(ConfIdRes.conf_attendee_num);
        bindClick(participantsLayout, this);

        participantsRoot = findViewById(ConfIdRes.hwmconf_participants_root);

        participantsAddLayout = findViewById(ConfIdRes.hwmconf_participants_add);
        bindClick(participantsAddLayout, this);

        confPwdSwitchLayout = findViewById(ConfIdRes.conf_guest_password_without_id);

        guestPasswordSettingLayout = findViewById(ConfIdRes.hwmconf_guest_password_setting);
        bindClick(guestPasswordSettingLayout, this);

        guestPwdText = findViewById(ConfIdRes.conf_guest_password_text);

        // Must be looked up before initPwdSwitches, which attaches the fixed-ID listener only if
        // this field is already non-null.
        fixedConfIdSwitch = findViewById(ConfIdRes.hwmconf_meeting_ID_personal_switch);
        personalMeetingIdText = findViewById(ConfIdRes.conf_personal_meeting_id_txt);
        // Until setPersonalConfId is called, the personal ID label shows its format string with an
        // empty ID filled in.
        personalMeetingIdText.setText(String.format(ContextHolder.getContext().getString(
                ConfStringRes.hwmconf_use_personal_conf_id_fixed), ""));
        personalConfIdLayout = findViewById(ConfIdRes.conf_personal_meeting_switch_layout);

        bindClick(confPwdSwitchLayout, this);
        bindClick(personalConfIdLayout, this);
        initPwdSwitches();
        initVmrSwitches();
        meetingIdLayout = findViewById(ConfIdRes.hwmconf_meeting_id);
        bindClick(meetingIdLayout, this);
        selectedMeetingIdText = findViewById(ConfIdRes.conf_selected_meeting_id);
        // Creates attendeeAdapter; setAttendees and updateAttendees depend on it.
        initAttendeeList();
        allowIncomingUserLayout = findViewById(ConfIdRes.hwmconf_participants_allowed);
        bindClick(allowIncomingUserLayout, this);
        participantTypeText = findViewById(ConfIdRes.conf_participant_type);
        // Last step; the waiting-room question button is also routed through onClick, to
        // onWaitingRoomQuestionClick.
        initWaitingRoom();
    }

    public final void initAttendeeList() {
        attendeeList = findViewById(ConfIdRes.conf_attendee_horizontal_list);
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setScrollFactor(0.5D);
        attendeeAdapter = new AttendeeAdapter();
        if (null != attendeeList) {
            attendeeList.setLayoutManager(layoutManager);
            // Tells the RecyclerView that adapter changes do not alter its own size, so updates
            // skip a full relayout of the strip.
            attendeeList.setHasFixedSize(true);
            if (null != attendeeList.getItemAnimator()) {
                // Zero add and move durations and no change animations make attendee updates
                // redraw in place. The cast holds for the default animator, which extends
                // SimpleItemAnimator.
                attendeeList.getItemAnimator().setAddDuration(0);
                attendeeList.getItemAnimator().setMoveDuration(0);
                ((SimpleItemAnimator) attendeeList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            attendeeList.setAdapter(attendeeAdapter);
        }
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * Typed text wins; if none, the hint set by setDefaultConfSubject is returned; with neither,
     * or with no input view, the result is null. For example, an empty field with hint "Weekly
     * sync" returns "Weekly sync".
     */
    public String getConfSubject() {
        if (null != subjectInput) {
            if (!TextUtils.isEmpty(subjectInput.getText())) {
                return subjectInput.getText().toString();
            } else if (!TextUtils.isEmpty(subjectInput.getHint())) {
                return subjectInput.getHint().toString();
            }
        }

        return null;
    }

    public boolean getIsOpenPwdState() {
        if (confPwdText != null) {
            // Infers the password state from the label: true whenever it shows anything other than
            // the closed-password string that setConfVmrPwd writes for an empty password.
            return !confPwdText.getText().equals(ContextHolder.getContext().getString(ConfStringRes.hwmconf_vmr_conf_pwd_close));
        }

        return false;
    }

    public int getSelectedPatternPos() {
        return selectedPatternPos;
    }

    public final void initCycleMeetingSwitch() {
        cycleMeetingSwitch = findViewById(ConfIdRes.hwmconf_cycle_meeting_switch);
        if (cycleMeetingSwitch != null) {
            cycleMeetingSwitch.setOnCheckedChangeListener(new CycleMeetingSwitchListener(this));
        }
    }

    public final void bindClick(View view, OnClickListener clickListener) {
        // Skips views missing from the layout, so optional rows do not fail during initView.
        if (view != null && clickListener != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public final void initPwdSwitches() {
        if (fixedConfIdSwitch != null) {
            fixedConfIdSwitch.setOnCheckedChangeListener(new FixedConfIdSwitchListener(this));
        }

        // The guest password switch listener shows or hides guestPasswordSettingLayout, so that
        // row is found in initView before this call.
        confPwdSwitch = findViewById(ConfIdRes.hwmconf_guest_password);
        if (null != confPwdSwitch) {
            confPwdSwitch.setOnCheckedChangeListener(new GuestPasswordSwitchListener(this));
        }
    }

    public final void initVmrSwitches() {
        useVmrResourceLayout = findViewById(ConfIdRes.conf_use_vmr_resource_switch_layout);
        useVmrResourceSwitch = findViewById(ConfIdRes.hwmconf_use_vmr_resource_switch);
        // The switch listeners below are attached only when their views exist; layouts and labels
        // are stored even when null, and the setters check them.
        if (useVmrResourceSwitch != null) {
            useVmrResourceSwitch.setOnCheckedChangeListener(new UseVmrResourceSwitchListener(this));
        }
        vmrMeetingSwitchLayout = findViewById(ConfIdRes.conf_vmr_meeting_switch_layout);
        useVmrIdSwitch = findViewById(ConfIdRes.hwmconf_vmr_resource_ID_switch);
        if (useVmrIdSwitch != null) {
            useVmrIdSwitch.setOnCheckedChangeListener(new UseVmrIdSwitchListener(this));
        }
        vmrResourceIdText = findViewById(ConfIdRes.conf_vmr_resource_id_txt);
    }

    public final void initWaitingRoom() {
        enableWaitingRoomLayout = findViewById(ConfIdRes.conf_enable_waiting_room_switch_layout);
        enableWaitingRoomSwitch = findViewById(ConfIdRes.hwmconf_enable_waiting_room_switch);
        if (enableWaitingRoomSwitch != null) {
            enableWaitingRoomSwitch.setOnCheckedChangeListener(new WaitingRoomSwitchListener(this));
        }
        waitingRoomQuestionButton = findViewById(ConfIdRes.hwmconf_waiting_room_question_mark);
        if (waitingRoomQuestionButton != null) {
            waitingRoomQuestionButton.setOnClickListener(this);
        }
    }

    /**
     * Both intent hooks hand over to ConfUI's contact picker, which picks the attendees.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // A View does not receive these callbacks itself, so the host activity has to forward them
        // here for the contact picker to see results and new intents.
        ConfUI.getContactPicker().onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        ConfUI.getContactPicker().handleIntent(intent);
    }

    public void setListener(ConfBookListener listener) {
        this.listener = listener;
    }

    public void setConfSelected(ConfMediaType type) {
        // Any type other than audio, null included, shows the video label.
        if (type == ConfMediaType.CONF_MEDIA_AUDIO) {
            selectedTypeText.setText(ConfStringRes.hwmconf_type_audio);
        } else {
            selectedTypeText.setText(ConfStringRes.hwmconf_type_video);
        }
    }

    public void setInputPwdAreaVisibility(int visibility) {
        if (inputPwdLayout != null) {
            inputPwdLayout.setVisibility(visibility);
        }
    }

    public void setConfTypeAreaVisibility(int visibility) {
        if (confTypeLayout != null) {
            confTypeLayout.setVisibility(visibility);
        }
    }

    public void setConfVmrPwd(String pwd) {
        // An empty or null password shows the closed-password string that getIsOpenPwdState
        // compares against; otherwise the display form of the password is shown.
        if (!TextUtils.isEmpty(pwd)) {
            confPwdText.setText(StringUtil.toDisplayString(pwd));
        } else {
            confPwdText.setText(ContextHolder.getContext().getString(ConfStringRes.hwmconf_vmr_conf_pwd_close));
        }
    }

    public void setSelectedStartTime(String selectedStartTime) {
        if (null != selectedStartTimeText) {
            selectedStartTimeText.setText(selectedStartTime);
        }
    }

    public void setConfDuration(int duration) {
        if (null != durationTagText) {
            String durationString = ContextHolder.getContext()
                    .getString(ConfStringRes.hwmconf_limit_minute);

            // Fills the minute-limit pattern with duration; for example, 60 fills the pattern's
            // placeholder with 60. The format uses the default locale.
            durationTagText.setText(String.format(durationString, duration));
        }
    }

    public void setDefaultConfSubject(String subject) {
        // An empty subject is ignored, so an earlier hint stays in place.
        if (null != subjectInput && !TextUtils.isEmpty(subject)) {
            subjectInput.setHint(subject);
        }
    }

    public void setSelectedDuration(String selectedDuration) {
        if (null != selectedDurationText) {
            selectedDurationText.setText(selectedDuration);
        }
    }

    /**
     * Setting the switch programmatically still fires CycleMeetingSwitchListener when the state
     * changes, so the listener callback runs for controller-driven changes too.
     */
    public void setCycleMeetingSwitchChecked(boolean cycleMeetingSwitchChecked) {
        if (null != cycleMeetingSwitch) {
            cycleMeetingSwitch.setChecked(cycleMeetingSwitchChecked);
        }
    }

    public void setSelectedPatternPos(int pos) {
        selectedPatternPos = pos;
    }

    public void setCyclePatternText(String patternText) {
        if (recurrencePatternText != null) {
            recurrencePatternText.setText(patternText);
        }
    }

    public void setSelectedEndByDate(String dateText) {
        if (cycleEndByDateText != null) {
            cycleEndByDateText.setText(dateText);
        }
    }

    public void setBookConfBtnEnable(boolean enable) {
        if (bookConfButton != null) {
            bookConfButton.setEnabled(enable);
        }
    }

    public void setConfPwdSwitchAreaVisibility(int visibility) {
        if (confPwdSwitchLayout != null) {
            confPwdSwitchLayout.setVisibility(visibility);
        }
    }

    public void setGuestPasswordSettingAreaVisibility(int visibility) {
        if (guestPasswordSettingLayout != null) {
            guestPasswordSettingLayout.setVisibility(visibility);
        }
    }

    public void setConfPwdSwitchChecked(boolean checked) {
        if (confPwdSwitch != null) {
            confPwdSwitch.setChecked(checked);
        }
    }

    public void setGuestPwd(String newValue) {
        if (null != guestPwdText) {
            guestPwdText.setText(newValue);
        }
    }

    public void setFixedConfIdSwitchChecked(boolean checked) {
        if (fixedConfIdSwitch != null) {
            fixedConfIdSwitch.setChecked(checked);
        }
    }

    public void setPersonalConfId(String personalConfId) {
        if (personalMeetingIdText != null) {
            personalMeetingIdText.setText(String.format(ContextHolder.getContext().getString(
                    ConfStringRes.hwmconf_use_personal_conf_id_fixed), StringUtil.toDisplayString(personalConfId)));
        }
    }

    public void setPersonalConfIdAreaVisibility(int visibility) {
        if (personalConfIdLayout != null) {
            personalConfIdLayout.setVisibility(visibility);
        }
    }

    public void setSelectedAllowIncomingUser(ConfAllowJoinUserType type) {
        if (participantTypeText != null) {
            // The map is rebuilt on every call and pairs each of the three join types with its
            // label string.
            Map<ConfAllowJoinUserType, Integer> allowIncomingUserMap = new HashMap<>();
            allowIncomingUserMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, ConfStringRes.hwmconf_everyone);
            allowIncomingUserMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER, ConfStringRes.hwmconf_enterprise_user);
            allowIncomingUserMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER, ConfStringRes.hwmconf_invited_user);
            participantTypeText.setText(allowIncomingUserMap.get(type));
        }
    }

    public void setAddAttendeesArea(int visibility) {
        if (participantsRoot != null) {
            participantsRoot.setVisibility(visibility);
        }
    }

    public void setAllowIncomingUserAreaVisibility(int visibility) {
        if (allowIncomingUserLayout != null) {
            allowIncomingUserLayout.setVisibility(visibility);
        }
    }

    public void setUseVmrResourceAreaVisibility(int visibility) {
        if (useVmrResourceLayout != null) {
            useVmrResourceLayout.setVisibility(visibility);
        }
    }

    public void setUseVmrResourceSwitchChecked(boolean checked) {
        if (useVmrResourceSwitch != null) {
            useVmrResourceSwitch.setChecked(checked);
        }
    }

    public void setUseVmrIdAreaVisibility(int visibility) {
        if (vmrMeetingSwitchLayout != null) {
            vmrMeetingSwitchLayout.setVisibility(visibility);
        }
    }

    public void setUseVmrIdSwitchChecked(boolean checked) {
        if (useVmrIdSwitch != null) {
            useVmrIdSwitch.setChecked(checked);
        }
    }

    public void setPartiesInfo(String meetingId, int parties, String subject) {
        // Does nothing unless both meeting id and subject are non-empty, so the previous text
        // stays.
        if (TextUtils.isEmpty(meetingId) || TextUtils.isEmpty(subject)) {
            return;
        }
        if (selectedMeetingIdText != null) {
            // The plural string for parties is joined to the subject with a colon, and the meeting
            // id is prefixed with no separator. For example, id "123", parties 5 and subject
            // "Review" give "123", then the plural text for 5, then ":Review".
            String meetingInfo = String.format("%s:%s", ContextHolder.getContext().getResources()
                    .getQuantityString(ConfPluralsRes.hwmconf_parties_num, parties, parties), subject);
            selectedMeetingIdText.setText(meetingId + meetingInfo);
        }
    }

    public void setVmrResourceId(String vmrId, String confPwd) {
        // Both id and password are required; if either is empty, the label keeps its earlier text.
        if (TextUtils.isEmpty(vmrId) || TextUtils.isEmpty(confPwd)) {
            return;
        }

        if (vmrResourceIdText != null) {
            vmrResourceIdText.setText(String.format(
                    ContextHolder.getContext().getString(ConfStringRes.hwmconf_use_vmr_id), vmrId, StringUtil.toDisplayString(confPwd)));
        }
    }

    public void updateAttendees(List<AttendeeBaseInfo> attendees) {
        // As with setAttendees, the count label is refreshed from the adapter after the update,
        // not from the passed list.
        attendeeAdapter.updateData(attendees);
        setConfBookAttendeeCount(attendeeAdapter.getItemCount());
    }

    public void setCycleEndByVisibility(int visibility) {
        if (null != cycleEndByLayout) {
            cycleEndByLayout.setVisibility(visibility);
        }
    }

    public void setCyclePatternVisibility(int visibility) {
        if (null != repeatMeetingLayout) {
            repeatMeetingLayout.setVisibility(visibility);
        }
    }

    public void setMeetingIdAreaVisibility(int visibility) {
        if (null != meetingIdLayout) {
            meetingIdLayout.setVisibility(visibility);
        }
    }

    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (null != enableWaitingRoomLayout) {
            enableWaitingRoomLayout.setVisibility(visibility);
        }
    }

    public void setEnableWaitingRoomSwitchChecked(boolean checked) {
        if (null != enableWaitingRoomSwitch) {
            enableWaitingRoomSwitch.setChecked(checked);
        }
    }

    public void setConfDurationTagVisibility(int visibility) {
        if (null != durationTagText) {
            durationTagText.setVisibility(visibility);
        }
    }

    // Body of onClick, run by the click aspect's closure.
    public static final void onClickAdvice(ConfBook book, View view, JoinPoint joinPoint) {
        // The id is read before the listener check, and with no listener the method returns
        // without touching the keyboard. Otherwise the keyboard is hidden and focus cleared before
        // dispatch, so the callback runs after editing has ended.
        int id = view.getId();

        if (book.listener == null) {
            return;
        }
        book.closeActivity();
        book.setClickListener(id);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Click callbacks arrive through setClickListener; the switch callbacks come from the separate
     * switch listener classes, each holding this book.
     */
    public interface ConfBookListener {
        void onStartTimeClick();

        void onCycleEndByClick();

        void onDurationClick();

        void onCyclePatternClick();

        void onConfTypeClick();

        void onAdvancedSettingsClick();

        void onParticipantsClick();

        void onBookConfClick();

        void onAddParticipantsClick();

        void onConfPwdClick();

        void onAllowIncomingUserClick();

        void onGuestPasswordSettingClick();

        void onConfPwdSwitchChanged(boolean isChecked);

        void onUseVmrResourceSwitchChanged(boolean isChecked);

        void onUseVmrIdSwitchChanged(boolean isChecked);

        void onMeetingIdClick();

        void onFixedConfIdSwitchChanged(boolean isChecked);

        void onCycleMeetingSwitchChanged(boolean isChecked);

        void onEnableWaitingRoomSwitchChanged(boolean isChecked);

        void onWaitingRoomQuestionClick();
    }

    /**
     * An inner class so it is tied to this book; it only overrides the title, which is read from
     * resources on each call.
     */
    public class ConfBookHelper extends ComponentHelper {
        public ConfBookHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ContextHolder.getContext()
                    .getString(ConfStringRes.hwmconf_book_meeting_title_fixed);
        }
    }
}
