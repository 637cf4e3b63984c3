package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionTask3 extends AroundClosure {
    public ViewActionTask3(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        ViewActionHelper.handleClick((ViewActionHelper) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
