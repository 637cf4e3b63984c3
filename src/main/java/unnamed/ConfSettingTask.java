package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchGuardedListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls SwitchGuardedListener.isChecked with the constructor's arguments.
 * invoke's params are ignored.
 */
public class ConfSettingTask extends AroundClosure {

    public ConfSettingTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Expected order is listener, CompoundButton, a boxed int unboxed by IntBoxer, then the
        // JoinPoint value.
        SwitchGuardedListener.isChecked((SwitchGuardedListener) this.state[0],
                (CompoundButton) this.state[1], Conversions.booleanValue(this.state[2]),
                (JoinPoint) this.state[3]);
        return null;
    }
}
