package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

public class BreakoutViewTask extends ArgsFunction {
    public BreakoutViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        Object[] args = this.args;
        // Argument order is fixed: listener, view, join point. A mismatch throws
        // ClassCastException.
        RootItemClickListener.onClickAdvice((RootItemClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
