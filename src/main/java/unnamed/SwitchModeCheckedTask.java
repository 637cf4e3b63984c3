package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchModeListener;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchModeCheckedTask extends AroundClosure {
    public SwitchModeCheckedTask(Object[] objArr) {
        super(objArr);
    }

    /**
     * Runs the wrapped switch handler with the listener, button, checked value and join point held in the arguments.
     */
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Fixed argument order: listener, button, a boxed value that is unboxed, then the join
        // point. Any other types throw ClassCastException.
        SwitchModeListener.isChecked((SwitchModeListener) objArr2[0], (CompoundButton) objArr2[1], Conversions.booleanValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
