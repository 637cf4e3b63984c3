package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure: runs the original body (DialogActionHelper.handleOkClick) with the state array that the
 * woven call site packed (listener, dialog, button, index, join point).
 */
public class SwindleOkClosure extends AroundClosure {
    public SwindleOkClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DialogActionHelper.handleOkClick((DialogActionHelper) state[0], (Dialog) state[1], (Button) state[2],
            Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
