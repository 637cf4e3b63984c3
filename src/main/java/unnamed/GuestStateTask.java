package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
public class GuestStateTask extends AroundClosure {
    public GuestStateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args2) {
        Object[] args = this.state;
        ShareHelper.ShareClickListener.handleClick((ShareHelper.ShareClickListener) args[0], (JoinPoint) args[1]);
        return null;
    }
}
