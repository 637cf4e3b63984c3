package core.base.conf.ui.presentation.component;

import android.view.View;
import com.huawei.hwmconf.presentation.view.component.ConfEdit;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ConfEdit.onClick_aroundBody0) with the state array that the woven
 * call site packed (target, arguments, join point).
 */
public class ConfEditOnClickClosure extends AroundClosure {
    public ConfEditOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfEdit.onClick_aroundBody0((ConfEdit) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
