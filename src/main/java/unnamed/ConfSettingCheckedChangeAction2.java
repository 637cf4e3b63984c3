package unnamed;

import android.widget.CompoundButton;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitchListener6;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure: state holds ConfSettingSwitchListener6, CompoundButton, boolean, join point, in that order, and run calls ConfSettingSwitchListener6.applySwitchValue with them.
 */
public class ConfSettingCheckedChangeAction2 extends AroundClosure {
    public ConfSettingCheckedChangeAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfSettingSwitchListener6.applySwitchValue((ConfSettingSwitchListener6) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
