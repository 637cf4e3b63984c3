package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the wrapped click handler with the captured arguments.
public class CallEventCommand extends AroundClosure {
    public CallEventCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args must hold a DeptCheckClickListener, a View and a JoinPoint in this order, or a
        // ClassCastException is thrown.
        DeptCheckClickListener myB= (DeptCheckClickListener)this.state[0];
        View myV=(View)this.state[1];
        JoinPoint myJ=(JoinPoint)this.state[2];
        myB.onClick(myV);
        return null;
    }
}
