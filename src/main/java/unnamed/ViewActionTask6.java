package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

public class ViewActionTask6 extends ArgsFunction {
    public ViewActionTask6(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] objArr = this.args;
        // args holds the CancelClickListener, the clicked View, and the JoinPoint, in that order.
        CancelClickListener.handleCancel((CancelClickListener) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
