/*
 * Forwards check changes of the cycle-meeting switch to the owning ConfEdit's listener through
 * onCycleMeetingChanged. onCheckedChanged wraps the switch and its boxed state in a join point and
 * hands a closure to UiHook. onCheckedChanged_aroundBody0 then reads the form's current listener
 * and calls it, doing nothing when no listener is set. The static executionPoint is built once
 * when the class loads.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import shared.lib.conf.core.aop.closure.CycleMeetingCheckedClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfEditCycleMeetingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The form that owns the switch, fixed at construction. Its listener is looked up on each
     * change rather than stored here.
     */
    public final ConfEdit confEdit;

    public ConfEditCycleMeetingSwitchListener(ConfEdit confEdit) {
        this.confEdit = confEdit;
    }

    public static JoinPoint.StaticPart executionPoint = null;

    // The change is routed through the click aspect, which then runs onCheckedChanged_aroundBody0.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // isChecked is boxed because join-point and closure arguments are objects.
            JoinPoint joinPoint = Factory.makeJP(executionPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook.getInstance().invokeWithLog(new CycleMeetingCheckedClosure(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the hook up unchanged, since this method cannot declare
            // checked exceptions.
            throw rethrow(throwable);
        }
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfEdit.java", ConfEditCycleMeetingSwitchListener.class);
        executionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfEdit$2", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 282);
    }

    public static final void onCheckedChanged_aroundBody0(ConfEditCycleMeetingSwitchListener cycleMeetingSwitchListener, CompoundButton compoundButton, boolean isChecked, JoinPoint joinPoint) {
        if (ConfEdit.getListener(cycleMeetingSwitchListener.confEdit) != null) {
            ConfEdit.getListener(cycleMeetingSwitchListener.confEdit).onCycleMeetingChanged(isChecked);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable without wrapping it.
        throw (T) thrown;
    }
}
