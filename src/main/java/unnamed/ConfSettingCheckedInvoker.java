package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting;

public class ConfSettingCheckedInvoker extends ArgsFunction {
    public ConfSettingCheckedInvoker(Object[] args) {
        super(args);
    }

    /**
     * args must be listener, button, boxed boolean and JoinPoint in that order; params is
     * ignored and the result is always null.
     */
    @Override
    public Object invoke(Object[] params) {
        ConfSetting.SwitchFlagListener.onSwitchChanged(
                (ConfSetting.SwitchFlagListener) this.args[0],
                (CompoundButton) this.args[1],
                Conversions.booleanValue(this.args[2]),
                (JoinPoint) this.args[3]);
        return null;
    }
}
