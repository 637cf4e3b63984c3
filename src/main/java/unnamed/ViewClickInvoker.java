package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

/**
 * Forwards to handleInviteClick with the stored listener, view and join point, in that order;
 * callArgs is not read.
 */
public class ViewClickInvoker extends ArgsFunction {
    public ViewClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] callArgs) {
        Object[] args = this.args;
        InviteClickListener.handleInviteClick((InviteClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
