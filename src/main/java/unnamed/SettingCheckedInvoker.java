/*
 * Invokable wrapper that passes its stored listener, button, boxed checked flag and join point to
 * SwitchCheckGuardedListener.isChecked, ignoring the call arguments and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchCheckGuardedListener;
import org.aspectj.lang.JoinPoint;

public class SettingCheckedInvoker extends ArgsFunction {
    public SettingCheckedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] callArgs) {
        Object[] args = this.args;
        // The stored array must hold these four in this order, or the casts throw
        // ClassCastException.
        SwitchCheckGuardedListener.isChecked((SwitchCheckGuardedListener) args[0], (CompoundButton) args[1], Conversions.booleanValue(args[2]), (JoinPoint) args[3]);
        return null;
    }
}
