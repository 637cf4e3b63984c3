package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
public class MenuCommand extends AroundClosure {
    public MenuCommand(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        // args[0] must be the ContactPresenterProxy and args[1] the join point.
        ContactPresenterProxy.delegateItemClicked((ContactPresenterProxy) args[0],
                (JoinPoint) args[1]);
        return null;
    }
}
