/*
 * Builds the meeting edit form as a FrameLayout. Each constructor inflates one layout, and
 * initView then finds the child views, wires the clickable rows, the two switches and the save
 * button, and sets up the horizontal attendee list. Callers fill the form through the setters,
 * which mostly do nothing when a view is absent from the layout, and read the subject back through
 * getConfSubject. setEditType stores the cycleEdit and subConfEdit flags, which the waiting-room
 * setter and the title helper read later. Clicks and switch changes pass through an AspectJ join
 * point and UiHook before they reach the single ConfEditListener, which may be null.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.res.strings.ConfStringRes;
import app.core.conf.data.util.ContextHolder;
import unnamed.DateFormatUtils;
import unnamed.ConfUI;
import shared.lib.conf.core.adapter.AttendeeAdapter;
import core.base.conf.ui.presentation.component.ConfEditOnClickClosure;
import core.base.uires.ConfColorRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import client.core.ui.widget.component.ComponentHelper;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfEdit extends FrameLayout implements View.OnClickListener
{
    public RelativeLayout recordAreaLayout; //录制布局

    public EditText subjectEditText; //会议主题

    public TextView startTimeText; // 开始时间

    public TextView durationTagText; //时长文字

    public TextView selectedDurationText; //会议时长

    public Switch enableWaitingRoomSwitch;

    public ViewGroup enableWaitingRoomLayout;

    public RelativeLayout cyclePatternLayout;

    public TextView recurrencePatternText;

    public RelativeLayout cycleEndByLayout;

    public TextView cycleEndByDateText;

    public RelativeLayout cycleMeetingSwitchLayout;

    public Switch cycleMeetingSwitch;

    public RelativeLayout mediaTypeLayout;

    public TextView selectedTypeText;

    public RecyclerView attendeeRecyclerView; // 与会人列表

    public AttendeeAdapter attendeeAdapter; // 与会人adapter

    public TextView attendeeNumText; //与会人数

    public RelativeLayout addParticipantsLayout;

    public RelativeLayout participantsLayout;

    public TextView participantTypeText;

    public RelativeLayout allowedUsersLayout;

    public TextView saveConfButton;

    public View loadingView;

    /**
     * The only receiver of form events. It is null until setListener is called, and every dispatch
     * checks it before calling.
     */
    public ConfEditListener listener;

    public boolean cycleEdit = false; //是否为周期编辑

    /**
     * True only while a sub-meeting is edited. Only setEditType sets it, and it hides the
     * participants and waiting-room areas and locks the subject field.
     */
    public boolean subConfEdit = false;

    /**
     * setEditType hides this whole area during sub-meeting editing.
     */
    public View participantsRootView;

    public Button waitingRoomHelpButton;

    /**
     * Created when the field is initialized, before initView runs. Its title still follows
     * cycleEdit because getTitle reads the flag on each call.
     */
    public ComponentHelper componentHelper = new ConfEditComponentHelper(this);

    /**
     * Shown only in cycle editing.
     */
    public View editDivider;

    /**
     * Held for callers only; no code in this class reads it.
     */
    public int selectedPatternId;

    /**
     * Static join-point description. ajc$preClinit builds it once when the class loads, and every
     * onClick join point uses it.
     */
    public static JoinPoint.StaticPart executionPoint = null;

    /**
     * Every constructor inflates the same layout, so the form works whether it is created in code
     * or from XML.
     */
    public ConfEdit(Context context) {
        super(context);
        initView(context);
    }

    public ConfEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ConfEdit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Sets the subject as both text and hint, so getConfSubject still returns this default after
     * the user clears the field.
     */
    public void setDefaultConfSubject(String confSubject) {
        if (subjectEditText != null) {
            subjectEditText.setText(confSubject);
            subjectEditText.setHint(confSubject);
        }
    }

    /**
     * Adds a watcher rather than replacing one, so repeated calls leave every watcher attached.
     * subjectEditText must exist in the layout.
     */
    public void setSubjectEditTextWatcher(TextWatcher textWatcher) {
        subjectEditText.addTextChangedListener(textWatcher);
    }

    public void setSelectedStartTime(String time) {
        if (startTimeText != null) {
            startTimeText.setText(time);
        }
    }

    public void setSelectedDuration(String duration) {
        if (selectedDurationText != null) {
            selectedDurationText.setText(duration);
        }
    }

    public void setSelectedEndByDate(String endByDate) {
        if (cycleEndByDateText != null) {
            cycleEndByDateText.setText(endByDate);
        }
    }

    /**
     * Hands the list to the adapter and then shows the count the adapter reports through
     * getItemCount.
     */
    public void setAttendees(List<AttendeeBaseInfo> attendees) {
        attendeeAdapter.setData(attendees);
        setEditConfAttendeeCount(attendeeAdapter.getItemCount());
    }

    /**
     * Formats the count into the localized participant-number string using the default locale; for
     * example, 3 fills the string's number placeholder with 3.
     */
    private void setEditConfAttendeeCount(int count) {
        if (attendeeNumText != null) {
            String attendeeNum = String.format(Locale.getDefault(),
                    ContextHolder.getContext().getString(ConfStringRes.hwmconf_participant_number), count);
            attendeeNumText.setText(attendeeNum);
        }
    }

    /**
     * Same flow as setAttendees, but the list goes to the adapter's updateData.
     */
    public void updateAttendees(List<AttendeeBaseInfo> attendees) {
        attendeeAdapter.updateData(attendees);
        setEditConfAttendeeCount(attendeeAdapter.getItemCount());
    }

    /**
     * initView disables the button, and it stays disabled until a caller passes true here.
     */
    public void setSaveConfBtnEnable(boolean enable) {
        if (saveConfButton != null) {
            saveConfButton.setEnabled(enable);
        }
    }

    /**
     * Both entry points hand over to ConfUI's contact picker, which picks the attendees.
     */
    public void onActivityResult3(int requestCode, int resultCode, Intent data) {
        ConfUI.getContactPicker().onActivityResult(requestCode, resultCode, data);
    }

    public void handleIntent(Intent intent) {
        ConfUI.getContactPicker().handleIntent(intent);
    }

    /**
     * loadingView must be present in the layout. This method and hideLoading switch it between
     * VISIBLE and GONE.
     */
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so the inflated root is
     * this FrameLayout's child before any findViewById call runs.
     */
    public final void initView(Context context) {
        addView(LayoutInflater.from(context)
                .inflate(ConfLayoutRes.hwmconf_edit_conf_activity, this, false));
        recordAreaLayout = findViewById(ConfIdRes.conf_record_layout);
        subjectEditText = findViewById(ConfIdRes.conf_input_edittext);
        saveConfButton = findViewById(ConfIdRes.conf_btn_one);
        // Disabled from the start, so saving is impossible until setSaveConfBtnEnable(true) is
        // called.
        if (saveConfButton != null) {
            saveConfButton.setText(ConfStringRes.hwmconf_save_conf_detail);
            saveConfButton.setOnClickListener(this);
            saveConfButton.setEnabled(false);
        }
        startTimeText = findViewById(ConfIdRes.conf_selected_start_time);
        RelativeLayout startTimeLayout = findViewById(ConfIdRes.conf_set_start_time_layout);
        if (startTimeLayout != null) {
            startTimeLayout.setOnClickListener(this);
        }
        durationTagText = findViewById(ConfIdRes.conf_duration_tag);
        selectedDurationText = findViewById(ConfIdRes.conf_selected_duration);
        RelativeLayout durationLayout = findViewById(ConfIdRes.conf_set_duration_layout);
        if (durationLayout != null) {
            durationLayout.setOnClickListener(this);
        }
        selectedTypeText = findViewById(ConfIdRes.conf_selected_type);
        mediaTypeLayout = findViewById(ConfIdRes.hwmconf_conf_media_type_btn);
        if (mediaTypeLayout != null) {
            mediaTypeLayout.setOnClickListener(this);
        }
        participantsRootView = findViewById(ConfIdRes.hwmconf_participants_root);
        participantsLayout = findViewById(ConfIdRes.hwmconf_participants);
        if (participantsLayout != null) {
            participantsLayout.setOnClickListener(this);
        }
        attendeeNumText = findViewById(ConfIdRes.conf_attendee_num);
        addParticipantsLayout = findViewById(ConfIdRes.hwmconf_participants_add);
        if (addParticipantsLayout != null) {
            addParticipantsLayout.setOnClickListener(this);
        }
        initAttendeeList();
        participantTypeText = findViewById(ConfIdRes.conf_participant_type);
        allowedUsersLayout = findViewById(ConfIdRes.hwmconf_participants_allowed);
        if (allowedUsersLayout != null) {
            allowedUsersLayout.setOnClickListener(this);
        }
        RelativeLayout advancedSettings = findViewById(ConfIdRes.hwmconf_advanced_settings);
        if (advancedSettings != null) {
            advancedSettings.setOnClickListener(this);
        }
        enableWaitingRoomLayout = findViewById(ConfIdRes.conf_enable_waiting_room_switch_layout);
        enableWaitingRoomSwitch = findViewById(ConfIdRes.hwmconf_enable_waiting_room_switch);
        if (enableWaitingRoomSwitch != null) {
            // The listener holds this ConfEdit and reads its current listener on each change.
            enableWaitingRoomSwitch.setOnCheckedChangeListener(new ConfEditWaitingRoomSwitchListener(this));
        }
        waitingRoomHelpButton = findViewById(ConfIdRes.hwmconf_waiting_room_question_mark);
        if (waitingRoomHelpButton != null) {
            waitingRoomHelpButton.setOnClickListener(this);
        }
        initCycleMeetingSwitch();
        cycleMeetingSwitchLayout = findViewById(ConfIdRes.conf_cycle_meeting_switch_layout);
        cyclePatternLayout = findViewById(ConfIdRes.conf_repeat_meeting_layout);
        recurrencePatternText = findViewById(ConfIdRes.conf_recurrence_pattern);
        if (cyclePatternLayout != null) {
            cyclePatternLayout.setOnClickListener(this);
        }
        cycleEndByDateText = findViewById(ConfIdRes.conf_cycle_end_by_date);
        cycleEndByLayout = findViewById(ConfIdRes.conf_cycle_end_by_layout);
        editDivider = findViewById(ConfIdRes.conf_edit_divide);
        if (cycleEndByLayout != null) {
            cycleEndByLayout.setOnClickListener(this);
        }
        loadingView = findViewById(ConfIdRes.loading_view);
    }

    /**
     * Lays out attendees horizontally through CustomLayoutManager with scroll factor 0.5. The
     * adapter is created even when the RecyclerView is missing, so setAttendees and
     * updateAttendees always have an adapter to call.
     */
    public final void initAttendeeList() {
        attendeeRecyclerView = findViewById(ConfIdRes.conf_attendee_horizontal_list);
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollFactor(0.5);
        if (attendeeRecyclerView != null) {
            attendeeRecyclerView.setLayoutManager(layoutManager);
            //设置RecyclerView大小是否随拖出项改变
            attendeeRecyclerView.setHasFixedSize(true);
            //管理RecyclerView动画效果
            if (attendeeRecyclerView.getItemAnimator() != null) {
                // Zero add and move durations make inserted and moved items appear at once instead
                // of animating.
                attendeeRecyclerView.getItemAnimator().setAddDuration(0L);
                attendeeRecyclerView.getItemAnimator().setMoveDuration(0L);
            }
            // The cast holds for RecyclerView's default animator, which is a SimpleItemAnimator.
            // Turning off change animations stops rebinding an item from cross-fading it.
            if (attendeeRecyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) attendeeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }

        attendeeAdapter = new AttendeeAdapter();
        if (attendeeRecyclerView != null) {
            attendeeRecyclerView.setAdapter(attendeeAdapter);
        }
    }

    /**
     * These visibility setters take View.VISIBLE, INVISIBLE or GONE and do nothing when the row is
     * absent from the layout.
     */
    public void setCycleEndByVisibility(int visibility) {
        if (cycleEndByLayout != null) {
            cycleEndByLayout.setVisibility(visibility);
        }
    }

    public void setCyclePatternVisibility(int visibility) {
        if (cyclePatternLayout != null) {
            cyclePatternLayout.setVisibility(visibility);
        }
    }

    public void setRecordAreaVisibility(int visibility) {
        if (recordAreaLayout != null) {
            recordAreaLayout.setVisibility(visibility);
        }
    }

    public void setConfTypeAreaVisibility(int visibility) {
        if (mediaTypeLayout != null) {
            mediaTypeLayout.setVisibility(visibility);
        }
    }

    public void setAllowIncomingUserAreaVisibility(int visibility) {
        if (allowedUsersLayout != null) {
            allowedUsersLayout.setVisibility(visibility);
        }
    }

    /**
     * During sub-meeting editing the area stays GONE whatever visibility is requested. The flag
     * comes from setEditType, so the order of the two calls matters.
     */
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (enableWaitingRoomLayout != null) {
            enableWaitingRoomLayout.setVisibility(subConfEdit ? View.GONE : visibility);
        }
    }

    public void setConfDurationTagVisibility(int visibility) {
        if (durationTagText != null) {
            durationTagText.setVisibility(visibility);
        }
    }

    /**
     * setChecked calls the switch's change listener when the state changes, so
     * ConfEditListener.onWaitingRoomChanged also fires for programmatic changes.
     */
    public void setEnableWaitingRoomSwitchChecked(boolean checked) {
        if (enableWaitingRoomSwitch != null) {
            enableWaitingRoomSwitch.setChecked(checked);
        }
    }

    public void setCyclePatternText(String showText) {
        if (recurrencePatternText != null) {
            recurrencePatternText.setText(showText);
        }
    }

    /**
     * Like the waiting-room setter, a real state change here reaches onCycleMeetingChanged through
     * the switch listener.
     */
    public void setCycleMeetingSwitchChecked(boolean checked) {
        if (cycleMeetingSwitch != null) {
            cycleMeetingSwitch.setChecked(checked);
        }
    }

    public void setCycleMeetingSwitchEnabled(boolean enabled) {
        if (cycleMeetingSwitch != null) {
            cycleMeetingSwitch.setEnabled(enabled);
        }
    }

    /**
     * Builds a fresh map on each call from each of the three allow-join types to its label string
     * id; for example, CONF_ALLOW_JOIN_INVITED_USER shows the invited-user label.
     */
    public void setSelectedAllowIncomingUser(ConfAllowJoinUserType type) {
        if (participantTypeText != null) {
            Map<ConfAllowJoinUserType, Integer> allowedUsersMap = new HashMap<>();
            allowedUsersMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, ConfStringRes.hwmconf_everyone);
            allowedUsersMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER, ConfStringRes.hwmconf_enterprise_user);
            allowedUsersMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER, ConfStringRes.hwmconf_invited_user);
            participantTypeText.setText(allowedUsersMap.get(type));
        }
    }

    /**
     * Any value other than audio, null included, shows the video label. selectedTypeText must
     * exist in the layout.
     */
    public void setConfSelected(ConfMediaType confType) {
        if (confType == ConfMediaType.CONF_MEDIA_AUDIO) {
            selectedTypeText.setText(ConfStringRes.hwmconf_type_audio);
        } else {
            selectedTypeText.setText(ConfStringRes.hwmconf_type_video);
        }
    }

    /**
     * Both flags come from one enum value, so at most one is true. Cycle editing shows the
     * pattern, end-by, divider and cycle-switch rows. Sub-meeting editing hides participants, and
     * the subject is then disabled and greyed out.
     */
    public void setEditType(EditConfType editConfType) {
        cycleEdit = EditConfType.EDIT_CYCLE_CONF == editConfType;
        subConfEdit = EditConfType.EDIT_SUB_CONF == editConfType;
        if (cyclePatternLayout != null) {
            cyclePatternLayout.setVisibility(cycleEdit ? View.VISIBLE : View.GONE);
        }
        if (cycleEndByLayout != null) {
            cycleEndByLayout.setVisibility(cycleEdit ? View.VISIBLE : View.GONE);
        }
        if (editDivider != null) {
            editDivider.setVisibility(cycleEdit ? View.VISIBLE : View.GONE);
        }
        if (participantsRootView != null) {
            participantsRootView.setVisibility(subConfEdit ? View.GONE :View.VISIBLE);
        }
        if (cycleMeetingSwitchLayout != null) {
            cycleMeetingSwitchLayout.setVisibility(cycleEdit ? View.VISIBLE : GONE);
        }
        if (subConfEdit) {
            subjectEditText.setEnabled(false);
            subjectEditText.setTextColor(getResources().getColor(ConfColorRes.hwmconf_color_click_three));
        } else {
            subjectEditText.setEnabled(true);
            subjectEditText.setTextColor(getResources().getColor(ConfColorRes.hwmconf_color_normal_two));
        }

        // Only a MultifunctionEditText is also made unfocusable, and later calls with another edit
        // type do not make it focusable again.
        if (subConfEdit && (subjectEditText instanceof MultifunctionEditText)) {
            ((MultifunctionEditText) subjectEditText).setFocusable(false);
        }
    }

    /**
     * Fills the maximum minutes into the limit string with the default format locale; for example,
     * 60 fills the placeholder with 60.
     */
    public void setConfDuration(int confDurationMaxTime) {
        if (durationTagText != null) {
            String hint = String.format(ContextHolder.getContext().getString(ConfStringRes.hwmconf_limit_minute),
                    confDurationMaxTime);
            durationTagText.setText(hint);
        }
    }

    /**
     * Parses showText with the fixed pattern yyyy-MM-dd HH:mm, then formats it again with the
     * localized pattern taken from resources.
     */
    public void setConfStartTime(String showText) {
        Date date = DateFormatUtils.parseDate(showText, "yyyy-MM-dd HH:mm");
        String timeFormat = ContextHolder.getContext().getString(ConfStringRes.hwmconf_date_format_two);
        if (startTimeText != null) {
            startTimeText.setText(DateFormatUtils.formatDate(date, timeFormat));
        }
    }

    /**
     * Returns the trimmed typed text. When the field is empty it falls back to the trimmed hint,
     * and when neither exists it returns null. Text made only of spaces is not empty to TextUtils,
     * so it comes back as an empty string.
     */
    public String getConfSubject() {
        if (subjectEditText != null && !TextUtils.isEmpty(subjectEditText.getText())) {
            return subjectEditText.getText().toString().trim();
        }
        return (subjectEditText != null && !TextUtils.isEmpty(subjectEditText.getHint())) ? subjectEditText.getHint().toString().trim() : null;
    }

    // The click is routed through the click aspect, which then runs onClick_aroundBody0.
    @Override
    public void onClick(View view) {
        try {
            // The join point records this view as target and the clicked view as argument. The
            // closure that UiHook runs ends in onClick_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(executionPoint, this, this, view);
            UiHook.getInstance().invokeWithLog(new ConfEditOnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so rethrow passes any throwable from the
            // hook up unchanged.
            throw rethrow(throwable);
        }
    }

    public void setListener(ConfEditListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor that both switch listener classes use to read the listener at the time of
     * each change, so a listener set later is still reached.
     */
    public static ConfEditListener getListener(ConfEdit confEdit) {
        return confEdit.listener;
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    public void setSelectedPatternId(int patternId) {
        this.selectedPatternId = patternId;
    }

    public int getSelectedPatternId() {
        return selectedPatternId;
    }

    /**
     * Hides the media-type row for every server type other than MCU, null included, and never
     * shows it again. The label falls back to audio for any media type other than video, unlike
     * setConfSelected, which falls back to video.
     */
    public void setConfMediaAndServerType(ConfMediaType confMediaType, ConfServerType confType) {
        if (confType != ConfServerType.MCU) {
            setConfTypeAreaVisibility(View.GONE);
        }
        if (selectedTypeText != null) {
            if (confMediaType == ConfMediaType.CONF_MEDIA_VIDEO) {
                selectedTypeText.setText(ConfStringRes.hwmconf_type_video);
            } else {
                selectedTypeText.setText(ConfStringRes.hwmconf_type_audio);
            }
        }
    }

    /**
     * Called from initView. It looks up and wires only the switch itself; the surrounding row is
     * found afterwards.
     */
    public final void initCycleMeetingSwitch() {
        cycleMeetingSwitch = findViewById(ConfIdRes.hwmconf_cycle_meeting_switch);
        if (cycleMeetingSwitch != null) {
            cycleMeetingSwitch.setOnCheckedChangeListener(new ConfEditCycleMeetingSwitchListener(this));
        }
    }

    /**
     * Click callbacks come from onClick_aroundBody0. The two Changed callbacks come from the
     * switch listeners and carry the new checked state.
     */
    public interface ConfEditListener {
        void onStartTimeClick();

        void onDurationClick();

        void onRepeatMeetingClick();

        void onCycleEndByClick();

        void onMediaTypeClick();

        void onParticipantsClick();

        void onParticipantsAddClick();

        void onParticipantsAllowedClick();

        void onAdvancedSettingsClick();

        void onWaitingRoomChanged(boolean enable);

        void onCycleMeetingChanged(boolean enable);

        void onSaveClick();

        void onWaitingRoomHelpClick();
    }

    /**
     * Reads cycleEdit on each getTitle call, so the title follows the latest setEditType.
     */
    public class ConfEditComponentHelper extends ComponentHelper {

        public ConfEditComponentHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ContextHolder.getContext().getString(cycleEdit ? ConfStringRes.hwmconf_recurring_edit_recurring_meeting
                    : ConfStringRes.hwmconf_edit_conf);
        }
    }

    static {
        // Builds executionPoint when the class loads, before any click can be handled.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfEdit.java", ConfEdit.class);
        // Records the signature of onClick for the shared join-point description.
        executionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfEdit", "android.view.View", "v", "", "void"), 420);
    }

    /**
     * Runs the click after the aspect. The activity hides the soft keyboard first, even when no
     * listener is set. The view id then picks one callback. Ids not listed are ignored.
     */
    public static final void onClick_aroundBody0(ConfEdit confEdit, View view, JoinPoint joinPoint) {
        Context context = confEdit.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }
        // A click whose id matches none of the listed rows, or one made while no listener is set,
        // ends after the keyboard is hidden.
        int id = view.getId();
        if (confEdit.listener != null) {
            if (id == ConfIdRes.conf_set_start_time_layout) {
                confEdit.listener.onStartTimeClick();
            } else if (id == ConfIdRes.conf_btn_one) {
                confEdit.listener.onSaveClick();
            } else if (id == ConfIdRes.conf_set_duration_layout) {
                confEdit.listener.onDurationClick();
            } else if (id == ConfIdRes.conf_repeat_meeting_layout) {
                confEdit.listener.onRepeatMeetingClick();
            } else if (id == ConfIdRes.conf_cycle_end_by_layout) {
                confEdit.listener.onCycleEndByClick();
            } else if (id == ConfIdRes.hwmconf_conf_media_type_btn) {
                confEdit.listener.onMediaTypeClick();
            } else if (id == ConfIdRes.hwmconf_participants) {
                confEdit.listener.onParticipantsClick();
            } else if (id == ConfIdRes.hwmconf_participants_add) {
                confEdit.listener.onParticipantsAddClick();
            } else if (id == ConfIdRes.hwmconf_advanced_settings) {
                confEdit.listener.onAdvancedSettingsClick();
            } else if (id == ConfIdRes.hwmconf_participants_allowed) {
                confEdit.listener.onParticipantsAllowedClick();
            } else if (id == ConfIdRes.hwmconf_waiting_room_question_mark) {
                confEdit.listener.onWaitingRoomHelpClick();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
