/*
 * Forwards check changes of the waiting-room switch to the owning ConfEdit's listener through
 * onWaitingRoomChanged. onCheckedChanged builds a join point from the switch and its boxed state,
 * and UiHook runs the closure. onCheckedChanged_aroundBody0 then fetches the form's listener at
 * that moment and calls it when one is set. The static executionPoint is built once when the class
 * loads.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import shared.lib.conf.core.aop.closure.WaitingRoomCheckedClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfEditWaitingRoomSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Owning form, set once in the constructor. The listener is always read from it at the time of
     * the change.
     */
    public final ConfEdit confEdit;

    public ConfEditWaitingRoomSwitchListener(ConfEdit confEdit) {
        this.confEdit = confEdit;
    }

    public static JoinPoint.StaticPart executionPoint = null;

    // The change is routed through the click aspect, which then runs onCheckedChanged_aroundBody0.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The boolean state is boxed so it fits the object arguments of the join point and the
            // closure.
            JoinPoint joinPoint = Factory.makeJP(executionPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook.getInstance().invokeWithLog(new WaitingRoomCheckedClosure(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked or not, leaves through rethrow as it is.
            throw rethrow(throwable);
        }
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfEdit.java", ConfEditWaitingRoomSwitchListener.class);
        executionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfEdit$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 172);
    }

    public static final void onCheckedChanged_aroundBody0(ConfEditWaitingRoomSwitchListener waitingRoomSwitchListener, CompoundButton compoundButton, boolean isChecked, JoinPoint joinPoint) {
        if (ConfEdit.getListener(waitingRoomSwitchListener.confEdit) != null) {
            ConfEdit.getListener(waitingRoomSwitchListener.confEdit).onWaitingRoomChanged(isChecked);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws the original throwable without wrapping it.
        throw (T) thrown;
    }
}
