/*
 * Sends each check change of one Android switch to the listener held by a ConfSetting, tagged with
 * a fixed switch item. onCheckedChanged builds an AspectJ join point, packs it with its arguments
 * into a closure and hands both to UiHook, and the static isChecked does the forwarding. The
 * static block calls initSignature before any instance can fire, so makeJP never sees an unset
 * signature.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shared by all instances and assigned at class initialization.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Source of the listener, fetched through ConfSetting.getListener on every call.
     */
    public final ConfSetting outer;

    /**
     * Passed to onSwitchChanged to name which switch changed.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchCheckListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The Object[] follows the argument order of isChecked, with checked boxed.
            UiHook.getInstance().invokeWithLog(new SwitchCheckListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The original throwable reaches the caller of onCheckedChanged unchanged, whether
            // checked or unchecked.
            throw rethrow(thrown);
        }
    }

    public static final void isChecked(SwitchCheckListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // The listener must be set before the switch changes, since its return value is used
        // without a null check.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchCheckListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, attributed
        // to ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$13", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1007);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
