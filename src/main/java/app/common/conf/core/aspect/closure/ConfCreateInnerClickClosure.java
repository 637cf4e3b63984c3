package app.common.conf.core.aspect.closure;

import android.view.View;
import com.huawei.hwmconf.presentation.view.component.ConfCreate;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ConfCreate.dispatchClick) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ConfCreateInnerClickClosure extends AroundClosure {
    public ConfCreateInnerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfCreate.dispatchClick((ConfCreate) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
