package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchFlagListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingCheckedInvoker extends AroundClosure {
    public ConfSettingCheckedInvoker(Object[] args) {
        super(args);
    }

    /**
     * args must be listener, button, boxed boolean and JoinPoint in that order; params is
     * ignored and the result is always null.
     */
    @Override
    public Object run(Object[] params) {
        SwitchFlagListener.isChecked(
                (SwitchFlagListener) this.state[0],
                (CompoundButton) this.state[1],
                Conversions.booleanValue(this.state[2]),
                (JoinPoint) this.state[3]);
        return null;
    }
}
