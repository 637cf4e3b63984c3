/*
 * Forwards each check change of one Android switch to a ConfSetting's listener, tagged with a
 * fixed switch item. onCheckedChanged wraps the event in an AspectJ join point and closure and
 * hands them to UiHook, and the static isChecked does the forwarding. The static initializer
 * assigns signature before any instance can handle an event.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchMuteListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Descriptor for every instance, assigned at class initialization.
     */
    public static JoinPoint.StaticPart signature;
    /**
     * Read through ConfSetting.getListener at every change to find the current listener.
     */
    public final ConfSetting outer;
    /**
     * Identifies the changed switch to onSwitchChanged.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchMuteListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The Object[] order matches the parameters of isChecked, and checked is boxed to fit
            // it.
            UiHook.getInstance().invokeWithLog(new SwitchMuteListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows the original throwable, so the caller sees its real type.
            throw rethrow(thrown);
        }
    }

    public static final void isChecked(SwitchMuteListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // Expects a listener to be present, since the lookup result is used without a null check.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchMuteListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, with
        // ConfSetting.java as its source.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 259);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
