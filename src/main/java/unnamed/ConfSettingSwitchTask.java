package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting;

public class ConfSettingSwitchTask extends ArgsFunction {
    public ConfSettingSwitchTask(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object invoke(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.args;
        // args order: listener, button, boxed boolean checked state, join point. Mismatched types
        // throw ClassCastException.
        ConfSetting.SwitchBindListener.handleCheckedChanged(((ConfSetting.SwitchBindListener) arrayOfObject[0]), ((CompoundButton) arrayOfObject[1]), Conversions.booleanValue(arrayOfObject[2]), (JoinPoint) arrayOfObject[3]);
        return null;
    }
}
