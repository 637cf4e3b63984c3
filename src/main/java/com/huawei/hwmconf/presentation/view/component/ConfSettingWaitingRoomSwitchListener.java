/*
 * Listener that links one ConfSettingSwitch to its ConfSetting and relays each checked change to
 * ConfSetting.getListener(confSetting).onSwitchChanged. The class loader runs initJoinPoint once
 * to build a shared static AspectJ descriptor. onCheckedChanged does no work itself: it builds a
 * join point from that descriptor, bundles it with its arguments into a
 * ConfSettingCheckedChangeAction and passes that to UiHook.invokeWithLogRecord. applySwitchValue
 * holds the forward, taking the listener instance as its first argument.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;

import unnamed.ConfSettingCheckedChangeAction;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Listener for a ConfSettingSwitch. onCheckedChanged hands the change to UiHook rather than
 * doing the work itself; applySwitchValue holds the effect.
 */
public class ConfSettingWaitingRoomSwitchListener 
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * Static and shared by all instances; initJoinPoint sets it before first use because it runs
     * in the static initializer.
     */
    public static JoinPoint.StaticPart joinPoint;

    public final ConfSetting confSetting;

    public final ConfSettingSwitch confSettingSwitch;

    /**
     * The setting and its switch are kept final so applySwitchValue forwards to the same pair
     * every time.
     */
    public ConfSettingWaitingRoomSwitchListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.confSetting = confSetting;
        this.confSettingSwitch = confSettingSwitch;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ConfSetting.java", ConfSettingWaitingRoomSwitchListener.class);
        // Describes a public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        // with no thrown types.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$5", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 378);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // A join point is created per toggle from the shared descriptor, with this as this and
            // target and the call's two arguments, isChecked boxed.
            JoinPoint joinPoint = Factory.makeJP(ConfSettingWaitingRoomSwitchListener.joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook manager = UiHook.getInstance();
            // The Object array lists the listener, button, boxed state and join point, in the same
            // order as applySwitchValue's parameters.
            ConfSettingCheckedChangeAction action = 
                    new ConfSettingCheckedChangeAction(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint});
            manager.invokeWithLogRecord(action.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Exceptions from the hook reach the caller unchanged, whether checked or not.
            throw sneakyThrow(throwable);
        }
    }

    /** 
     * Body of onCheckedChanged, run through the woven advice.
     */
    public static final void applySwitchValue(ConfSettingWaitingRoomSwitchListener listener, 
            CompoundButton buttonView, boolean isChecked, JoinPoint jp) {
        // Passes the switch stored at construction, with the new checked state, to the
        // ConfSetting's switch listener.
        ConfSetting.getListener(listener.confSetting)
                .onSwitchChanged(listener.confSettingSwitch, isChecked);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the inferred type lets a checked Throwable escape undeclared. It always
        // throws, and the RuntimeException return type only serves the "throw sneakyThrow(...)"
        // form.
        throw (T) thrown;
    }
}
