/*
 * A composite view for joining a conference anonymously. It inflates its layout and wires the join
 * button and the camera and microphone switches to listeners in this package. A click on the join
 * button is routed through a join point and a JoinClickClosure, and handleClick then sends the
 * typed conference ID to JoinConfListener.onJoinConfId. The switches report through the listener's
 * camera and mic methods, and JoinScanHelper shows or hides the scan icon according to
 * scanVisible.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import client.core.ui.widget.component.ComponentHelper;
import app.core.res.strings.ConfStringRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.hwmconf.presentation.view.JoinConfInputLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfAnonymousJoin extends FrameLayout implements View.OnClickListener {

    public static JoinPoint.StaticPart joinPoint = null;

    public interface JoinConfListener {
        void onJoinConfId(String confId);

        void onCameraSwitchChanged(boolean isOn);

        void onMicSwitchChanged(boolean isOn);
    }

    public JoinConfListener listener;

    public JoinConfInputLayout joinConfInputLayout;

    public boolean scanVisible = true;

    public TextView joinConfBtn;

    public Switch micSwitch;

    public Switch cameraSwitch;

    /**
     * The field initializer runs before any constructor body, so the helper exists before
     * inflation; as an inner class it reads this view's scanVisible, which starts true.
     */
    public ComponentHelper componentHelper = new JoinScanHelper(this);

    public ConfAnonymousJoin(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ConfAnonymousJoin(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ConfAnonymousJoin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public ConfAnonymousJoin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent while not attaching lets the inflated root get FrameLayout
        // layout params; addView then attaches it explicitly.
        addView(inflater.inflate(ConfLayoutRes.hwmconf_anonymous_join_layout, this, false));
        this.joinConfInputLayout = findViewById(ConfIdRes.hwmconf_anonymousjoinconf_input_layout);
        initViews();
    }

    public final void initViews() {
        joinConfBtn = findViewById(ConfIdRes.conf_btn_one);
        if (joinConfBtn != null) {
            // The button starts disabled, so joining stays impossible until
            // setJoinConfBtnEnable(true) is called.
            joinConfBtn.setEnabled(false);
            joinConfBtn.setOnClickListener(this);
            joinConfBtn.setText(ConfStringRes.hwmconf_join_conference_fixed);
        }

        cameraSwitch = findViewById(ConfIdRes.hwmconf_camera_switch);
        // Unlike the join button, the switches are not null-checked, so the layout must contain
        // both IDs or inflation ends in a NullPointerException.
        cameraSwitch.setOnCheckedChangeListener(new ConfAnonymousJoin$CameraSwitchListener(this));

        micSwitch = findViewById(ConfIdRes.hwmconf_mic_switch);
        micSwitch.setOnCheckedChangeListener(new ConfAnonymousJoin$MicSwitchListener(this));
    }

    public void setListener(JoinConfListener listener) {
        this.listener = listener;
    }

    public ComponentHelper getComponentHelper() {
        return this.componentHelper;
    }

    public JoinConfInputLayout getJoinConfInputLayout() {
        return this.joinConfInputLayout;
    }

    public void setJoinConfBtnEnable(boolean enable) {
        if (joinConfBtn != null) {
            joinConfBtn.setEnabled(enable);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            UiHook.getInstance().invokeWithLog(new JoinClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(ConfAnonymousJoin confAnonymousJoin, View v, JoinPoint joinPoint) {
        // Only the join button's ID triggers a join; any other view reaching onClick is ignored.
        if (v.getId() == ConfIdRes.conf_btn_one) {
            if (confAnonymousJoin.listener != null) {
                // joinConfInputLayout is used without a null check, so it must have been found
                // during inflateLayout.
                String confId = confAnonymousJoin.joinConfInputLayout.getConfIdText();
                confAnonymousJoin.listener.onJoinConfId(confId);
            }
        }
    }

    /**
     * 打开摄像头
     *
     * @param open true 打开摄像头
     */
    public void setCameraSwitchChecked(boolean open) {
        if (cameraSwitch != null) {
            // CompoundButton calls its change listener only when the state actually changes, so
            // setting a new value here also reaches JoinConfListener.onCameraSwitchChanged.
            cameraSwitch.setChecked(open);
        }
    }

    /**
     * 打开麦克风
     *
     * @param open true 打开麦克风
     */
    public void setMicSwitchChecked(boolean open) {
        if (micSwitch != null) {
            // As with the camera, changing the state from code also notifies onMicSwitchChanged.
            micSwitch.setChecked(open);
        }
    }

    public void setScanBtnVisibility(int scanVisible) {
        // View.VISIBLE is 0, so VISIBLE gives true, while INVISIBLE (4) or GONE (8) gives false.
        this.scanVisible = (scanVisible == 0);

        componentHelper.updateRightIcon();
    }

    public class JoinScanHelper extends ComponentHelper {
        public JoinScanHelper(View targetView) {
            super(targetView);
        }

        @Override
        public int getRightIconRes() {
            if (scanVisible) {
                return ConfDrawableRes.hwmconf_title_scan;
            } else {
                // 0 is Android's null resource ID, meaning no right icon.
                return 0;
            }
        }

        @Override
        public String getTitle() {
            return "";
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ConfAnonymousJoin.java", ConfAnonymousJoin.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfAnonymousJoin", "android.view.View", "v", "", "void"), 87);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Static initializers run in textual order, so the null initializer of joinPoint runs
        // first and this block then sets it; moving the block above that field would leave
        // joinPoint null.
        initJoinPoints();
    }
}
