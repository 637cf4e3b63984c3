package unnamed;

import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchStateListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SwitchStateCheckedTask extends AroundClosure {
    public SwitchStateCheckedTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] objArr = this.state;
        // args holds the SwitchStateListener target, the CompoundButton, the checked flag, and the
        // JoinPoint, in that order.
        SwitchStateListener.isChecked((SwitchStateListener) objArr[0], (CompoundButton) objArr[1], Conversions.booleanValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
