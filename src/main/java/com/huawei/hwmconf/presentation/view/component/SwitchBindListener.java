/*
 * Passes each check change of one Android switch on to the listener held by a ConfSetting, along
 * with the switch item it was built with. onCheckedChanged wraps the event in an AspectJ join
 * point and closure and hands them to UiHook, and the static isChecked does the forwarding. The
 * static initializer fills signature before any event can arrive, so makeJP always has a
 * descriptor.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchBindListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Join-point descriptor shared by every instance, set once by initSignature during class
     * initialization and reused by each makeJP call.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Its listener is looked up through ConfSetting.getListener on every event, not cached, so a
     * later change of listener takes effect at once.
     */
    public final ConfSetting outer;

    /**
     * Handed unchanged to onSwitchChanged so the listener can tell which switch moved.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchBindListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, compoundButton, Conversions.booleanObject(checked));
            // The Object[] mirrors the parameter order of isChecked (this, button, checked,
            // joinPoint), with checked boxed to fit the array.
            UiHook.getInstance().invokeWithLog(new SwitchBindListenerClosure(new Object[]{this, compoundButton, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the two calls above throw reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    public static final void isChecked(SwitchBindListener _this, CompoundButton compoundButton, boolean checked, JoinPoint joinPoint) {
        // Expects getListener to return a non-null listener, since no null check is made here.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, checked);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchBindListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, attributed
        // to ConfSetting.java with the declaring type given as a string.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$17", "android.widget.CompoundButton:boolean", "compoundButton:isChecked", "", "void"), 1086);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
