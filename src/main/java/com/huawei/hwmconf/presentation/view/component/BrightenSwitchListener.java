/*
 * Forwards changes of the brighten switch to the ConfSetting listener through an AspectJ join
 * point. onCheckedChanged wraps itself, the button, the boxed state and a fresh join point in a
 * BrightenSwitchClosure and hands it to UiHook.invokeWithLog. The closure unpacks that array in
 * the same order and calls applySwitchValue.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.widget.CompoundButton;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Listener of ConfSetting's brighten (low-light) switch. onCheckedChanged passes the change to UiHook, and
 * applySwitchValue reports it to the ConfSetting listener.
 */
public class BrightenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static part made once by initJoinPoint from the static initializer and shared by every
     * instance; Factory.makeJP reads it on each change.
     */
    public static JoinPoint.StaticPart joinPoint;

    public final ConfSetting confSetting;

    public final ConfSettingSwitch confSettingSwitch;

    public BrightenSwitchListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.confSetting = confSetting;
        this.confSettingSwitch = confSettingSwitch;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ConfSetting.java", BrightenSwitchListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.BrightenSwitchListener", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 514);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The boolean is boxed because the join point arguments and the closure state are
            // Object arrays; the closure reads it back from index 2.
            JoinPoint point = Factory.makeJP(BrightenSwitchListener.joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook.getInstance().invokeWithLog(new BrightenSwitchClosure(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable without wrapping, checked ones too, since the listener method
            // cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of onCheckedChanged, run through the woven advice: the switch given to the
     * constructor and its new state go to the ConfSetting listener.
     */
    public static final void applySwitchValue(BrightenSwitchListener listener, CompoundButton buttonView, boolean isChecked, JoinPoint jp) {
        ConfSetting.getListener(listener.confSetting).onSwitchChanged(listener.confSettingSwitch, isChecked);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
