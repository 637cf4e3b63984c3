package unnamed;

import android.widget.CompoundButton;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitchListener7;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure: state holds ConfSettingSwitchListener7, CompoundButton, boolean, join point, in that order, and run calls ConfSettingSwitchListener7.applySwitchValue with them.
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
