package app.common.conf.core.aspect.closure;

import android.view.View;
import com.huawei.hwmconf.presentation.view.component.ConfCreate;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ConfCreate.invokeInnerClickAdvice) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ConfCreateClickClosure extends AroundClosure {
    public ConfCreateClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfCreate.invokeInnerClickAdvice((ConfCreate) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
