package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import org.aspectj.lang.JoinPoint;

/**
 * Calls ConfSetting.SwitchGuardedListener.onCheckedChangedBody with the constructor's arguments.
 * invoke's params are ignored.
 */
public class ConfSettingTask extends ArgsFunction {

    public ConfSettingTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        // Expected order is listener, CompoundButton, a boxed int unboxed by IntBoxer, then the
        // JoinPoint value.
        ConfSetting.SwitchGuardedListener.onCheckedChangedBody((ConfSetting.SwitchGuardedListener) this.args[0],
                (CompoundButton) this.args[1], Conversions.booleanValue(this.args[2]),
                (JoinPoint) this.args[3]);
        return null;
    }
}
