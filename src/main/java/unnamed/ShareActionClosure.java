package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (ShareHelperImpl.doShareAction) with the state array that the woven
 * call site packed (target, join point).
 */
public class ShareActionClosure extends AroundClosure {
    public ShareActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareHelperImpl.doShareAction((ShareHelperImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
