/*
 * Builds a guest-password panel from one inflated layout: a switch that turns password protection
 * on or off, a numeric password field, a meeting-ID hint and a confirm button. The switch listener
 * and setIsOpenPwdState keep openPwdFlag and the visibility of the input area in step with each
 * other. A confirm click hides the keyboard and hands the typed text, together with that flag, to
 * the registered PwdSettingListener. setConfVmrPwd pre-fills the field and records the value in
 * pwdCache, and a GuestPwdHelper wraps the panel in a ComponentHelper that supplies its title.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.core.res.strings.ConfStringRes;
import app.core.conf.data.model.meeting.entity.PwdInfo;
import app.core.conf.data.util.ContextHolder;
import app.core.foundation.text.StringUtil;
import app.core.log.ConfLogger;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import client.core.ui.widget.component.ComponentHelper;
import unnamed.SelectionActionModeCallback;

import com.huawei.hwmsdk.enums.MeetingIdType;

public class ConfPwdSetting extends FrameLayout implements View.OnClickListener {
    public static final String TAG = ConfPwdSetting.class.getSimpleName();

    /**
     * Whether password protection is on. It starts true, is rewritten by the switch listener and
     * by setIsOpenPwdState, and is passed to onConfirm on each confirm click.
     */
    public Boolean openPwdFlag = true;
    public Switch openPwdSwitch;
    public EditText pwdInput;
    public TextView confirmBtn;
    public LinearLayout pwdLayout;
    public TextView confIdTips;
    public PwdSettingListener listener;
    /**
     * In this class it is written only by setConfVmrPwd, and only with values that were also put
     * into the input field.
     */
    public PwdInfo pwdCache = new PwdInfo();

    /**
     * Created during field initialisation, before any constructor body runs, so the helper holds
     * this view before initViews has inflated anything.
     */
    public ComponentHelper componentHelper = new GuestPwdHelper(this);

    public ConfPwdSetting(Context context) {
        super(context);
        initViews(context);
    }

    public ConfPwdSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfPwdSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ConfPwdSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Uses the application context's input service and the password field's window token, so the
     * keyboard is closed for whichever window holds the field. A null service is skipped rather
     * than dereferenced.
     */
    public final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) ContextHolder.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(pwdInput.getWindowToken(), 0);
        }
    }

    /**
     * The layout is inflated without attaching and then added, so it becomes this frame's child.
     * The button and switch are null-checked, but pwdInput is dereferenced at the end, so the
     * layout must contain the password field.
     */
    public final void initViews(Context context) {
        addView(LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_pwd_setting_layout,
            this, false));
        confirmBtn = findViewById(ConfIdRes.conf_btn_one);
        if (null != confirmBtn) {
            confirmBtn.setText(ConfStringRes.hwmconf_vmr_conf_pwd_confirm);
            confirmBtn.setOnClickListener(this);
        }

        pwdLayout = findViewById(ConfIdRes.input_vmr_conf_pwd_layout);
        pwdInput = findViewById(ConfIdRes.hwmconf_password_input);
        confIdTips = findViewById(ConfIdRes.vmr_conf_id_tips);

        openPwdSwitch = findViewById(ConfIdRes.hwmconf_open_password);
        if (null != openPwdSwitch) {
            openPwdSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
        }

        pwdInput.setCustomSelectionActionModeCallback(new SelectionActionModeCallback());
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * Only personal and cloud meeting types get a tip, each with its own template and the ID run
     * through formatNumber and trimmed. Any other type, including null, hides the tip.
     */
    public void showConfIdTips(String confId, MeetingIdType meetingIdType) {
        confIdTips.setVisibility(VISIBLE);
        if (meetingIdType == MeetingIdType.PERSONAL_MEETING_TYPE) {
            confIdTips.setText(String.format(ContextHolder.getResContext().getString(
                ConfStringRes.hwmconf_pwd_setting_personal_conf_tips), StringUtil.formatNumber(confId).trim()));
        } else if (meetingIdType == MeetingIdType.CLOUD_MEETING_TYPE) {
            confIdTips.setText(String.format(ContextHolder.getResContext().getString(
                ConfStringRes.hwmconf_pwd_setting_cloud_conf_tips), StringUtil.formatNumber(confId).trim()));
        } else {
            confIdTips.setVisibility(GONE);
        }
    }

    /**
     * Static nested class holding an explicit reference to the panel, so it reads and writes the
     * panel's public fields directly.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final ConfPwdSetting pwdSetting;

        public CheckedChangeListener(ConfPwdSetting pwdSetting) {
            this.pwdSetting = pwdSetting;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                pwdSetting.openPwdFlag = true;
                pwdSetting.pwdLayout.setVisibility(View.VISIBLE);
                // Puts the cursor after any existing text, then re-applies numeric-password input
                // so typed digits are masked each time protection is switched on.
                pwdSetting.pwdInput.setSelection(pwdSetting.pwdInput.getText().length());
                pwdSetting.pwdInput.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            } else {
                pwdSetting.openPwdFlag = false;
                pwdSetting.pwdLayout.setVisibility(View.GONE);
            }

            // Fires after openPwdFlag and the layout are updated, so the listener sees a matching
            // state. CompoundButton calls this listener only when setChecked actually changes the
            // state, and that includes programmatic calls.
            if (null != pwdSetting.listener) {
                pwdSetting.listener.onOpenPwdChanged(isChecked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener the click does nothing, and the keyboard stays open.
        if (null == listener) {
            return;
        }

        if (v.getId() == ConfIdRes.conf_btn_one) {
            ConfLogger.info(TAG, " userClick sure btn");

            hideSoftInput();
            // Sends the live field text, not pwdCache, so unsaved edits are what the listener
            // receives.
            listener.onConfirm(pwdInput.getText().toString(), openPwdFlag);
        }
    }

    /**
     * Null or empty input returns at once. A value equal to the localised "password closed" string
     * is not copied into the field or the cache, but the cursor is still moved to the end of the
     * current text.
     */
    public void setConfVmrPwd(String vmrPwd) {
        if (pwdInput == null || TextUtils.isEmpty(vmrPwd)) {
            return;
        }

        if (!"".equals(vmrPwd)
            && !ContextHolder.getResContext().getString(ConfStringRes.hwmconf_vmr_conf_pwd_close).equals(vmrPwd)) {
            pwdCache.setPwd(vmrPwd);
            pwdInput.setText(vmrPwd);
            if (listener != null) {
                listener.onPwdChanged(vmrPwd);
            }
        }
        pwdInput.setSelection(pwdInput.getText().length());
    }

    /**
     * Sets visibility and the flag directly. If the switch's state also changes, the checked
     * listener runs as well and reports onOpenPwdChanged. If the state is unchanged, only the
     * updates made here apply.
     */
    public void setIsOpenPwdState(boolean isOpenPwd) {
        if (isOpenPwd) {
            pwdLayout.setVisibility(View.VISIBLE);
        } else {
            pwdLayout.setVisibility(View.GONE);
        }
        openPwdSwitch.setChecked(isOpenPwd);
        openPwdFlag = isOpenPwd;
    }

    public void setListener(PwdSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Only toggles the switch. openPwdFlag and the layout follow through the checked listener, and
     * only when the state really changes.
     */
    public void setOpenPwdSwitchChecked(boolean checked) {
        if (openPwdSwitch != null) {
            openPwdSwitch.setChecked(checked);
        }
    }

    public interface PwdSettingListener {
        void onPwdChanged(String pwd);
        void onConfirm(String pwd, boolean isOpenPwd);
        void onOpenPwdChanged(boolean isOpenPwd);
    }

    /**
     * Inner class; the title is read from resources on every call.
     */
    public class GuestPwdHelper extends ComponentHelper {
        public GuestPwdHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ContextHolder.getResContext().getString(ConfStringRes.hwmconf_guest_password_setting);
        }
    }
}
