package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

/**
 * args must be exactly [handler, view, join point], in that order.
 */
public class BindViewTask3 extends BaseTask{
    public BindViewTask3(Object[] args) {

        super(args);
    }

    @Override
    public Object invoke(Object[] argArray) throws Throwable {
        ViewActionHandler.onViewAction(
                (ViewActionHandler) this.args[0],
                (View) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
