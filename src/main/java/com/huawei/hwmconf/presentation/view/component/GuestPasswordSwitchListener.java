/*
 * Handles checked changes of ConfBook's guest password switch. onCheckedChanged wraps each change
 * into a join point and a GuestPasswordCheckedClosure and passes them to UiHook.invokeWithLog.
 * onCheckedChangedAdvice then shows or hides the book's guest password setting row and tells the
 * book's listener. The static join point is built once at class load.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.view.View;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import shared.lib.conf.core.aop.closure.GuestPasswordCheckedClosure;

public class GuestPasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPoint.StaticPart checkedChangedStaticPart;
    public final ConfBook book;

    static {
        initJoinPoints();
    }

    public GuestPasswordSwitchListener(ConfBook book) {
        this.book = book;
    }

    // Builds the static join point that the click aspect receives for onCheckedChanged.
    public static void initJoinPoints() {
        Factory factory = new Factory("ConfBook.java", GuestPasswordSwitchListener.class);
        checkedChangedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfBook$2",
                        "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 254);
    }

    // Body of onCheckedChanged, run by the click aspect's closure.
    public static final void onCheckedChangedAdvice(GuestPasswordSwitchListener switchListener,
            CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // Visibility follows the switch even when no listener is set, so the row is correct before
        // setListener is called.
        if (isChecked) {
            ConfBook.getGuestPasswordSettingLayout(switchListener.book).setVisibility(View.VISIBLE);
        } else {
            ConfBook.getGuestPasswordSettingLayout(switchListener.book).setVisibility(View.GONE);
        }

        // The listener is read through the accessor at event time, so it can be set after this
        // object is created.
        if (ConfBook.getListener(switchListener.book) != null) {
            ConfBook.getListener(switchListener.book).onConfPwdSwitchChanged(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // isChecked is boxed into a Boolean because join point and closure arguments are
            // Objects; the args array follows the advice method's parameter order.
            JoinPoint joinPoint = Factory.makeJP(checkedChangedStaticPart, this, this, buttonView,
                    Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            aspect.invokeWithLog(new GuestPasswordCheckedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the hook leave onCheckedChanged, whose signature cannot
            // declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
