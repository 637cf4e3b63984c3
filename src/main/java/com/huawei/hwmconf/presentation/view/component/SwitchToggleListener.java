/*
 * Reports every check change of one Android switch to a ConfSetting's listener, together with the
 * switch item fixed at construction. onCheckedChanged wraps the event in an AspectJ join point and
 * closure for UiHook, and the static isChecked calls onSwitchChanged. The static initializer
 * assigns signature before the first event, so makeJP is never handed an unset descriptor.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned once at class load and shared by every instance.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Its listener is fetched through ConfSetting.getListener each time the switch changes.
     */
    public final ConfSetting outer;

    /**
     * Identifies this switch to the listener.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchToggleListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // Arguments fill the Object[] in the order isChecked declares them, with checked
            // boxed.
            UiHook.getInstance().invokeWithLog(new SwitchToggleListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes any throwable to the caller with its original type.
            throw rethrow(thrown);
        }
    }

    public static final void isChecked(SwitchToggleListener _this, CompoundButton compoundButton, boolean checked, JoinPoint joinPoint) {
        // getListener must not return null here, since its result is called directly.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, checked);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchToggleListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution in
        // ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$16", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1074);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
