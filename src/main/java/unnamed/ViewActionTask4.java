package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

/**
 * Runs a stored ViewActionHandler with a View and a JoinPoint from args.
 */
public class ViewActionTask4 extends ArgsFunction {
    public ViewActionTask4(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] params) {
        // Expects args in the order [ViewActionHandler, View, JoinPoint]; params is ignored and null is
        // returned.
        ViewActionHost.ViewActionHandler.invokeTarget((ViewActionHost.ViewActionHandler) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
