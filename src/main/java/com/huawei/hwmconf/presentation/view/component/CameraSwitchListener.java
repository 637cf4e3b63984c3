/*
 * Forwards the camera switch's checked changes from ConfAdvancedSetting to that view's
 * ConfAdvancedSettingListener as onCameraSwitchChanged. onCheckedChanged does not call the
 * listener itself. It builds a JoinPoint from the static part made at class load and hands UiHook
 * a CameraSwitchClosure holding the values onCheckedChangedBody takes. The body reads the view's
 * listener at event time and does nothing while none is set.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import common.modules.conf.presentation.aspect.closure.CameraSwitchClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CameraSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set by the static initializer, so it exists before any instance can receive a checked
     * change.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    public final ConfAdvancedSetting setting;

    static {
        initStaticPart();
    }

    public CameraSwitchListener(ConfAdvancedSetting setting) {
        this.setting = setting;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfAdvancedSetting.java", CameraSwitchListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting$2",
                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 164);
    }

    /**
     * Checked-change body, invoked through the aspect's around advice.
     */
    public static final void onCheckedChangedBody(CameraSwitchListener switchListener, CompoundButton buttonView,
        boolean isChecked, JoinPoint joinPoint) {
        // Reading the listener per event means one set by setListener after this object was
        // attached still gets the change.
        if (ConfAdvancedSetting.getListener(switchListener.setting) != null) {
            ConfAdvancedSetting.getListener(switchListener.setting).onCameraSwitchChanged(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            // The order this, buttonView, boxed isChecked, joinPoint matches
            // onCheckedChangedBody's parameters and must stay in step with it.
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            aspect.invokeWithLog(new CameraSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked; the RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
