/*
 * An AspectJ around-closure whose run ignores its arguments, passes the captured ConfQos, View and
 * JoinPoint to ConfQos.onClickBody, and returns null.
 */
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
        ConfQos.onClickBody((ConfQos) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]); return null;
    }
}
