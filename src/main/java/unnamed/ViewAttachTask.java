/*
 * AspectJ around closure whose run passes the CloseClickListener, View and JoinPoint held in its
 * state array to onClick_aroundBody0, then returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAttachTask extends AroundClosure {
    public ViewAttachTask(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] arguments) {
        CloseClickListener.onClick_aroundBody0((CloseClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
