package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import unnamed.JoinPointFactory;
import unnamed.JoinPointInfo;
import unnamed.ListenerAspect;
import unnamed.SwitchCheckRefreshListenerClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Like the other switch listeners, but it also pushes the new state into the ConfSetting after
 * notifying.
 */
public class SwitchCheckRefreshListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPointInfo.StaticInfo signature;

    public final ConfSetting outer;

    public final ConfSettingSwitch switchItem;

    public SwitchCheckRefreshListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    public static final void isChecked(SwitchCheckRefreshListener _this, CompoundButton compoundButton, boolean z, JoinPointInfo joinPoint) {
        // Listener first, then state: if onSwitchChanged throws, updateCheckedState is skipped for
        // this change.
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, z);
        ConfSetting.updateCheckedState(_this.outer, z);
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        try {
            JoinPointInfo joinPoint = JoinPointFactory.makeJoinPointTwoArgs(signature, this, this, buttonView, Conversions.booleanObject(checked));
            ListenerAspect.getInstance().aroundCheckedChanged(new SwitchCheckRefreshListenerClosure(new Object[]{this, buttonView, Conversions.booleanObject(checked), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow only returns in type; it throws the caught throwable as is, checked ones
            // included, without wrapping.
            throw rethrow(thrown);
        }
    }

    public static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("ConfSetting.java", SwitchCheckRefreshListener.class);
        signature = factory.makeStaticInfo("method-execution", factory.makeMethodSignature("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$14", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1031);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once on class load, so signature is set before the first callback.
        initSignature();
    }
}
