/*
 * Delivers the microphone switch's checked changes from ConfAdvancedSetting to that view's
 * listener as onMicSwitchChanged. onCheckedChanged turns each change into a JoinPoint from the
 * static part made at class load. It then passes UiHook a MicSwitchClosure with the listener,
 * button, boxed state and join point. onCheckedChangedBody receives those four values and calls
 * the listener only if one has been set.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import common.modules.conf.presentation.aspect.closure.MicSwitchClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MicSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Initialised by the static block, so it is never unset when makeJP runs.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    public final ConfAdvancedSetting setting;

    static {
        initStaticPart();
    }

    public MicSwitchListener(ConfAdvancedSetting setting) {
        this.setting = setting;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfAdvancedSetting.java", MicSwitchListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting$3",
                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 174);
    }

    /**
     * Checked-change body, invoked through the aspect's around advice.
     */
    public static final void onCheckedChangedBody(MicSwitchListener switchListener, CompoundButton buttonView,
        boolean isChecked, JoinPoint joinPoint) {
        // A null listener turns the change into a no-op.
        if (ConfAdvancedSetting.getListener(switchListener.setting) != null) {
            ConfAdvancedSetting.getListener(switchListener.setting).onMicSwitchChanged(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            // Keep this order aligned with onCheckedChangedBody: listener, button, boxed state,
            // join point.
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            aspect.invokeWithLog(new MicSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always throws; rethrows any Throwable unchecked so onCheckedChanged needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
