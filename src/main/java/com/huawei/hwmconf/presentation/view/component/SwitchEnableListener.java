/*
 * Forwards check changes from one Android switch to the listener held by a ConfSetting, along with
 * the switch item fixed at construction. onCheckedChanged wraps each event in an AspectJ join
 * point and closure and passes them to UiHook; the static isChecked makes the call to
 * onSwitchChanged. Class initialization runs initSignature, so the shared signature exists before
 * the first event.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchEnableListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once in the static block and shared by every instance's makeJP call.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * The listener is read from it through ConfSetting.getListener at each change.
     */
    public final ConfSetting outer;

    /**
     * Handed to onSwitchChanged unchanged.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchEnableListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The Object[] keeps the parameter order of isChecked, and booleanObject boxes checked
            // so it fits.
            UiHook.getInstance().invokeWithLog(new SwitchEnableListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows the caught throwable as is, so callers see the original type.
            throw rethrow(thrown);
        }
    }

    public static final void isChecked(SwitchEnableListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // Assumes a listener is present; getListener's result is used directly.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchEnableListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, with
        // ConfSetting.java as its source.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$2", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 277);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
