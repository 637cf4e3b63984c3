package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure: runs the original body (DataConfHelperImpl.handleStartData) with the state array that the
 * woven call site packed (target, join point).
 */
public class StartDataJoinPointWrapper extends AroundClosure {
    public StartDataJoinPointWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DataConfHelperImpl.handleStartData((DataConfHelperImpl) state[0], (JoinPoint) state[1]);
        return null;
    }
}
