package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting$SwitchToggleListener;

public class ConfSettingCheckedCall extends ArgsFunction {
    public ConfSettingCheckedCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] obj) {
        Object[] objArr = this.args;
        // Arguments are read by position (listener, button, checked flag, join point). The flag is
        // unboxed through IntBoxer, so the order must match construction.
        ConfSetting$SwitchToggleListener.handleCheckedChanged((ConfSetting$SwitchToggleListener) objArr[0], (CompoundButton) objArr[1], Conversions.booleanValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
