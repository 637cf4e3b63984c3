package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
public class CallbackInvoker extends AroundClosure {
    public CallbackInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores invoke arguments; forwards the captured state[0] and state[1] to runClick.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareClickActionAlt.runClick((ShareClickActionAlt) state[0], (JoinPoint) state[1]);
        return null;
    }
}
