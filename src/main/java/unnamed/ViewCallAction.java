package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the advised view click with the captured arguments.
 */
public class ViewCallAction extends AroundClosure {
    public ViewCallAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] callArgs) throws Throwable {
        // The slots must hold the listener, the clicked View and a JoinPoint object, in order. callArgs
        // is ignored.
        ((ContactItemClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
