/*
 * Forwards check changes from one Android switch to a ConfSetting's listener, but only when that
 * listener is set. onCheckedChanged builds an AspectJ join point and a closure holding its
 * arguments and gives them to UiHook, while the static isChecked does the forwarding. The static
 * block runs initSignature first, so signature is in place before the first event.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchCheckGuardedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static descriptor shared by all instances, filled at class load and read by each makeJP
     * call.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Supplies the listener through ConfSetting.getListener, read fresh on each change.
     */
    public final ConfSetting outer;

    /**
     * Identifies this switch to onSwitchChanged.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchCheckGuardedListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchCheckGuardedListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // With no listener the change is dropped silently; getListener is called twice, once for
        // the check and once for the call.
        if (ConfSetting.getListener(_this.outer) != null) {
            ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
        }
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The array order matches the parameters of isChecked, with checked boxed so it fits
            // the Object[].
            UiHook.getInstance().invokeWithLog(new SwitchCheckGuardedListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the join point or UiHook call propagates to the caller without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchCheckGuardedListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, with
        // ConfSetting.java as the source file.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$4", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 307);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
