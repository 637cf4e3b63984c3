package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import unnamed.JoinPointFactory;
import unnamed.JoinPointInfo;
import unnamed.ListenerAspect;
import unnamed.SwitchBindListenerClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Notifies the ConfSetting listener of checked changes for one ConfSettingSwitch, through
 * ListenerAspect.
 */
public class SwitchBindListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPointInfo.StaticInfo signature;

    public final ConfSetting outer;

    public final ConfSettingSwitch switchItem;

    public SwitchBindListener(ConfSetting confSetting, ConfSettingSwitch confSettingSwitch) {
        this.outer = confSetting;
        this.switchItem = confSettingSwitch;
    }

    // Hands the call to the aspect, which runs isChecked through the closure.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        try {
            JoinPointInfo joinPoint = JoinPointFactory.makeJoinPointTwoArgs(signature, this, this, compoundButton, Conversions.booleanObject(z));
            // The array entries match isChecked in order: receiver, button, boxed state, join
            // point.
            ListenerAspect.getInstance().aroundCheckedChanged(new SwitchBindListenerClosure(new Object[]{this, compoundButton, Conversions.booleanObject(z), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped, even though onCheckedChanged declares
            // none.
            throw rethrow(thrown);
        }
    }

    /**
     * Needs a non-null listener on the ConfSetting; the checked value is passed on unchanged.
     */
    public static final void isChecked(SwitchBindListener _this, CompoundButton compoundButton, boolean z, JoinPointInfo joinPoint) {
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, z);
    }

    public static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("ConfSetting.java", SwitchBindListener.class);
        signature = factory.makeStaticInfo("method-execution", factory.makeMethodSignature("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$17", "android.widget.CompoundButton:boolean", "compoundButton:isChecked", "", "void"), 1086);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs at class load so signature is set before any callback.
        initSignature();
    }
}
