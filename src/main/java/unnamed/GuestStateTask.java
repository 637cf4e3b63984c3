package unnamed;
import org.aspectj.runtime.internal.AroundClosure;

public class GuestStateTask extends AroundClosure {
    public GuestStateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args2) {
        Object[] args = this.state;
        ShareHelper.ShareClickListener.handleClick((ShareHelper.ShareClickListener) args[0], (InvocationPoint) args[1]);
        return null;
    }
}
