package unnamed;

import org.aspectj.lang.JoinPoint;
public class CallbackInvoker extends ArgsFunction {
    public CallbackInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores invoke arguments; forwards the captured state[0] and state[1] to runClick.
     */
    @Override
    public Object invoke(Object[] args) {
        Object[] state = this.state;
        ShareClickActionAlt.runClick((ShareClickActionAlt) state[0], (JoinPoint) state[1]);
        return null;
    }
}
