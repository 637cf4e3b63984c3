package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import unnamed.JoinPointFactory;
import unnamed.JoinPointInfo;
import unnamed.ListenerAspect;
import unnamed.SwitchCheckListenerClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Passes checked changes of one ConfSettingSwitch to the ConfSetting's listener, inside
 * ListenerAspect.
 */
public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPointInfo.StaticInfo signature;

    public final ConfSetting outer;

    public final ConfSettingSwitch switchItem;

    public SwitchCheckListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPointInfo joinPoint = JoinPointFactory.makeJoinPointTwoArgs(signature, this, this, buttonView, Conversions.booleanObject(checked));
            ListenerAspect.getInstance().aroundCheckedChanged(new SwitchCheckListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; its RuntimeException type only lets this compile as a throw
            // of the original throwable.
            throw rethrow(thrown);
        }
    }

    /**
     * Fetches the listener on each call, so a listener set later is used; it must not be null.
     */
    public static final void isChecked(SwitchCheckListener _this, CompoundButton buttonView, boolean isChecked, JoinPointInfo joinPoint) {
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
    }

    public static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("ConfSetting.java", SwitchCheckListener.class);
        signature = factory.makeStaticInfo("method-execution", factory.makeMethodSignature("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$13", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1007);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Fills signature before any instance can receive a callback.
        initSignature();
    }
}
