package com.huawei.hwmconf.presentation.view.component;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import unnamed.BoxingUtil;
import unnamed.ListenerAspect;
import unnamed.SwitchBindListenerClosure;

/**
 * Notifies the ConfSetting listener of checked changes for one ConfSettingSwitch, through
 * ListenerAspect.
 */
public class SwitchBindListener implements CompoundButton.OnCheckedChangeListener {
    public static JoinPoint.StaticPart signature;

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
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, compoundButton, BoxingUtil.boxBoolean(z));
            // The array entries match isChecked in order: receiver, button, boxed state, join
            // point.
            ListenerAspect.getInstance().aroundCheckedChanged(new SwitchBindListenerClosure(new Object[]{this, compoundButton, BoxingUtil.boxBoolean(z), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped, even though onCheckedChanged declares
            // none.
            throw rethrow(thrown);
        }
    }

    /**
     * Needs a non-null listener on the ConfSetting; the checked value is passed on unchanged.
     */
    public static final void isChecked(SwitchBindListener _this, CompoundButton compoundButton, boolean z, JoinPoint joinPoint) {
        ConfSetting.getListener(_this.outer).onSwitchChanged(_this.switchItem, z);
    }

    public static void initSignature() {
        Factory factory = new Factory("ConfSetting.java", SwitchBindListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.huawei.hwmconf.presentation.view.component.ConfSetting$17", "android.widget.CompoundButton:boolean", "compoundButton:isChecked", "", "void"), 1086);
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
