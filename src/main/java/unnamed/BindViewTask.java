/*
 * Closure that re-runs a deferred click dispatch by unpacking a captured listener, view and join
 * point and passing them to DeleteClickListener.handleClick.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class BindViewTask extends AroundClosure {
    public BindViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The values come from the state array captured at construction, not from the args
        // parameter, so slots 0, 1 and 2 must hold listener, view and join point in that order.
        final Object[] unhandledArgs = this.state;
        Object listener = unhandledArgs[0];
        Object thisObj = unhandledArgs[1];
        Object jp = unhandledArgs[2];
        DeleteClickListener.handleClick((DeleteClickListener) listener, (View) thisObj, (JoinPoint) jp);
        return null;
    }
}
