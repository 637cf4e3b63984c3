/*
 * AspectJ around-closure that replays an intercepted switch-change call. run unpacks the captured
 * state and passes it to SwitchEnableListener.isChecked.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.SwitchEnableListener;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

public class ToggleSettingTask extends AroundClosure {
    public ToggleSettingTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The state order is listener, button, boxed boolean, join point. A different order fails
        // with ClassCastException. The result is always null.
        Object[] objArr2 = this.state;
        SwitchEnableListener.isChecked((SwitchEnableListener) objArr2[0], (CompoundButton) objArr2[1], Conversions.booleanValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
