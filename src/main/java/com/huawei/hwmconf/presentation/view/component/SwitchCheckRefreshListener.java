/*
 * Reacts to one Android switch by telling a ConfSetting's listener about the change and then
 * calling reportVideoMirrorSwitch on that ConfSetting with the new state. onCheckedChanged wraps
 * the event in an AspectJ join point and closure for UiHook, and the static isChecked does both
 * steps. The static block sets signature once, before any instance handles an event.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;

public class SwitchCheckRefreshListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static join-point descriptor for all instances, assigned at class load.
     */
    public static JoinPoint.StaticPart signature;

    /**
     * Provides both the listener and reportVideoMirrorSwitch, so each change touches this object
     * twice.
     */
    public final ConfSetting outer;

    /**
     * Tells the listener which switch item changed.
     */
    public final ConfSettingSwitch switchItem;

    public SwitchCheckRefreshListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchCheckRefreshListener _this, CompoundButton compoundButton, boolean checked, JoinPoint joinPoint) {
        // Listener first, then the report: if onSwitchChanged throws, the report is skipped for
        // this change.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, checked);
        // Passes the same checked value the listener received, so the report and the listener see
        // one state.
        _this.outer.reportVideoMirrorSwitch(checked);
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, buttonView, Conversions.booleanObject(checked));
            // The array order this, button, checked, joinPoint lines up with the parameters of
            // isChecked.
            UiHook.getInstance().invokeWithLog(new SwitchCheckRefreshListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the join point or UiHook call reach the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchCheckRefreshListener.class);
        // Describes a public void onCheckedChanged(CompoundButton, boolean) execution in
        // ConfSetting.java.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$14", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1031);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initSignature();
    }
}
