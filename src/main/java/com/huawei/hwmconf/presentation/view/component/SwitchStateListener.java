/*
 * Forwards check changes from one Android switch to a ConfSetting's listener along with a fixed
 * switch item. onCheckedChanged creates an AspectJ join point and a closure carrying its arguments
 * and hands them to UiHook, and the static isChecked does the forwarding. The static block sets
 * signature at class load, before any instance can fire.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchStateListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * One descriptor shared by all instances and filled in at class initialization.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Looked up through ConfSetting.getListener on each event to reach the listener.
     */
    public final ConfSetting outer;

    /**
     * Tells onSwitchChanged which switch is reporting.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchStateListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchStateListener _this, CompoundButton compoundButton, boolean checked, JoinPoint joinPoint) {
        // The listener is used without a null check, so it must be set beforehand.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, checked);
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The Object[] mirrors isChecked's parameter order, with checked boxed.
            UiHook.getInstance().invokeWithLog(new SwitchStateListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The caller gets the thrown object exactly as it was thrown.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchStateListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, attributed
        // to ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$15", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1042);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
