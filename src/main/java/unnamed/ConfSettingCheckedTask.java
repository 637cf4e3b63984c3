/*
 * AspectJ around-advice closure that replays a switch-checked call. The state array must hold, in
 * order, the SwitchOptionListener, the CompoundButton, the boxed checked flag and the JoinPoint.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchOptionListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingCheckedTask extends AroundClosure {

    public ConfSettingCheckedTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run argument is ignored. Index 2 is unboxed by Conversions, so it must be a Boolean.
        SwitchOptionListener.isChecked((SwitchOptionListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
