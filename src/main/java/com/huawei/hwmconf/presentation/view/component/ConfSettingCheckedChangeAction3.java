package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (ConfSettingSwitchListener7.applySwitchValue) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ConfSettingCheckedChangeAction3 extends AroundClosure {
    public ConfSettingCheckedChangeAction3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfSettingSwitchListener7.applySwitchValue((ConfSettingSwitchListener7) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
