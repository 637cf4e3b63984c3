/*
 * Around-advice closure calling onClick on state[0], a DeptItemClickListener, with state[1] as the
 * view.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatViewCommand extends AroundClosure {

    public ChatViewCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        ((DeptItemClickListener) args[0]).onClick((View) args[1]);
        return null;
    }
}
