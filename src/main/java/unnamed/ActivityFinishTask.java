package unnamed;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import org.aspectj.lang.JoinPoint;

/**
 * Runs a stored BackClickListener callback from the positional args array.
 */
public class ActivityFinishTask extends ArgsFunction{

    public ActivityFinishTask(Object[] objs){
        super(objs);
    }

    @Override
    public Object invoke(Object[] params) {
        // args[0] must be a BackClickListener and args[1] a JoinPoint; params is ignored.
        BaseActivity.BackClickListener.invokeTarget((BaseActivity.BackClickListener)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
