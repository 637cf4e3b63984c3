/*
 * Forwards check changes of one Android switch to the listener held by a ConfSetting, marking each
 * one with a fixed switch item. onCheckedChanged builds an AspectJ join point and closure and
 * passes them to UiHook, while the static isChecked does the forwarding. initSignature runs during
 * class initialization, so signature exists before any instance handles an event.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchValueListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static descriptor shared by all instances, filled in the static block.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Provides the listener through ConfSetting.getListener, read on every change.
     */
    public final ConfSetting outer;

    /**
     * Passed unchanged to onSwitchChanged.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchValueListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchValueListener _this, CompoundButton compoundButton, boolean checked, JoinPoint joinPoint) {
        // Needs a listener to be set, since no null check guards the call.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, checked);
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The Object[] matches isChecked's parameter order, with checked boxed into an object.
            UiHook.getInstance().invokeWithLog(new SwitchValueListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets the original throwable through to the caller without wrapping.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchValueListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution, attributed
        // to ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$19", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1128);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
