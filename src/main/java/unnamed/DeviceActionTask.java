package unnamed;

import org.aspectj.lang.JoinPoint;

// Runs the wrapped method body with the stored arguments
public class DeviceActionTask extends ArgsFunction {
    public DeviceActionTask(Object[] arguments) {
        super(arguments);
    }

    /**
     * The stored arguments must be the handler, then the join point. Returns null.
     */
    @Override
    public Object invoke(Object[] arguments) {
        DataConfHandler.aroundBody((DataConfHandler) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
