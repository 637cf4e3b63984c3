/*
 * Passes each check change of one Android switch to a ConfSetting's listener together with a fixed
 * switch item. onCheckedChanged wraps the event in an AspectJ join point and closure and gives
 * them to UiHook, and the static isChecked does the forwarding. The static block runs
 * initSignature at class load, so signature is set before any instance reacts.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchFlagListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * One descriptor for all instances, assigned during class initialization.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Looked up through ConfSetting.getListener on every change rather than held directly.
     */
    public final ConfSetting outer;

    /**
     * Tells the listener which switch changed.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchFlagListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchFlagListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // Uses getListener's result without a null check, so a listener must exist when the switch
        // moves.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // Arguments go into the Object[] in the order isChecked declares them, with checked
            // boxed.
            UiHook.getInstance().invokeWithLog(new SwitchFlagListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The caller receives the original throwable, not a wrapped one.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchFlagListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, attributed
        // to ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$21", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1163);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
