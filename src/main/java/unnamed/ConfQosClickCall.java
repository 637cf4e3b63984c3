package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfQos;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfQosClickCall extends AroundClosure {
    public ConfQosClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the constructor arguments in the order ConfQos, View, JoinPoint, not the invoke
        // parameter; always returns null.
        ConfQos.onClickBody((ConfQos) _args[0], (View) _args[1], (JoinPoint) _args[2]); return null;
    }
}
