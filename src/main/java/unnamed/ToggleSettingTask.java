package unnamed;

import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting;

public class ToggleSettingTask extends ArgsFunction {
    public ToggleSettingTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        Object[] objArr2 = this.args;
        // The args must hold, in this order, the listener, the button, the checked flag and the
        // JoinPoint. The invoke parameter itself is ignored.
        ConfSetting.SwitchEnableListener.onCheckedChangedAroundBody((ConfSetting.SwitchEnableListener) objArr2[0], (CompoundButton) objArr2[1], ObjectUtils.toBoolean(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
