package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfQos;

public class ConfQosClickCall extends ArgsFunction {
    public ConfQosClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads the constructor arguments in the order ConfQos, View, JoinPoint, not the invoke
        // parameter; always returns null.
        ConfQos.handleClick((ConfQos) _args[0], (View) _args[1], (JoinPoint) _args[2]); return null;
    }
}
