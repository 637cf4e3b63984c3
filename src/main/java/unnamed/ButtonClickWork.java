package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The closure of a dialog button's click: it runs ButtonClickListener's click body with the stored
 * listener, view and join point, in that order.
 */
public class ButtonClickWork extends AroundClosure {
    public ButtonClickWork(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ButtonClickListener.onClick_aroundBody0((ButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    /**
     * The join point the click aspect proceeds through, linked to this closure with the given flags.
     */
    public ProceedingJoinPoint toInvocation(int flags) {
        return linkClosureAndJoinPoint(flags);
    }
}
