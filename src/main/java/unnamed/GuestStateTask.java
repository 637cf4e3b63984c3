package unnamed;

public class GuestStateTask extends ArgsFunction {
    public GuestStateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args2) {
        Object[] args = this.args;
        ShareHelper.ShareClickListener.handleClick((ShareHelper.ShareClickListener) args[0], (InvocationPoint) args[1]);
        return null;
    }
}
