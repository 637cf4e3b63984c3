package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class ViewActionTask3 extends ArgsFunction {
    public ViewActionTask3(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] args = this.args;
        ViewActionHelper.handleClick((ViewActionHelper) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
