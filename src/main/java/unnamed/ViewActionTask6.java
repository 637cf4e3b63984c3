/*
 * AspectJ around-closure whose run unpacks the captured listener, clicked view and join point from
 * state, in that order. It calls CancelClickListener.onClickBody and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionTask6 extends AroundClosure {
    public ViewActionTask6(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] objArr = this.state;
        CancelClickListener.onClickBody((CancelClickListener) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
