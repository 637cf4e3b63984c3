/*
 * Around closure for a switch toggle: the constructor stores the listener, the CompoundButton, the
 * boxed checked flag and the join point as its state, and run hands them to
 * SwitchToggleListener.isChecked, unboxing the flag with Conversions.booleanValue, ignoring its
 * own argument and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchToggleListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingCheckedCall extends AroundClosure {
    public ConfSettingCheckedCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] objArr = this.state;
        // The casts depend on the state array's order; building the closure with a different order
        // fails here with a ClassCastException.
        SwitchToggleListener.isChecked((SwitchToggleListener) objArr[0], (CompoundButton) objArr[1], Conversions.booleanValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
