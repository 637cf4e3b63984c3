package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the wrapped method body with the stored arguments
public class DeviceActionTask extends AroundClosure {
    public DeviceActionTask(Object[] arguments) {
        super(arguments);
    }

    /**
     * The stored arguments must be the handler, then the join point. Returns null.
     */
    @Override
    public Object run(Object[] arguments) {
        ((DataConfHandler) this.state[0]).initSdk();
        return null;
    }
}
