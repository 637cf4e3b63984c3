package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCommand extends AroundClosure {
    public ViewCommand(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        // The argument order is fixed: helper, clicked view, join point. Any change breaks the
        // casts.
        ClickOwner.ViewClickHelper.handleClick((ClickOwner.ViewClickHelper) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }
}
