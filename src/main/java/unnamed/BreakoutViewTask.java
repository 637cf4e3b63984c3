/*
 * Replays an intercepted view click: run reads the listener and the View from the AspectJ closure
 * state, calls onClick and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutViewTask extends AroundClosure {
    public BreakoutViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] args = this.state;
        ((RootItemClickListener) args[0]).onClick((View) args[1]);
        return null;
    }
}
