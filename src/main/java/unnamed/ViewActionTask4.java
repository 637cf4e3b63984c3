package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs a stored ViewActionHandler with a View and a JoinPoint from args.
 */
public class ViewActionTask4 extends AroundClosure {
    public ViewActionTask4(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] params) {
        // Expects args in the order [ViewActionHandler, View, JoinPoint]; params is ignored and null is
        // returned.
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
