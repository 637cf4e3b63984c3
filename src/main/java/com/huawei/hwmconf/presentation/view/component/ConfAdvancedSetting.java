/*
 * A FrameLayout that inflates the advanced meeting settings layout, looks up its rows and
 * switches, and offers null-guarded setters that callers use to show, hide, check or enable them.
 * User actions leave the view through a single ConfAdvancedSettingListener. Each switch gets its
 * own OnCheckedChangeListener class that reads that listener through getListener. Row clicks go
 * through onClick, which hands UiHook a closure whose arguments match onClickBody, and onClickBody
 * dispatches on the clicked view's id. Every constructor creates the AdvancedSettingHelper and
 * runs initView, so the view fields are looked up before a caller can use them. Events that arrive
 * before setListener is called are dropped.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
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

import common.modules.conf.presentation.aspect.closure.ConfAdvancedSettingClickClosure;
import app.core.conf.data.util.ContextHolder;
import core.base.uires.ConfColorRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import app.core.res.strings.ConfStringRes;
import client.core.ui.widget.component.ComponentHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfAdvancedSetting extends FrameLayout implements View.OnClickListener {

    /**
     * Static part for onClick, made in the static initializer so it exists before any instance
     * handles a click.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    public LinearLayout localSettingLayout;

    public LinearLayout confSettingLayout;

    public RelativeLayout cameraLayout;

    public RelativeLayout micLayout;

    public Switch recordSwitch;

    public RelativeLayout smsLayout;

    public Switch smsSwitch;

    public RelativeLayout mailLayout;

    public Switch mailSwitch;

    public RelativeLayout emailCalendarLayout;

    public Switch emailCalendarSwitch;

    public Switch cameraSwitch;

    public Switch micSwitch;

    public LinearLayout recordLayout;

    public TextView selectedTimeZone;

    public RelativeLayout timeZoneLayout;

    public View timeZoneEnterButton;

    public LinearLayout preMindLayout;

    public TextView selectedPreMindDays;

    public View preMindEnterButton;

    public Switch joinBeforeHostSwitch;

    public LinearLayout joinBeforeHostSettingLayout;

    public TextView selectedJoinBeforeHostTime;

    public RelativeLayout beforeJoinTimeArea;

    public View joinBeforeHostSelectButton;

    public Button joinBeforeHostHelpButton;

    public RelativeLayout changeVmrLayout;

    /**
     * Created with this view as its content view; its title comes from
     * AdvancedSettingHelper.getTitle.
     */
    public ComponentHelper componentHelper;

    /**
     * Null until setListener is called; onClickBody and each switch listener check it per event
     * and skip the callback while it is null.
     */
    public ConfAdvancedSettingListener listener;

    static {
        initStaticPart();
    }

    public ConfAdvancedSetting(Context context) {
        super(context);
        // All four constructors repeat these two steps in this order, whichever super constructor
        // they call.
        componentHelper = new AdvancedSettingHelper(this);
        initView(context);
    }

    public ConfAdvancedSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        componentHelper = new AdvancedSettingHelper(this);
        initView(context);
    }

    public ConfAdvancedSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        componentHelper = new AdvancedSettingHelper(this);
        initView(context);
    }

    public ConfAdvancedSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        componentHelper = new AdvancedSettingHelper(this);
        initView(context);
    }

    /**
     * Builds the join point static part used when weaving onClick.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("ConfAdvancedSetting.java", ConfAdvancedSetting.class);
        // Describes a public void onClick(View v) of this class; the modifier string "1" is the
        // public bit of java.lang.reflect.Modifier.
        joinPointStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting",
                "android.view.View", "v", "", "void"), 260);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is inflated unattached and then added, so it becomes a child of this
        // FrameLayout and the findViewById calls below search inside it.
        View rootView = inflater.inflate(ConfLayoutRes.hwmconf_advanced_setting_layout, this, false);
        addView(rootView);

        selectedTimeZone = findViewById(ConfIdRes.conf_selected_time_zone);
        // These two calls must stay ahead of the pre-mind block, which reads mailSwitch and
        // smsSwitch to choose that row's visibility.
        initCameraAndMicSwitches();
        initNotifySwitches();

        recordLayout = findViewById(ConfIdRes.conf_record_layout);
        recordSwitch = findViewById(ConfIdRes.hwmconf_conf_auto_record_switch);
        recordSwitch.setOnCheckedChangeListener(new RecordSwitchListener(this));
        // The record switch also clicks through this view, but no branch in onClickBody tests its
        // id, so those clicks give no callback; its state changes go through RecordSwitchListener
        // instead.
        if (recordSwitch != null) {
            recordSwitch.setOnClickListener(this);
        }

        localSettingLayout = findViewById(ConfIdRes.conf_include_local_include_setting);
        confSettingLayout = findViewById(ConfIdRes.conf_include_conf_meeting_setting);

        // 设置时区
        timeZoneLayout = findViewById(ConfIdRes.hwmconf_confadvancesetting_time_zone);
        timeZoneEnterButton = findViewById(ConfIdRes.conf_set_time_zone_enter_sub_page_btn);
        if (timeZoneLayout != null) {
            timeZoneLayout.setOnClickListener(this);
        }

        // 设置会前提醒
        selectedPreMindDays = findViewById(ConfIdRes.conf_pre_mind);
        // Shows the default pre-mind text from the app context's strings until a caller passes
        // another to setSelectedPreMindDays.
        setSelectedPreMindDays(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_recurring_no_notice));
        preMindLayout = findViewById(ConfIdRes.hwmconf_confadvancesetting_premind_days);
        preMindEnterButton = findViewById(ConfIdRes.conf_pre_mind_enter_sub_page_btn);
        if (preMindLayout != null) {
            preMindLayout.setOnClickListener(this);
            // Visibility is chosen once from the switch states at inflate time, and later toggles
            // do not change it here; callers use setPreMindAreaVisibility. Example: mail unchecked
            // and SMS checked gives VISIBLE.
            if (mailSwitch.isChecked() || smsSwitch.isChecked()) {
                preMindLayout.setVisibility(VISIBLE);
            } else {
                preMindLayout.setVisibility(GONE);
            }
        }

        initJoinBeforeHostSwitches();
    }

    public final void initCameraAndMicSwitches() {
        cameraLayout = findViewById(ConfIdRes.conf_switch_camera_layout);
        cameraSwitch = findViewById(ConfIdRes.hwmconf_camera_switch);
        // Each switch keeps its own listener object holding this view, so its callback reaches
        // whichever listener is set when the event fires.
        cameraSwitch.setOnCheckedChangeListener(new CameraSwitchListener(this));

        micLayout = findViewById(ConfIdRes.conf_switch_mic_layout);
        micSwitch = findViewById(ConfIdRes.hwmconf_mic_switch);
        micSwitch.setOnCheckedChangeListener(new MicSwitchListener(this));
    }

    public final void initJoinBeforeHostSwitches() {
        joinBeforeHostSwitch = findViewById(ConfIdRes.hwmconf_allow_join_before_host);
        joinBeforeHostSwitch.setOnCheckedChangeListener(new JoinBeforeHostSwitchListener(this));
        if (joinBeforeHostSwitch != null) {
            joinBeforeHostSwitch.setOnClickListener(this);
        }

        selectedJoinBeforeHostTime = findViewById(ConfIdRes.hwmconf_confadvancesetting_selected_time_joinbeforehost);
        // Default text shown until a caller passes another to setSelectedTimeJoinBeforeHost.
        setSelectedTimeJoinBeforeHost(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_joinbeforehost_anytime));

        beforeJoinTimeArea = findViewById(ConfIdRes.hwmconf_advance_join_conf_time);
        if (beforeJoinTimeArea != null) {
            beforeJoinTimeArea.setOnClickListener(this);
            // As with the pre-mind row, the time row follows the switch only at inflate time;
            // setBeforeJoinTimeAreaVisibility changes it afterwards.
            if (joinBeforeHostSwitch.isChecked()) {
                beforeJoinTimeArea.setVisibility(VISIBLE);
            } else {
                beforeJoinTimeArea.setVisibility(GONE);
            }
        }
        joinBeforeHostSelectButton = findViewById(ConfIdRes.hwmconf_confadvancesetting_select_time_joinbeforehost_btn);
        joinBeforeHostHelpButton = findViewById(ConfIdRes.hwmconf_confadvancesetting_time_select_joinbeforehost_help);
        if (joinBeforeHostHelpButton != null) {
            joinBeforeHostHelpButton.setOnClickListener(this);
        }
        // These two containers are only looked up here;
        // setChangeVmrAllowGuestStartConfTipsVisibility and
        // setSettingJoinBeforeHostLayoutVisibility toggle them later.
        changeVmrLayout = findViewById(ConfIdRes.hwmconf_confadvancesetting_fixedid_switch_change_layout);
        joinBeforeHostSettingLayout = findViewById(ConfIdRes.hwmconf_confadvancesetting_joinbeforehost);
    }

    public final void initNotifySwitches() {
        mailLayout = findViewById(ConfIdRes.conf_mail_layout);
        mailSwitch = findViewById(ConfIdRes.hwmconf_confadvancesetting_email_notify);
        mailSwitch.setOnCheckedChangeListener(new MailSwitchListener(this));

        smsLayout = findViewById(ConfIdRes.conf_sms_layout);
        smsSwitch = findViewById(ConfIdRes.hwmconf_confadvancesetting_sms_notify);
        smsSwitch.setOnCheckedChangeListener(new SmsSwitchListener(this));

        emailCalendarLayout = findViewById(ConfIdRes.conf_email_calendar_layout);
        emailCalendarSwitch = findViewById(ConfIdRes.hwmconf_confadvancesetting_email_calendar);
        emailCalendarSwitch.setOnCheckedChangeListener(new EmailCalendarSwitchListener(this));
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    public void setListener(ConfAdvancedSettingListener listener) {
        this.listener = listener;
    }

    /**
     * The switch listener classes call this on each event; it returns null while no listener is
     * set.
     */
    public static ConfAdvancedSettingListener getListener(ConfAdvancedSetting setting) {
        return setting.listener;
    }

    public void setLocalSettingVisibility(int visibility) {
        // Like the other setters below, this does nothing when the view was not found in the
        // inflated layout.
        if (localSettingLayout != null) {
            localSettingLayout.setVisibility(visibility);
        }
    }

    public void setConfSettingVisibility(int visibility) {
        if (confSettingLayout != null) {
            confSettingLayout.setVisibility(visibility);
        }
    }

    /**
     * 显示隐藏会议内录制、短信提醒、邮件提醒、设置时区布局区域。
     */
    public void setNotificationAreasVisibility(boolean recordVisible, boolean smsVisible, boolean mailVisible,
        boolean emailCalendarVisible, boolean timeZoneVisible) {
        if (recordLayout != null) {
            recordLayout.setVisibility(recordVisible ? VISIBLE : GONE);
        }
        if (smsLayout != null) {
            smsLayout.setVisibility(smsVisible ? VISIBLE : GONE);
        }
        if (mailLayout != null) {
            mailLayout.setVisibility(mailVisible ? VISIBLE : GONE);
        }
        if (emailCalendarLayout != null) {
            emailCalendarLayout.setVisibility(emailCalendarVisible ? VISIBLE : GONE);
        }
        if (timeZoneLayout != null) {
            timeZoneLayout.setVisibility(timeZoneVisible ? VISIBLE : GONE);
        }
        // The parent section is hidden only when all five flags are false. Example: (false, false,
        // false, false, true) leaves only the time zone row shown, and the section stays VISIBLE.
        if (confSettingLayout != null) {
            confSettingLayout.setVisibility(
                !(recordVisible || smsVisible || mailVisible || emailCalendarVisible || timeZoneVisible)
                ? GONE : VISIBLE);
        }
    }

    /**
     * 显示隐藏开启相机、开启麦克风布局区域.
     */
    public void setCameraAndMicAreasVisibility(boolean cameraVisible, boolean micVisible) {
        if (cameraLayout != null) {
            cameraLayout.setVisibility(cameraVisible ? VISIBLE : GONE);
        }
        if (micLayout != null) {
            micLayout.setVisibility(micVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Switch.setChecked notifies its OnCheckedChangeListener when the state actually changes, so
     * calling this also reaches onCameraSwitchChanged through CameraSwitchListener; the other
     * setChecked setters behave the same way for their switches.
     */
    public void setCameraSwitchChecked(boolean isChecked) {
        if (cameraSwitch != null) {
            cameraSwitch.setChecked(isChecked);
        }
    }

    public void setMicSwitchChecked(boolean isChecked) {
        if (micSwitch != null) {
            micSwitch.setChecked(isChecked);
        }
    }
    public void setRecordSwitchChecked(boolean isChecked) {
        if (recordSwitch != null) {
            recordSwitch.setChecked(isChecked);
        }
    }

    public void setSmsSwitchChecked(boolean isChecked) {
        if (smsSwitch != null) {
            smsSwitch.setChecked(isChecked);
        }
    }

    public void setSmsSwitchEnable(boolean isEnable) {
        if (smsSwitch != null) {
            smsSwitch.setEnabled(isEnable);
        }
    }

    public void setMailSwitchEnable(boolean isEnable) {
        if (mailSwitch != null) {
            mailSwitch.setEnabled(isEnable);
        }
    }

    public void setMailSwitchChecked(boolean isChecked) {
        if (mailSwitch != null) {
            mailSwitch.setChecked(isChecked);
        }
    }

    public void setEmailCalendarEnable(boolean isEnable) {
        if (emailCalendarSwitch != null) {
            emailCalendarSwitch.setEnabled(isEnable);
        }
    }

    public void setEmailCalendarChecked(boolean isChecked) {
        if (emailCalendarSwitch != null) {
            emailCalendarSwitch.setChecked(isChecked);
        }
    }

    public void setJoinBeforHostSwitchChecked(boolean isChecked) {
        if (joinBeforeHostSwitch != null) {
            joinBeforeHostSwitch.setChecked(isChecked);
        }
    }

    /**
     * 刷新开关状态
     */
    public void refreshSwitchEnabledState() {
        if (mailSwitch != null) {
            // Enablement is the inverse of the checked state: a checked switch is disabled and an
            // unchecked one enabled. Example: mail checked and SMS unchecked leaves mail disabled
            // and SMS enabled. Only these three switches are touched.
            mailSwitch.setEnabled(!mailSwitch.isChecked());
        }
        if (smsSwitch != null) {
            smsSwitch.setEnabled(!smsSwitch.isChecked());
        }
        if (emailCalendarSwitch != null) {
            emailCalendarSwitch.setEnabled(!emailCalendarSwitch.isChecked());
        }
    }

    public void setSelectedTimeZone(String time) {
        if (selectedTimeZone != null) {
            selectedTimeZone.setText(time);
        }
    }

    public void setSelectedPreMindDays(String days) {
        if (selectedPreMindDays != null) {
            selectedPreMindDays.setText(days);
        }
    }

    public void setPreMindAreaVisibility(int visibility) {
        if (preMindLayout != null) {
            preMindLayout.setVisibility(visibility);
        }
    }

    public void setRecordAreaVisibility(int visibility) {
        if (recordLayout != null) {
            recordLayout.setVisibility(visibility);
        }
    }

    public void setPreMindAreaClickable(boolean isClickable) {
        if (preMindLayout != null) {
            preMindLayout.setClickable(isClickable);
            // INVISIBLE rather than GONE keeps the arrow's space, so the row does not reflow when
            // it stops being clickable.
            preMindEnterButton.setVisibility(isClickable ? VISIBLE : INVISIBLE);
        }
    }

    public void setTimeZoneAreaClickable(boolean isClickable) {
        if (timeZoneLayout != null) {
            timeZoneLayout.setClickable(isClickable);
            timeZoneEnterButton.setVisibility(isClickable ? VISIBLE : INVISIBLE);
            // The row's background changes with clickability, along with the enter arrow.
            timeZoneLayout.setBackgroundResource(isClickable ? ConfDrawableRes.hwmconf_background_five : ConfColorRes.hwmconf_white);
        }
    }

    public void setSettingJoinBeforeHostLayoutVisibility(int visibility) {
        if (joinBeforeHostSettingLayout != null) {
            joinBeforeHostSettingLayout.setVisibility(visibility);
        }
    }

    public void setChangeVmrAllowGuestStartConfTipsVisibility(int visibility) {
        if (changeVmrLayout != null) {
            changeVmrLayout.setVisibility(visibility);
        }
    }

    public void setBeforeJoinTimeAreaVisibility(int visibility) {
        if (beforeJoinTimeArea != null) {
            beforeJoinTimeArea.setVisibility(visibility);
        }
    }

    public void setSelectedTimeJoinBeforeHost(String time) {
        if (selectedJoinBeforeHostTime != null) {
            selectedJoinBeforeHostTime.setText(time);
        }
    }

    /**
     * Click handling body, invoked through the aspect's around advice.
     */
    public static final void onClickBody(ConfAdvancedSetting setting, View v, JoinPoint joinPoint) {
        // Clicks that arrive before setListener is called are dropped here.
        if (setting.listener == null) {
            return;
        }
        // Ids not matched below, such as the record and join-before-host switches that also click
        // through this view, produce no callback.
        int viewId = v.getId();
        if (viewId == ConfIdRes.hwmconf_confadvancesetting_time_zone) {
            setting.listener.onTimeZoneClick();
        } else if (viewId == ConfIdRes.hwmconf_confadvancesetting_premind_days) {
            setting.listener.onPreMindDaysClick();
        } else if (viewId == ConfIdRes.hwmconf_advance_join_conf_time) {
            setting.listener.onJoinBeforeHostTimeClick();
        } else if (viewId == ConfIdRes.hwmconf_confadvancesetting_time_select_joinbeforehost_help) {
            setting.listener.onJoinBeforeHostHelpClick();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            UiHook aspect = UiHook.getInstance();
            // The order this, v, joinPoint matches onClickBody's parameters and must stay in step
            // with it.
            Object[] args = {this, v, joinPoint};
            aspect.invokeWithLog(new ConfAdvancedSettingClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping; the RuntimeException return type only lets callers
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

/**
 * Callbacks to the host of this view. The four click methods come from onClickBody. Each switch
 * method comes from its own listener class with the new checked state. None is called while no
 * listener is set.
 */
public interface ConfAdvancedSettingListener {

        void onTimeZoneClick();

        void onPreMindDaysClick();

        void onCameraSwitchChanged(boolean isChecked);

        void onMicSwitchChanged(boolean isChecked);

        void onRecordSwitchChanged(boolean isChecked);

        void onSmsSwitchChanged(boolean isChecked);

        void onMailSwitchChanged(boolean isChecked);

        void onJoinBeforeHostSwitchChanged(boolean isChecked);

        void onJoinBeforeHostHelpClick();

        void onJoinBeforeHostTimeClick();

        /**
         * 日历邮件提醒开关变化通知
         */
        void onEmailCalendarSwitchChanged(boolean isChecked);
    }

    /**
     * As an inner class, each helper is bound to its enclosing ConfAdvancedSetting; it supplies
     * the helper's title.
     */
    public class AdvancedSettingHelper extends ComponentHelper {

        public AdvancedSettingHelper(View contentView) {
            super(contentView);
        }

        @Override
        public String getTitle() {
            // Read from the app context on each call rather than cached.
            return ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_advanced_settings);
        }
    }
}
