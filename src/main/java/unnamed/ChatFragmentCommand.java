/*
 * Around-advice closure that proceeds with a click: state[0] is the listener and state[1] the
 * view. Returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentCommand extends AroundClosure {

    public ChatFragmentCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ((View.OnClickListener) args[0]).onClick((View) args[1]);
        return null;
    }
}
