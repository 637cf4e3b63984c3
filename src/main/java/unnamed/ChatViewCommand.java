package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

public class ChatViewCommand extends ArgsFunction {

    public ChatViewCommand(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        Object[] args = this.args;
        // Args are positional (listener, clicked view, join point); a different order fails on the
        // casts.
        DeptListAdapter.DeptItemClickListener.handleDeptClick(
                (DeptListAdapter.DeptItemClickListener) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }
}
