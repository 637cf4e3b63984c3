/*
 * Around-advice closure that replays a switch's checked-state change. run ignores its params,
 * unpacks the captured state as listener, button, boxed boolean and join point, passes them to
 * SwitchValueListener.isChecked, and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchValueListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingSwitchCommand extends AroundClosure {

    public ConfSettingSwitchCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // The state order is fixed, and index 2 must be a boxed boolean for
        // Conversions.booleanValue.
        SwitchValueListener.isChecked((SwitchValueListener) args[0],
                (CompoundButton) args[1], Conversions.booleanValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
