package unnamed;

import org.aspectj.lang.JoinPoint;
public class GuestStateTask extends ArgsFunction {
    public GuestStateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args2) {
        Object[] args = this.args;
        ShareHelper.ShareClickListener.handleClick((ShareHelper.ShareClickListener) args[0], (JoinPoint) args[1]);
        return null;
    }
}
