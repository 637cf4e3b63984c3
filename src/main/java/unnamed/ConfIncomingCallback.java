package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import org.aspectj.lang.JoinPoint;

public class ConfIncomingCallback extends ArgsFunction {
    public ConfIncomingCallback(Object[] param) {
        super(param);
    }

    @Override
    public Object invoke(Object[] param) throws Throwable {
        // Arguments come from the array given at construction, not from param. It must hold the
        // ConfIncoming, a View and a JoinPoint, in that order.
        Object[] args = this.state;
        ConfIncoming.invokeClickTarget((ConfIncoming) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
