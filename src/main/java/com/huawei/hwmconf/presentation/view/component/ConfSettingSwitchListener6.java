/*
 * Checked-change listener that ties one ConfSettingSwitch to its ConfSetting and forwards each
 * toggle to the listener that ConfSetting.getListener returns. When the class loads, a static
 * AspectJ join-point descriptor is built once. Each onCheckedChanged call then packs its arguments
 * with a fresh join point into a ConfSettingCheckedChangeAction2 and hands the result to
 * UiHook.invokeWithLogRecord. applySwitchValue is the static body that performs the forward.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Listener for a ConfSettingSwitch. onCheckedChanged passes the change to UiHook, and
 * applySwitchValue holds the actual effect.
 */
public class ConfSettingSwitchListener6 implements CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned by initJoinPoint from the static initializer, so it is set before any instance
     * exists; all instances share it.
     */
    public static JoinPoint.StaticPart joinPoint;

    public final ConfSetting confSetting;

    public final ConfSettingSwitch confSettingSwitch;

    public ConfSettingSwitchListener6(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.confSetting = confSetting;
        this.confSettingSwitch = confSettingSwitch;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ConfSetting.java", ConfSettingSwitchListener6.class);
        // The signature strings describe a public void onCheckedChanged(CompoundButton, boolean)
        // with parameter names buttonView and isChecked and no declared exceptions.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$6", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 395);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // A new join point is made per call, with this as both the executing object and the
            // target, and the two arguments with isChecked boxed.
            JoinPoint joinPoint = Factory.makeJP(ConfSettingSwitchListener6.joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook manager = UiHook.getInstance();
            // The array order {this, buttonView, isChecked, joinPoint} matches the parameter order
            // of applySwitchValue.
            ConfSettingCheckedChangeAction2 action = 
                    new ConfSettingCheckedChangeAction2(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint});
            manager.invokeWithLogRecord(action.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves onCheckedChanged as is, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /** 
     * Body of onCheckedChanged, run through the woven advice.
     */
    public static final void applySwitchValue(ConfSettingSwitchListener6 listener, 
            CompoundButton buttonView, boolean isChecked, JoinPoint jp) {
        // Forwards the switch stored at construction together with the new checked value to the
        // ConfSetting's listener.
        ConfSetting.getListener(listener.confSetting)
                .onSwitchChanged(listener.confSettingSwitch, isChecked);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause, and the
        // method never returns normally. Its RuntimeException return type lets callers write
        // "throw sneakyThrow(t)" so the branch ends.
        throw (T) thrown;
    }
}
