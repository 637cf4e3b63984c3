/*
 * Passes check changes of one Android switch on to the listener held by a ConfSetting, naming the
 * switch item set at construction. onCheckedChanged turns each event into an AspectJ join point
 * and closure for UiHook, and the static isChecked calls onSwitchChanged. initSignature runs in
 * the static block, so signature is ready before the first event.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchOptionListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shared descriptor, set once when the class loads.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * The listener comes from ConfSetting.getListener and is read again on every event.
     */
    public final ConfSetting outer;

    /**
     * Handed to the listener unchanged.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchOptionListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The array is ordered as isChecked's parameters, with checked boxed.
            UiHook.getInstance().invokeWithLog(new SwitchOptionListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables escape unwrapped to whoever triggered the check change.
            throw rethrow(thrown);
        }
    }

    public static final void isChecked(SwitchOptionListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // Relies on getListener returning a listener, since nothing checks for null.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchOptionListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, attributed
        // to ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$20", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1144);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
