package unnamed;

import org.aspectj.lang.JoinPoint;
public class MenuCommand extends BaseTask {
    public MenuCommand(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] objects) {
        Object[] args = this.args;
        // args[0] must be the CommandHelper and args[1] the join point.
        CommandHelper.delegateItemClicked((CommandHelper) args[0],
                (JoinPoint) args[1]);
        return null;
    }
}
