package unnamed;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

/**
 * Runs a stored BackClickListener callback from the positional args array.
 */
public class ActivityFinishTask extends ArgsFunction{

    public ActivityFinishTask(Object[] objs){
        super(objs);
    }

    @Override
    public Object invoke(Object[] params) {
        // args[0] must be a BackClickListener and args[1] a cs3; params is ignored.
        BaseActivity.BackClickListener.invokeTarget((BaseActivity.BackClickListener)this.args[0], (cs3)this.args[1]);
        return null;
    }
}
