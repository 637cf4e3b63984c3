/*
 * Sends the email notify switch's checked changes from ConfAdvancedSetting to that view's listener
 * as onMailSwitchChanged. Each change is wrapped in a JoinPoint made from a static part built at
 * class load. UiHook then receives a MailSwitchClosure holding the listener, button, boxed state
 * and join point. onCheckedChangedBody expects those values in that order and skips the callback
 * when no listener is set.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import common.modules.conf.presentation.aspect.closure.MailSwitchClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MailSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Built once by the static initializer, before any instance can fire.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    public final ConfAdvancedSetting setting;

    static {
        initStaticPart();
    }

    public MailSwitchListener(ConfAdvancedSetting setting) {
        this.setting = setting;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfAdvancedSetting.java", MailSwitchListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting$4",
                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 187);
    }

    /**
     * Checked-change body, invoked through the aspect's around advice.
     */
    public static final void onCheckedChangedBody(MailSwitchListener switchListener, CompoundButton buttonView,
        boolean isChecked, JoinPoint joinPoint) {
        // With no listener set, the change is ignored.
        if (ConfAdvancedSetting.getListener(switchListener.setting) != null) {
            ConfAdvancedSetting.getListener(switchListener.setting).onMailSwitchChanged(isChecked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook aspect = UiHook.getInstance();
            // This order must stay in step with onCheckedChangedBody's parameter list.
            Object[] args = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
            aspect.invokeWithLog(new MailSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns nothing in practice: it always throws, passing any Throwable through unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
