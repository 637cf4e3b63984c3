/*
 * AspectJ around-closure whose run passes the CloseClickListener, View and JoinPoint in state
 * slots 0 to 2 to onClick_aroundBody0, ignoring its arguments and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogInvoker extends AroundClosure {

    public DialogInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] data = this.state;
        CloseClickListener.onClick_aroundBody0((CloseClickListener)
                data[0], (View) data[1], (JoinPoint) data[2]);
        return null;
    }
}
