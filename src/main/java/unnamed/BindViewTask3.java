package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * args must be exactly [handler, view, join point], in that order.
 */
public class BindViewTask3 extends AroundClosure{
    public BindViewTask3(Object[] args) {

        super(args);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        ViewActionHandler.onViewAction(
                (ViewActionHandler) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]
        );
        return null;
    }
}
