/*
 * AspectJ around closure that, when run, takes the FloatWindowHandler and the JoinPoint from the
 * constructor's state array in that order and calls the static handleEnterForeground, ignoring
 * run's arguments and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
public class FloatWindowHandlerInvokeCall extends AroundClosure {
    public FloatWindowHandlerInvokeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        FloatWindowHandler target = (FloatWindowHandler) this.state[0];
        JoinPoint joinPoint = (JoinPoint) this.state[1];
        FloatWindowHandler.handleEnterForeground(target, joinPoint);
        return null;
    }
}
