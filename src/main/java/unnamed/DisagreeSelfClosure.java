package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs DisagreeSelfClickListener's click body; state holds the listener, dialog, button, boxed index
 * and join point, in that order.
 */
public class DisagreeSelfClosure extends AroundClosure {
    public DisagreeSelfClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DisagreeSelfClickListener.handleDisagreeSelf((DisagreeSelfClickListener) state[0], (Dialog) state[1],
            (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
