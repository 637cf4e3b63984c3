package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfTypeSetting;
import org.aspectj.lang.JoinPoint;

// Runs the original click body of ConfTypeSetting with the captured arguments.
public class ConfTypeSettingInvoker extends AroundClosure {
    public ConfTypeSettingInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The objArr parameter is ignored. state must hold ConfTypeSetting, View and JoinPoint at indexes
        // 0 to 2, or the casts throw.
        Object[] args = this.state;
        ConfTypeSetting.onClickBody((ConfTypeSetting) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
