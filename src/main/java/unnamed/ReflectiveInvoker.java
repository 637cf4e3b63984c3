package unnamed;

import org.aspectj.lang.JoinPoint;

public class ReflectiveInvoker extends ArgsFunction {
    public ReflectiveInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] stored = this.args;
        // args[0] must be a ShareHelperImpl and args[1] a JoinPoint, otherwise the casts throw. This
        // always returns null.
        ShareHelperImpl.checkIsOtherSharing((ShareHelperImpl) stored[0], (JoinPoint) stored[1]);
        return null;
    }
}
