package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

/**
 * Runs the advised view click with the captured arguments.
 */
public class ViewCallAction extends ArgsFunction {
    public ViewCallAction(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] callArgs) throws Throwable {
        // The slots must hold the listener, the clicked View and a JoinPoint object, in order. callArgs
        // is ignored.
        ContactItemClickListener.onClickAdvice((ContactItemClickListener) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
