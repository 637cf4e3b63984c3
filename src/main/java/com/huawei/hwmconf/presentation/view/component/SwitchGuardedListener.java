package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import unnamed.JoinPointFactory;
import unnamed.JoinPointInfo;
import unnamed.ListenerAspect;
import unnamed.SwitchGuardedListenerClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Forwards checked changes of one ConfSettingSwitch to the ConfSetting listener, if one is set,
 * through ListenerAspect.
 */
public class SwitchGuardedListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPointInfo.StaticInfo signature;

    public final ConfSetting outer;

    public final ConfSettingSwitch switchItem;

    public SwitchGuardedListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchGuardedListener _this, CompoundButton buttonView, boolean isChecked, JoinPointInfo joinPoint) {
        // With no listener the change is dropped silently; the switch itself still shows the new
        // state.
        if (ConfSetting.getListener(_this.outer) != null) {
            ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
        }
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPointInfo joinPoint = JoinPointFactory.makeJoinPointTwoArgs(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The arguments are in the parameter order of isChecked.
            ListenerAspect.getInstance().aroundCheckedChanged(new SwitchGuardedListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // The caught throwable propagates unwrapped and keeps its type.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("ConfSetting.java", SwitchGuardedListener.class);
        signature = factory.makeStaticInfo("method-execution", factory.makeMethodSignature("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$3", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 291);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // signature is set at class load, before any callback.
        initSignature();
    }
}
