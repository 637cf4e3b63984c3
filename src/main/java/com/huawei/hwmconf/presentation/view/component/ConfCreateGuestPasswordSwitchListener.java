/*
 * Handles changes of the guest password switch in ConfCreate. onCheckedChanged boxes the new state
 * and passes the button, the state and a JoinPoint to the UiHook aspect inside a
 * GuestPasswordCheckedClosure. dispatchCheckedChange shows the guest password setting row when the
 * switch is on and hides it when off, and then passes the state to setGuestPasswordEnabled if a
 * listener is set. The row is toggled even when no listener is set yet.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.view.View;
import android.widget.CompoundButton;

import shared.lib.conf.core.aop.closure.GuestPasswordCheckedClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfCreateGuestPasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Built once per class load by the static initializer and shared by every instance of this
     * listener.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    /**
     * The form whose guest password row and listener are reached through ConfCreate's static
     * accessors.
     */
    public final ConfCreate confCreate;

    static {
        initJoinPoints();
    }

    public ConfCreateGuestPasswordSwitchListener(ConfCreate confCreate) {
        this.confCreate = confCreate;
    }

    // AspectJ static part describing the onCheckedChanged execution join point
    public static void initJoinPoints() {
        Factory factory = new Factory("ConfCreate.java", ConfCreateGuestPasswordSwitchListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfCreate$2",
                        "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 142);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The boolean is boxed through Conversions because both the JoinPoint arguments and
            // the closure's array hold Objects.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            aspect.invokeWithLog(new GuestPasswordCheckedClosure(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void dispatchCheckedChange(ConfCreateGuestPasswordSwitchListener guestPasswordSwitchListener, CompoundButton buttonView, boolean isChecked, JoinPoint point) {
        if (isChecked) {
            // VISIBLE when checked and GONE when unchecked, so a hidden row takes no space in the
            // form.
            ConfCreate.getGuestPasswordSettingArea(guestPasswordSwitchListener.confCreate).setVisibility(View.VISIBLE);
        } else {
            ConfCreate.getGuestPasswordSettingArea(guestPasswordSwitchListener.confCreate).setVisibility(View.GONE);
        }
        if (ConfCreate.getListener(guestPasswordSwitchListener.confCreate) != null) {
            ConfCreate.getListener(guestPasswordSwitchListener.confCreate).setGuestPasswordEnabled(isChecked);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked generic cast, so onCheckedChanged
     * needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
