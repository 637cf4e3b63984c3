/*
 * Forwards the auto-record switch's checked changes from ConfAdvancedSetting to that view's
 * listener as onRecordSwitchChanged. A JoinPoint is made from the static part built at class load.
 * A RecordSwitchClosure carrying the listener, button, boxed state and join point goes to UiHook.
 * onCheckedChangedBody takes those values and calls the listener only when one is set. The same
 * switch's clicks reach ConfAdvancedSetting.onClick, where no branch matches them.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import common.modules.conf.presentation.aspect.closure.RecordSwitchClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RecordSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in the static initializer before any instance exists.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    public final ConfAdvancedSetting setting;

    static {
        initStaticPart();
    }

    public RecordSwitchListener(ConfAdvancedSetting setting) {
        this.setting = setting;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfAdvancedSetting.java", RecordSwitchListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting$1",
                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 123);
    }

    /**
     * Checked-change body, invoked through the aspect's around advice.
     */
    public static final void onCheckedChangedBody(RecordSwitchListener switchListener, CompoundButton buttonView,
        boolean isChecked, JoinPoint joinPoint) {
        // The listener is read per event, so one set later still receives the change.
        if (ConfAdvancedSetting.getListener(switchListener.setting) != null) {
            ConfAdvancedSetting.getListener(switchListener.setting).onRecordSwitchChanged(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            // This order mirrors onCheckedChangedBody's parameters and must change with it.
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            aspect.invokeWithLog(new RecordSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked; the return type only serves the throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
