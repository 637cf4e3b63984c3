package common.modules.conf.presentation.aspect.closure;

import android.view.View;
import com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ConfAdvancedSetting.onClickBody) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ConfAdvancedSettingClickClosure extends AroundClosure {
    public ConfAdvancedSettingClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfAdvancedSetting.onClickBody((ConfAdvancedSetting) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
