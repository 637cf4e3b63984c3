/*
 * Sends the check changes of one Android switch to the listener held by a ConfSetting, along with
 * the switch item given at construction. onCheckedChanged creates an AspectJ join point, packs it
 * with its arguments into a closure and passes both to UiHook; the static isChecked calls
 * onSwitchChanged. Because the static block sets signature at class load, makeJP always has a
 * descriptor.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchModeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shared by all instances and written once by initSignature.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Its listener is fetched via ConfSetting.getListener on each change.
     */
    public final ConfSetting outer;

    /**
     * Passed as-is so the listener knows which switch moved.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchModeListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The Object[] follows isChecked's parameter order, with checked boxed to an object.
            UiHook.getInstance().invokeWithLog(new SwitchModeListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The thrown object reaches the caller unchanged, checked or not.
            throw rethrow(thrown);
        }
    }

    public static final void isChecked(SwitchModeListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // No null check is made, so the listener must be set before the switch changes.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchModeListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, attributed
        // to ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$22", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1177);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
