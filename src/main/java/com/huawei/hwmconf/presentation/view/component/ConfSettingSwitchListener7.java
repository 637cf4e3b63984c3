/*
 * Same forwarding listener as the other switch listeners, here bound to a
 * ConfSettingCheckedChangeAction3. The static descriptor is made once at class load. On each
 * toggle, onCheckedChanged wraps this, the button, the boxed state and a new join point for
 * UiHook.invokeWithLogRecord. applySwitchValue passes the stored ConfSettingSwitch and the new
 * state to ConfSetting.getListener(confSetting).onSwitchChanged.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Switch listener. onCheckedChanged routes the change through UiHook, and applySwitchValue
 * performs the forward to the ConfSetting listener.
 */
public class ConfSettingSwitchListener7 implements CompoundButton.OnCheckedChangeListener {

    /**
     * Filled once by the static initializer below and shared by every instance; makeJP reads it on
     * each onCheckedChanged.
     */
    public static JoinPoint.StaticPart joinPoint;

    public final ConfSetting confSetting;

    public final ConfSettingSwitch confSettingSwitch;

    /**
     * Both references are final and are read only by applySwitchValue.
     */
    public ConfSettingSwitchListener7(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.confSetting = confSetting;
        this.confSettingSwitch = confSettingSwitch;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ConfSetting.java", ConfSettingSwitchListener7.class);
        // The method signature given here is public, named onCheckedChanged, takes CompoundButton
        // and boolean, declares no exceptions and returns void.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$7", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 410);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The join point carries this as both this and target, plus buttonView and the boxed
            // isChecked.
            JoinPoint joinPoint = Factory.makeJP(ConfSettingSwitchListener7.joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
            UiHook manager = UiHook.getInstance();
            // Array slots follow applySwitchValue's parameter order: listener, buttonView,
            // isChecked, join point.
            ConfSettingCheckedChangeAction3 action = 
                    new ConfSettingCheckedChangeAction3(new Object[]{this, buttonView, Conversions.booleanObject(isChecked), joinPoint});
            manager.invokeWithLogRecord(action.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever invokeWithLogRecord throws is rethrown as the same object, with no
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /** 
     * Body of onCheckedChanged, run through the woven advice.
     */
    public static final void applySwitchValue(ConfSettingSwitchListener7 listener, 
            CompoundButton buttonView, boolean isChecked, JoinPoint jp) {
        // The stored switch, not buttonView, is passed on along with the checked state.
        ConfSetting.getListener(listener.confSetting)
                .onSwitchChanged(listener.confSettingSwitch, isChecked);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so even checked exceptions pass out undeclared. It never
        // returns, and the return type exists only so the call site can be a throw statement.
        throw (T) thrown;
    }
}
