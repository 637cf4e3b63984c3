package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import shared.lib.conf.core.aop.closure.CycleMeetingCheckedClosure;

/**
 * Reports cycle-meeting switch changes to the book's ConfBookListener. Only the book is kept and
 * its listener is read on each change, so a listener set later still receives events.
 */
public class CycleMeetingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPoint.StaticPart checkedChangedStaticPart;
    public final ConfBook book;

    static {
        // Runs at class load, so the static part exists before the first change.
        initJoinPoints();
    }

    public CycleMeetingSwitchListener(ConfBook book) {
        this.book = book;
    }

    // Builds the static join point that the click aspect receives for onCheckedChanged.
    public static void initJoinPoints() {
        Factory factory = new Factory("ConfBook.java", CycleMeetingSwitchListener.class);
        checkedChangedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfBook$5",
                        "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 302);
    }

    // Body of onCheckedChanged, run by the click aspect's closure.
    public static final void onCheckedChangedAdvice(CycleMeetingSwitchListener switchListener,
            CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        // A change arriving while no listener is set is dropped, not queued.
        if (ConfBook.getListener(switchListener.book) != null) {
            ConfBook.getListener(switchListener.book).onCycleMeetingSwitchChanged(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Does no work itself. isChecked is boxed for the join point and the closure, and
        // UiHook.aroundOnCheckedChanged decides whether onCheckedChangedAdvice runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(checkedChangedStaticPart, this, this, buttonView,
                    Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            aspect.invokeWithLog(new CycleMeetingCheckedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws is rethrown as is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
