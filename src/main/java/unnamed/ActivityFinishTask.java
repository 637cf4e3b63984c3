package unnamed;

import com.huawei.hwmcommonui.ui.view.activity.BackClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs a stored BackClickListener callback from the positional args array.
 */
public class ActivityFinishTask extends AroundClosure{

    public ActivityFinishTask(Object[] objs){
        super(objs);
    }

    @Override
    public Object run(Object[] params) {
        // args[0] must be a BackClickListener and args[1] a JoinPoint; params is ignored.
        BackClickListener.onBackClickImpl((BackClickListener)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
