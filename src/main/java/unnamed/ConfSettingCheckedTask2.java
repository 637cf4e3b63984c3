package unnamed;

import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting$f;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingCheckedTask2 extends AroundClosure {
    public ConfSettingCheckedTask2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] objArr = this.state;
        // args holds the ConfSetting$f target, the CompoundButton, the checked flag, and the
        // JoinPoint, in that order.
        ConfSetting$f.b((ConfSetting$f) objArr[0], (CompoundButton) objArr[1], ObjectUtils.toBoolean(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
