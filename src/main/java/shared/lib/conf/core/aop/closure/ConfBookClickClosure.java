package shared.lib.conf.core.aop.closure;

import android.view.View;
import com.huawei.hwmconf.presentation.view.component.ConfBook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ConfBook.onClickAdvice) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ConfBookClickClosure extends AroundClosure {
    public ConfBookClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfBook.onClickAdvice((ConfBook) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
