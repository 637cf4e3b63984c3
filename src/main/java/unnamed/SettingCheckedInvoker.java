package unnamed;

import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Forwards to the guarded listener with the stored listener, button, boxed checked flag and join
 * point, in that order. callArgs is not read.
 */
public class SettingCheckedInvoker extends AroundClosure {
    public SettingCheckedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] callArgs) {
        Object[] args = this.state;
        ConfSetting.SwitchCheckGuardedListener.dispatchCheckedChanged((ConfSetting.SwitchCheckGuardedListener) args[0], (CompoundButton) args[1], IntBoxer.toBoolean(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
