package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

// Runs the wrapped click handler with the captured arguments.
public class CallEventCommand extends ArgsFunction {
    public CallEventCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The args must hold a DeptCheckClickListener, a View and a JoinPoint in this order, or a
        // ClassCastException is thrown.
        DeptCheckClickListener myB= (DeptCheckClickListener)this.args[0];
        View myV=(View)this.args[1];
        JoinPoint myJ=(JoinPoint)this.args[2];
        DeptCheckClickListener.handleDeptCheck(myB,myV,myJ);
        return null;
    }
}
