package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds ShareHelperImpl, join point, in that order, and run calls ShareHelperImpl.checkIsOtherSharing with them.
 */
public class CheckIsOtherSharingClosure extends AroundClosure {
    public CheckIsOtherSharingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareHelperImpl.checkIsOtherSharing((ShareHelperImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
