package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfIncomingCallback extends AroundClosure {
    public ConfIncomingCallback(Object[] param) {
        super(param);
    }

    @Override
    public Object run(Object[] param) throws Throwable {
        // Arguments come from the array given at construction, not from param. It must hold the
        // ConfIncoming, a View and a JoinPoint, in that order.
        Object[] args = this.state;
        ConfIncoming.dispatchClick((ConfIncoming) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
