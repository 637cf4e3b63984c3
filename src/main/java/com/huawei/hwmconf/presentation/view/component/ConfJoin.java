/*
 * Builds the join-meeting form from one layout: a meeting ID and nickname input, a join button, an
 * advanced-settings row, and camera and microphone switches. Clicks on the button and the row
 * reach onClick, which forwards them to the single ConfJoinListener. The two switches report
 * through separate listener objects, which read that same field through getListener each time they
 * fire. Callers set the listener with setListener and drive the button and switch states through
 * the setters, while TitleComponentHelper supplies the component's title.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.app.conf.R;
import unnamed.AppContextHolder;
import client.core.ui.widget.component.ComponentHelper;
import com.huawei.hwmconf.presentation.view.JoinConfInputLayout;

public class ConfJoin extends FrameLayout implements View.OnClickListener
{
    private JoinConfInputLayout joinConfInputLayout;

    private RelativeLayout advancedSettingsLayout;

    private Switch cameraSwitch;

    private Switch micSwitch;

    private TextView joinConfButton;

    /**
     * Read when each event happens rather than captured earlier, so a listener set after
     * construction, or a replacement, is the one called; while it is null, events are dropped.
     */
    private ConfJoinListener listener;

    private ComponentHelper componentHelper;

    /**
     * Unlike the other constructors, this one never calls initViews, so no layout is inflated and
     * the child-view fields stay null; the null-checked setters then do nothing.
     */
    public ConfJoin(Context context)
    {
        super(context);
        componentHelper = new TitleComponentHelper(this);
    }

    public ConfJoin(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        componentHelper = new TitleComponentHelper(this);
        initViews(context);
    }

    public ConfJoin(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        componentHelper = new TitleComponentHelper(this);
        initViews(context);
    }

    public ConfJoin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        componentHelper = new TitleComponentHelper(this);
        initViews(context);
    }

    // Gives the switch listeners access to the current listener.
    public static ConfJoinListener getListener(ConfJoin confJoin)
    {
        return confJoin.listener;
    }

    private void initViews(Context context)
    {
        // Inflating with attachToRoot false returns the layout's own root, which addView then
        // attaches, so the findViewById calls below search inside it.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_join_layout, this, false));
        joinConfInputLayout = (JoinConfInputLayout) findViewById(R.id.hwmconf_joinconf_input_layout);

        joinConfButton = (TextView) findViewById(R.id.conf_btn_one);
        // The join button starts disabled, and callers enable it through setJoinConfBtnEnable.
        joinConfButton.setEnabled(false);
        if (null != joinConfButton)
        {
            joinConfButton.setOnClickListener(this);
            joinConfButton.setText(R.string.hwmconf_join_conference_title_fixed);
        }

        advancedSettingsLayout = (RelativeLayout)findViewById(R.id.hwmconf_advanced_settings);
        if (null != advancedSettingsLayout)
        {
            advancedSettingsLayout.setOnClickListener(this);
        }
        cameraSwitch = (Switch) findViewById(R.id.hwmconf_camera_switch);
        cameraSwitch.setOnCheckedChangeListener(new ConfJoinCameraSwitchListener(this));
        micSwitch = (Switch) findViewById(R.id.hwmconf_mic_switch);
        micSwitch.setOnCheckedChangeListener(new ConfJoinMicSwitchListener(this));
    }

    public ComponentHelper getComponentHelper()
    {
        return componentHelper;
    }
    public JoinConfInputLayout getJoinConfInputLayout()
    {
        return joinConfInputLayout;
    }

    public void setJoinConfBtnEnable(boolean enable)
    {
        if (null != joinConfButton)
        {
            joinConfButton.setEnabled(enable);
        }
    }

    /**
     * CompoundButton calls its change listener when setChecked really changes the state, so this
     * also reaches onCameraChecked; setting the value it already has fires nothing.
     */
    public void setCameraSwitchChecked(boolean checked)
    {
        if (null != cameraSwitch)
        {
            cameraSwitch.setChecked(checked);
        }
    }

    public void setMicSwitchChecked(boolean checked)
    {
        if (null != micSwitch)
        {
            micSwitch.setChecked(checked);
        }
    }

    public void setListener(ConfJoinListener confJoinListener)
    {
        this.listener = confJoinListener;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.hwmconf_advanced_settings)
        {
            if (null != listener)
            {
                listener.onAdvancedSettings();
            }
        }
        else if (id == R.id.conf_btn_one)
        {
            if (null != listener)
            {
                // Passes the current ID and nickname text as they are, with no check here, so
                // whether empty input can be sent depends on when the button is enabled.
                listener.onJoinConference(joinConfInputLayout.getConfIdText(), joinConfInputLayout.getConfNickNameText());
            }
        }
    }

    public interface ConfJoinListener
    {
        void onAdvancedSettings();

        void onCameraChecked(boolean checked);

        void onMicChecked(boolean checked);

        void onJoinConference(String confId, String nickName);
    }

    /**
     * This is a non-static inner class, so each helper holds its ConfJoin; the title comes from a
     * fixed string resource and is not read from the view.
     */
    public class TitleComponentHelper extends ComponentHelper
    {
        public TitleComponentHelper(View componentView)
        {
            super(componentView);
        }

        @Override
        public String getTitle()
        {
            return AppContextHolder.getResources().getString(R.string.hwmconf_join_conference_title_fixed);
        }
    }
}
