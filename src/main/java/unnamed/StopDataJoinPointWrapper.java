package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class StopDataJoinPointWrapper extends AroundClosure {
    public StopDataJoinPointWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold the DataConfHelperImpl first, then the JoinPoint value.
        Object[] state = this.state;
        DataConfHelperImpl.handleStopData((DataConfHelperImpl)state[0], (JoinPoint)state[1]);
        return null;
    }
}
