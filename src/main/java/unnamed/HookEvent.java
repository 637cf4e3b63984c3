package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of OnSingleClickListener.onClick: runs the click body with the stored arguments.
 */
public class HookEvent extends AroundClosure {
    public HookEvent(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OnSingleClickListener.performClick((OnSingleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
