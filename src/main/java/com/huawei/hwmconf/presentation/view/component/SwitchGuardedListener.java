/*
 * Forwards check changes of one Android switch to a ConfSetting's listener and skips them when no
 * listener is set. onCheckedChanged builds an AspectJ join point and a closure with the event's
 * arguments for UiHook, and the static isChecked performs the null check and the call.
 * initSignature runs in the static block, so signature is ready before the first event.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchGuardedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Descriptor shared across instances and filled once at class load.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Source of the listener, which ConfSetting.getListener resolves afresh on every event.
     */
    public final ConfSetting outer;

    /**
     * Sent to onSwitchChanged to identify the switch.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchGuardedListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchGuardedListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // A missing listener turns the change into a no-op; getListener is queried once for the
        // test and again for the call.
        if (ConfSetting.getListener(_this.outer) != null) {
            ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, isChecked);
        }
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The array is laid out as this, button, boxed checked, joinPoint, in isChecked's
            // parameter order.
            UiHook.getInstance().invokeWithLog(new SwitchGuardedListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Propagates whatever was thrown with its original type.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchGuardedListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution in
        // ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$3", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 291);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
