package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting;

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
        // cs3 value.
        ConfSetting.SwitchGuardedListener.onCheckedChangedBody((ConfSetting.SwitchGuardedListener) this.args[0],
                (CompoundButton) this.args[1], Conversions.booleanValue(this.args[2]),
                (cs3) this.args[3]);
        return null;
    }
}
