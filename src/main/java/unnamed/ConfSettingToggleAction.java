/*
 * This AspectJ around-closure keeps the advised call's arguments in its state array. When it runs,
 * it passes them to the static SwitchMuteListener.isChecked, and it always returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchMuteListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingToggleAction extends AroundClosure {

    public ConfSettingToggleAction(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Unpacks the captured arguments and invokes the original method body
        Object[] state = this.state;
        // The slot order is fixed by whoever builds the state array: listener, button, boxed
        // checked flag, join point. Conversions.booleanValue unboxes the flag.
        SwitchMuteListener.isChecked((SwitchMuteListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
