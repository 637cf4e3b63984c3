package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReflectiveInvoker extends AroundClosure {
    public ReflectiveInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] stored = this.state;
        // args[0] must be a ShareHelperImpl and args[1] a JoinPoint, otherwise the casts throw. This
        // always returns null.
        ShareHelperImpl.checkIsOtherSharing((ShareHelperImpl) stored[0], (JoinPoint) stored[1]);
        return null;
    }
}
