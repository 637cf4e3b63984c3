/*
 * AspectJ around closure that replays a TextSubmitClickListener click: run ignores its own
 * arguments, takes the listener, the View and the JoinPoint from the constructor's state array in
 * that order, and passes them to the static onClick, returning null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.TextSubmitClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingInvokeCall extends AroundClosure {
    public ConfSettingInvokeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        TextSubmitClickListener target = (TextSubmitClickListener) this.state[0];
        View v = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        TextSubmitClickListener.onClick(target, v, joinPoint);
        return null;
    }
}
