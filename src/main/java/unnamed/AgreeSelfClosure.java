package unnamed;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure: state holds AgreeSelfClickListener, Dialog, Button, int, join point, in that order, and run calls AgreeSelfClickListener.handleAgreeSelf with them.
 */
public class AgreeSelfClosure extends AroundClosure {
    public AgreeSelfClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AgreeSelfClickListener.handleAgreeSelf((AgreeSelfClickListener) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
